/*
 * Reads discount activities: a single view handed to a custom mapper query, and a filtered list
 * built as a MyBatis example. The list is always limited to the request's merchant and type and to
 * valid rows. It adds name and status filters only when those are given, and returns rows ordered
 * by end date, latest first.
 */
package com.lanlania.fastboot.quatatec.service.activity.impl;

import com.alibaba.fastjson.JSON;
import com.lanlania.fastboot.quatatec.newmapper.custommapper.ActivityPlusPOMapper;
import com.lanlania.fastboot.quatatec.po.ActivityPO;
import com.lanlania.fastboot.quatatec.po.ActivityPOExample;
import com.lanlania.fastboot.quatatec.service.activity.ActivityDiscountService;
import com.lanlania.fastboot.quatatec.vo.activity.discount.ActivityDiscountInfoResponseVO;
import com.lanlania.fastboot.quatatec.vo.activity.discount.GetActivityListRequestVO;

import java.util.List;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;

/**
 * <p>Description: [活动折扣]</p>
 */
@Service
public class ActivityDiscountServiceImpl implements ActivityDiscountService {

    private static final Logger log = LoggerFactory.getLogger(ActivityDiscountServiceImpl.class);

    @Resource
    private ActivityPlusPOMapper activityPlusPoMapper;

    @Override
    public ActivityDiscountInfoResponseVO findById(Integer id) {
        return activityPlusPoMapper.queryActivityInfoById(id);
    }

    @Override
    public List<ActivityPO> queryActivityList(GetActivityListRequestVO getActivityListRequestVO) {
        log.info("ActivityDiscountServiceImpl # queryActivityList 活动列表查询:{}", JSON.toJSONString(getActivityListRequestVO));
        ActivityPOExample getActivityListExample = new ActivityPOExample();
        // The order-by is raw SQL text on the example, so it names the column, not the Java
        // property.
        getActivityListExample.setOrderByClause("end_date desc");
        ActivityPOExample.Criteria criteria = getActivityListExample.createCriteria()
                .andMerchantIdEqualTo(getActivityListRequestVO.getMerchantId())
                .andTypeEqualTo(getActivityListRequestVO.getType())
                .andValidEqualTo(Boolean.TRUE);
        // A null or empty name leaves the name filter off; otherwise the text may appear anywhere
        // in the activity name, e.g. "sale" becomes LIKE '%sale%'.
        if (!StringUtils.isEmpty(getActivityListRequestVO.getActivityName())) {
            criteria.andNameLike("%" + getActivityListRequestVO.getActivityName() + "%");
        }
        // Status is optional as well; Spring's StringUtils.isEmpty treats both null and the empty
        // string as absent.
        if (!StringUtils.isEmpty(getActivityListRequestVO.getStatus())) {
            criteria.andStatusEqualTo(getActivityListRequestVO.getStatus());
        }
        List<ActivityPO> activityPoList = activityPlusPoMapper.selectByExample(getActivityListExample);
        log.info("返回结果:{}", JSON.toJSONString(activityPoList));
        return activityPoList;
    }
}
