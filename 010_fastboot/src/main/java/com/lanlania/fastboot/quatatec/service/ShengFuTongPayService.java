/*
 * Declares creating a recharge from a CreateRechargeDTO, with the outcome returned as a fastjson
 * JSONObject.
 */
package com.lanlania.fastboot.quatatec.service;

import com.alibaba.fastjson.JSONObject;
import com.lanlania.fastboot.quatatec.dto.CreateRechargeDTO;

public interface ShengFuTongPayService {


    JSONObject createRecharge(CreateRechargeDTO createRechargeDTO);
}
