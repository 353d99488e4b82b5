package com.lanlania.fastboot.baison.dto.requestVO;

import lombok.Data;

import java.util.List;

/**
 * MC3 配货通知单入参
 */
@Data
public class CaiqiShiOrderAddRequestVO {

    /**
     * 交易号
     */
    private String dealCode;

    /**
     * 单号
     */
    private String code;

    /**
     * 单据日期
     */
    private String date;

    /**
     * 收货信息
     */
    private String remark;

    /**
     * 明细
     */
    private List<CaiqiShiInformDetailVO> informDetail;

    /**
     * 接口路径，拼在 MC3 地址后，不随请求发送
     */
    private final String serviceType = "/create/order";
}
