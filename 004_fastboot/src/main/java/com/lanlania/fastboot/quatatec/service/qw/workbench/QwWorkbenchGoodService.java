package com.lanlania.fastboot.quatatec.service.qw.workbench;

import com.lanlania.fastboot.quatatec.vo.qw.QwWorkbenchGoodDetailRequestVO;
import com.lanlania.fastboot.quatatec.vo.qw.QwWorkbenchGoodDetailResponseVO;
import com.lanlania.fastboot.quatatec.vo.qw.QwWorkbenchQueryGoodListRequestVO;
import com.lanlania.fastboot.quatatec.vo.qw.QwWorkbenchQueryGoodListResponseVO;

/**
 * 工作台商品service
 */

public interface QwWorkbenchGoodService {
    /***
     * 获取商品列表
     * @param vo
     * @return
     */
    QwWorkbenchQueryGoodListResponseVO queryGoodList(QwWorkbenchQueryGoodListRequestVO vo);
    /***
     * 获取商品详情
     * @param vo
     * @return
     */
    QwWorkbenchGoodDetailResponseVO queryGoodDetail(QwWorkbenchGoodDetailRequestVO vo);

}
