/*
 * Extends the seckill goods RPC view with an activity id and its own goods type field.
 */
package com.lanlania.fastboot.quatatec.vo.rpc;

import com.lanlania.fastboot.quatatec.service.seckill.vo.SeckillActivityGoodsRpcVO;
import lombok.Getter;
import lombok.ToString;

@ToString
public class ActivityRpcGoods extends SeckillActivityGoodsRpcVO {
    private static final long serialVersionUID = 5183168597564893702L;
    @Getter
    private Long activityId;
    @Getter
    private Integer goodsType;

    public void setActivityId(final Long activityId) {
        this.activityId = activityId;
    }

    /**
     * The type is stored in this class's own field, which the Lombok getter reads, even when the
     * setter is called through the parent type.
     */
    @Override
    public void setGoodsType(final Integer goodsType) {
        this.goodsType = goodsType;
    }
}
