/*
 * Declares two list lookups for goods in the integral store: one takes a request object and
 * returns goods rows with their SKUs, and the other returns the SKU rows for one goods id.
 */
package com.lanlania.fastboot.quatatec.newmapper.custommapper;

import com.lanlania.fastboot.quatatec.po.IntegralGoodsSkuPO;
import com.lanlania.fastboot.quatatec.vo.Integralstore.api.ApiQueryGoodsInfoRequestVO;
import com.lanlania.fastboot.quatatec.vo.Integralstore.api.ApiQueryGoodsInfoResponseVO;

import java.util.List;

public interface IntegralGoodsPlusMapper {
    //查询积分商品货品列表
    List<ApiQueryGoodsInfoResponseVO> queryIntegralGoodsWithSku(ApiQueryGoodsInfoRequestVO request);

    //查询积分市场单个商品的货品列表
    List<IntegralGoodsSkuPO> queryIntegralGoodsSkuByGoodsId(Integer integralGoodsId);
}
