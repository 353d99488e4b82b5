/*
 * Turns a WeChat Pay callback into a stored pay record for an integral order and returns the saved
 * object. The merchant comes from the order and the payment fields come from the callback.
 */
package com.lanlania.fastboot.quatatec.service.Integralstore.impl;

import com.alibaba.fastjson.JSON;
import com.lanlania.fastboot.quatatec.newmapper.IntegralOrderPayRecordPOMapper;
import com.lanlania.fastboot.quatatec.po.IntegralOrderPayRecordPO;
import com.lanlania.fastboot.quatatec.po.IntegralOrdersPO;
import com.lanlania.fastboot.quatatec.service.Integralstore.IntegralOrderPayRecordService;
import com.lanlania.fastboot.quatatec.vo.Integralstore.IntegralOrderPayRecordVO;

import java.util.Date;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/**
 * <p>Description: [积分商城订单支付记录]</p>
 */
@Service
public class IntegralOrderPayRecordServiceImpl implements IntegralOrderPayRecordService {

    private static final Logger log = LoggerFactory.getLogger(IntegralOrderPayRecordServiceImpl.class);

    @Resource
    private IntegralOrderPayRecordPOMapper integralOrderPayRecordPOMapper;

    @Override
    public IntegralOrderPayRecordPO savePayRecord(IntegralOrderPayRecordVO integralOrderPayRecordVO, IntegralOrdersPO integralOrdersPO) {
        // Nothing here checks for an existing record of the same transaction, so calling this
        // twice inserts two rows.
        IntegralOrderPayRecordPO integralOrderPayRecordPO = new IntegralOrderPayRecordPO();
        // The merchant id is taken from the order, not the callback. A null order throws
        // NullPointerException here, before anything is written.
        integralOrderPayRecordPO.setMerchantId(integralOrdersPO.getMerchantId());
        integralOrderPayRecordPO.setOrderNo(integralOrderPayRecordVO.getOrderNo());
        integralOrderPayRecordPO.setAppId(integralOrderPayRecordVO.getAppId());
        integralOrderPayRecordPO.setMchId(integralOrderPayRecordVO.getMchId());
        integralOrderPayRecordPO.setTransactionId(integralOrderPayRecordVO.getTransactionId());
        integralOrderPayRecordPO.setCallbackJson(integralOrderPayRecordVO.getCallbackJson());
        // The creation time is the server's time of saving, not the payment time.
        integralOrderPayRecordPO.setGmtCreate(new Date());
        // insertSelective writes only the non-null fields and leaves the other columns to their
        // defaults.
        integralOrderPayRecordPOMapper.insertSelective(integralOrderPayRecordPO);
        log.info("IntegralOrderPayRecordServiceImpl#savePayRecord:{}", JSON.toJSONString(integralOrderPayRecordPO));
        return integralOrderPayRecordPO;
    }
}
