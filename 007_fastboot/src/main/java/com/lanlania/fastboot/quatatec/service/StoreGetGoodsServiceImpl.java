/*
 * Serves in-store pickup of points-mall orders. getOrder loads an order by number with its detail
 * rows, each enriched with goods name, cover image and SKU. updateOrder advances the order at the
 * store: an order with the unshipped code is marked signed with the staff and store names. An
 * order already signed gets a store-return refund row and then a refund through
 * IntegralOrdersService. Both methods use the first order that getOrders returns for the number.
 */
package com.lanlania.fastboot.quatatec.service;

import com.lanlania.fastboot.quatatec.entity.IntegralGoods;
import com.lanlania.fastboot.quatatec.entity.IntegralGoodsSku;
import com.lanlania.fastboot.quatatec.entity.IntegralOrders;
import com.lanlania.fastboot.quatatec.entity.IntegralOrdersDetails;
import com.lanlania.fastboot.quatatec.entity.IntegralRefundOrder;
import com.lanlania.fastboot.quatatec.enums.IntegralOrdersStatusEnum;
import com.lanlania.fastboot.quatatec.mapper.IntegralGoodsMapper;
import com.lanlania.fastboot.quatatec.mapper.IntegralGoodsSkuMapper;
import com.lanlania.fastboot.quatatec.mapper.IntegralOrdersDetailsMapper;
import com.lanlania.fastboot.quatatec.mapper.IntegralOrdersMapper;
import com.lanlania.fastboot.quatatec.mapper.IntegralRefundOrderMapper;
import com.lanlania.fastboot.quatatec.util.IntegralOrderNoUtil;
import com.lanlania.fastboot.core.rest.RestResult;

import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

import tk.mybatis.mapper.entity.Example;

@Service
public class StoreGetGoodsServiceImpl implements StoreGetGoodsService {

    private static final Logger log = LoggerFactory
            .getLogger(StoreGetGoodsServiceImpl.class);

    @Autowired
    private IntegralOrdersMapper integralOrdersMapper;

    @Autowired
    private IntegralOrdersService integralOrdersService;

    @Autowired
    private IntegralRefundOrderMapper integralRefundOrderMapper;

    @Autowired
    private IntegralOrdersDetailsMapper integralOrdersDetailsMapper;

    @Autowired
    private IntegralGoodsMapper integralGoodsMapper;

    @Autowired
    private IntegralGoodsSkuMapper integralGoodsSkuMapper;

    @Override
    public IntegralOrders getOrder(String orderNo) {

        log.info("查询订单 入参:{}", orderNo);

        IntegralOrders integralOrders = new IntegralOrders();
        integralOrders.setOrderNo(orderNo);
        // Only orderNo is set on the probe object, so the mapper filters by order number. When no
        // order matches, the method returns null.
        List<IntegralOrders> list = integralOrdersMapper.getOrders(integralOrders);

        if (list.size() > 0) {
            IntegralOrders order = list.get(0);
            Example exampleDetail = new Example(IntegralOrdersDetails.class);
            exampleDetail.createCriteria().andEqualTo("orderNo", order.getOrderNo());
            List<IntegralOrdersDetails> details = integralOrdersDetailsMapper.selectByExample(exampleDetail);

            if (details.size() > 0) {
                // Each detail costs two extra lookups, one for the goods by id and one for the SKU
                // by skuNo, so an order with 3 details runs 6 queries.
                details.forEach(detail -> {
                    // 商品信息
                    Integer goodId = detail.getGoodId();
                    Example exampleGood = new Example(IntegralGoods.class);
                    exampleGood.createCriteria().andEqualTo("id", goodId);
                    IntegralGoods good = integralGoodsMapper.selectOneByExample(exampleGood);
                    // A missing goods row leaves empty strings rather than null for the name and
                    // cover image. A missing SKU leaves the SKU field null.
                    detail.setGoodsName(good == null ? "" : good.getGoodsName());
                    detail.setCoverImg(good == null ? "" : good.getCoverImg());

                    // 商品扩展信息
                    String skuNo = detail.getGoodsSkuNo();
                    Example exampleSku = new Example(IntegralGoodsSku.class);
                    exampleSku.createCriteria().andEqualTo("skuNo", skuNo);
                    IntegralGoodsSku sku = integralGoodsSkuMapper.selectOneByExample(exampleSku);
                    detail.setIntegralGoodsSku(sku);
                });
            }

            order.setOrdersDetails(details);
            return order;
        }
        return null;
    }

    /**
     * Returns success only when exactly one row was written by the status update or by the refund
     * insert. An unknown order number, any other status, or a missing detail row returns fail. A
     * RuntimeException, such as one from the refund call, rolls back the whole transaction,
     * including the refund row insert.
     */
    @Override
    @Transactional(rollbackFor = RuntimeException.class)
    public RestResult updateOrder(String orderNo, String staffName, String storeName) {

        IntegralOrders integralOrders = new IntegralOrders();
        integralOrders.setOrderNo(orderNo);

        List<IntegralOrders> list = integralOrdersMapper.getOrders(integralOrders);
        if (list.size() > 0) {
            IntegralOrders order = list.get(0);
            String status = order.getOrderStatus();

            IntegralOrders upOrder = new IntegralOrders();
            upOrder.setId(order.getId());
            // updateByPrimaryKeySelective writes only the non-null fields of upOrder, so the id
            // and the changed fields are all that is set.
            upOrder.setSendGoodTime(new Date());

            // Stays 0 unless one of the two status branches writes a row, so every other status
            // falls through to fail.
            int state = 0;
            // The status is compared with the enum code string, so a null status matches neither
            // branch.
            if (IntegralOrdersStatusEnum.UN_SHIPPED.getCode().equals(status)) {
                upOrder.setOrderStatus(IntegralOrdersStatusEnum.SIGN.getCode());
                upOrder.setGmtModified(new Date());
                upOrder.setStaffName(staffName);
                upOrder.setStoreName(storeName);
                state = integralOrdersMapper.updateByPrimaryKeySelective(upOrder);
            } else if (IntegralOrdersStatusEnum.SIGN.getCode().equals(status)) {
                // 插入门店退货信息
                IntegralRefundOrder integralRefundOrder = new IntegralRefundOrder();
                // The refund row copies the member, merchant and order number from the order and
                // gets a fresh refund number from IntegralOrderNoUtil.
                integralRefundOrder.setMemberCode(order.getMemberCode());
                integralRefundOrder.setMerchantId(order.getMerchantId());
                integralRefundOrder.setOrderNo(order.getOrderNo());
                integralRefundOrder.setRefundNo(IntegralOrderNoUtil.getRefundOrderNo());
                integralRefundOrder.setAuditStatus("1");

                Example detailExa = new Example(IntegralOrdersDetails.class);
                detailExa.createCriteria().andEqualTo("orderNo", order.getOrderNo());
                // Uses the first detail row for this order number. Its id becomes the
                // refund's orderDetailId. Without a detail row the return fails.
                List<IntegralOrdersDetails> details = integralOrdersDetailsMapper.selectByExample(detailExa);
                if (details.isEmpty()) {
                    return RestResult.fail();
                }

                integralRefundOrder.setOrderDetailId(details.get(0).getId());
                // The refund covers the whole order: its points price and its sale quantity.
                integralRefundOrder.setRefundIntegral(order.getPrice());
                integralRefundOrder.setRefundQuantity(order.getSaleQuantity());
                integralRefundOrder.setRefundStatus("0");
                integralRefundOrder.setAuditStatus("1");
                integralRefundOrder.setRefundType("2");
                integralRefundOrder.setRefundTime(new Date());
                integralRefundOrder.setAuditTime(new Date());
                integralRefundOrder.setRefundReason("门店退货");
                integralRefundOrder.setGmtCreate(new Date());
                integralRefundOrder.setGmtModified(new Date());
                integralRefundOrder.setValid(true);
                // The refund call below runs after the insert, so the success result rests on the
                // insert count alone. The refund's own outcome matters only if it throws.
                state = integralRefundOrderMapper.insertSelective(integralRefundOrder);

                // 执行退款
                integralOrdersService.refund(order.getOrderNo(), order.getMerchantId(), staffName, storeName, Boolean.TRUE);
            }

            // A selective update or insert of one row returns 1, the only value treated as
            // success.
            if (state == 1) {
                return RestResult.success();
            }
        }
        return RestResult.fail();
    }
}
