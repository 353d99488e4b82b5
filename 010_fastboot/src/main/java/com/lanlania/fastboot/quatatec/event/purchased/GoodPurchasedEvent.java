/*
 * Spring application event carrying an Integer type code and a PurchasedEventVO payload; the
 * listener in this package branches on the type and reads cart lines from the payload. The
 * one-argument constructor leaves both fields null.
 */
package com.lanlania.fastboot.quatatec.event.purchased;

import com.lanlania.fastboot.quatatec.vo.purchased.PurchasedEventVO;

import org.springframework.context.ApplicationEvent;

public class GoodPurchasedEvent extends ApplicationEvent {

    private Integer type;
    private PurchasedEventVO purchasedEventVO;

    public GoodPurchasedEvent(Object source) {
        super(source);
    }

    public GoodPurchasedEvent(Object source, Integer type, PurchasedEventVO purchasedEventVO) {
        super(source);
        this.type = type;
        this.purchasedEventVO = purchasedEventVO;
    }

    public Integer getType() {
        return type;
    }

    public PurchasedEventVO getPurchasedEventVO() {
        return purchasedEventVO;
    }
}
