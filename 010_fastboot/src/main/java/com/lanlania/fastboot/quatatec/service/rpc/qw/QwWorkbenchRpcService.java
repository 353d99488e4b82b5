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
 * 企微工作台
 */
@FeignClient(value = "${feign.client.mall.name}", path = "${feign.client.mall.path}/qwWorkbench")
public interface QwWorkbenchRpcService {

    /**
     * 鉴权
     */
    @PostMapping("/issuedToken")
    ResponseData<QwWorkbenchIdentityResponseVO> judgeAuth(@Valid @RequestBody QwWorkbenchIdentityRequestVO requestVO);

    /**
     * 商品列表
     */
    @PostMapping("/goods/queryGoodList")
    ResponseData<QwWorkbenchQueryGoodListResponseVO> queryGoodList(@Valid @RequestBody QwWorkbenchQueryGoodListRequestVO requestVO);

    /**
     * 商品详情
     */
    @PostMapping("/goods/queryGoodDetail")
    ResponseData<QwWorkbenchGoodDetailResponseVO> queryGoodDetail(@Valid @RequestBody QwWorkbenchGoodDetailRequestVO requestVO);

    /**
     * 购物车列表
     */
    @PostMapping("/shopCart/queryShopCart")
    ResponseData<QwWorkbenchShopCartGoodListResponseVO> queryShopCart(@Valid @RequestBody QwWorkbenchShopCartGoodListRequestVO requestVO);

    /**
     * 购物车添加商品
     */
    @PostMapping("/shopCart/addShopCart")
    ResponseData<QwWorkbenchShopCartAddResponseVO> addShopCart(@Valid @RequestBody QwWorkbenchShopCartAddRequestVO requestVO);

    /**
     * 购物车修改商品
     */
    @PostMapping("/shopCart/editShopCart")
    ResponseData<QwWorkbenchShopCartEditResponseVO> editShopCart(@Valid @RequestBody QwWorkbenchShopCartEditRequestVO requestVO);

    /**
     * 删除购物车
     */
    @PostMapping("/shopCart/deleteShopCart")
    ResponseData<QwWorkbenchShopCartDeleteResponseVO> deleteShopCart(@Valid @RequestBody QwWorkbenchShopCartDeleteRequestVO requestVO);

    /**
     * 查询发票信息
     */
    @PostMapping("/invoice/queryInvoiceInfo")
    ResponseData<QwWorkbenchInvoiceDetailResponseVO> queryInvoiceInfo(@Valid @RequestBody QwWorkbenchInvoiceDetailRequestVO requestVO);

    /**
     * 发票列表查询
     */
    @PostMapping("/invoice/queryInvoiceList")
    ResponseData<QwWorkbenchInvoiceListResponseVO> queryInvoiceList(@Valid @RequestBody QwWorkbenchInvoiceListRequestVO requestVO);

    /**
     * 账户下发票添加
     */
    @PostMapping("/invoice/addInvoice")
    ResponseData<QwWorkbenchInvoiceAddResponseVO> addInvoice(@Valid @RequestBody QwWorkbenchInvoiceAddRequestVO requestVO);

    /**
     * 发票编辑
     */
    @PostMapping("/invoice/editInvoice")
    ResponseData<QwWorkbenchInvoiceEditResponseVO> editInvoice(@Valid @RequestBody QwWorkbenchInvoiceEditRequestVO requestVO);

    /**
     * 会员查询
     */
    @PostMapping("/member/queryMemberList")
    ResponseData<QwWorkbenchQueryMemberListResponseVO> queryMemberList(@Valid @RequestBody QwWorkbenchQueryMemberListRequestVO requestVO);

    /**
     *查询用户信息
     */
    @PostMapping("/member/queryMemberInfo")
    ResponseData<QwWorkbenchQueryMemberInfoResponseVO> queryMemberInfo(@Valid @RequestBody QwWorkbenchQueryMemberInfoRequestVO requestVO);

    /**
     *新增用户信息
     */
    @PostMapping("/member/memberAdd")
    ResponseData<QwWorkbenchMemberAddResponseVO> memberAdd(@Valid @RequestBody QwWorkbenchMemberAddRequestVO requestVO);

    /**
     * 用户信息修改
     */
    @PostMapping("/member/memberEdit")
    ResponseData<QwWorkbenchMemberEditResponseVO> memberEdit(@Valid @RequestBody QwWorkbenchMemberEditRequestVO requestVO);

    /**
     * 查询商城配置
     */
    @PostMapping("/config/queryMallConfig")
    ResponseData<QwWorkbenchMallConfigResponseVO> memberAdd(@Valid @RequestBody QwWorkbenchMallConfigRequestVO requestVO);

    /**
     *自提门店查询
     */
    @PostMapping("/store/querySelfMentionStoreList")
    ResponseData<QwWorkbenchStoreSelfMentionResponseVO> querySelfMentionStoreList(@Valid @RequestBody QwWorkbenchStoreSelfMentionRequestVO requestVO);

    /**
     * 下单前检查
     */
    @PostMapping("/order/placeOrderBefore")
    ResponseData<QwWorkbenchPlaceOrderBeforeResponseVO> placeOrderBefore(@Valid @RequestBody QwWorkbenchPlaceOrderBeforeRequestVO requestVO);

    /**
     * 下单
     */
    @PostMapping("/order/placeOrder")
    ResponseData<QwWorkbenchPlaceOrderResponseVO> placeOrder(@Valid @RequestBody QwWorkbenchPlaceOrderRequestVO requestVO);

    /**
     * 订单列表
     */
    @PostMapping("/order/queryOrderList")
    ResponseData<QwWorkbenchOrderListResponseVO> queryOrderList(@Valid @RequestBody QwWorkbenchOrderListRequestVO requestVO);

    /**
     * 订单详情
     */
    @PostMapping("/order/queryOrderDetail")
    ResponseData<QwWorkbenchOrderDetailResponseVO> queryOrderDetail(@Valid @RequestBody QwWorkbenchOrderDetailRequestVO requestVO);

    /**
     * 订单取消
     */
    @PostMapping("/order/orderCancel")
    ResponseData<QwWorkbenchOrderCancelResponseVO> orderCancel(@Valid @RequestBody QwWorkbenchOrderCancelRequestVO requestVO);

    /**
     * 物流信息
     */
    @PostMapping("/order/orderLogistics")
    ResponseData<QwWorkbenchOrderLogisticsResponseVO> orderLogistics(@Valid @RequestBody QwWorkbenchOrderLogisticsRequestVO requestVO);

}
