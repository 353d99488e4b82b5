/*
 * Declares the builder that turns a seckill add request VO and the brand user into the main
 * activity record.
 */
package com.lanlania.fastboot.quatatec.service.seckill;

import com.lanlania.fastboot.quatatec.dto.seckill.BrandUserDTO;
import com.lanlania.fastboot.quatatec.po.MarketActivityPO;
import com.lanlania.fastboot.quatatec.vo.seckill.MarketActivitySecKillAddRequestVO;

/**
 * Callers must handle or declare the checked Exception this builder may throw.
 */
public interface MarketActivitySecKillBuilderService {

    /**
     * 新增秒杀活动主表PO参数构造
     * @param marketActivitySecKillAddRequestVO
     * @param brandUserDTO
     * @return
     */
    MarketActivityPO marketActivityPOBuilder(MarketActivitySecKillAddRequestVO marketActivitySecKillAddRequestVO, BrandUserDTO brandUserDTO) throws Exception;

}
