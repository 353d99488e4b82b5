package com.lanlania.fastboot.quatatec.vo.customization;

import lombok.Data;

@Data
public class CustomizationSearchResponseVO {
}
