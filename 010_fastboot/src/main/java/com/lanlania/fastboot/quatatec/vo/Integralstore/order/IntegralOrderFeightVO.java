/*
 * Bundles the inputs for working out an order line's freight: the goods and SKU, the destination
 * province, city and district, the quantity sold, the freight template and the merchant.
 */
package com.lanlania.fastboot.quatatec.vo.Integralstore.order;

import lombok.Data;

@Data
public class IntegralOrderFeightVO {
    /**
     * 商品id
     */
    private String goodsId;
    private String orderType;
    /**
     * 收货省份
     */
    private String shippingProvince;
    /**
     * 收货城市
     */
    private String shippingCity;
    /**
     * 收货区县
     */
    private String shippingDistrict;
    /**
     * 销售数量
     */
    private String saleQuantity;
    /**
     * 商品运费模版id
     */
    private String templateId;
    /**商城id**/
    private String merchantId;
    /**
     * Every field is a String, including this default freight and the sale quantity, so whoever
     * reads them must parse the numbers.
     */
    private String defaultFreight;
    private String skuNo;
}
