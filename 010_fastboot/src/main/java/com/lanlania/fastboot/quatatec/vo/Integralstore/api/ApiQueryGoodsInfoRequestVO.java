package com.lanlania.fastboot.quatatec.vo.Integralstore.api;

import lombok.Data;

/**
 * 开放接口积分商品查询条件
 */
@Data
public class ApiQueryGoodsInfoRequestVO {
}
