/*
 * Serializable result of a seckill activity RPC, bundling the activity taken part in, its goods
 * list, the exchanged goods and the participation record. Lombok generates every getter, setter
 * and toString.
 */
package com.lanlania.fastboot.quatatec.vo.rpc;

import com.lanlania.fastboot.quatatec.entity.IntegralGoods;
import com.lanlania.fastboot.quatatec.po.IntegralActivityPOWithBLOBs;
import com.lanlania.fastboot.quatatec.po.SeckillActivityOrderRecordPO;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import java.io.Serializable;
import java.util.List;

@Getter
@Setter
@ToString
public class SeckillActivityResponseRpcVO implements Serializable {
    private static final long serialVersionUID = 4753162858295915896L;

    /**
     * 参与的活动
     */
    private IntegralActivityPOWithBLOBs activeActivity;

    /**
     * 活动参与商品
     */
    private List<ActivityRpcGoods> activityGoodsList;

    /**
     * 兑换的商品
     */
    private IntegralGoods integralGoods;

    /**
     * 参与活动的记录
     */
    private SeckillActivityOrderRecordPO record;
}
