package com.lanlania.fastboot.quatatec.service.qw.workbench;

import com.lanlania.fastboot.quatatec.dto.FreightCalcResponse;
import com.lanlania.fastboot.quatatec.vo.qw.QwWorkbenchPlaceOrderBeforeRequestVO;
import com.lanlania.fastboot.quatatec.vo.qw.QwWorkbenchShopCartGoodDetailResponseVO;

import java.util.List;

/**
 * @description: 各品牌运费计算
 */
public interface QwWorkbenchOrderFreightService {

    /**
     * 获取运费
     */
    FreightCalcResponse getFreight(QwWorkbenchPlaceOrderBeforeRequestVO requestVO, List<QwWorkbenchShopCartGoodDetailResponseVO> goodDetailList, Integer companyId);

}
