/*
 * Lists order states for points goods, each with a string code from "0" to "9" and a Chinese
 * label; callers comparing codes must compare strings, since no reverse lookup is defined here.
 */
package com.lanlania.fastboot.quatatec.enums;

/**
 * 积分商品订单状态
 */
public enum IntegralOrdersStatusEnum {

	UN_SHIPPED("0", "未发货"),
	SHIPPED("1", "已发货"),
	SIGN("2", "已签收"),
	CLOSE("3", "已关闭"),
	RETURNED_GOODS("4", "已退货"),
	RETURNING_GOODS("5", "退货中"),
	RETURN_GOODS_FAIL("6", "退货失败"),
	AUDITING("7", "审核中"),
	PAY_AWAIT("8", "待支付"),
	REFUND("9", "已退款");

	private String code ;

	private String msg ;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	IntegralOrdersStatusEnum(String code,String msg) {
		this.code = code;
		this.msg = msg ;
	}
}
