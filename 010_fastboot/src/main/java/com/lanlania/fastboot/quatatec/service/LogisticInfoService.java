/*
 * Declares lookup of logistics details by logistics code, mail number and receiver phone, plus
 * listing of LogisticCompany entries.
 */
package com.lanlania.fastboot.quatatec.service;

import com.lanlania.fastboot.quatatec.dto.LogisticInfoDTO;
import com.lanlania.fastboot.quatatec.entity.LogisticCompany;

import java.util.List;

public interface LogisticInfoService {
    List<LogisticInfoDTO> queryLogisticInfo(String logisticsCode, String mailNo, String receiverPhone);

    List<LogisticCompany> logisticList();
}
