/*
 * Exposes two GET endpoints under "combination" that look up combination (package) activities for
 * one goods item, taking the merchant id from the "merchantId" request header and the goods id
 * from the URL path. Both endpoints hand the two ids straight to ActivityNewService and wrap the
 * returned list with ResponseUtil.getSuccessData. No validation happens here, so a null or unknown
 * id reaches the service as it came in.
 */
package com.lanlania.fastboot.quatatec.controller.combinationActivity;

import com.alibaba.fastjson.JSON;
import com.lanlania.fastboot.quatatec.service.activity.ActivityNewService;
import com.lanlania.fastboot.quatatec.utils.response.ResponseData;
import com.lanlania.fastboot.quatatec.utils.response.ResponseUtil;
import com.lanlania.fastboot.quatatec.vo.CombinationActivityVO;
import com.lanlania.fastboot.quatatec.vo.activity.CombinationActivityListVO;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 组合活动controller
 */
@RestController
@RequestMapping("combination")
public class CombinationActivityController {

    /**
     * Only the list endpoint writes to this logger, and it logs the whole result.
     */
    private static final Logger log = LoggerFactory.getLogger(CombinationActivityController.class);

    /**
     * Injected by Spring; both endpoints delegate to it, so it alone decides what each list
     * contains.
     */
    @Autowired
    private ActivityNewService activityNewService;

    /**
     * 查询组合活动
     * @param merchantId
     * @param goodsId
     * @return
     */
    @GetMapping("packages/{goodsId}")
    public ResponseData getPackages(@RequestHeader("merchantId") Integer merchantId,
                                    @PathVariable("goodsId") Integer goodsId) {
        // Returns CombinationActivityListVO items, a different element type from the list that
        // getMorePackagesList returns.
        List<CombinationActivityListVO> combinationActivityListVOS = activityNewService.getPackages(merchantId, goodsId);
        return ResponseUtil.getSuccessData(combinationActivityListVOS);
    }

    /**
     * 获取多条组合活动列表
     * @param merchantId
     * @param goodsId
     * @return
     */
    @GetMapping("packages/more/list/{goodsId}")
    public ResponseData getMorePackagesList(@RequestHeader("merchantId") Integer merchantId,
                                            @PathVariable("goodsId") Integer goodsId) {
        List<CombinationActivityVO> combinationActivityVOList = activityNewService.getMorePackagesList(merchantId, goodsId);
        // Serializes the full list with fastjson on every call, so the log line grows with the
        // number of activities returned.
        log.info("CombinationActivityController_getMorePackagesList:{}", JSON.toJSONString(combinationActivityVOList));
        return ResponseUtil.getSuccessData(combinationActivityVOList);
    }

}
