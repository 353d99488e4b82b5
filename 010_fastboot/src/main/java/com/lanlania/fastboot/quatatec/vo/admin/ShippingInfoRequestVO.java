/*
 * Carries a shipping contact and address for an order: record id, order number, merchant, contact
 * name and phone, province, city, district and street address.
 */
package com.lanlania.fastboot.quatatec.vo.admin;

import lombok.Data;

@SuppressWarnings("all")
@Data
public class ShippingInfoRequestVO {
    private Integer id;
    private String orderNo;
    private Integer merchantId;//商家
    private String shippingName;//联系人
    private String shippingMobile;//联系电话
    private String shippingProvince;//省
    private String shippingCity;//市
    private String shippingDistrict;//区
    private String shippingAddress;//详细地址

}
