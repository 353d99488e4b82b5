package com.lanlania.fastboot.quatatec.dto;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * 退款实体类
 *
 */

@Builder
@Getter
@Setter
@EqualsAndHashCode
@ToString
@AllArgsConstructor
@NoArgsConstructor
public class RefundReq {
    /**
     * 品牌id
     */
    private String brandId;
    /**
     * 订单单号（线上单号）
     */
    private String orderNo;
    /**
     * 会员卡号
     */
    private String offlineCardNo;
    /**
     * ERP会员卡号
     */
    private String erpId;
    /**
     * 退货通知单日期
     */
    private String refundDate;
    /**
     * 退货通知单SKU单号
     */
    private String refundNo;
    /**
     * 退款总金额
     */
    private String refundMoney;
    /**
     * 退货原因
     */
    private String refundRemark;
    /**
     * 商品编码
     */
    private String code;
    /**
     * 款色码+尺码
     */
    private String skuCode;
    /**
     * 门店编码
     */
    private String erpStoreId;
    /**
     * 仓库编号
     */
    private String erpStoreCode;
    /**
     * 导购编码
     */
    private String erpGuideCode;
    /**
     * 业务员编码
     */
    private String erpGuideId;
    /**
     * 会员名字
     */
    private String vipName;
    /**
     * 商品名称
     */
    private String goodsName;
}
