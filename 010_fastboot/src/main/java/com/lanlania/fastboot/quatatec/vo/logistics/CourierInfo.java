package com.lanlania.fastboot.quatatec.vo.logistics;

import lombok.Data;

/**
 * 快递100智能单号识别返回的一家快递公司
 */
@Data
public class CourierInfo {

	//快递公司编码
	private String comCode;
}
