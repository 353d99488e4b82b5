/*
 * Request that adds an order number, courier details, a send time and recipient address fields to
 * those inherited from ApiBasicTokenDTO.
 */
package com.lanlania.fastboot.quatatec.vo.Integralstore.api;

import com.lanlania.fastboot.quatatec.api.dto.ApiBasicTokenDTO;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * toString omits inherited fields because callSuper is not set.
 */
@Getter
@Setter
@ToString
public class IntegralSetLogisticsInfoRequestVO extends ApiBasicTokenDTO {

    private String orderNo;

    // 物流公司名称
    private String courierCompanyName;

    // 物流公司代码
    private String courierCompanyCode;

    private String courierNo;

    /**
     * Kept as a plain String, so no time format is checked here.
     */
    private String sendGoodTime;

    private String shippingName;

    private String shippingMobile;

    private String shippingProvince;

    private String shippingCity;

    private String shippingDistrict;

    private String shippingAddress;

    private String userComments;

}
