/*
 * Confirms receipt of a paid self-pickup order and lists the merchant ids tied to a company.
 * Confirmation runs in one transaction. It loads the order by user and order id and rejects
 * unpaid, non-pickup or already received orders. It then writes the received state with a
 * conditional update keyed on the logistics status it read, and finally inserts a fresh commission
 * row at version 0. An exception thrown during confirmation rolls back both writes. The merchant
 * lookup reads valid company-brand relations and returns their merchant ids, or null when none
 * exist.
 */
package com.lanlania.fastboot.quatatec.service.selfmentionorder.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lanlania.fastboot.quatatec.entity.Orders;
import com.lanlania.fastboot.quatatec.entity.OrdersCommission;
import com.lanlania.fastboot.quatatec.entity.selfMention.SelfMentionReceivedRequestVO;
import com.lanlania.fastboot.quatatec.enums.LogisticsStatusEnum;
import com.lanlania.fastboot.quatatec.enums.OrdersStatusEnum;
import com.lanlania.fastboot.quatatec.enums.PayStatusEnum;
import com.lanlania.fastboot.quatatec.enums.ShippingModeEnum;
import com.lanlania.fastboot.quatatec.mapper.OrdersCommissionMapper;
import com.lanlania.fastboot.quatatec.mapper.OrdersMapper;
import com.lanlania.fastboot.quatatec.newmapper.CompanyBrandRelationPOMapper;
import com.lanlania.fastboot.quatatec.newmapper.RefundOrderPOMapper;
import com.lanlania.fastboot.quatatec.po.CompanyBrandRelationPO;
import com.lanlania.fastboot.quatatec.po.CompanyBrandRelationPOExample;
import com.lanlania.fastboot.quatatec.po.RefundOrderPOExample;
import com.lanlania.fastboot.quatatec.service.selfmentionorder.SelfMentionOrderService;
import com.lanlania.fastboot.config.MallAdminException;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.annotation.Resource;

import lombok.extern.slf4j.Slf4j;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.Assert;
import org.springframework.util.CollectionUtils;

import tk.mybatis.mapper.entity.Example;

@Slf4j
@Service
public class SelfMentionOrderServiceImpl implements SelfMentionOrderService {


    @Resource
    private OrdersMapper ordersMapper;

    @Resource
    private RefundOrderPOMapper refundOrderPOMapper;

    @Resource
    private CompanyBrandRelationPOMapper companyBrandRelationPOMapper;

    @Resource
    private OrdersCommissionMapper ordersCommissionMapper;

    @Override
    /**
     * 确认收货
     */
    @Transactional
    public void confirm(SelfMentionReceivedRequestVO vo) {
        log.info("确认收货入参:{}", JSONObject.toJSONString(vo));
        // A missing order id fails fast with IllegalArgumentException carrying this message,
        // before any query runs.
        Assert.notNull(vo.getId(), "订单ID");
        // The update matches on order id and on the logistics status read below. Ownership is
        // checked earlier, by the lookup on both user id and order id.
        Example example = new Example(Orders.class);
        Example.Criteria criteria = example.createCriteria().andEqualTo("id", vo.getId());
        //检查订单是否存在
        Orders orders = ordersMapper.selectByIdAndUserId(vo.getUserId(), vo.getId());
        if (orders == null) {
            throw new MallAdminException("订单信息不存在");
        }
        if (!PayStatusEnum.SUCCESS.equals(orders.getPayStatus())) {
            throw new MallAdminException("订单未支付，不能确认收货");
        }

        // The enum code is boxed to Integer so that equals compares values, and an order whose
        // shipping mode is null also fails this check and is rejected.
        if (!Integer.valueOf(ShippingModeEnum.SELF_MENTION.getCode()).equals(orders.getShippingMode())) {
            throw new MallAdminException("非自提订单不能确认收货");
        }

        //查询订单的退款申请，结果暂不参与校验
        RefundOrderPOExample refundOrderPOExample = new RefundOrderPOExample();
        refundOrderPOExample.createCriteria().andValidEqualTo(1)
                .andOrderNoEqualTo(orders.getOrderNo())
                .andAuditStatusEqualTo(new Byte("0"));
        refundOrderPOMapper.selectByExample(refundOrderPOExample);

        //检查状态
        if (LogisticsStatusEnum.RECEIVED.equals(orders.getLogisticsStatus())) {
            throw new MallAdminException("此订单已经确认收货，不能重复自提");
        }
        // The guard must match the status exactly as it was read, including its absence, so a null
        // status becomes an IS NULL clause instead of an equality.
        if (orders.getLogisticsStatus() == null) {
            criteria.andIsNull("logisticsStatus");
        } else {
            criteria.andEqualTo("logisticsStatus", orders.getLogisticsStatus());
        }

        log.info("新订单数据:{}", JSONObject.toJSONString(orders));
        // One Date is shared by the receipt, shipping and modified times, so all three are
        // identical to the millisecond.
        Date date = new Date();
        orders.setLogisticsStatus(LogisticsStatusEnum.RECEIVED);
        orders.setOrderStatus(OrdersStatusEnum.SUCCESS);
        orders.setReceiptAt(date);
        orders.setShippingAt(date);
        orders.setGmtModified(date);
        orders.setPickErpGuideId(vo.getPickErpGuideId());
        orders.setPickErpGuideName(vo.getPickErpGuideName());

        log.info("确认收货之前:{}", orders.getCommission());
        log.info("确认收获是否结算:{}", orders.getIsSettleCommission());
        // Selective update: only the non-null fields of orders are written. Zero rows means
        // nothing matched the id and the status read at update time.
        int result = ordersMapper.updateByExampleSelective(orders, example);
        // If another confirmation changed the status between the read and this update, the guard
        // fails and zero rows change. The exception then aborts the transaction before any
        // commission row is written.
        if (result == 0) {
            log.error("确认收货失败 => {}", JSONObject.toJSONString(orders));
            throw new MallAdminException("确认收货失败");
        }
        // Only the order id, version 0 and creation time are set. The row is inserted after the
        // order update, so a failed update never leaves one behind, and a failed insert rolls the
        // update back.
        OrdersCommission ordersCommission = new OrdersCommission();
        ordersCommission.setOrderId(orders.getId().longValue());
        ordersCommission.setVersion(0);
        ordersCommission.setCreateDate(new Date());
        ordersCommissionMapper.insert(ordersCommission);
    }

    @Override
    public List<Integer> getMerchantIdByCompanyId(Integer sysCompanyId) {
        log.info("SelfMentionOrderServiceImpl#getMerchantIdByCompanyId:{}", sysCompanyId);
        List<Integer> result = new ArrayList<>();
        CompanyBrandRelationPOExample brandRelationPOExample = new CompanyBrandRelationPOExample();
        brandRelationPOExample.createCriteria().andValidEqualTo(Boolean.TRUE).andCompanyIdEqualTo(sysCompanyId);
        List<CompanyBrandRelationPO> companyBrandRelationPOS = companyBrandRelationPOMapper.selectByExample(brandRelationPOExample);
        log.info("getMerchantIdByCompanyId_companyBrandRelationPOS：{}", JSON.toJSONString(companyBrandRelationPOS));
        // When no valid relation matches, the method returns null rather than an empty list, so
        // callers must check for null. Otherwise it returns one merchant id per relation in query
        // order, duplicates included.
        if (CollectionUtils.isEmpty(companyBrandRelationPOS)) {
            return null;
        } else {
            for (CompanyBrandRelationPO po : companyBrandRelationPOS) {
                result.add(po.getMerchantId());
            }
        }
        return result;
    }
}
