package com.lanlania.fastboot.quatatec.api.vo;

import lombok.Data;

@Data
public class ApiGetGoodsModel {
}
