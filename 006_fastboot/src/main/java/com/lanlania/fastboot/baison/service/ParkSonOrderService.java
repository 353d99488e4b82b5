/*
 * Declares one operation that pushes a points-mall order to Baison and returns the Baison response
 * DTO.
 */
package com.lanlania.fastboot.baison.service;

import com.lanlania.fastboot.baison.dto.requestVO.ParkSonOrderPushRequestVO;
import com.lanlania.fastboot.baison.dto.responseVO.BaisonResponseDTO;

/**
 * 百盛订单推送
 */
public interface ParkSonOrderService {

	BaisonResponseDTO parkSonIntegralOrderPush(ParkSonOrderPushRequestVO parkSonOrderPushRequestVo);

}
