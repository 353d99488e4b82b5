/*
 * Status codes for an order in three groups: payment, trade and shipping. Each constant pairs a
 * Chinese label with a byte code.
 */
package com.lanlania.fastboot.quatatec.enums;

/**
 * 交易支付状态枚举
 *
 */
public enum OrderStatusEnum {

	/**
	 * 订单支付状态
	 */
	UNPAY("未支付",(byte) 0), SUCCESS_PAY("支付成功",(byte) 1), FAIL_PAY("支付失败", (byte) 2),

	/**
	 * 交易状态
	 */
	DEALING("交易中",(byte) 0), SUCCESS_DEAL("交易成功",(byte) 1), FAIL_DEAL("交易关闭",(byte) -1),

	/**
	 * 交易发货状态
	 */
	UNLOGISTICS("未发货",(byte) 0), SUCCESS_LOGISTICS("已发货",(byte) 1), FAIL_LOGISTICS("已收获",(byte) 2),

		;

	private Byte status;
	private String desc;
    OrderStatusEnum(String desc, Byte status){
    	this.desc=desc;
    	this.status=status;
	}
    
    /**
     * Returns the byte code only, so the caller must already know which group is meant.
     */
    public Byte status(){
    	return this.status;
    }

	public void setStatus(Byte status) {
		this.status = status;
	}
}
