/*
 * Exposes the points-mall order admin endpoints under /integral/orders: paged order and
 * refund-order lists, order detail, courier and address updates, shipping and refund audits, point
 * refunds, region lookup and order verification. Each handler logs, checks the request fields it
 * needs with InputValidator, then hands off to IntegralOrdersService or IntegralOrdersNewService.
 * The list handlers share one order of steps: PageHelper.startPage must run before the service
 * query, because PageHelper pages the next query run on the same thread. Two of the order lists
 * also fill in each row's total points on the way out. Write handlers return RestResult, and read
 * handlers return entities or PageInfo.
 */
package com.lanlania.fastboot.quatatec.controller.integral;

import com.alibaba.fastjson.JSON;
import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;
import com.lanlania.fastboot.quatatec.dto.integral.ProvinceInfoDTO;
import com.lanlania.fastboot.quatatec.entity.IntegralOrders;
import com.lanlania.fastboot.quatatec.entity.IntegralRefundOrder;
import com.lanlania.fastboot.quatatec.service.IntegralOrdersService;
import com.lanlania.fastboot.quatatec.service.Integralstore.IntegralOrdersNewService;
import com.lanlania.fastboot.quatatec.vo.Integralstore.order.QueryIntegralOrderListRequestVO;
import com.lanlania.fastboot.quatatec.vo.Integralstore.order.QueryIntegralOrderListResponseVO;
import com.lanlania.fastboot.config.MallAdminException;
import com.lanlania.fastboot.core.rest.RestResult;
import com.lanlania.fastboot.util.InputValidator;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.util.CollectionUtils;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/integral/orders")
@Api(description = "积分商城订单API")
public class IntegralOrdersController {

    private static final Logger log = LoggerFactory.getLogger(IntegralOrdersController.class);

    /**
     * Service behind every handler here except queryOrderList.
     */
    @Autowired
    private IntegralOrdersService integralOrdersService;

    /**
     * Used only by queryOrderList.
     */
    @Autowired
    private IntegralOrdersNewService integralOrdersNewService;

    /**
     * Paging comes from pageIndex and pageSize inside the request body. The same body also carries
     * the query filters.
     */
    @ApiOperation("订单分页")
    @RequestMapping(value = "/getOrdersList", method = RequestMethod.POST)
    public PageInfo getOrdersList(@RequestBody IntegralOrders integralOrders) {
        log.info("查询积分订单分页列表");
        // Has to come right before the service call so that PageHelper applies the page limit to
        // the order query and not to some later query.
        PageHelper.startPage(integralOrders.getPageIndex(), integralOrders.getPageSize());
        List<IntegralOrders> list = integralOrdersService.getOrdersList(integralOrders, false).getList();
        // Computes totalIntegral per row as saleIntegral times saleQuantity, so 50 points times 3
        // items gives 150. A row with either value null keeps whatever totalIntegral it already
        // had.
        list.forEach(e -> {
            if (e.getSaleIntegral() != null && e.getSaleQuantity() != null) {
                e.setTotalIntegral(e.getSaleIntegral() * e.getSaleQuantity());
            }
        });
        // Wraps the rows for the response. When the list is a PageHelper page result, PageInfo
        // also picks up its totals.
        PageInfo<IntegralOrders> pageInfo = new PageInfo<>(list);
        return pageInfo;
    }

    /**
     * Paging comes from query parameters, not the body. A request with neither parameter gets page
     * 1 with 10 rows.
     */
    @PostMapping("/queryOrderList")
    public PageInfo<QueryIntegralOrderListResponseVO> queryIntegralOrderList(@RequestParam(value = "pageIndex", defaultValue = "1") Integer pageIndex, @RequestParam(value = "pageSize", defaultValue = "10") Integer pageSize,
                                                                             @RequestBody QueryIntegralOrderListRequestVO queryIntegralOrderListRequestVO) {
        log.info("IntegralOrdersController#queryIntegralOrderList入参:{}", JSON.toJSONString(queryIntegralOrderListRequestVO));
        PageHelper.startPage(pageIndex, pageSize);
        // Copies the page values into the request object as well, so the service sees the same
        // page that startPage set.
        queryIntegralOrderListRequestVO.setPageIndex(pageIndex);
        queryIntegralOrderListRequestVO.setPageSize(pageSize);
        try {
            List<QueryIntegralOrderListResponseVO> queryIntegralOrderListResponseList = integralOrdersNewService.queryIntegralOrderListInfo(queryIntegralOrderListRequestVO);
            // The null or empty check skips the totals loop, so an empty result still gets wrapped
            // in a PageInfo.
            if(!CollectionUtils.isEmpty(queryIntegralOrderListResponseList)) {
                queryIntegralOrderListResponseList.forEach(e -> {
                    if (e.getSaleIntegral() != null && e.getSaleQuantity() != null) {
                        e.setTotalIntegral(e.getSaleIntegral() * e.getSaleQuantity());
                    }
                });
            }
            PageInfo<QueryIntegralOrderListResponseVO> pageInfo = new PageInfo<>(queryIntegralOrderListResponseList);
            return pageInfo;
        } catch (Exception e) {
            log.warn("积分订单列表异常:[{}]_[{}]",e.getMessage(),e);
            // Any failure from the service or the totals loop reaches the caller as a
            // MallAdminException that carries the original message.
            throw new MallAdminException(e.getMessage());
        }
    }

    @ApiOperation("查询订单详情")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "orderId", value = "订单id", dataType = "int", paramType = "query", required = true),
            @ApiImplicitParam(name = "merchantId", value = "品牌id", dataType = "int", paramType = "query", required = true),
            @ApiImplicitParam(name = "sysCompanyId", value = "企业id", dataType = "long", paramType = "query", required = true)
    })
    @RequestMapping(value = "/getOrder", method = RequestMethod.GET)
    public IntegralOrders getOrder(@RequestParam("orderId") Integer orderId, @RequestParam("merchantId") Integer merchantId,
                                   @RequestParam(value = "sysCompanyId", required = false) Long sysCompanyId) {
        log.info("查询订单详情。。。。orderId:{},merchantId:{}", orderId, merchantId);
        // Builds a probe order from the three keys and reuses the list query to look it up.
        IntegralOrders integralOrders = new IntegralOrders();
        integralOrders.setId(orderId);
        integralOrders.setMerchantId(merchantId);
        integralOrders.setSysCompanyId(sysCompanyId);
        List<IntegralOrders> ordersList = integralOrdersService.getOrdersList(integralOrders, false).getList();
        // An empty result is turned into a MallAdminException saying the order does not exist.
        if (CollectionUtils.isEmpty(ordersList)) {
            throw new MallAdminException("订单不存在");
        }
        // When several rows match, only the first is returned.
        integralOrders = ordersList.get(0);
        return integralOrders;
    }

    @ApiOperation("设置物流信息")
    @RequestMapping(value = "/setCourier", method = RequestMethod.POST)
    public RestResult setCourier(@RequestBody IntegralOrders integralOrders) {
        log.info("设置物流信息");
        // Each required courier field is passed to InputValidator.checkEmpty with a label before
        // the service call.
        InputValidator.checkEmpty(integralOrders.getId(), "订单id");
        InputValidator.checkEmpty(integralOrders.getCourierCompanyName(), "快递公司名称");
        InputValidator.checkEmpty(integralOrders.getCourierCompanyCode(), "快递公司编码");
        InputValidator.checkEmpty(integralOrders.getCourierNo(), "快递单号");
        integralOrdersService.setCourier(integralOrders);
        return RestResult.success();
    }

    @ApiOperation("发货审核后改变订单状态")
    @RequestMapping(value = "/auditIntegralOrders", method = RequestMethod.POST)
    public RestResult auditIntegralOrders(@RequestBody IntegralOrders integralOrders){
        log.info("IntegralOrdersController#auditIntegralOrders integralOrders:{}",
                JSON.toJSONString(integralOrders));
        // Only the order id and the audit-pass flag are checked here. What the flag does to the
        // order status is up to auditIntegralOrders.
        InputValidator.checkEmpty(integralOrders.getId(), "订单id");
        InputValidator.checkEmpty(integralOrders.getIsAuditPass(),"是否通过审核");
        integralOrdersService.auditIntegralOrders(integralOrders);
        return RestResult.success();
    }

    @ApiOperation("修改订单收货信息")
    @RequestMapping(value = "/updateCourierAddress", method = RequestMethod.POST)
    public RestResult updateCourierAddress(@RequestBody IntegralOrders integralOrders){
        log.info("修改订单收货信息");
        // All six shipping fields are checked along with the order id before the address update is
        // passed on.
        InputValidator.checkEmpty(integralOrders.getId(), "订单id");
        InputValidator.checkEmpty(integralOrders.getShippingName(),"收货人");
        InputValidator.checkEmpty(integralOrders.getShippingMobile(),"收货人手机");
        InputValidator.checkEmpty(integralOrders.getShippingProvince(),"收货省份");
        InputValidator.checkEmpty(integralOrders.getShippingCity(),"收货城市");
        InputValidator.checkEmpty(integralOrders.getShippingDistrict(),"收货行政区");
        InputValidator.checkEmpty(integralOrders.getShippingAddress(),"收货详细地址");
        integralOrdersService.updateCourierAddress(integralOrders);
        return RestResult.success();
    }


    @ApiOperation("退货审批")
    @RequestMapping(value = "/refundAuditor", method = RequestMethod.POST)
    public RestResult refundAuditor(@RequestBody IntegralRefundOrder integralRefundOrder) {
        log.info("退货审批...");
        // Order number, refund-order id, merchant, auditor and audit type are all checked before
        // auditor() is called.
        InputValidator.checkEmpty(integralRefundOrder.getOrderNo(), "订单号");
        InputValidator.checkEmpty(integralRefundOrder.getId(), "退货订单id");
        InputValidator.checkEmpty(integralRefundOrder.getMerchantId(), "品牌id");
        InputValidator.checkEmpty(integralRefundOrder.getAuditor(), "审批人");
        InputValidator.checkEmpty(integralRefundOrder.getAuditType(), "审批类型");
        integralOrdersService.auditor(integralRefundOrder);
        return RestResult.success();
    }

    @ApiOperation("积分退货订单分页")
    @RequestMapping(value = "/getRefundOrders", method = RequestMethod.POST)
    public PageInfo getRefundOrders(@RequestBody IntegralRefundOrder integralRefundOrder) {
        log.info("查询积分退货订单分页列表");
        // Same thread-bound paging as the order list: startPage has to come right before
        // getRefundOrders.
        PageHelper.startPage(integralRefundOrder.getPageIndex(), integralRefundOrder.getPageSize());
        List<IntegralRefundOrder> list = integralOrdersService.getRefundOrders(integralRefundOrder);
        return new PageInfo<>(list);
    }

    @ApiOperation("确认退还积分")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "orderNo", value = "订单编号", dataType = "String", paramType = "query", required = true),
            @ApiImplicitParam(name = "merchantId", value = "品牌id", dataType = "int", paramType = "query", required = true)
    })
    @RequestMapping(value = "/refund", method = RequestMethod.GET)
    public RestResult refund(@RequestParam("orderNo") String orderNo, @RequestParam("merchantId") Integer merchantId) {
        log.info("确认退还积分");
        // Only the order number and merchant come from the request. The two middle arguments are
        // null and the last one is TRUE. A null return is reported as fail, and any returned order
        // as success.
        IntegralOrders orders = integralOrdersService.refund(orderNo, merchantId,null,null, Boolean.TRUE);
        return orders != null ? RestResult.success() : RestResult.fail();
    }

    @ApiOperation("获取省份")
    @RequestMapping(value = "/getProvince", method = RequestMethod.GET)
    public List<ProvinceInfoDTO> getProvince() {
        log.info("获取省份/城市/区域");
        return integralOrdersService.getCity();
    }

    @ApiOperation("核销订单")
    @RequestMapping("/verifyOrders")
    public RestResult verifyOrders(@RequestBody IntegralOrders integralOrders) {
        log.info("触发核销订单");
        integralOrdersService.verifyIntegralOrders(integralOrders);
        return RestResult.success();
    }

}
