package com.lanlania.fastboot.quatatec.service.activity;

import com.lanlania.fastboot.quatatec.po.ActivityPO;
import com.lanlania.fastboot.quatatec.vo.activity.discount.ActivityDiscountInfoResponseVO;
import com.lanlania.fastboot.quatatec.vo.activity.discount.GetActivityListRequestVO;

import java.util.List;

/**
 * <p>Description: [活动折扣]</p>
 */
public interface ActivityDiscountService {

    /**
     * 活动折扣商品查看
     *
     * @param id
     * @return
     */
    ActivityDiscountInfoResponseVO findById(Integer id);

    /**
     * 活动折扣列表
     *
     * @param getActivityListRequestVO
     * @return
     */
    List<ActivityPO> queryActivityList(GetActivityListRequestVO getActivityListRequestVO);
}
