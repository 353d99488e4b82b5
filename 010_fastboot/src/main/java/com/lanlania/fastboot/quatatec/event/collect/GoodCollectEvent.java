/*
 * Spring application event that carries a collect operation type code and its payload to
 * listeners, which read both through the getters.
 */
package com.lanlania.fastboot.quatatec.event.collect;

import com.lanlania.fastboot.quatatec.vo.collect.CollectEventVO;

import org.springframework.context.ApplicationEvent;

public class GoodCollectEvent extends ApplicationEvent {
    private Integer type;
    private CollectEventVO collectEventVO;

    /**
     * Leaves type and payload null; the listener then matches neither code and returns early.
     */
    public GoodCollectEvent(Object source) {
        super(source);
    }

    public GoodCollectEvent(Object source, Integer type, CollectEventVO collectEventVO) {
        super(source);
        this.type = type;
        this.collectEventVO = collectEventVO;
    }

    public Integer getType() {
        return type;
    }

    public CollectEventVO getCollectEventVO() {
        return collectEventVO;
    }
}
