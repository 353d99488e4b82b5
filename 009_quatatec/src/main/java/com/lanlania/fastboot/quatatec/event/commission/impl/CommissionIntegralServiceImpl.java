/*
 * Pushes one commission log entry to the CRM as added integral points and records the sync in the
 * log table. The status update and the remote call run in a single transaction, so a failed CRM
 * response rolls the status back.
 */
package com.lanlania.fastboot.quatatec.event.commission.impl;

import com.alibaba.fastjson.JSONObject;
import com.lanlania.fastboot.quatatec.bo.UserCommissionAccountLogsBo;
import com.lanlania.fastboot.quatatec.enums.IntegralBusinessTypeEnum;
import com.lanlania.fastboot.quatatec.enums.OperationTypeEnum;
import com.lanlania.fastboot.quatatec.exception.MallCommonException;
import com.lanlania.fastboot.quatatec.newmapper.UserCommissionAccountLogsPOMapper;
import com.lanlania.fastboot.quatatec.po.UserCommissionAccountLogsPO;
import com.lanlania.fastboot.quatatec.service.QuatatecInterface;
import com.lanlania.fastboot.core.rest.RestResult;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class CommissionIntegralServiceImpl {

    private static final Logger log = LoggerFactory.getLogger(CommissionIntegralServiceImpl.class);

    @Resource
    private UserCommissionAccountLogsPOMapper userCommissionAccountLogsPOMapper;

    @Resource
    private QuatatecInterface quatatecInterface;

    /**
     * Sets the status first and calls the CRM second. When the CRM returns a non-zero code, the
     * thrown MallCommonException rolls back the status write, because rollbackFor covers every
     * Exception. An exception from the remote call itself is rolled back the same way.
     */
    @Transactional(rollbackFor = Exception.class)
    public void commissionIntegralSyncCrm(UserCommissionAccountLogsBo userCommissionAccountLogsBo) {

        //变更同步状态
        UserCommissionAccountLogsPO userCommissionAccountLogsPOUpdate = new UserCommissionAccountLogsPO();
        // Only the id and the status are set, so the selective update touches just the sync status
        // column of that row.
        userCommissionAccountLogsPOUpdate.setId(userCommissionAccountLogsBo.getId());
        userCommissionAccountLogsPOUpdate.setSyncCrmStatus((byte)1);
        userCommissionAccountLogsPOMapper.updateByPrimaryKeySelective(userCommissionAccountLogsPOUpdate);
        // Sends the user number, the change amount converted with intValue(), an ADD operation,
        // the commission business type and the order number as the reference.
        RestResult restResult = quatatecInterface.operationIntegral(userCommissionAccountLogsBo.getUserNo(), userCommissionAccountLogsBo.getChangeAmount().intValue(), OperationTypeEnum.ADD.getCode(), IntegralBusinessTypeEnum.COMMISSION_INTEGRAL_BUSINESS_TYPE.getCode(), userCommissionAccountLogsBo.getOrderNo());
        log.info("CommissionIntegralEventListener Listener,userNo:{},orderNo:{},同步结果:{}",userCommissionAccountLogsBo.getUserNo(),userCommissionAccountLogsBo.getOrderNo(), JSONObject.toJSONString(restResult));
        // Any code other than 0 counts as failure. The exception also reaches the listener, which
        // then clears its Redis guard.
        if(restResult.getCode()!=0){
            log.info("CommissionIntegralEventListener Listener,userNo:{},orderNo:{},同步失败,回滚事务",userCommissionAccountLogsBo.getUserNo(),userCommissionAccountLogsBo.getOrderNo());
            throw new MallCommonException("订单号"+userCommissionAccountLogsBo.getOrderNo()+"佣金积分 同步crm失败");
        }

    }
}
