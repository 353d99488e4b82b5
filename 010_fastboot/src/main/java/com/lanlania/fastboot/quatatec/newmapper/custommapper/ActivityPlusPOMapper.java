/*
 * Adds a single-row lookup that returns an ActivityDiscountInfoResponseVO to every method
 * inherited from ActivityPOMapper.
 */
package com.lanlania.fastboot.quatatec.newmapper.custommapper;

import com.lanlania.fastboot.quatatec.newmapper.ActivityPOMapper;
import com.lanlania.fastboot.quatatec.vo.activity.discount.ActivityDiscountInfoResponseVO;

public interface ActivityPlusPOMapper extends ActivityPOMapper {
    ActivityDiscountInfoResponseVO queryActivityInfoById(Integer activityId);
}
