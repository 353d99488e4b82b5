/*
 * Extends the starter's generic service for ExpressTemplate with template deletion and a freight
 * amount computed from a FreightCalcDTO.
 */
package com.lanlania.fastboot.quatatec.service;

import com.lanlania.fastboot.quatatec.dto.FreightCalcDTO;
import com.lanlania.fastboot.quatatec.entity.ExpressTemplate;

import java.math.BigDecimal;

public interface ExpressService extends com.lanlania.fastboot.starter.common.service.CommonService<ExpressTemplate> {

    default int deleteTemplate(Integer id){
        // Throws notImplementException's result unless an implementation overrides it.
        throw notImplementException("delete template");
    }

    default BigDecimal calcTemplate(FreightCalcDTO param) {
        throw notImplementException("calc template");
    }


}
