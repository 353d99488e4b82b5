/*
 * Serves the merchant back-office endpoints for flash-sale (秒杀) activities: list, view, add,
 * modify and stop activities, and look up goods and SKUs to attach to them. Each endpoint reads
 * the merchant id from the "merchantId" request header and hands it to a service. It logs the
 * request and response as fastjson JSON, and wraps the result with ResponseUtil or returns the
 * service's own ResponseData. Adding an activity is the only multi-step flow: the service stores
 * it, then three scheduled jobs are created for it through MarketActivitySecKillJobService.
 */
package com.lanlania.fastboot.quatatec.controller.seckill;

import com.alibaba.fastjson.JSON;
import com.github.pagehelper.PageInfo;
import com.lanlania.fastboot.quatatec.dto.seckill.MarketActivitySecKillAddDTO;
import com.lanlania.fastboot.quatatec.entity.GoodsSkuDetail;
import com.lanlania.fastboot.quatatec.entity.LoginUser;
import com.lanlania.fastboot.quatatec.enums.seckill.MarketActivitySecKillJobStatusEnum;
import com.lanlania.fastboot.quatatec.idempotent.Idempotent;
import com.lanlania.fastboot.quatatec.po.MarketActivityPO;
import com.lanlania.fastboot.quatatec.service.GoodsSkuDetailService;
import com.lanlania.fastboot.quatatec.service.admin.GoodsNewService;
import com.lanlania.fastboot.quatatec.service.seckill.MarketActivityGoodsSecKillBuilderService;
import com.lanlania.fastboot.quatatec.service.seckill.MarketActivitySecKillJobService;
import com.lanlania.fastboot.quatatec.service.seckill.MarketActivitySecKillService;
import com.lanlania.fastboot.quatatec.utils.LoginUtil;
import com.lanlania.fastboot.quatatec.utils.response.ResponseData;
import com.lanlania.fastboot.quatatec.utils.response.ResponseUtil;
import com.lanlania.fastboot.quatatec.vo.admin.GoodsCashSearchRequestVO;
import com.lanlania.fastboot.quatatec.vo.admin.GoodsCashSearchResponseVO;
import com.lanlania.fastboot.quatatec.vo.seckill.MarketActivitySecKillAddRequestVO;
import com.lanlania.fastboot.quatatec.vo.seckill.MarketActivitySecKillGoodsResponseVO;
import com.lanlania.fastboot.quatatec.vo.seckill.MarketActivitySecKillModifyRequestVO;
import com.lanlania.fastboot.quatatec.vo.seckill.MarketActivitySecKillResponseVO;
import com.lanlania.fastboot.quatatec.vo.seckill.MarketActivitySecKillSearchRequestVO;
import com.lanlania.fastboot.quatatec.vo.seckill.MarketActivitySecKillSearchResponseVO;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * @Description 秒杀活动
 */
@RestController
@RequestMapping("marketActivitySecKill")
public class MarketActivitySecKillController {

    private static final Logger log = LoggerFactory.getLogger(MarketActivitySecKillController.class);
    @Autowired
    private LoginUtil loginUtil;

    /**
     * Spring injects a proxy for this field that resolves to the current request on each call, so
     * one controller instance can serve concurrent requests; addMarketActivitySecKill reads the
     * login user through it.
     */
    @Autowired
    private HttpServletRequest request;

    @Autowired
    private MarketActivitySecKillService marketActivitySecKillService;

    @Autowired
    private MarketActivityGoodsSecKillBuilderService marketActivityGoodsSecKillBuilderService;

    @Autowired
    private GoodsNewService goodsNewService;

    @Autowired
    private GoodsSkuDetailService goodsSkuDetailService;
    @Autowired
    private MarketActivitySecKillJobService jobService;

    /**
     * @description 秒杀活动-查询活动列表
     */
    @PostMapping("queryMarketActivitySecKillList")
    public ResponseData<MarketActivitySecKillSearchResponseVO> queryMarketActivitySecKillList(@RequestHeader("merchantId") Integer merchantId, @RequestBody MarketActivitySecKillSearchRequestVO requestVO) {
        log.info("MarketActivitySecKillController_queryMarketActivitySecKillList_request:{}", JSON.toJSONString(requestVO));
        // The header merchantId is passed separately from the body, so the list is scoped to the
        // merchant the caller names in the header.
        PageInfo<MarketActivityPO> marketActivityPOPageInfo = marketActivitySecKillService.queryMarketActivitySecKillListByCondition(requestVO, merchantId);
        // The PageInfo, including its paging totals, becomes the success payload as is.
        ResponseData responseData = ResponseUtil.getSuccessData(marketActivityPOPageInfo);
        log.info("MarketActivitySecKillController_queryMarketActivitySecKillList_response:{}", JSON.toJSONString(responseData));
        return responseData;
    }

    /**
     * @description 秒杀活动-停止活动
     */
    @PostMapping("stopMarketActivitySecKill")
    public ResponseData stopMarketActivitySecKill(@RequestHeader("merchantId") Integer merchantId, Integer marketActivityId) {
        log.info("MarketActivitySecKillController_stopMarketActivitySecKill_request:{}", JSON.toJSONString(marketActivityId));
        // marketActivityId has no @RequestBody, so Spring binds it from a request parameter of the
        // same name; a missing parameter arrives as null. The returned count is sent back as the
        // success data.
        Integer count = marketActivitySecKillService.stopMarketActivitySecKill(marketActivityId, merchantId);
        ResponseData responseData = ResponseUtil.getSuccessData(count);
        log.info("MarketActivitySecKillController_stopMarketActivitySecKill_response:{}", JSON.toJSONString(responseData));
        return responseData;
    }

    /**
     * @description 秒杀活动-新增秒杀活动
     */
    @PostMapping("addMarketActivitySecKill")
    @Idempotent(value = "/addMarketActivitySecKill",expireMillis = 5000,type = "ResponseData")
    public ResponseData addMarketActivitySecKill(@RequestHeader("merchantId") Integer merchantId, @RequestBody MarketActivitySecKillAddRequestVO requestVO, HttpServletRequest request) {
        // The DTO carries only the request body here; the login user and merchant id go to the
        // service as separate arguments.
        MarketActivitySecKillAddDTO marketActivitySecKillAddDTO = new MarketActivitySecKillAddDTO();
        // Uses the injected field this.request, not the method's own request parameter; both refer
        // to the current request.
        LoginUser loginUser = loginUtil.getLoginUser(this.request);

        marketActivitySecKillAddDTO.setRequestVO(requestVO);
        log.info("MarketActivitySecKillController_addMarketActivitySecKill_request:{}", JSON.toJSONString(marketActivitySecKillAddDTO));
        // Declared outside the try so the catch block can replace it with a failure response.
        ResponseData<MarketActivityPO> marketActivityPOResponseData = null;
        try {
            // The service returns a ResponseData whose data is the stored MarketActivityPO; that
            // object is what the job calls below read.
            marketActivityPOResponseData = marketActivitySecKillService.addMarketActivitySecKill(marketActivitySecKillAddDTO, loginUser,merchantId);
            MarketActivityPO data = marketActivityPOResponseData.getData();
            //创建活动状态job
            jobService.createActivityJob(merchantId,data,MarketActivitySecKillJobStatusEnum.ACTIVITY_ENDED_JOB);
            //创建活动提醒job
            jobService.createActivityJob(merchantId,data,MarketActivitySecKillJobStatusEnum.ACTIVITY_REMIND_JOB);
            //创建活动开始边job
            jobService.createActivityJob(merchantId,data,MarketActivitySecKillJobStatusEnum.ACTIVITY_START_JOB);
            
        } catch (Exception e) {
            log.info("MarketActivitySecKillController_addMarketActivitySecKill_error:{}", e);
            // The message is the fixed prefix "新增营销活动-秒杀-失败:" followed by the exception message;
            // if that message is null the text ends in "null".
            marketActivityPOResponseData = ResponseUtil.getFailedMsg("新增营销活动-秒杀-失败:"+e.getMessage());
        }
        log.info("MarketActivitySecKillController_addMarketActivitySecKill_response:{}", JSON.toJSONString(marketActivityPOResponseData));
        return marketActivityPOResponseData;
    }

    /**
     * @description 秒杀活动-根据活动id查询详情
     */
    @PostMapping("findMarketActivitySecKillOne")
    public ResponseData findMarketActivitySecKillOne(@RequestHeader("merchantId") Integer merchantId, Integer marketActivityId) {
        log.info("MarketActivitySecKillController_findMarketActivitySecKillOne_request:{}", JSON.toJSONString(marketActivityId));
        // The service builds the whole ResponseData, including failure cases, so this method
        // passes it through unchanged.
        ResponseData<MarketActivitySecKillResponseVO> marketActivitySecKillOne = marketActivitySecKillService.findMarketActivitySecKillOne(marketActivityId, merchantId);
        log.info("MarketActivitySecKillController_findMarketActivitySecKillOne_response:{}", JSON.toJSONString(marketActivitySecKillOne));
        return marketActivitySecKillOne;
    }

    /**
     * @description 秒杀活动-根据商品营销id、会员卡id 查询参与营销活动商品
     */
    @PostMapping("findMarketActivitySecKillGoodsOne")
    public ResponseData findMarketActivitySecKillGoodsOne(@RequestHeader("merchantId") Integer merchantId, Integer marketActivityGoodsSecKillId) {
        log.info("MarketActivitySecKillController_findMarketActivitySecKillGoodsOne_request:{}", JSON.toJSONString(marketActivityGoodsSecKillId));
        // Looks up a single activity-goods entry by its id within the header merchant, through the
        // builder service rather than the activity service.
        ResponseData<MarketActivitySecKillGoodsResponseVO> marketActivitySecKillGoodsOne = marketActivityGoodsSecKillBuilderService.findMarketActivitySecKillGoodsOne(marketActivityGoodsSecKillId, merchantId);
        log.info("MarketActivitySecKillController_findMarketActivitySecKillGoodsOne_response:{}", JSON.toJSONString(marketActivitySecKillGoodsOne));
        return marketActivitySecKillGoodsOne;
    }

    /**
     * @description 秒杀活动-设置活动商品-查询可选商品列表
     */
    @PostMapping("queryCashGoodsByCondition")
    public ResponseData queryCashGoodsByCondition(@RequestHeader("merchantId") Integer merchantId, @RequestBody GoodsCashSearchRequestVO requestVO) {
        log.info("MarketActivitySecKillController_queryCashGoodsByCondition_request:{}", JSON.toJSONString(requestVO));
        // Overwrites any merchantId in the body with the header value before the query, so the
        // body cannot pick another merchant.
        requestVO.setMerchantId(merchantId);
        GoodsCashSearchResponseVO goodsCashSearchResponseVO = goodsNewService.queryCashGoodsByCondition(requestVO);
        ResponseData successData = ResponseUtil.getSuccessData(goodsCashSearchResponseVO);
        log.info("MarketActivitySecKillController_queryCashGoodsByCondition_response:{}", JSON.toJSONString(successData));
        return successData;
    }

    /**
     * @description 秒杀活动-修改秒杀活动
     */
    @PostMapping("modifyMarketActivitySecKill")
    public ResponseData modifyMarketActivitySecKill(@RequestHeader("merchantId") Integer merchantId, @RequestBody MarketActivitySecKillModifyRequestVO requestVO) {
        log.info("MarketActivitySecKillController_modifyMarketActivitySecKill_request:{}", JSON.toJSONString(requestVO));
        // The body's merchant is not trusted; the header merchantId is passed alongside it, and
        // the count from the service becomes the payload.
        Integer count = marketActivitySecKillService.modifyMarketActivitySecKill(requestVO, merchantId);
        ResponseData successData = ResponseUtil.getSuccessData(count);
        log.info("MarketActivitySecKillController_modifyMarketActivitySecKill_response:{}", JSON.toJSONString(successData));
        return successData;
    }

    /**
     * @description 秒杀活动-根据商品id查询商品规格
     */
    @PostMapping("querySkuListByGoodsId")
    public ResponseData querySkuListByGoodsId(@RequestHeader("merchantId") Integer merchantId, Integer goodsId) {
        log.info("MarketActivitySecKillController_querySkuListByGoodsId_request:{}", JSON.toJSONString(goodsId));
        // The SKUs are found by goodsId alone; the required merchantId header is not passed to
        // this lookup.
        List<GoodsSkuDetail> byGoodsId = goodsSkuDetailService.findByGoodsId(goodsId);
        ResponseData successData = ResponseUtil.getSuccessData(byGoodsId);
        log.info("MarketActivitySecKillController_querySkuListByGoodsId_response:{}", JSON.toJSONString(successData));
        return successData;
    }
}
