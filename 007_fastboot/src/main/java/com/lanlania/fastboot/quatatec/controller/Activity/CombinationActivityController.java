/*
 * Exposes a merchant's combination activities over HTTP: create or update, fetch one, delete, and
 * list a page. Every endpoint takes the merchant from the `merchantId` request header and hands
 * the call to `ActivityNewService`. The save path forces the merchant and the activity type onto
 * the body's activity object before wrapping both in a `PostActivityDataContainer` for the
 * service.
 */
package com.lanlania.fastboot.quatatec.controller.Activity;

import com.alibaba.fastjson.JSON;
import com.github.pagehelper.PageInfo;
import com.lanlania.fastboot.quatatec.activity.PostActivityDataContainer;
import com.lanlania.fastboot.quatatec.enums.ActivitySanEnum;
import com.lanlania.fastboot.quatatec.service.activity.ActivityNewService;
import com.lanlania.fastboot.quatatec.utils.response.ResponseData;
import com.lanlania.fastboot.quatatec.utils.response.ResponseUtil;
import com.lanlania.fastboot.quatatec.vo.CombinationActivityVO;
import com.lanlania.fastboot.quatatec.vo.activity.CombinationActivityListVO;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("combination")
public class CombinationActivityController {

    private static final Logger log = LoggerFactory.getLogger(CombinationActivityController.class);

    /**
     * A single service bean handles all four endpoints; the controller only adapts the requests to
     * it.
     */
    @Autowired
    private ActivityNewService activityNewService;
    /**
     *
     *  新建/修改活动
     *  @return com.lanlania.fastboot.quatatec.utils.response.ResponseData
     */
    @PostMapping("activity/add-update")
    public ResponseData addOrupdateCombinationActivity(@RequestHeader("merchantId") Integer merchantId,
                                                       @RequestBody CombinationActivityVO combinationActivityVO){
        // Serializes the whole request body to JSON for the log before any field is overwritten,
        // so the logged merchant and type are the ones the client sent.
        log.info("CombinationActivityController_addOrupdateCombinationActivity:{}", JSON.toJSONString(combinationActivityVO));
        // The header value replaces any merchant id in the body, and `getActivityPO()` must not be
        // null or this line throws before the service is reached.
        combinationActivityVO.getActivityPO().setMerchantId(merchantId);
        // Fixes the type to the combination code whatever the client sent, so this endpoint can
        // only save activities of that type.
        combinationActivityVO.getActivityPO().setType(ActivitySanEnum.COMBINATION.getCode());
        // The container holds the activity object and also the full VO, stored under the VO's
        // class as its key, so the service can read either one.
        PostActivityDataContainer dataContainer = PostActivityDataContainer.of(combinationActivityVO.getActivityPO())
                .putWithClassKey(combinationActivityVO);
        // The service's result is not used; an exception thrown here leaves the method without
        // sending the success response.
        activityNewService.addOrupdateCombinationActivity(dataContainer);
        // The same success message is returned for both create and update.
        return ResponseUtil.getSuccessData("创建活动成功");
    }

    /**
     *
     *  根据活动id查询活动详情
     *  @return com.lanlania.fastboot.quatatec.utils.response.ResponseData
     */
    @GetMapping("activity/detail/{id}")
    public ResponseData getActivitybyId(@RequestHeader("merchantId") Integer merchantId,@PathVariable("id") Integer id){
        // The service builds the whole response, including the reply for an id that this merchant
        // does not own or that does not exist.
        return activityNewService.getActivitybyId(merchantId,id);
    }

    /**
     *
     *  删除活动
     *  @return com.lanlania.fastboot.quatatec.utils.response.ResponseData
     */
    @DeleteMapping("activity/{id}")
    public ResponseData deleteActivity(@RequestHeader("merchantId") Integer merchantId, @PathVariable("id") Integer id){
        return activityNewService.deleteActivity(merchantId,id);
    }

    /**
     *
     *  活动列表分页
     *  @return com.lanlania.fastboot.quatatec.utils.response.ResponseData
     */
    @GetMapping("activity/list")
    public ResponseData getActivityList(@RequestHeader("merchantId") Integer merchantId, @RequestBody CombinationActivityListVO activityPO){
        // As in the save endpoint, the header overrides any merchant id given in the body, which
        // limits the query to that merchant.
        activityPO.setMerchantId(merchantId);
        // The service returns a PageHelper `PageInfo`, and it is wrapped unchanged as the success
        // payload.
        PageInfo pageInfo = activityNewService.getActivityList(activityPO);
        return ResponseUtil.getSuccessData(pageInfo);
    }


}
