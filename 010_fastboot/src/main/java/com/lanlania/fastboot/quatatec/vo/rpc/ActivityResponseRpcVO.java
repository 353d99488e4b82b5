/*
 * Carries an active activity, its goods list, a single goods entity and an order record as one
 * serializable reply. Fields are read through Lombok getters and written through the explicit
 * setters, and any of them may stay null.
 */
package com.lanlania.fastboot.quatatec.vo.rpc;

import com.lanlania.fastboot.quatatec.entity.IntegralGoods;
import com.lanlania.fastboot.quatatec.po.IntegralActivityOrderRecordPO;
import com.lanlania.fastboot.quatatec.po.IntegralActivityPOWithBLOBs;
import lombok.Getter;
import lombok.ToString;

import java.io.Serializable;
import java.util.List;

@ToString
public class ActivityResponseRpcVO  implements Serializable {
    /**
     * Java serialization checks this id on deserialization, so changing it makes bytes written
     * under the old value unreadable.
     */
    private static final long serialVersionUID = 4753162858295915896L;

    @Getter
    private IntegralActivityPOWithBLOBs activeActivity;

    @Getter
    private List<ActivityRpcGoods> activityGoodsList;

    @Getter
    private IntegralGoods integralGoods;

    @Getter
    private IntegralActivityOrderRecordPO record;

    public void setActiveActivity(final IntegralActivityPOWithBLOBs activeActivity) {
        this.activeActivity = activeActivity;
    }

    public void setActivityGoodsList(final List<ActivityRpcGoods> activityGoodsList) {
        this.activityGoodsList = activityGoodsList;
    }

    public void setIntegralGoods(final IntegralGoods integralGoods) {
        this.integralGoods = integralGoods;
    }

    public void setRecord(final IntegralActivityOrderRecordPO record) {
        this.record = record;
    }
}
