/*
 * Writes one pending ERP message row for each shop order, shop refund, points-mall order or
 * points-mall refund, storing the source object as JSON with the merchant's brand and the caller's
 * trace id. Each add method runs the same steps in order: claim a short-lived Redis key for
 * merchant and number, look up the merchant's valid brand relation, refuse if a valid row of that
 * type already exists for the number, then insert the row in CREATE status. The Redis key and the
 * table check together keep repeated calls from inserting twice, and in the add methods every
 * refusal logs a warning and returns FALSE instead of throwing. A separate update marks an
 * existing refund row as BEGIN, so it succeeds only after the matching refund add has stored a
 * row.
 */
package com.lanlania.fastboot.quatatec.service.impl;

import com.alibaba.fastjson.JSON;
import com.lanlania.fastboot.quatatec.entity.IntegralRefundOrder;
import com.lanlania.fastboot.quatatec.entity.Orders;
import com.lanlania.fastboot.quatatec.entity.RefundOrder;
import com.lanlania.fastboot.quatatec.enums.SendOrderMsgRecordRefundStatusEnum;
import com.lanlania.fastboot.quatatec.enums.SendOrderMsgRecordStatusEnum;
import com.lanlania.fastboot.quatatec.enums.SendOrderMsgRecordTypeEnum;
import com.lanlania.fastboot.quatatec.newmapper.CompanyBrandRelationPOMapper;
import com.lanlania.fastboot.quatatec.newmapper.SendErpOrderMsgRecordPOMapper;
import com.lanlania.fastboot.quatatec.po.CompanyBrandRelationPO;
import com.lanlania.fastboot.quatatec.po.CompanyBrandRelationPOExample;
import com.lanlania.fastboot.quatatec.po.IntegralOrdersPO;
import com.lanlania.fastboot.quatatec.po.SendErpOrderMsgRecordPO;
import com.lanlania.fastboot.quatatec.po.SendErpOrderMsgRecordPOExample;
import com.lanlania.fastboot.quatatec.service.SendErpOrderMsgRecordService;

import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.annotation.Resource;

import lombok.extern.slf4j.Slf4j;
import org.slf4j.MDC;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

import static java.lang.Boolean.TRUE;

/**
 * Spring service whose injected mappers and Redis template are shared by all methods; it keeps no
 * other state, so each call depends only on its arguments, the database and Redis.
 */
@Slf4j
@Service
public class SendErpOrderMsgRecordServiceImpl implements SendErpOrderMsgRecordService {

    /**
     * Reads the merchant-to-brand mapping that supplies the brand id stored on every new row.
     */
    @Resource
    private CompanyBrandRelationPOMapper companyBrandRelationPOMapper;
    /**
     * Mapper for the message record table, used for the duplicate checks, the inserts and the
     * refund status update.
     */
    @Resource
    private SendErpOrderMsgRecordPOMapper sendErpOrderMsgRecordPOMapper;
    /**
     * Holds the per-number keys that refuse repeated add calls for the same merchant and number
     * for five minutes.
     */
    @Resource
    private StringRedisTemplate stringRedisTemplate;

    /**
     * Stores a shop order as a pending ERP message; returns TRUE only when a new row was inserted,
     * FALSE when the Redis key, brand lookup or duplicate check refuses.
     */
    @Override
    public Boolean addOrderMsgRecord(Integer merchantId, String orderNo, Orders orders) {
        // For example, merchant 12 and order A1 give "addOrderMsgRecord:12:A1"; each add method
        // uses its own prefix, so an order and a refund with the same number do not block each
        // other.
        String redisKey = "addOrderMsgRecord:" + merchantId + ":" + orderNo;
        // setIfAbsent succeeds for only one caller while the key exists, so a second call for the
        // same merchant and order inside the window stops here before any database work.
        if (!stringRedisTemplate.opsForValue().setIfAbsent(redisKey, "1")) {
            log.warn("t_send_erp_order_msg_record表已存在订单:{}", orderNo);
            return Boolean.FALSE;
        }
        // setIfAbsent left the key without an expiry; rewriting it with a five-minute TTL lets it
        // lapse, after which only the table check below stops duplicates.
        stringRedisTemplate.opsForValue().set(redisKey, "1",5, TimeUnit.MINUTES);
        CompanyBrandRelationPOExample companyBrandRelationPOExample = new CompanyBrandRelationPOExample();
        companyBrandRelationPOExample.createCriteria().andMerchantIdEqualTo(merchantId).andValidEqualTo(TRUE);
        List<CompanyBrandRelationPO> companyBrandRelationPOS = companyBrandRelationPOMapper.selectByExample(companyBrandRelationPOExample);
        // The Redis key stays set on this return, so a retry for the same order within five
        // minutes is refused at the first check even once the brand relation has been configured.
        if (CollectionUtils.isEmpty(companyBrandRelationPOS)) {
            log.warn("当前商户没有配置company_brand_relation表");
            return Boolean.FALSE;
        }
        // When several valid relations exist for the merchant, the first row returned supplies the
        // brand.
        CompanyBrandRelationPO companyBrandRelationPO = companyBrandRelationPOS.get(0);
        //判断是否存在
        SendErpOrderMsgRecordPOExample sendErpOrderMsgRecordPOExample = new SendErpOrderMsgRecordPOExample();
        // The match uses order number, type and valid flag but not merchant, so a valid row with
        // the same order number under another merchant also counts as existing.
        sendErpOrderMsgRecordPOExample.createCriteria().andOrderNoEqualTo(orderNo).andTypeEqualTo(SendOrderMsgRecordTypeEnum.ORDER.getCode())
                .andValidEqualTo(TRUE);
        List<SendErpOrderMsgRecordPO> sendErpOrderMsgRecordPOList = sendErpOrderMsgRecordPOMapper.selectByExample(sendErpOrderMsgRecordPOExample);
        if ( !CollectionUtils.isEmpty(sendErpOrderMsgRecordPOList)) {
            log.warn("t_send_erp_order_msg_record表已存在订单:{}", orderNo);
            return Boolean.FALSE;
        }
        // MDC.get returns null when no traceId was put on this thread, and the row is then stored
        // without a trace.
        String traceId = MDC.get("traceId");
        SendErpOrderMsgRecordPO sendErpOrderMsgRecordPO = new SendErpOrderMsgRecordPO();
        sendErpOrderMsgRecordPO.setMerchantId(merchantId);
        sendErpOrderMsgRecordPO.setSysBrandId(companyBrandRelationPO.getBrandId());
        sendErpOrderMsgRecordPO.setOrderNo(orderNo);
        // Only the shop order path fills the organization code; the other add methods leave it
        // unset.
        sendErpOrderMsgRecordPO.setOrganizationCode(orders.getOrgCode());
        // The whole order object is serialized with fastjson, so the row carries the full payload
        // rather than selected fields.
        sendErpOrderMsgRecordPO.setJsonContent(JSON.toJSONString(orders));
        sendErpOrderMsgRecordPO.setTrace(traceId);
        sendErpOrderMsgRecordPO.setType(SendOrderMsgRecordTypeEnum.ORDER.getCode());
        sendErpOrderMsgRecordPO.setStatus(SendOrderMsgRecordStatusEnum.CREATE.getCode());
        sendErpOrderMsgRecordPO.setGmtCreate(new Date());
        // insertSelective writes only the non-null properties, so columns not set above keep their
        // database defaults.
        sendErpOrderMsgRecordPOMapper.insertSelective(sendErpOrderMsgRecordPO);
        log.info("商城发送记录id:{}", sendErpOrderMsgRecordPO.getSendErpOrderMsgRecordId());
        return Boolean.TRUE;
    }

    /**
     * Same flow as the order method for a shop refund, under the REFUND_ORDER type and its own key
     * prefix; its row is the one updateRefundOrderBegin later finds.
     */
    @Override
    public Boolean addRefundOrderMsgRecord(Integer merchantId, String refundNo, RefundOrder refundOrder) {
        String redisKey = "addRefundOrderMsgRecord:" + merchantId + ":" + refundNo;
        if (!stringRedisTemplate.opsForValue().setIfAbsent(redisKey, "1")) {
            log.warn("t_send_erp_order_msg_record表已存在退单:{}", refundNo);
            return Boolean.FALSE;
        }
        stringRedisTemplate.opsForValue().set(redisKey, "1",5, TimeUnit.MINUTES);
        CompanyBrandRelationPOExample companyBrandRelationPOExample = new CompanyBrandRelationPOExample();
        companyBrandRelationPOExample.createCriteria().andMerchantIdEqualTo(merchantId).andValidEqualTo(TRUE);
        List<CompanyBrandRelationPO> companyBrandRelationPOS = companyBrandRelationPOMapper.selectByExample(companyBrandRelationPOExample);
        if (CollectionUtils.isEmpty(companyBrandRelationPOS)) {
            log.warn("当前商户没有配置company_brand_relation表");
            return Boolean.FALSE;
        }
        CompanyBrandRelationPO companyBrandRelationPO = companyBrandRelationPOS.get(0);
        //判断是否存在
        SendErpOrderMsgRecordPOExample sendErpOrderMsgRecordPOExample = new SendErpOrderMsgRecordPOExample();
        // The refund number is stored in the order number column; the type code is what keeps it
        // apart from an order with the same number.
        sendErpOrderMsgRecordPOExample.createCriteria().andOrderNoEqualTo(refundNo).andTypeEqualTo(SendOrderMsgRecordTypeEnum.REFUND_ORDER.getCode())
                .andValidEqualTo(TRUE);
        List<SendErpOrderMsgRecordPO> sendErpOrderMsgRecordPOList = sendErpOrderMsgRecordPOMapper.selectByExample(sendErpOrderMsgRecordPOExample);
        if ( !CollectionUtils.isEmpty(sendErpOrderMsgRecordPOList)) {
            log.warn("t_send_erp_order_msg_record表已存在退单:{}", refundNo);
            return Boolean.FALSE;
        }
        String traceId = MDC.get("traceId");
        SendErpOrderMsgRecordPO sendErpOrderMsgRecordPO = new SendErpOrderMsgRecordPO();
        sendErpOrderMsgRecordPO.setMerchantId(merchantId);
        sendErpOrderMsgRecordPO.setSysBrandId(companyBrandRelationPO.getBrandId());
        sendErpOrderMsgRecordPO.setOrderNo(refundNo);
        sendErpOrderMsgRecordPO.setJsonContent(JSON.toJSONString(refundOrder));
        sendErpOrderMsgRecordPO.setTrace(traceId);
        sendErpOrderMsgRecordPO.setType(SendOrderMsgRecordTypeEnum.REFUND_ORDER.getCode());
        sendErpOrderMsgRecordPO.setStatus(SendOrderMsgRecordStatusEnum.CREATE.getCode());
        sendErpOrderMsgRecordPO.setGmtCreate(new Date());
        sendErpOrderMsgRecordPOMapper.insertSelective(sendErpOrderMsgRecordPO);
        log.info("商城发送记录id:{}", sendErpOrderMsgRecordPO.getSendErpOrderMsgRecordId());
        return Boolean.TRUE;
    }

    /**
     * Marks an existing refund message as BEGIN; unlike the add methods it takes no merchant, uses
     * no Redis key and can be repeated, each call rewriting the same status with a new modified
     * time.
     */
    @Override
    public Boolean updateRefundOrderBegin(String refundNo) {
        //判断是否存在
        SendErpOrderMsgRecordPOExample sendErpOrderMsgRecordPOExample = new SendErpOrderMsgRecordPOExample();
        sendErpOrderMsgRecordPOExample.createCriteria().andOrderNoEqualTo(refundNo).andTypeEqualTo(SendOrderMsgRecordTypeEnum.REFUND_ORDER.getCode())
                .andValidEqualTo(TRUE);
        List<SendErpOrderMsgRecordPO> sendErpOrderMsgRecordPOList = sendErpOrderMsgRecordPOMapper.selectByExample(sendErpOrderMsgRecordPOExample);
        // Returns FALSE without logging when addRefundOrderMsgRecord has not yet stored a valid
        // row for this refund.
        if (CollectionUtils.isEmpty(sendErpOrderMsgRecordPOList)) {
            return Boolean.FALSE;
        }
        // If more than one valid row matched, only the first returned is updated.
        SendErpOrderMsgRecordPO sendErpOrderMsgRecordPO = sendErpOrderMsgRecordPOList.get(0);

        // A fresh object with only id, refund status and modified time set, so the selective
        // update changes just those columns and leaves status, content and trace as inserted.
        SendErpOrderMsgRecordPO sendOrderMsgRecordPOUpdate = new SendErpOrderMsgRecordPO();
        sendOrderMsgRecordPOUpdate.setSendErpOrderMsgRecordId(sendErpOrderMsgRecordPO.getSendErpOrderMsgRecordId());
        sendOrderMsgRecordPOUpdate.setRefundStatus(SendOrderMsgRecordRefundStatusEnum.BEGIN.getCode());
        sendOrderMsgRecordPOUpdate.setGmtModified(new Date());
        sendErpOrderMsgRecordPOMapper.updateByPrimaryKeySelective(sendOrderMsgRecordPOUpdate);
        return Boolean.TRUE;
    }
    /**
     * Stores a points-mall order under the INTEGER_ORDER type; apart from type, key prefix and
     * payload class it follows the shop order flow, without an organization code.
     */
    @Override
    public Boolean addIntegralOrderMsgRecord(Integer merchantId, String orderNo, IntegralOrdersPO integralOrdersPO) {
        String redisKey = "addIntegralOrderMsgRecord:" + merchantId + ":" + orderNo;
        if (!stringRedisTemplate.opsForValue().setIfAbsent(redisKey, "1")) {
            log.warn("t_send_erp_order_msg_record表已存在订单:{}", orderNo);
            return Boolean.FALSE;
        }
        stringRedisTemplate.opsForValue().set(redisKey, "1",5, TimeUnit.MINUTES);
        CompanyBrandRelationPOExample companyBrandRelationPOExample = new CompanyBrandRelationPOExample();
        companyBrandRelationPOExample.createCriteria().andMerchantIdEqualTo(merchantId).andValidEqualTo(TRUE);
        List<CompanyBrandRelationPO> companyBrandRelationPOS = companyBrandRelationPOMapper.selectByExample(companyBrandRelationPOExample);
        if (CollectionUtils.isEmpty(companyBrandRelationPOS)) {
            log.warn("当前商户没有配置company_brand_relation表");
            return Boolean.FALSE;
        }
        CompanyBrandRelationPO companyBrandRelationPO = companyBrandRelationPOS.get(0);
        //判断是否存在
        SendErpOrderMsgRecordPOExample sendErpOrderMsgRecordPOExample = new SendErpOrderMsgRecordPOExample();
        // Filtering on INTEGER_ORDER means a shop order row with the same number does not count as
        // a duplicate here.
        sendErpOrderMsgRecordPOExample.createCriteria().andOrderNoEqualTo(orderNo).andTypeEqualTo(SendOrderMsgRecordTypeEnum.INTEGER_ORDER.getCode())
                .andValidEqualTo(TRUE);
        List<SendErpOrderMsgRecordPO> sendErpOrderMsgRecordPOList = sendErpOrderMsgRecordPOMapper.selectByExample(sendErpOrderMsgRecordPOExample);
        if ( !CollectionUtils.isEmpty(sendErpOrderMsgRecordPOList)) {
            log.warn("t_send_erp_order_msg_record表已存在积分商城订单:{}", orderNo);
            return Boolean.FALSE;
        }
        String traceId = MDC.get("traceId");
        SendErpOrderMsgRecordPO sendErpOrderMsgRecordPO = new SendErpOrderMsgRecordPO();
        sendErpOrderMsgRecordPO.setMerchantId(merchantId);
        sendErpOrderMsgRecordPO.setSysBrandId(companyBrandRelationPO.getBrandId());
        sendErpOrderMsgRecordPO.setOrderNo(orderNo);
        sendErpOrderMsgRecordPO.setJsonContent(JSON.toJSONString(integralOrdersPO));
        sendErpOrderMsgRecordPO.setTrace(traceId);
        sendErpOrderMsgRecordPO.setType(SendOrderMsgRecordTypeEnum.INTEGER_ORDER.getCode());
        sendErpOrderMsgRecordPO.setStatus(SendOrderMsgRecordStatusEnum.CREATE.getCode());
        sendErpOrderMsgRecordPO.setGmtCreate(new Date());
        sendErpOrderMsgRecordPOMapper.insertSelective(sendErpOrderMsgRecordPO);
        log.info("商城发送记录id:{}", sendErpOrderMsgRecordPO.getSendErpOrderMsgRecordId());
        return Boolean.TRUE;
    }

    /**
     * Stores a points-mall refund under INTEGER_REFUND_ORDER; the flow matches the other add
     * methods, but updateRefundOrderBegin never finds these rows because it searches only
     * REFUND_ORDER.
     */
    @Override
    public Boolean addRefundIntegralOrderMsgRecord(Integer merchantId, String refundNo, IntegralRefundOrder refundOrder) {
        String redisKey = "addRefundIntegralOrderMsgRecord:" + merchantId + ":" + refundNo;
        if (!stringRedisTemplate.opsForValue().setIfAbsent(redisKey, "1")) {
            log.warn("t_send_erp_order_msg_record表已存在该积分商城退单:{}", refundNo);
            return Boolean.FALSE;
        }
        // Same expiry rewrite as the other add methods, so a refused or failed call blocks this
        // refund number for five minutes.
        stringRedisTemplate.opsForValue().set(redisKey, "1",5, TimeUnit.MINUTES);
        CompanyBrandRelationPOExample companyBrandRelationPOExample = new CompanyBrandRelationPOExample();
        companyBrandRelationPOExample.createCriteria().andMerchantIdEqualTo(merchantId).andValidEqualTo(TRUE);
        List<CompanyBrandRelationPO> companyBrandRelationPOS = companyBrandRelationPOMapper.selectByExample(companyBrandRelationPOExample);
        if (CollectionUtils.isEmpty(companyBrandRelationPOS)) {
            log.warn("当前商户没有配置company_brand_relation表");
            return Boolean.FALSE;
        }
        CompanyBrandRelationPO companyBrandRelationPO = companyBrandRelationPOS.get(0);
        //判断是否存在
        SendErpOrderMsgRecordPOExample sendErpOrderMsgRecordPOExample = new SendErpOrderMsgRecordPOExample();
        sendErpOrderMsgRecordPOExample.createCriteria().andOrderNoEqualTo(refundNo).andTypeEqualTo(SendOrderMsgRecordTypeEnum.INTEGER_REFUND_ORDER.getCode())
                .andValidEqualTo(TRUE);
        List<SendErpOrderMsgRecordPO> sendErpOrderMsgRecordPOList = sendErpOrderMsgRecordPOMapper.selectByExample(sendErpOrderMsgRecordPOExample);
        if ( !CollectionUtils.isEmpty(sendErpOrderMsgRecordPOList)) {
            log.warn("t_send_erp_order_msg_record表已存在该积分商城退单:{}", refundNo);
            return Boolean.FALSE;
        }
        String traceId = MDC.get("traceId");
        SendErpOrderMsgRecordPO sendErpOrderMsgRecordPO = new SendErpOrderMsgRecordPO();
        sendErpOrderMsgRecordPO.setMerchantId(merchantId);
        sendErpOrderMsgRecordPO.setSysBrandId(companyBrandRelationPO.getBrandId());
        // The refund number fills the order number column, so both the Redis key and the duplicate
        // check above are keyed on it.
        sendErpOrderMsgRecordPO.setOrderNo(refundNo);
        sendErpOrderMsgRecordPO.setJsonContent(JSON.toJSONString(refundOrder));
        sendErpOrderMsgRecordPO.setTrace(traceId);
        sendErpOrderMsgRecordPO.setType(SendOrderMsgRecordTypeEnum.INTEGER_REFUND_ORDER.getCode());
        sendErpOrderMsgRecordPO.setStatus(SendOrderMsgRecordStatusEnum.CREATE.getCode());
        sendErpOrderMsgRecordPO.setGmtCreate(new Date());
        sendErpOrderMsgRecordPOMapper.insertSelective(sendErpOrderMsgRecordPO);
        log.info("商城发送记录id:{}", sendErpOrderMsgRecordPO.getSendErpOrderMsgRecordId());
        return Boolean.TRUE;
    }
}
