/*
 * Carries an integral order to Spring event listeners, together with the ERP target and the push
 * method, and for a refund push the refund order too. A publisher sets every value in the single
 * constructor call. The fields have getters and no setters, so listeners read exactly what the
 * publisher passed.
 */
package com.lanlania.fastboot.quatatec.service.event.pushorder;

import com.lanlania.fastboot.quatatec.entity.IntegralRefundOrder;
import com.lanlania.fastboot.quatatec.po.IntegralOrdersPO;

import org.springframework.context.ApplicationEvent;

/**
 * 积分订单推送ERP事件
 */
public class PushIntegralOrderToErpEvent extends ApplicationEvent {

    /**
     * 要推送的积分订单
     */
    private IntegralOrdersPO integralOrdersPO;

    /**
     * 退单推送时的积分退单，订单推送时为空
     */
    private IntegralRefundOrder integralRefundOrder;

    /**
     * 推送到哪个ERP
     */
    private String pushToWhere;

    /**
     * 推送方式
     */
    private String executeType;

    /**
     * source goes to ApplicationEvent as the event origin; the other four arguments are stored
     * unchecked, so a null is kept as given.
     */
    public PushIntegralOrderToErpEvent(Object source, IntegralOrdersPO integralOrdersPO, IntegralRefundOrder integralRefundOrder,
                                       String pushToWhere, String executeType) {
        super(source);
        this.integralOrdersPO = integralOrdersPO;
        this.integralRefundOrder = integralRefundOrder;
        this.pushToWhere = pushToWhere;
        this.executeType = executeType;
    }

    public IntegralOrdersPO getIntegralOrdersPO() {
        return integralOrdersPO;
    }

    public IntegralRefundOrder getIntegralRefundOrder() {
        return integralRefundOrder;
    }

    public String getPushToWhere() {
        return pushToWhere;
    }

    public String getExecuteType() {
        return executeType;
    }
}
