package com.lanlania.fastboot.baison.dto;

import lombok.Data;

@Data
public class BaisonPageBaseDTO {
}
