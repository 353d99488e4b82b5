/*
 * Extends the ActivityPO fields with the activity's tier rules, goods and gifts, returned together
 * as one detail response.
 */
package com.lanlania.fastboot.quatatec.vo.activity.discount;

import com.lanlania.fastboot.quatatec.po.ActivityPO;
import com.lanlania.fastboot.quatatec.po.ActivityStipulationPO;
import com.lanlania.fastboot.quatatec.vo.activity.ActivityGiftPlusVO;
import com.lanlania.fastboot.quatatec.vo.activity.ActivityGoodsPlusVO;
import lombok.Data;

import java.util.List;

/**
 * The generated equals and hashCode compare only these three lists, not the fields inherited from
 * ActivityPO.
 */
@Data
public class ActivityDiscountInfoResponseVO extends ActivityPO {

    //所有活动设置阶梯等级
    private List<ActivityStipulationPO> stipulationList;

    //所有活动商品
    private List<ActivityGoodsPlusVO> goodsList;

    //所有赠品信息
    private List<ActivityGiftPlusVO> activityGiftList;


}
