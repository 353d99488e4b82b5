package com.lanlania.fastboot.quatatec.service.huairen.vo;

import lombok.Getter;
import lombok.Setter;

import java.math.BigDecimal;
import java.util.List;

/**
 * 推送订单
 */
@Getter
@Setter
public class AddOrderRequestVO {

    /**
     * Request body for both addOrder and refundOrder.
     */
    private Integer brandId; // 品牌ID

    private BigDecimal commodityAmount; // 商品金额

    private String consigneeArea; // 收货地址的区

    private String consigneeCity; // 收货地址的市

    private String consigneeDetailed; // 收货地址的详细内容

    private String consigneeName; // 收货人姓名

    private String consigneePhone; // 收货人手机号

    private String consigneeProvince; // 收货地址的省, 例如: 浙江省

    private String consigneeStreet; // 收货地址的街道, 例如: 三塘

    /**
     * costPoints, deductibleAmount, postage and preferentialAmount are Integer while other amounts
     * are BigDecimal; round fractions before setting them.
     */
    private Integer costPoints; // 使用积分抵扣的积分数量

    private Integer deductibleAmount; // 购物券/储值卡抵扣

    private String erpGuideCode; // ERP-导购员代码

    private String erpGuideId; // ERP-导购员Id

    private String erpId; // ERP代码

    private String erpStoreCode; // ERP-门店代码

    private String erpStoreId; // ERP门店Id

    private String isPost; // 是否邮寄

    private String offlineCardNo; // 链接线下的会员卡号

    private String orderNo; // 订单号

    /**
     * Ten digits, as in the example, means seconds since the epoch, not milliseconds.
     */
    private Long orderTime; // 订单的时间戳, 例如: 1525059300

    private Integer orderType; // 订单类型: 1-实物发货订单

    private Integer otherPreferentialVolume; // 其他优惠总量,补差用

    private BigDecimal payMoney; // 应付金额

    private Integer postage; // 邮费

    private Integer preferentialAmount; // 优惠金额

    private Integer productCount; // 商品种类数

    private BigDecimal receivableAmount; // 订单应收金额（=商品标准金额+差额补区商品金额+商城积分抵扣+缩放抵扣金额+优惠券抵扣）

    private BigDecimal standardAmount; //  订单标准金额

    private BigDecimal transactionAmount; // 成交金额

    private String vipName; // 线下会员的名称

    private String vipcouponCode; // 优惠券代码

    private List<OrderItemBean> orderItem;



    @Getter
    @Setter
    public static class OrderItemBean {
        private BigDecimal amountReceivable; // 实收金额

        private String code; // 商品代码

        private Integer count; // 商品数量

        private String goodsName; // 商品名称

        private BigDecimal marketValue; // 市场价(原价)

        /**
         * price, standardAmount and standardPrice are Integer, while the received and transaction
         * amounts are BigDecimal.
         */
        private Integer price; // 商品单价

        private String skuCode; // 货品/SKU代码

        private String specCode; // 规格代码

        private String specification; // 规格

        private Integer standardAmount; // 商品标准金额

        private Integer standardPrice; // 商品标准价

        private BigDecimal transactionAmount; // 实际金额
    }
}
