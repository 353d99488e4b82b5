package com.lanlania.fastboot.quatatec.vo.rpc;

import lombok.Data;

/**
 * 手动发券任务入参
 */
@Data
public class CouponManualRequestVO {

    /**
     * 任务名称
     */
    private String taskName;

    /**
     * 礼包id
     */
    private Integer mktGiftBagId;

    /**
     * 发送时间
     */
    private String sendTimeStr;

    /**
     * 发送方式
     */
    private Integer sendType;

    /**
     * 发送总数
     */
    private Integer totalNumber;

    /**
     * 总页数
     */
    private Integer totalPages;

    /**
     * 券定义id
     */
    private Integer couponDefinitionId;

    /**
     * 手机号
     */
    private String mobile;

    /**
     * 品牌id
     */
    private Integer brandId;

    /**
     * 会员id
     */
    private Integer accountId;

    /**
     * 企业id
     */
    private Integer companyId;
}
