/*
 * Returns cart goods details with the order amount calculation before an order is placed.
 */
package com.lanlania.fastboot.quatatec.vo.qw;

import com.lanlania.fastboot.quatatec.vo.qw.dto.QwWorkbenchOrderCalculateDTO;
import lombok.Data;

import java.util.List;

/**
 * 创建订单前响应参数
 */
@Data
public class QwWorkbenchPlaceOrderBeforeResponseVO {
    List<QwWorkbenchShopCartGoodDetailResponseVO> goodDetailResponseVOList;
    QwWorkbenchOrderCalculateDTO orderCalculateDTO;
}
