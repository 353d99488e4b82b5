/*
 * Exposes the admin HTTP endpoints under /seckill/activity for configuring flash-sale activities,
 * with each handler delegating to SeckillActivityService. Handlers that take the sysBrandId header
 * copy it into the request object as the merchant id. The add, update and disable handlers also
 * attach the current LoginUser, resolved from the injected request, before calling the service.
 * For list endpoints, either the service returns a ready PageInfo or the handler calls
 * PageHelper.startPage, which pages the next MyBatis query on the same thread, so that call must
 * stay right before the service call. Some handlers wrap service results with
 * ResponseUtil.getSuccessData, while others return the service's ResponseData unchanged.
 */
package com.lanlania.fastboot.quatatec.controller.newseckill;

import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;
import com.google.common.collect.Lists;
import com.lanlania.fastboot.quatatec.entity.LoginUser;
import com.lanlania.fastboot.quatatec.enums.newseckill.SeckillActivityStatus;
import com.lanlania.fastboot.quatatec.service.newseckill.SeckillActivityService;
import com.lanlania.fastboot.quatatec.service.seckill.vo.ActivityRequestVO;
import com.lanlania.fastboot.quatatec.service.seckill.vo.CheckIfDeductRequestVO;
import com.lanlania.fastboot.quatatec.service.seckill.vo.SecKillActivityConfigReplaceRequestVO;
import com.lanlania.fastboot.quatatec.service.seckill.vo.SeckillActivityDetailResponseVO;
import com.lanlania.fastboot.quatatec.service.seckill.vo.SeckillActivityDisableRequestVO;
import com.lanlania.fastboot.quatatec.service.seckill.vo.SeckillActivityGoodsDTO;
import com.lanlania.fastboot.quatatec.service.seckill.vo.SeckillActivityGoodsRequestVO;
import com.lanlania.fastboot.quatatec.service.seckill.vo.SeckillActivityGoodsSkuDTO;
import com.lanlania.fastboot.quatatec.service.seckill.vo.SeckillActivitySearchRequestVO;
import com.lanlania.fastboot.quatatec.service.seckill.vo.SeckillActivitySearchResponseVO;
import com.lanlania.fastboot.quatatec.utils.LoginUtil;
import com.lanlania.fastboot.quatatec.utils.response.ResponseData;
import com.lanlania.fastboot.quatatec.utils.response.ResponseUtil;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.validation.Valid;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/seckill/activity")
public class SeckillActivityController {

    private static final Logger log = LoggerFactory.getLogger(SeckillActivityController.class);

    @Autowired
    private SeckillActivityService seckillActivityService;

    @Autowired
    private LoginUtil loginUtil;

    /**
     * Spring injects a proxy for the current request here, so this singleton controller reads each
     * calling request's login data.
     */
    @Autowired
    private HttpServletRequest request;

    /**
     * Paging is left to the service, which returns a ready PageInfo; the handler only wraps it as
     * a success.
     */
    @PostMapping("/querySecKillActivityConfigList")
    public ResponseData<SeckillActivitySearchResponseVO> querySecKillActivityConfigList(@RequestBody SeckillActivitySearchRequestVO requestVO) {
        PageInfo<SeckillActivitySearchResponseVO> result =  seckillActivityService.querySecKillActivityConfigList(requestVO);
        return ResponseUtil.getSuccessData(result);
    }

    /**
     * The list of strings the service reports for the given goods ids is wrapped as a success; an
     * exception from the service is not caught here.
     */
    @PostMapping("/checkOverlapGoods")
    public ResponseData<List<String>> checkOverlapGoods(@RequestBody List<Integer> goodsIds) {
        return ResponseUtil.getSuccessData(seckillActivityService.checkOverlapGoods(goodsIds));
    }

    @PostMapping("/addSecKillActivityConfig")
    public ResponseData<List> addSecKillActivityConfig(@RequestHeader("sysBrandId") Integer merchantId,
                                            @RequestBody @Valid SecKillActivityConfigReplaceRequestVO requestVO,
                                                       BindingResult bindingResult
                                                        ) {

        // Because a BindingResult follows the @Valid body, validation failures land here instead
        // of raising an exception, and only the first field error's default message goes back to
        // the client.
        if (bindingResult.hasErrors()) {
            return ResponseUtil.getFailedData(false,bindingResult.getFieldError().getDefaultMessage());
        }
        // The merchant comes from the sysBrandId header and the company from the logged-in user,
        // replacing any values sent in the body; the service's own ResponseData is then returned
        // as is.
        LoginUser loginUser = loginUtil.getLoginUser(request);
        requestVO.setMerchantId(merchantId);
        requestVO.setLoginUser(loginUser);
        requestVO.setSysCompanyId(loginUser.getCompanyId());
        return seckillActivityService.addSecKillActivityConfig(requestVO);
    }

    @PostMapping("/updateSecKillActivityConfig")
    public ResponseData<Boolean> updateSecKillActivityConfig(@RequestHeader("sysBrandId") Integer merchantId,
                                            @RequestBody @Valid SecKillActivityConfigReplaceRequestVO requestVO,
                                            BindingResult bindingResult
                                                        ) {
        // Mirrors addSecKillActivityConfig: on invalid input the first field error is returned,
        // and otherwise merchant, user and company are filled from the header and login before the
        // service call.
        if (bindingResult.hasErrors()) {
           return ResponseUtil.getFailedData(false,bindingResult.getFieldError().getDefaultMessage());
        }
        LoginUser loginUser = loginUtil.getLoginUser(request);
        requestVO.setMerchantId(merchantId);
        requestVO.setLoginUser(loginUser);
        requestVO.setSysCompanyId(loginUser.getCompanyId());
        return seckillActivityService.updateSecKillActivityConfig(requestVO);
    }


    @PostMapping("/querySecKillActivityGoods")
    public ResponseData<SeckillActivityGoodsDTO> querySecKillActivityGoods(@RequestHeader("sysBrandId") Integer merchantId,
                                                                                                         @RequestBody SeckillActivityGoodsRequestVO requestVO) {
        // Any exception, including one thrown by the service, becomes a failed response carrying
        // its message instead of propagating.
        try {
            // startPage must run right before the service's query so that pageNum and pageSize
            // apply to it; the returned list is then wrapped in a PageInfo that carries the
            // totals.
            PageHelper.startPage(requestVO.getPageNum(),requestVO.getPageSize());
            requestVO.setMerchantId(merchantId);
            List<SeckillActivityGoodsDTO> list =  seckillActivityService.querySecKillActivityGoods(requestVO);
            return ResponseUtil.getSuccessData(new PageInfo(list));
        } catch (Exception e) {
            return ResponseUtil.getFailedData(false,e.getMessage());
        }

    }

    @GetMapping("/querySecKillSkuDetail")
    public ResponseData<SeckillActivityGoodsSkuDTO> querySecKillSkuDetail(@RequestParam("goodsId") Integer goodsId,
                                                                          @RequestParam(value = "activityCode", required = false) String activityCode) {
        try {
            // activityCode is optional, so the service may receive null here; failures come back
            // as a failed response with the exception message.
            List<SeckillActivityGoodsSkuDTO> data = seckillActivityService.querySecKillSkuDetail(activityCode,goodsId);
            return ResponseUtil.getSuccessData(data);
        } catch (Exception e) {
            return ResponseUtil.getFailedData(false,e.getMessage());
        }

    }

    @GetMapping("/secKillActivityDetail")
    public ResponseData<SeckillActivityDetailResponseVO> secKillActivityDetail(@RequestParam("activityCode") String activityCode) {
        // Returns the service's ResponseData directly, with no wrapping or exception handling.
        return seckillActivityService.secKillActivityDetail(activityCode);
    }


    /**
     * 根据活动code关闭活动
     */
    @PostMapping("/disableActivity")
    public ResponseData<SeckillActivityDetailResponseVO> disableActivity(@RequestBody SeckillActivityDisableRequestVO requestVO) {
        // The current login user is set on the request before the service call, and the service
        // result is wrapped as a success.
        LoginUser loginUser = loginUtil.getLoginUser(request);
        requestVO.setUser(loginUser);
        return ResponseUtil.getSuccessData(seckillActivityService.disableActivity(requestVO));
    }

    /**
     * 获取有效的秒杀活动
     */
    @PostMapping("/queryActiveActivities")
    public ResponseData<PageInfo<SeckillActivitySearchResponseVO>> queryActiveActivities(@RequestHeader("sysBrandId") Integer merchantId,
                                                                                 @RequestBody ActivityRequestVO requestVO) {
        requestVO.setMerchantId(merchantId);
        PageHelper.startPage(requestVO.getPageNum(),requestVO.getPageSize());
        // Statuses are always overwritten with the not-started and ongoing codes, so any statuses
        // the client sends are ignored; the startPage call above pages the queryActivities query.
        requestVO.setStatuses(Lists.newArrayList(SeckillActivityStatus.HAVE_NOT_START.getCode(), SeckillActivityStatus.ON_GOING.getCode()));
        List<SeckillActivitySearchResponseVO> result = seckillActivityService.queryActivities(requestVO, true, true);
        return ResponseUtil.getSuccessData(new PageInfo(result));
    }

    @PostMapping("/checkIfDeduct")
    public ResponseData<Boolean> checkIfDeduct(@RequestBody @Valid CheckIfDeductRequestVO requestVO) {
        // With @Valid but no BindingResult parameter, invalid input makes Spring throw a
        // validation exception before this line runs, unlike in the add and update handlers.
        return ResponseUtil.getSuccessData(seckillActivityService.checkIfDeduct(requestVO));
    }

}
