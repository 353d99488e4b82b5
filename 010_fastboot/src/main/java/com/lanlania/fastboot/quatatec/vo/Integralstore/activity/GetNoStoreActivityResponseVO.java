/*
 * Extends the activity record with two lists of activity-goods records, goods and coupons, so one
 * response returns an activity along with its items.
 */
package com.lanlania.fastboot.quatatec.vo.Integralstore.activity;

import com.lanlania.fastboot.quatatec.po.IntegralActivityGoodPO;
import com.lanlania.fastboot.quatatec.po.IntegralActivityPO;
import lombok.Data;

import java.util.List;

@Data
public class GetNoStoreActivityResponseVO extends IntegralActivityPO {

    private List<IntegralActivityGoodPO> goodsList;

    private List<IntegralActivityGoodPO> couponList;

}
