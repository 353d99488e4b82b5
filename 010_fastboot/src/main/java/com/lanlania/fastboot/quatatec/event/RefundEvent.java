/*
 * Carries a refund order and a push flag from the publisher to refund listeners, with value-based
 * equality over those two fields only.
 */
package com.lanlania.fastboot.quatatec.event;

import com.lanlania.fastboot.quatatec.entity.RefundOrder;

import org.springframework.context.ApplicationEvent;

/**
 * 退单事件
 */
public class RefundEvent extends ApplicationEvent {
    private RefundOrder refundOrder;
    /**
     * Stored as given and may be null; equals and hashCode treat null as an ordinary value.
     */
    private Integer pushFlag;
    public RefundEvent(Object source, RefundOrder refundOrder, Integer pushFlag) {
        super(source);
        this.refundOrder = refundOrder;
        this.pushFlag = pushFlag;
    }

    public RefundOrder getRefundOrder() {
        return refundOrder;
    }

    public Integer getPushFlag() {
        return pushFlag;
    }

    public void setRefundOrder(RefundOrder refundOrder) {
        this.refundOrder = refundOrder;
    }

    public void setPushFlag(Integer pushFlag) {
        this.pushFlag = pushFlag;
    }

    /**
     * Compares only refundOrder and pushFlag, null-safely; the constructor's source is ignored, so
     * events from different sources with equal fields are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof RefundEvent)) return false;
        final RefundEvent other = (RefundEvent) o;
        // canEqual lets a subclass that overrides it refuse equality with a plain RefundEvent,
        // which keeps the comparison symmetric.
        if (!other.canEqual((Object) this)) return false;
        final Object this$refundOrder = this.getRefundOrder();
        final Object other$refundOrder = other.getRefundOrder();
        if (this$refundOrder == null ? other$refundOrder != null : !this$refundOrder.equals(other$refundOrder))
            return false;
        final Object this$pushFlag = this.getPushFlag();
        final Object other$pushFlag = other.getPushFlag();
        if (this$pushFlag == null ? other$pushFlag != null : !this$pushFlag.equals(other$pushFlag)) return false;
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof RefundEvent;
    }

    @Override
    public int hashCode() {
        // Folds both fields with multiplier 59 and uses 43 for null: with both fields null the
        // result is (1*59+43)*59+43 = 6061.
        final int PRIME = 59;
        int result = 1;
        final Object $refundOrder = this.getRefundOrder();
        result = result * PRIME + ($refundOrder == null ? 43 : $refundOrder.hashCode());
        final Object $pushFlag = this.getPushFlag();
        result = result * PRIME + ($pushFlag == null ? 43 : $pushFlag.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Prints both fields but not the event source or timestamp.
        return "RefundEvent(refundOrder=" + this.getRefundOrder() + ", pushFlag=" + this.getPushFlag() + ")";
    }
}
