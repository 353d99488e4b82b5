package com.lanlania.fastboot.quatatec.service.qw.workbench;

import com.lanlania.fastboot.quatatec.vo.qw.QwWorkbenchMallConfigRequestVO;
import com.lanlania.fastboot.quatatec.vo.qw.QwWorkbenchMallConfigResponseVO;

/***
 * 导购商城配置
 */
public interface QwWorkbenchMallConfigService {

    /***
     * 获取商城配置信息
     * @param requestVO
     * @return
     */
    QwWorkbenchMallConfigResponseVO queryMallConfig(QwWorkbenchMallConfigRequestVO requestVO);

}
