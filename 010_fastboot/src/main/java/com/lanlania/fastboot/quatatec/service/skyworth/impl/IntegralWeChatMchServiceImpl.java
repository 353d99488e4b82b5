/*
 * Stores and looks up the WeChat Pay merchant settings of the integral store through
 * IntegralWechatMchPOMapper. addMch and modifyMch both map the request VO onto a new PO with
 * copyVoToPo, then insert it or update the row that findByBrandId locates. Lookups by merchant id
 * or by app id keep only rows whose valid flag is true, and take the first result or null. The two
 * payment methods throw instead of placing orders.
 */
package com.lanlania.fastboot.quatatec.service.skyworth.impl;

import com.lanlania.fastboot.quatatec.newmapper.IntegralWechatMchPOMapper;
import com.lanlania.fastboot.quatatec.po.IntegralWechatMchPO;
import com.lanlania.fastboot.quatatec.po.IntegralWechatMchPOExample;
import com.lanlania.fastboot.quatatec.service.skyworth.IntegralWeChatMchService;
import com.lanlania.fastboot.quatatec.utils.response.ResponseData;
import com.lanlania.fastboot.quatatec.utils.response.ResponseUtil;
import com.lanlania.fastboot.quatatec.vo.Integralstore.IntegralCouponPayVO;
import com.lanlania.fastboot.quatatec.vo.skyworth.IntegralWeChatMchVO;

import java.util.Date;
import java.util.List;

import javax.annotation.Resource;

import me.hao0.wepay.model.pay.JsPayResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

/**
 * 积分商城微信支付商户配置：每个品牌(商户id)一条
 */
@Service
public class IntegralWeChatMchServiceImpl implements IntegralWeChatMchService {

    private static final Logger log = LoggerFactory.getLogger(IntegralWeChatMchServiceImpl.class);

    @Resource
    private IntegralWechatMchPOMapper integralWechatMchPOMapper;

    @Override
    public ResponseData addMch(IntegralWeChatMchVO integralWeChatMchVO) {
        // A new row starts valid with the creation time set. insertSelective writes only non-null
        // fields, so any field the VO leaves null is left out of the insert.
        IntegralWechatMchPO integralWechatMchPO = new IntegralWechatMchPO();
        copyVoToPo(integralWeChatMchVO, integralWechatMchPO);
        integralWechatMchPO.setValid(Boolean.TRUE);
        integralWechatMchPO.setGmtCreate(new Date());
        integralWechatMchPOMapper.insertSelective(integralWechatMchPO);
        log.info("新增积分商城微信支付配置:{}", integralWechatMchPO.getId());
        return ResponseUtil.getSuccessData(integralWechatMchPO);
    }

    @Override
    public ResponseData modifyMch(IntegralWeChatMchVO integralWeChatMchVO) {
        // The target row is found by merchant id among valid rows. When none exists, the update is
        // refused with a failure message and nothing is inserted.
        IntegralWechatMchPO exist = findByBrandId(integralWeChatMchVO.getMerchantId());
        if (exist == null) {
            return ResponseUtil.getFailedMsg("当前品牌未配置微信支付");
        }
        IntegralWechatMchPO integralWechatMchPO = new IntegralWechatMchPO();
        copyVoToPo(integralWeChatMchVO, integralWechatMchPO);
        // The id is taken from the row that was found, never from the VO. The selective update
        // changes only non-null fields, so fields the VO omits, and the valid flag, keep their
        // stored values.
        integralWechatMchPO.setId(exist.getId());
        integralWechatMchPO.setGmtModified(new Date());
        integralWechatMchPOMapper.updateByPrimaryKeySelective(integralWechatMchPO);
        log.info("修改积分商城微信支付配置:{}", exist.getId());
        // The row is read again after the update, so the reply shows stored values, including
        // fields the VO did not send.
        return ResponseUtil.getSuccessData(integralWechatMchPOMapper.selectByPrimaryKey(exist.getId()));
    }

    /**
     * 品牌即商户id；无配置时返回null
     */
    @Override
    public IntegralWechatMchPO findByBrandId(Integer brandId) {
        IntegralWechatMchPOExample example = new IntegralWechatMchPOExample();
        example.createCriteria().andMerchantIdEqualTo(brandId).andValidEqualTo(Boolean.TRUE);
        // selectByExampleWithBLOBs also loads the large columns. If several valid rows share the
        // merchant id, first returns whichever row the query lists first.
        return first(integralWechatMchPOMapper.selectByExampleWithBLOBs(example));
    }

    @Override
    public IntegralWechatMchPO findByAppId(String appId) {
        IntegralWechatMchPOExample example = new IntegralWechatMchPOExample();
        example.createCriteria().andAppIdEqualTo(appId).andValidEqualTo(Boolean.TRUE);
        // Applies the same valid filter and first-row rule as findByBrandId, keyed on app id.
        return first(integralWechatMchPOMapper.selectByExampleWithBLOBs(example));
    }

    /**
     * 积分订单的微信下单不在本服务提供
     */
    @Override
    public ResponseData<JsPayResponse> payment(Integer orderId) {
        // Callers get an unchecked exception, not a failure ResponseData.
        throw new UnsupportedOperationException("积分订单微信支付下单未在本服务提供");
    }

    /**
     * 积分券的微信下单不在本服务提供
     */
    @Override
    public ResponseData paymentWithCoupon(IntegralCouponPayVO integralCouponPayVO) {
        throw new UnsupportedOperationException("积分券微信支付下单未在本服务提供");
    }

    /**
     * Copies the seven merchant fields only; callers set the id, the valid flag and both
     * timestamps.
     */
    private void copyVoToPo(IntegralWeChatMchVO vo, IntegralWechatMchPO po) {
        po.setMerchantId(vo.getMerchantId());
        po.setAppId(vo.getAppId());
        po.setMchNo(vo.getMchNo());
        po.setMchKey(vo.getMchKey());
        po.setP12(vo.getP12());
        po.setP12FileName(vo.getP12FileName());
        po.setP12FileUrl(vo.getP12FileUrl());
    }

    private IntegralWechatMchPO first(List<IntegralWechatMchPO> list) {
        // A null or empty result list gives null, which modifyMch treats as "no settings".
        if (CollectionUtils.isEmpty(list)) {
            return null;
        }
        return list.get(0);
    }
}
