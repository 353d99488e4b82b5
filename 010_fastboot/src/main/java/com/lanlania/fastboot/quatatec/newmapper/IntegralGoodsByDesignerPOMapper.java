/*
 * Batch-inserts IntegralGoodsSkuPO rows through MyBatis and reads, applies or reverts
 * exchange-coupon limits, each of the last three driven by a single
 * GoodsCouponSelectLimitRequestVO.
 */
package com.lanlania.fastboot.quatatec.newmapper;

import com.lanlania.fastboot.quatatec.po.IntegralGoodsSkuPO;
import com.lanlania.fastboot.quatatec.vo.Integralstore.goods.GoodsCouponSelectLimitRequestVO;

import java.util.List;

public interface IntegralGoodsByDesignerPOMapper {
    /**
     * 批量插入券商品sku
     *
     * @param list
     * @return
     */
    int batchInsertCouponSku(List<IntegralGoodsSkuPO> list);

    /**
     * 查询未变更兑换券限制的商品sku
     *
     * @param vo
     * @return
     */
    List<IntegralGoodsSkuPO> selectUnChangeCouponLimit(GoodsCouponSelectLimitRequestVO vo);

    int exchangeCouponsLimit(GoodsCouponSelectLimitRequestVO vo);

    int revertExchangeCouponsLimit(GoodsCouponSelectLimitRequestVO vo);
}
