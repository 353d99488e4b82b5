/*
 * Carries a points-exchange order request, with the brand, the consignee's contact and address,
 * the order number and time, the points cost, the card number, the store code, and a list of
 * IntegralOrderDetailRequestVo line items.
 */
package com.lanlania.fastboot.quatatec.vo.fegin;

import java.util.Date;
import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * Lombok builds getters, setters, equals, hashCode and toString, and equality also compares the
 * orderDetail list element by element.
 */
@Data
@EqualsAndHashCode
@ToString
public class IntegralOrderRequestVo {

    /**品牌id*/
	private Integer brandId;
    /**收货人姓名*/
	private String consigneeName;

	/**收货人手机*/
	private String consigneePhone;

    /**收货人省份*/
	private String consigneeProvince;
    
    /**收货人城市*/
	private String consigneeCity;

    /**收货人县/区*/
	private String consigneeArea;

    /**收货人详细地址*/
	private String consigneeDetailed;

    /**业务订单号*/
	private String orderNo;

    /**订单生成时间*/
	private Date orderTime;

    /**兑换积分*/
	private Integer costPoints;

    /**卡号*/
	private String erpId;

    /**门店编码*/
	private String storeCode;

    /**积分兑换订单详情-list-对象*/
	private List<IntegralOrderDetailRequestVo> orderDetail;

}
