package com.lanlania.fastboot.quatatec.enums;

/**
 * No code or label is attached; each state is identified only by its constant name.
 */
public enum LogisticsStatusEnum {

	/** 未发货  */
	UN_SEND,
	
	/** 已发货  */
	SEND,
	
	/** 已收货  */
	RECEIVED,
	;
	
}
