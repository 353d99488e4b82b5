package com.lanlania.fastboot.baison.dto.responseVO;

import lombok.Data;

/**
 * E3 销售订单查询结果
 */
@Data
public class BaisonOrderDetailGetResponseVO {

    /**
     * E3 返回状态
     */
    private String status;

    /**
     * E3 返回信息
     */
    private String message;

    /**
     * 订单数据
     */
    private BaisonOrderDetailGetBusinessDataResponse data;
}
