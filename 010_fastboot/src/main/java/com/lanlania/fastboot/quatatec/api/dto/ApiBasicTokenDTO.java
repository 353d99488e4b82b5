package com.lanlania.fastboot.quatatec.api.dto;

import lombok.Data;

@Data
public class ApiBasicTokenDTO {
}
