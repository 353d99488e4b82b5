package com.lanlania.fastboot.baison.config;

import lombok.Data;

@Data
public class BaisonConfig {
}
