package com.lanlania.fastboot.quatatec.service.qw.workbench;

import com.lanlania.fastboot.quatatec.vo.qw.QwWorkbenchShopCartAddRequestVO;
import com.lanlania.fastboot.quatatec.vo.qw.QwWorkbenchShopCartAddResponseVO;
import com.lanlania.fastboot.quatatec.vo.qw.QwWorkbenchShopCartDeleteRequestVO;
import com.lanlania.fastboot.quatatec.vo.qw.QwWorkbenchShopCartDeleteResponseVO;
import com.lanlania.fastboot.quatatec.vo.qw.QwWorkbenchShopCartEditRequestVO;
import com.lanlania.fastboot.quatatec.vo.qw.QwWorkbenchShopCartEditResponseVO;
import com.lanlania.fastboot.quatatec.vo.qw.QwWorkbenchShopCartGoodListRequestVO;
import com.lanlania.fastboot.quatatec.vo.qw.QwWorkbenchShopCartGoodListResponseVO;

/**
 * 工作台购物车
 */
public interface QwWorkbenchShopCartService {

    /***
     * 查询购物车列表
     * @param vo
     * @return
     */
    QwWorkbenchShopCartGoodListResponseVO queryShopCart(QwWorkbenchShopCartGoodListRequestVO vo);

    /***
     * 添加商品到购物车
     * @param vo
     * @return
     */
    QwWorkbenchShopCartAddResponseVO addShopCart(QwWorkbenchShopCartAddRequestVO vo);
    /***
     * 修改购物车商品
     * @param vo
     * @return
     */
    QwWorkbenchShopCartEditResponseVO editShopCart(QwWorkbenchShopCartEditRequestVO vo);

    /***
     * 购物车商品删除
     * @param vo
     * @return
     */
    QwWorkbenchShopCartDeleteResponseVO deleteShopCart(QwWorkbenchShopCartDeleteRequestVO vo);
}
