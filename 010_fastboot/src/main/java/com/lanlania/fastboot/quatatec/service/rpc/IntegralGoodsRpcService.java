/*
 * Declares the HTTP contract for integral-store goods operations: each method binds a POST path to
 * a JSON request body and returns its result wrapped in ResponseData. Callers look up a SKU or an
 * order detail, or create or delete scheduled shelving, and the three shelf methods share one
 * request type and return a String payload.
 */
package com.lanlania.fastboot.quatatec.service.rpc;

import com.lanlania.fastboot.quatatec.utils.response.ResponseData;
import com.lanlania.fastboot.quatatec.vo.Integralstore.goods.CreateAutoShelfRequestVO;
import com.lanlania.fastboot.quatatec.vo.Integralstore.goods.IntegralGoodsSkuRequestVo;
import com.lanlania.fastboot.quatatec.vo.Integralstore.goods.IntegralGoodsSkuResponseVo;
import com.lanlania.fastboot.quatatec.vo.Integralstore.goods.IntegralOrderDetailResponseVo;

import javax.validation.Valid;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

public interface IntegralGoodsRpcService {

    /**
     * 根据商品编码获取商品
     * @return
     */
    @PostMapping("rpc/integral/getGoodsSkuBySkuNo")
    ResponseData<IntegralGoodsSkuResponseVo> getGoodsSkuBySkuNo(@Valid  @RequestBody IntegralGoodsSkuRequestVo integralGoodsSkuRequestVo);

    /**
     * 根据订单编号查询订单详情
     * @return
     */
    @PostMapping("rpc/integral/getOrderDetailByOrderNo")
    ResponseData<IntegralOrderDetailResponseVo> getOrderDetailByOrderNo(@Valid  @RequestBody IntegralGoodsSkuRequestVo integralGoodsSkuRequestVo);

    /**
     * 创建自动上架
     * @param createAutoShelfRequestVO
     * @return
     */
    @PostMapping("rpc/integral/createAutoShelf")
    ResponseData<String> createAutoShelf(@Valid @RequestBody CreateAutoShelfRequestVO createAutoShelfRequestVO);

    /**
     * 删除上架
     * @param createAutoShelfRequestVO
     * @return
     */
    @PostMapping("rpc/integral/deleteUpShelf")
    ResponseData<String> deleteUpShelf(@Valid @RequestBody CreateAutoShelfRequestVO createAutoShelfRequestVO);

    /**
     * 删除下架
     * @param createAutoShelfRequestVO
     * @return
     */
    @PostMapping("rpc/integral/deleteDownShelf")
    ResponseData<String> deleteDownShelf(@Valid @RequestBody CreateAutoShelfRequestVO createAutoShelfRequestVO);
}
