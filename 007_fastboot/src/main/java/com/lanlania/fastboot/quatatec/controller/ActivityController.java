/*
 * Exposes merchant-scoped create, update, delete and list endpoints for activities under
 * "activity", with a detail lookup by id. Writes and listing go to ActivityService, and the detail
 * lookup goes to ActivityDiscountService. On create, update and list the merchant id comes from
 * the merchantId request header. Write endpoints turn the service's int result into success when
 * it is positive and into fail otherwise.
 */
package com.lanlania.fastboot.quatatec.controller;

import com.github.pagehelper.PageInfo;
import com.lanlania.fastboot.quatatec.entity.Activity;
import com.lanlania.fastboot.quatatec.enums.activity.ActivityDiscountEnum;
import com.lanlania.fastboot.quatatec.service.ActivityService;
import com.lanlania.fastboot.quatatec.service.activity.ActivityDiscountService;
import com.lanlania.fastboot.quatatec.vo.activity.discount.ActivityDiscountInfoResponseVO;
import com.lanlania.fastboot.config.MallAdminException;
import com.lanlania.fastboot.core.annotation.Page;
import com.lanlania.fastboot.core.rest.RestResult;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(value = "activity")
public class ActivityController {
    private static final Logger log = LoggerFactory.getLogger(ActivityController.class);

    @Autowired
    private ActivityService activityService;

    @Autowired
    private ActivityDiscountService activityDiscountService;

    @PostMapping
    public RestResult insetActivity(@RequestHeader(value = "merchantId") Integer merchantId,
                                    @RequestBody Activity activity) {
        // The header value replaces any merchantId carried in the body before the activity is
        // stored.
        activity.setMerchantId(merchantId);
        activityService.add(activity);
        return RestResult.success();
    }

    @PutMapping(value = "{id}")
    public RestResult updateActivity(@RequestHeader(value = "merchantId") Integer merchantId,
                                     @PathVariable(value = "id") Integer id,
                                     @RequestBody Activity activity) {
        // The path id overrides any id in the body, so the update targets the row named in the
        // URL.
        activity.setId(id);
        activity.setMerchantId(merchantId);
        int result = activityService.update(activity);
        // A zero result, for example when no row matched id 7, yields RestResult.fail() rather
        // than an exception.
        return result > 0 ? RestResult.success() : RestResult.fail();
    }

    @DeleteMapping(value = "{id}")
    public RestResult deleteActivity(@PathVariable(value = "id") Integer id) {
        // Only the path id is passed; no merchant header is read for this deletion.
        int result = activityService.delete(id);
        return result > 0 ? RestResult.success() : RestResult.fail();
    }

    /**
     * 删除商品
     */
    @DeleteMapping(value = "deleteGoodsById/{id}")
    public RestResult deleteGoodsById(@PathVariable(value = "id") Integer id){
        // Follows the same rule: a positive return is success, and zero or less is failure.
        int result = activityService.deleteGoodsById(id);
        return result > 0 ? RestResult.success() : RestResult.fail();
    }

    /**
     * 删除规则
     */
    @DeleteMapping(value = "deleteStipulationById/{id}")
    public RestResult deleteStipulationById(@PathVariable(value = "id") Integer id){
        int result = activityService.deleteStipulationById(id);
        return result > 0 ? RestResult.success() : RestResult.fail();
    }

    /**
     * 获取活动
     */
    @GetMapping
    @Page
    public PageInfo listActivity(@RequestHeader(value = "merchantId") Integer merchantId,
                                    Activity activity) {
        // The Activity is bound from query parameters and acts as the filter; the header overrides
        // its merchantId.
        activity.setMerchantId(merchantId);
        List<Activity> list = activityService.findByCondition(activity);
        // PageHelper's PageInfo reads total and page numbers from the list when it is a Page, and
        // otherwise treats the whole list as one page.
        return new PageInfo(list);
    }

    /**
     * 根据id查询活动信息
     */
    @GetMapping(value = "findActivityById")
    public ActivityDiscountInfoResponseVO findActivityById(Integer id) {
        // id is an optional query parameter here, so a missing one arrives as null and is rejected
        // with the enum's message before the service is called.
        if (id == null) {
            throw new MallAdminException(ActivityDiscountEnum.EROOR_PARAMETER_ID_NULL.getMessage());
        }
        return activityDiscountService.findById(id);
    }
}
