package com.lanlania.fastboot.baison.dto.requestVO;

import lombok.Data;

import java.util.List;

/**
 * MC3 零售退货单入参
 */
@Data
public class CaiqiShiRefundOrderRequestVO {

    /**
     * 交易号
     */
    private String dealCode;

    /**
     * 单据日期
     */
    private String date;

    /**
     * 退货人信息
     */
    private String remark;

    /**
     * 明细
     */
    private List<CaiqiShiInformDetailVO> informDetail;

    /**
     * 接口路径，不随请求发送
     */
    private final String serviceType = "/create/retailReturn";
}
