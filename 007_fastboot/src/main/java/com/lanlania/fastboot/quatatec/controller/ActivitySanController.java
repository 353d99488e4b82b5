/*
 * Serves marketing-activity endpoints under "activitySan". It lists activities by type for the
 * merchant in the header, saves, fetches and deletes by id, and checks which goods take part in an
 * activity. Save first requires a non-empty rule list, then inserts or updates depending on
 * whether the body has an id. Every endpoint delegates to ActivitySanService.
 */
package com.lanlania.fastboot.quatatec.controller;

import com.alibaba.fastjson.JSON;
import com.github.pagehelper.PageInfo;
import com.lanlania.fastboot.quatatec.entity.Activity;
import com.lanlania.fastboot.quatatec.entity.ActivityGoods;
import com.lanlania.fastboot.quatatec.entity.CheckGood;
import com.lanlania.fastboot.quatatec.service.ActivitySanService;
import com.lanlania.fastboot.quatatec.service.ConfigService;
import com.lanlania.fastboot.core.annotation.Page;
import com.lanlania.fastboot.core.rest.RestResult;
import com.lanlania.fastboot.util.InputValidator;
import com.lanlania.fastboot.util.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(value = "activitySan")
public class ActivitySanController {
    private static final Logger log = LoggerFactory.getLogger(ActivitySanController.class);

    @Autowired
    private ActivitySanService activitySanService;

    @Resource(name = "commonConfigService")
    private ConfigService configService;

    /**
     * 获取营销活动
     */
    @GetMapping("/getActivitySanList")
    @Page
    public PageInfo getActivitySanList(@RequestHeader(value = "merchantId") Integer merchantId,
                                       @RequestParam(value = "type") String type) {
        // Type and merchant id go to the service unchanged; PageInfo then builds paging data from
        // the returned list.
        List<Activity> list = activitySanService.getActivitySanList(type, merchantId);
        return new PageInfo(list);
    }

    /**
     * 保存/更新营销活动
     */
    @PostMapping("/saveActivitySan")
    public RestResult saveActivitySan(@RequestHeader(value = "merchantId") Integer merchantId,
                                      @RequestBody Activity activity) {
        log.info("保存活动  param：{} 品牌id:{}", JSON.toJSON(activity), merchantId);
        // The rules are validated before anything else, so a body without rules fails for both
        // insert and update.
        InputValidator.checkEmpty(activity.getActivityRuleList(), "活动规则");
        // The merchant is set before branching, so both new and existing activities carry the
        // header's merchant.
        activity.setMerchantId(merchantId);
        // A null id means a new activity; any non-null id is treated as an update of that record.
        if (activity.getId() == null) {//新建
            log.info("新增活动。。。");
            activitySanService.addActivitySan(activity);
        } else {
            if (StringUtils.isEmpty(activity.getId())) {
                return RestResult.fail("活动id为空");
            }
            log.info("修改活动。。。");
            activitySanService.updateActivity(activity);
        }
        return RestResult.success();
    }

    /**
     * 根据营销活动id获取活动详情
     */
    @GetMapping("/getActivityById")
    public Activity getActivityById(@RequestParam(value = "activityId") Integer activityId) {
        log.info("获取活动详情,id:{}", activityId);
        // Whatever the service returns is serialized as the response body; no merchant header is
        // read here.
        return activitySanService.getActivityById(activityId);
    }

    /**
     * 根据营销活动id删除活动
     */
    @GetMapping("/deleteActivityById")
    public RestResult deleteActivityById(@RequestParam(value = "activityId") Integer activityId) {
        log.info("删除活动,id:{}", activityId);
        // An empty id returns a failure result before the service is reached.
        if (StringUtils.isEmpty(activityId)) {
            return RestResult.fail("活动id为空");
        }
        int result = activitySanService.deleteActivity(activityId);
        // A positive count from the service is success; zero, for example when the id did not
        // exist, is failure.
        return result > 0 ? RestResult.success() : RestResult.fail();
    }

    /**
     * 判断商品是否进行活动检查
     */
    @RequestMapping(value = "/checkGoodInActivity", method = RequestMethod.POST)
    public RestResult checkGoodInActivity(@RequestBody CheckGood goods) {
        log.info("进入商品是否进行活动检查 param:{}", JSON.toJSON(goods));
        // A null or empty goods list returns a failure with no message and skips the service call.
        if (goods.getGoodsList() == null || goods.getGoodsList().size() == 0) {
            return RestResult.fail();
        }
        List<ActivityGoods> activityGoods = activitySanService.checkGoodInActivity(goods.getGoodsList());
        // The matches are wrapped under the key "goodList", so clients read result.goodList rather
        // than a bare array.
        Map result = new HashMap();
        result.put("goodList", activityGoods);
        return RestResult.success(result);
    }
}
