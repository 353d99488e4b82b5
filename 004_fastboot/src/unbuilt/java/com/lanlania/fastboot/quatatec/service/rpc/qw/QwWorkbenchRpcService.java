package com.lanlania.fastboot.quatatec.service.rpc.qw;

import com.lanlania.fastboot.quatatec.utils.response.ResponseData;
import com.lanlania.fastboot.quatatec.vo.qw.QwWorkbenchGoodDetailRequestVO;
import com.lanlania.fastboot.quatatec.vo.qw.QwWorkbenchGoodDetailResponseVO;
import com.lanlania.fastboot.quatatec.vo.qw.QwWorkbenchIdentityRequestVO;
import com.lanlania.fastboot.quatatec.vo.qw.QwWorkbenchIdentityResponseVO;
import com.lanlania.fastboot.quatatec.vo.qw.QwWorkbenchInvoiceAddRequestVO;
import com.lanlania.fastboot.quatatec.vo.qw.QwWorkbenchInvoiceAddResponseVO;
import com.lanlania.fastboot.quatatec.vo.qw.QwWorkbenchInvoiceDetailRequestVO;
import com.lanlania.fastboot.quatatec.vo.qw.QwWorkbenchInvoiceDetailResponseVO;
import com.lanlania.fastboot.quatatec.vo.qw.QwWorkbenchInvoiceEditRequestVO;
import com.lanlania.fastboot.quatatec.vo.qw.QwWorkbenchInvoiceEditResponseVO;
import com.lanlania.fastboot.quatatec.vo.qw.QwWorkbenchInvoiceListRequestVO;
import com.lanlania.fastboot.quatatec.vo.qw.QwWorkbenchInvoiceListResponseVO;
import com.lanlania.fastboot.quatatec.vo.qw.QwWorkbenchMallConfigRequestVO;
import com.lanlania.fastboot.quatatec.vo.qw.QwWorkbenchMallConfigResponseVO;
import com.lanlania.fastboot.quatatec.vo.qw.QwWorkbenchMemberAddRequestVO;
import com.lanlania.fastboot.quatatec.vo.qw.QwWorkbenchMemberAddResponseVO;
import com.lanlania.fastboot.quatatec.vo.qw.QwWorkbenchMemberEditRequestVO;
import com.lanlania.fastboot.quatatec.vo.qw.QwWorkbenchMemberEditResponseVO;
import com.lanlania.fastboot.quatatec.vo.qw.QwWorkbenchMemberOrderListRequestVO;
import com.lanlania.fastboot.quatatec.vo.qw.QwWorkbenchOrderCancelRequestVO;
import com.lanlania.fastboot.quatatec.vo.qw.QwWorkbenchOrderCancelResponseVO;
import com.lanlania.fastboot.quatatec.vo.qw.QwWorkbenchOrderDetailRequestVO;
import com.lanlania.fastboot.quatatec.vo.qw.QwWorkbenchOrderDetailResponseVO;
import com.lanlania.fastboot.quatatec.vo.qw.QwWorkbenchOrderListRequestVO;
import com.lanlania.fastboot.quatatec.vo.qw.QwWorkbenchOrderListResponseVO;
import com.lanlania.fastboot.quatatec.vo.qw.QwWorkbenchOrderLogisticsRequestVO;
import com.lanlania.fastboot.quatatec.vo.qw.QwWorkbenchOrderLogisticsResponseVO;
import com.lanlania.fastboot.quatatec.vo.qw.QwWorkbenchPlaceOrderBeforeRequestVO;
import com.lanlania.fastboot.quatatec.vo.qw.QwWorkbenchPlaceOrderBeforeResponseVO;
import com.lanlania.fastboot.quatatec.vo.qw.QwWorkbenchPlaceOrderRequestVO;
import com.lanlania.fastboot.quatatec.vo.qw.QwWorkbenchPlaceOrderResponseVO;
import com.lanlania.fastboot.quatatec.vo.qw.QwWorkbenchQueryGoodListRequestVO;
import com.lanlania.fastboot.quatatec.vo.qw.QwWorkbenchQueryGoodListResponseVO;
import com.lanlania.fastboot.quatatec.vo.qw.QwWorkbenchQueryMemberInfoRequestVO;
import com.lanlania.fastboot.quatatec.vo.qw.QwWorkbenchQueryMemberInfoResponseVO;
import com.lanlania.fastboot.quatatec.vo.qw.QwWorkbenchQueryMemberListRequestVO;
import com.lanlania.fastboot.quatatec.vo.qw.QwWorkbenchQueryMemberListResponseVO;
import com.lanlania.fastboot.quatatec.vo.qw.QwWorkbenchShopCartAddRequestVO;
import com.lanlania.fastboot.quatatec.vo.qw.QwWorkbenchShopCartAddResponseVO;
import com.lanlania.fastboot.quatatec.vo.qw.QwWorkbenchShopCartDeleteRequestVO;
import com.lanlania.fastboot.quatatec.vo.qw.QwWorkbenchShopCartDeleteResponseVO;
import com.lanlania.fastboot.quatatec.vo.qw.QwWorkbenchShopCartEditRequestVO;
import com.lanlania.fastboot.quatatec.vo.qw.QwWorkbenchShopCartEditResponseVO;
import com.lanlania.fastboot.quatatec.vo.qw.QwWorkbenchShopCartGoodListRequestVO;
import com.lanlania.fastboot.quatatec.vo.qw.QwWorkbenchShopCartGoodListResponseVO;
import com.lanlania.fastboot.quatatec.vo.qw.QwWorkbenchStoreSelfMentionRequestVO;
import com.lanlania.fastboot.quatatec.vo.qw.QwWorkbenchStoreSelfMentionResponseVO;

import javax.validation.Valid;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * QwWorkbenchRpcService <br>
 */
@FeignClient(value = "${feign.client.mall.name}", path = "${feign.client.mall.path}/qwWorkbench")
public interface QwWorkbenchRpcService {

    /**
     * 判断该导购是否有认证经验
     *
     * @param qwWorkbenchIdentityRequestVO
     * @return
     */
    @PostMapping("/issuedToken")
    ResponseData<QwWorkbenchIdentityResponseVO> judgeAuth(@Valid @RequestBody QwWorkbenchIdentityRequestVO qwWorkbenchIdentityRequestVO);

    /**
     * 查询商品列表
     *
     * @param qwWorkbenchQueryGoodListRequestVO
     * @return
     */
    @PostMapping("/goods/queryGoodList")
    ResponseData<QwWorkbenchQueryGoodListResponseVO> queryGoodList(@Valid @RequestBody QwWorkbenchQueryGoodListRequestVO qwWorkbenchQueryGoodListRequestVO);

    /**
     * 查询商品详情页
     *
     * @param qwWorkbenchGoodDetailRequestVO
     * @return
     */
    @PostMapping("/goods/queryGoodDetail")
    ResponseData<QwWorkbenchGoodDetailResponseVO> queryGoodDetail(@Valid @RequestBody QwWorkbenchGoodDetailRequestVO qwWorkbenchGoodDetailRequestVO);

    /**
     * 查询购物车
     *
     * @param qwWorkbenchShopCartGoodListRequestVO
     * @return
     */
    @PostMapping("/shopCart/queryShopCart")
    ResponseData<QwWorkbenchShopCartGoodListResponseVO> queryShopCart(@Valid @RequestBody QwWorkbenchShopCartGoodListRequestVO qwWorkbenchShopCartGoodListRequestVO);

    /**
     * 添加购物车
     *
     * @param qwWorkbenchShopCartAddRequestVO
     * @return
     */
    @PostMapping("/shopCart/addShopCart")
    ResponseData<QwWorkbenchShopCartAddResponseVO> addShopCart(@Valid @RequestBody QwWorkbenchShopCartAddRequestVO qwWorkbenchShopCartAddRequestVO);

    /**
     * 编辑购物车
     *
     * @param qwWorkbenchShopCartEditRequestVO
     * @return
     */
    @PostMapping("/shopCart/editShopCart")
    ResponseData<QwWorkbenchShopCartEditResponseVO> editShopCart(@Valid @RequestBody QwWorkbenchShopCartEditRequestVO qwWorkbenchShopCartEditRequestVO);

    /**
     * 删除购物车
     *
     * @param qwWorkbenchShopCartDeleteRequestVO
     * @return
     */
    @PostMapping("/shopCart/deleteShopCart")
    ResponseData<QwWorkbenchShopCartDeleteResponseVO> deleteShopCart(@Valid @RequestBody QwWorkbenchShopCartDeleteRequestVO qwWorkbenchShopCartDeleteRequestVO);

    /***************************************************************个性化发票************************************************************************/

    /**
     * 查询个性化发票信息
     *
     * @param qwWorkbenchInvoiceDetailRequestVO
     * @return
     */
    @PostMapping("/invoice/queryInvoiceInfo")
    ResponseData<QwWorkbenchInvoiceDetailResponseVO> queryInvoiceInfo(@Valid @RequestBody QwWorkbenchInvoiceDetailRequestVO qwWorkbenchInvoiceDetailRequestVO);

    /**
     * 查询个性化发票列表
     *
     * @param qwWorkbenchInvoiceListRequestVO
     * @return
     */
    @PostMapping("/invoice/queryInvoiceList")
    ResponseData<QwWorkbenchInvoiceListResponseVO> queryInvoiceList(@Valid @RequestBody QwWorkbenchInvoiceListRequestVO qwWorkbenchInvoiceListRequestVO);

    /**
     * 添加个性化发票
     *
     * @param qwWorkbenchInvoiceAddRequestVO
     * @return
     */
    @PostMapping("/invoice/addInvoice")
    ResponseData<QwWorkbenchInvoiceAddResponseVO> addInvoice(@Valid @RequestBody QwWorkbenchInvoiceAddRequestVO qwWorkbenchInvoiceAddRequestVO);

    /**
     * 编辑个性化发票
     *
     * @param qwWorkbenchInvoiceEditRequestVO
     * @return
     */
    @PostMapping("/invoice/editInvoice")
    ResponseData<QwWorkbenchInvoiceEditResponseVO> editInvoice(@Valid @RequestBody QwWorkbenchInvoiceEditRequestVO qwWorkbenchInvoiceEditRequestVO);

    /***************************************************************代客下单************************************************************************/

    /**
     * 查询会员列表
     *
     * @param qwWorkbenchQueryMemberListRequestVO
     * @return
     */
    @PostMapping("/member/queryMemberList")
    ResponseData<QwWorkbenchQueryMemberListResponseVO> queryMemberList(@Valid @RequestBody QwWorkbenchQueryMemberListRequestVO qwWorkbenchQueryMemberListRequestVO);

    /**
     * 查询会员信息
     *
     * @param qwWorkbenchQueryMemberInfoRequestVO
     * @return
     */
    @PostMapping("/member/queryMemberInfo")
    ResponseData<QwWorkbenchQueryMemberInfoResponseVO> queryMemberInfo(@Valid @RequestBody QwWorkbenchQueryMemberInfoRequestVO qwWorkbenchQueryMemberInfoRequestVO);

    /**
     * 添加会员
     *
     * @param qwWorkbenchMemberAddRequestVO
     * @return
     */
    @PostMapping("/member/memberAdd")
    ResponseData<QwWorkbenchMemberAddResponseVO> memberAdd(@Valid @RequestBody QwWorkbenchMemberAddRequestVO qwWorkbenchMemberAddRequestVO);

    /**
     * 编辑会员
     *
     * @param qwWorkbenchMemberEditRequestVO
     * @return
     */
    @PostMapping("/member/memberEdit")
    ResponseData<QwWorkbenchMemberEditResponseVO> memberEdit(@Valid @RequestBody QwWorkbenchMemberEditRequestVO qwWorkbenchMemberEditRequestVO);

    /**
     * 当前商城配置
     *
     * @param qwWorkbenchMallConfigRequestVO
     * @return
     */
    @PostMapping("/config/queryMallConfig")
    ResponseData<QwWorkbenchMallConfigResponseVO> memberAdd(@Valid @RequestBody QwWorkbenchMallConfigRequestVO qwWorkbenchMallConfigRequestVO);

    /**
     * 查询自提门店
     *
     * @param qwWorkbenchStoreSelfMentionRequestVO
     * @return
     */
    @PostMapping("/store/querySelfMentionStoreList")
    ResponseData<QwWorkbenchStoreSelfMentionResponseVO> querySelfMentionStoreList(@Valid @RequestBody QwWorkbenchStoreSelfMentionRequestVO qwWorkbenchStoreSelfMentionRequestVO);

    /**
     * 下单预览
     *
     * @param qwWorkbenchPlaceOrderBeforeRequestVO
     * @return
     */
    @PostMapping("/order/placeOrderBefore")
    ResponseData<QwWorkbenchPlaceOrderBeforeResponseVO> placeOrderBefore(@Valid @RequestBody QwWorkbenchPlaceOrderBeforeRequestVO qwWorkbenchPlaceOrderBeforeRequestVO);

    /**
     * 正式下单
     *
     * @param qwWorkbenchPlaceOrderRequestVO
     * @return
     */
    @PostMapping("/order/placeOrder")
    ResponseData<QwWorkbenchPlaceOrderResponseVO> placeOrder(@Valid @RequestBody QwWorkbenchPlaceOrderRequestVO qwWorkbenchPlaceOrderRequestVO);

    /**
     * 查询订单列表
     *
     * @param qwWorkbenchOrderListRequestVO
     * @return
     */
    @PostMapping("/order/queryOrderList")
    ResponseData<QwWorkbenchOrderListResponseVO> queryOrderList(@Valid @RequestBody QwWorkbenchOrderListRequestVO qwWorkbenchOrderListRequestVO);

    /**
     * 查询订单详情
     *
     * @param qwWorkbenchOrderDetailRequestVO
     * @return
     */
    @PostMapping("/order/queryOrderDetail")
    ResponseData<QwWorkbenchOrderDetailResponseVO> queryOrderDetail(@Valid @RequestBody QwWorkbenchOrderDetailRequestVO qwWorkbenchOrderDetailRequestVO);

    /**
     * 订单取消
     *
     * @param qwWorkbenchOrderCancelRequestVO
     * @return
     */
    @PostMapping("/order/orderCancel")
    ResponseData<QwWorkbenchOrderCancelResponseVO> orderCancel(@Valid @RequestBody QwWorkbenchOrderCancelRequestVO qwWorkbenchOrderCancelRequestVO);

    /**
     * 订单物流信息
     *
     * @param qwWorkbenchOrderLogisticsRequestVO
     * @return
     */
    @PostMapping("/order/orderLogistics")
    ResponseData<QwWorkbenchOrderLogisticsResponseVO> orderLogistics(@Valid @RequestBody QwWorkbenchOrderLogisticsRequestVO qwWorkbenchOrderLogisticsRequestVO);

    /**
     * 根据会员Id查询订单
     *
     * @param qwWorkbenchMemberOrderListRequestVO
     * @return
     */
    @PostMapping("/order/pageListByMemberCode")
    ResponseData<QwWorkbenchOrderListResponseVO> pageListByMemberCode(@Valid @RequestBody QwWorkbenchMemberOrderListRequestVO qwWorkbenchMemberOrderListRequestVO);

}
