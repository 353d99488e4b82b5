/*
 * Keeps one send record per order or refund number and moves its status flags forward as the order
 * progresses. The two add methods take the brand from the merchant's first valid company-brand
 * relation. They refuse a second valid record of the same type and number, then insert the
 * serialized entity, the MDC trace id and a CREATE status. Each update method finds the record by
 * number, type and valid flag, then writes only the changed flag and modification time onto that
 * row. Each update returns FALSE when no record exists, so the matching add call has to come
 * first.
 */
package com.lanlania.fastboot.quatatec.service.impl;

import com.alibaba.fastjson.JSON;
import com.lanlania.fastboot.quatatec.entity.Orders;
import com.lanlania.fastboot.quatatec.entity.RefundOrder;
import com.lanlania.fastboot.quatatec.enums.SendOrderMsgRecordReceiptStatusEnum;
import com.lanlania.fastboot.quatatec.enums.SendOrderMsgRecordRefundStatusEnum;
import com.lanlania.fastboot.quatatec.enums.SendOrderMsgRecordStatusEnum;
import com.lanlania.fastboot.quatatec.enums.SendOrderMsgRecordTypeEnum;
import com.lanlania.fastboot.quatatec.mapper.OrdersMapper;
import com.lanlania.fastboot.quatatec.newmapper.CompanyBrandRelationPOMapper;
import com.lanlania.fastboot.quatatec.newmapper.CourierPOMapper;
import com.lanlania.fastboot.quatatec.newmapper.SendOrderMsgRecordPOMapper;
import com.lanlania.fastboot.quatatec.po.CompanyBrandRelationPO;
import com.lanlania.fastboot.quatatec.po.CompanyBrandRelationPOExample;
import com.lanlania.fastboot.quatatec.po.CourierPO;
import com.lanlania.fastboot.quatatec.po.OrdersPO;
import com.lanlania.fastboot.quatatec.po.SendOrderMsgRecordPO;
import com.lanlania.fastboot.quatatec.po.SendOrderMsgRecordPOExample;
import com.lanlania.fastboot.quatatec.po.SendOrderMsgRecordPOWithBLOBs;
import com.lanlania.fastboot.quatatec.service.SendOrderMsgRecordService;

import java.util.Date;
import java.util.List;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.slf4j.MDC;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

/**
 * The bean keeps no state of its own beyond the injected mappers, so every method reads and writes
 * only through the database.
 */
@Service
public class SendOrderMsgRecordServiceImpl implements SendOrderMsgRecordService {

    private static final Logger log = LoggerFactory.getLogger(SendOrderMsgRecordServiceImpl.class);

    @Resource
    private SendOrderMsgRecordPOMapper sendOrderMsgRecordPOMapper;

    @Resource
    private CompanyBrandRelationPOMapper companyBrandRelationPOMapper;

    @Resource
    private OrdersMapper ordersMapper;

    @Resource
    private CourierPOMapper courierPOMapper;

    /**
     * Returns FALSE and writes nothing when the merchant has no valid brand relation or a valid
     * ORDER record already exists for orderNo. Returns TRUE after the insert.
     */
    @Override
    public Boolean addOrderMsgRecord(Integer merchantId, String orderNo, Orders orders){

        CompanyBrandRelationPOExample companyBrandRelationPOExample = new CompanyBrandRelationPOExample();
        companyBrandRelationPOExample.createCriteria()
                .andMerchantIdEqualTo(merchantId)
                .andValidEqualTo(Boolean.TRUE);
        List<CompanyBrandRelationPO> companyBrandRelationPOS = companyBrandRelationPOMapper.selectByExample(companyBrandRelationPOExample);
        if(CollectionUtils.isEmpty(companyBrandRelationPOS)){
            log.warn("当前商户没有配置company_brand_relation表");
            return Boolean.FALSE;
        }
        // When a merchant has several valid relations, the first row returned supplies the brand
        // id. The example sets no ordering, so the database's return order decides which row that
        // is.
        CompanyBrandRelationPO companyBrandRelationPO = companyBrandRelationPOS.get(0);

        SendOrderMsgRecordPOExample sendOrderMsgRecordPOExample = new SendOrderMsgRecordPOExample();
        sendOrderMsgRecordPOExample.createCriteria()
                .andOrderNoEqualTo(orderNo)
                .andTypeEqualTo(SendOrderMsgRecordTypeEnum.ORDER.getCode())
                .andValidEqualTo(Boolean.TRUE);
        List<SendOrderMsgRecordPO> sendOrderMsgRecordPOS = sendOrderMsgRecordPOMapper.selectByExample(sendOrderMsgRecordPOExample);
        // A valid ORDER record for the same number blocks a second insert, so repeating the call
        // for one order returns FALSE instead of adding a row.
        if (!CollectionUtils.isEmpty(sendOrderMsgRecordPOS)) {
            log.warn("t_send_order_msg_record表已存在订单:{}", orderNo);
            return Boolean.FALSE;
        }

        // The trace id is read from the current thread's logging MDC, which ties the stored record
        // to that request's log lines. It is null when no traceId was put in the MDC.
        String traceId = MDC.get("traceId");
        SendOrderMsgRecordPOWithBLOBs sendOrderMsgRecordPO = new SendOrderMsgRecordPOWithBLOBs();
        sendOrderMsgRecordPO.setMerchantId(merchantId);
        sendOrderMsgRecordPO.setSysBrandId(companyBrandRelationPO.getBrandId());
        sendOrderMsgRecordPO.setOrderNo(orderNo);
        // The whole order is stored as fastjson text, so the record keeps a snapshot of the order
        // as it was at call time.
        sendOrderMsgRecordPO.setJsonContent(JSON.toJSONString(orders));
        sendOrderMsgRecordPO.setTrace(traceId);
        sendOrderMsgRecordPO.setType(SendOrderMsgRecordTypeEnum.ORDER.getCode());
        sendOrderMsgRecordPO.setStatus(SendOrderMsgRecordStatusEnum.CREATE.getCode());
        sendOrderMsgRecordPO.setGmtCreate(new Date());
        // insertSelective writes only the fields set above. Columns such as the refund, logistics
        // and receipt statuses are left to the table's own values.
        sendOrderMsgRecordPOMapper.insertSelective(sendOrderMsgRecordPO);

        // The id logged is whatever the insert wrote back onto the PO.
        log.info("商城发送记录id:{}",sendOrderMsgRecordPO.getSendOrderMsgRecordId());
        return Boolean.TRUE;
    }

    /**
     * Follows the same flow as addOrderMsgRecord for refunds. The refund number goes into the
     * orderNo column, and the REFUND_ORDER type keeps it apart from an ORDER record that has the
     * same number.
     */
    @Override
    public Boolean addRefundOrderMsgRecord(Integer merchantId, String refundNo, RefundOrder refundOrder){

        CompanyBrandRelationPOExample companyBrandRelationPOExample = new CompanyBrandRelationPOExample();
        companyBrandRelationPOExample.createCriteria()
                .andMerchantIdEqualTo(merchantId)
                .andValidEqualTo(Boolean.TRUE);
        List<CompanyBrandRelationPO> companyBrandRelationPOS = companyBrandRelationPOMapper.selectByExample(companyBrandRelationPOExample);
        if(CollectionUtils.isEmpty(companyBrandRelationPOS)){
            log.warn("当前商户没有配置company_brand_relation表");
            return Boolean.FALSE;
        }
        CompanyBrandRelationPO companyBrandRelationPO = companyBrandRelationPOS.get(0);

        SendOrderMsgRecordPOExample sendOrderMsgRecordPOExample = new SendOrderMsgRecordPOExample();
        sendOrderMsgRecordPOExample.createCriteria()
                .andOrderNoEqualTo(refundNo)
                .andTypeEqualTo(SendOrderMsgRecordTypeEnum.REFUND_ORDER.getCode())
                .andValidEqualTo(Boolean.TRUE);
        List<SendOrderMsgRecordPO> sendOrderMsgRecordPOS = sendOrderMsgRecordPOMapper.selectByExample(sendOrderMsgRecordPOExample);
        if (!CollectionUtils.isEmpty(sendOrderMsgRecordPOS)) {
            log.warn("t_send_order_msg_record表已存在退单:{}", refundNo);
            return Boolean.FALSE;
        }

        String traceId = MDC.get("traceId");
        SendOrderMsgRecordPOWithBLOBs sendOrderMsgRecordPO = new SendOrderMsgRecordPOWithBLOBs();
        sendOrderMsgRecordPO.setMerchantId(merchantId);
        sendOrderMsgRecordPO.setSysBrandId(companyBrandRelationPO.getBrandId());
        sendOrderMsgRecordPO.setOrderNo(refundNo);
        sendOrderMsgRecordPO.setJsonContent(JSON.toJSONString(refundOrder));
        sendOrderMsgRecordPO.setTrace(traceId);
        sendOrderMsgRecordPO.setType(SendOrderMsgRecordTypeEnum.REFUND_ORDER.getCode());
        sendOrderMsgRecordPO.setStatus(SendOrderMsgRecordStatusEnum.CREATE.getCode());
        sendOrderMsgRecordPO.setGmtCreate(new Date());
        sendOrderMsgRecordPOMapper.insertSelective(sendOrderMsgRecordPO);

        log.info("商城发送记录id:{}",sendOrderMsgRecordPO.getSendOrderMsgRecordId());
        return Boolean.TRUE;
    }

    /**
     * Marks a refund record as BEGIN. The selective update by primary key changes only
     * refundStatus and gmtModified, because every other field of the param is null.
     */
    @Override
    public Boolean updateRefundOrderBegin(String refundNo){
        SendOrderMsgRecordPOExample sendOrderMsgRecordPOExample = new SendOrderMsgRecordPOExample();
        sendOrderMsgRecordPOExample.createCriteria()
                .andOrderNoEqualTo(refundNo)
                .andTypeEqualTo(SendOrderMsgRecordTypeEnum.REFUND_ORDER.getCode())
                .andValidEqualTo(Boolean.TRUE);
        List<SendOrderMsgRecordPO> sendOrderMsgRecordPOS = sendOrderMsgRecordPOMapper.selectByExample(sendOrderMsgRecordPOExample);
        if (CollectionUtils.isEmpty(sendOrderMsgRecordPOS)) {
            return Boolean.FALSE;
        }

        // If more than one record matches, only the first one returned is updated.
        SendOrderMsgRecordPO sendOrderMsgRecordPO = sendOrderMsgRecordPOS.get(0);
        SendOrderMsgRecordPOWithBLOBs sendOrderMsgRecordPOParam = new SendOrderMsgRecordPOWithBLOBs();
        sendOrderMsgRecordPOParam.setSendOrderMsgRecordId(sendOrderMsgRecordPO.getSendOrderMsgRecordId());
        sendOrderMsgRecordPOParam.setRefundStatus(SendOrderMsgRecordRefundStatusEnum.BEGIN.getCode());
        sendOrderMsgRecordPOParam.setGmtModified(new Date());
        sendOrderMsgRecordPOMapper.updateByPrimaryKeySelective(sendOrderMsgRecordPOParam);
        return Boolean.TRUE;
    }

    /**
     * Uses the same lookup as updateRefundOrderBegin and sets refundStatus to SUCCESS. Nothing
     * here checks that BEGIN was set first.
     */
    @Override
    public Boolean updateRefundOrderSuccess(String refundNo){
        SendOrderMsgRecordPOExample sendOrderMsgRecordPOExample = new SendOrderMsgRecordPOExample();
        sendOrderMsgRecordPOExample.createCriteria()
                .andOrderNoEqualTo(refundNo)
                .andTypeEqualTo(SendOrderMsgRecordTypeEnum.REFUND_ORDER.getCode())
                .andValidEqualTo(Boolean.TRUE);
        List<SendOrderMsgRecordPO> sendOrderMsgRecordPOS = sendOrderMsgRecordPOMapper.selectByExample(sendOrderMsgRecordPOExample);
        if (CollectionUtils.isEmpty(sendOrderMsgRecordPOS)) {
            return Boolean.FALSE;
        }

        SendOrderMsgRecordPO sendOrderMsgRecordPO = sendOrderMsgRecordPOS.get(0);
        SendOrderMsgRecordPOWithBLOBs sendOrderMsgRecordPOParam = new SendOrderMsgRecordPOWithBLOBs();
        sendOrderMsgRecordPOParam.setSendOrderMsgRecordId(sendOrderMsgRecordPO.getSendOrderMsgRecordId());
        sendOrderMsgRecordPOParam.setRefundStatus(SendOrderMsgRecordRefundStatusEnum.SUCCESS.getCode());
        sendOrderMsgRecordPOParam.setGmtModified(new Date());
        sendOrderMsgRecordPOMapper.updateByPrimaryKeySelective(sendOrderMsgRecordPOParam);
        return Boolean.TRUE;
    }

    /**
     * Sets the logistics flag on an order record. In the same mapper call it copies the shipping
     * number and the resolved vendor name from the current row in the orders table.
     */
    @Override
    public Boolean updateOrderLogistics(String orderNo){
        SendOrderMsgRecordPOExample sendOrderMsgRecordPOExample = new SendOrderMsgRecordPOExample();
        sendOrderMsgRecordPOExample.createCriteria()
                .andOrderNoEqualTo(orderNo)
                .andTypeEqualTo(SendOrderMsgRecordTypeEnum.ORDER.getCode())
                .andValidEqualTo(Boolean.TRUE);
        List<SendOrderMsgRecordPO> sendOrderMsgRecordPOS = sendOrderMsgRecordPOMapper.selectByExample(sendOrderMsgRecordPOExample);
        if (CollectionUtils.isEmpty(sendOrderMsgRecordPOS)) {
            return Boolean.FALSE;
        }
        SendOrderMsgRecordPO sendOrderMsgRecordPO = sendOrderMsgRecordPOS.get(0);

        Orders orders = ordersMapper.selectOneByOrderNo(orderNo);

        // shippingVendor holds either a courier id or the vendor name itself
        String shippingVendor = null;
        // Example: a vendor of "12" becomes the courier name if courier 12 exists, and stays "12"
        // if no such courier exists. A non-numeric value such as a vendor name makes
        // Integer.valueOf throw NumberFormatException and is kept as it is. A null value also
        // throws and stays null.
        try{
            CourierPO courierPO = courierPOMapper.selectByPrimaryKey(Integer.valueOf(orders.getShippingVendor()));
            shippingVendor = courierPO != null ? courierPO.getName() : orders.getShippingVendor();
        }catch (NumberFormatException e) {
            shippingVendor = orders.getShippingVendor();
        }

        OrdersPO ordersPO = new OrdersPO();
        ordersPO.setShippingNo(orders.getShippingNo());
        ordersPO.setShippingVendor(shippingVendor);

        // Only logisticsStatus and gmtModified are non-null here. The shipping fields go
        // separately to the custom mapper method in ordersPO.
        SendOrderMsgRecordPOWithBLOBs sendOrderMsgRecordPOWithBLOBs = new SendOrderMsgRecordPOWithBLOBs();
        sendOrderMsgRecordPOWithBLOBs.setLogisticsStatus(1);
        sendOrderMsgRecordPOWithBLOBs.setGmtModified(new Date());

        // This second example is keyed on the record id, so the update hits exactly the row found
        // above instead of matching again by order number.
        SendOrderMsgRecordPOExample sendOrderMsgRecordPOModifyExample = new SendOrderMsgRecordPOExample();
        sendOrderMsgRecordPOModifyExample.createCriteria()
                .andSendOrderMsgRecordIdEqualTo(sendOrderMsgRecordPO.getSendOrderMsgRecordId());
        sendOrderMsgRecordPOMapper.updateByExampleSelectiveAndShippingNo(sendOrderMsgRecordPOWithBLOBs, sendOrderMsgRecordPOModifyExample, ordersPO);
        return Boolean.TRUE;
    }

    /**
     * Marks an order record's receipt status as SUCCESS whether or not updateOrderLogistics has
     * run.
     */
    @Override
    public Boolean updateOrderReceipt(String orderNo){
        SendOrderMsgRecordPOExample sendOrderMsgRecordPOExample = new SendOrderMsgRecordPOExample();
        sendOrderMsgRecordPOExample.createCriteria()
                .andOrderNoEqualTo(orderNo)
                .andTypeEqualTo(SendOrderMsgRecordTypeEnum.ORDER.getCode())
                .andValidEqualTo(Boolean.TRUE);
        List<SendOrderMsgRecordPO> sendOrderMsgRecordPOS = sendOrderMsgRecordPOMapper.selectByExample(sendOrderMsgRecordPOExample);
        if (CollectionUtils.isEmpty(sendOrderMsgRecordPOS)) {
            return Boolean.FALSE;
        }

        SendOrderMsgRecordPO sendOrderMsgRecordPO = sendOrderMsgRecordPOS.get(0);
        SendOrderMsgRecordPOWithBLOBs sendOrderMsgRecordPOParam = new SendOrderMsgRecordPOWithBLOBs();
        sendOrderMsgRecordPOParam.setSendOrderMsgRecordId(sendOrderMsgRecordPO.getSendOrderMsgRecordId());
        sendOrderMsgRecordPOParam.setReceiptStatus(SendOrderMsgRecordReceiptStatusEnum.SUCCESS.getCode());
        sendOrderMsgRecordPOParam.setGmtModified(new Date());
        sendOrderMsgRecordPOMapper.updateByPrimaryKeySelective(sendOrderMsgRecordPOParam);
        return Boolean.TRUE;
    }
}
