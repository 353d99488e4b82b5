/*
 * Serves the sec-kill sale endpoints: today's sale moments, the goods for a moment, one item's
 * detail, the latest moment, and the order flow of confirm, freight and final submission
 * (confirmOK). Query endpoints pass the merchant id header to a service, log request and response
 * as JSON, and return the ResponseData as is. Order endpoints first overwrite the body's userNo
 * with the QuatatecSecurityContext user. They then wrap the service call so any exception becomes
 * a failed response carrying its message. Final submission also holds a per-user Redis key while
 * the service call runs, which blocks parallel submissions.
 */
package com.lanlania.fastboot.quatatec.controller.seckill;

import com.alibaba.fastjson.JSON;
import com.lanlania.fastboot.quatatec.config.QuatatecSecurityContext;
import com.lanlania.fastboot.quatatec.config.MallWechatException;
import com.lanlania.fastboot.quatatec.dto.FreightCalcResponse;
import com.lanlania.fastboot.quatatec.entity.User;
import com.lanlania.fastboot.quatatec.service.seckill.MarketActivitySecKillService;
import com.lanlania.fastboot.quatatec.service.seckill.SecKillOrderService;
import com.lanlania.fastboot.quatatec.service.seckill.SecKillService;
import com.lanlania.fastboot.quatatec.utils.response.ResponseData;
import com.lanlania.fastboot.quatatec.utils.response.ResponseUtil;
import com.lanlania.fastboot.quatatec.vo.seckill.MarketActivityGoodsSecKillRequestVO;
import com.lanlania.fastboot.quatatec.vo.seckill.MarketActivityGoodsSecKillResponseVO;
import com.lanlania.fastboot.quatatec.vo.seckill.MarketActivitySecKillGoodDetailResponseVO;
import com.lanlania.fastboot.quatatec.vo.seckill.MarketActivityTheLatestRequestVO;
import com.lanlania.fastboot.quatatec.vo.seckill.MarketActivityTheLatestResponseVO;
import com.lanlania.fastboot.quatatec.vo.seckill.MarketActivityTodayVO;
import com.lanlania.fastboot.quatatec.vo.seckill.order.SecKillOrdersConfirmVO;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("marketActivitySecKill")
public class MarketActivitySecKillController {

    private static final Logger log = LoggerFactory.getLogger(MarketActivitySecKillController.class);

    @Autowired
    private MarketActivitySecKillService marketActivitySecKillService;

    @Autowired
    private SecKillService secKillService;

    @Autowired
    private SecKillOrderService secKillOrderService;

    @Autowired
    private StringRedisTemplate stringRedisTemplate;

    /**
     * Format of the Redis guard key for confirmOK. The single %s takes the user number, so user
     * "U1" maps to market_orders:sec_kill_add:U1, giving each user one guard slot shared by all
     * their submissions.
     */
    private final String MARKET_ACTIVITY_SEC_KILL_ORDER_KEY = "market_orders:sec_kill_add:%s";

    /**
     * @Description 查询今日秒杀时间点
     * @Param merchantId  商户id
     * @return
     */
    @GetMapping("queryMarketActivityMomentToday")
    public ResponseData<MarketActivityTodayVO> queryMarketActivityMomentToday(@RequestHeader("merchantId") Integer merchantId){
        // Only the merchant id is logged here; the service builds the whole response, failure
        // cases included, and it is returned without change.
        log.info("MarketActivitySecKillController_queryMarketActivityMomentToday_request:{}", JSON.toJSONString(merchantId));
        ResponseData<MarketActivityTodayVO> marketActivityTodayVOResponseData = marketActivitySecKillService.queryMarketActivityMomentToday(merchantId);
        log.info("MarketActivitySecKillController_queryMarketActivityMomentToday_response:{}", JSON.toJSONString(marketActivityTodayVOResponseData));
        return marketActivityTodayVOResponseData;
    }

    /**
     * @Description 查询秒杀时间点对应的下属产品
     * @param marketActivityTodayVO
     * @param merchantId  商户id
     * @return
     */
    @PostMapping("queryMarketActivityGoodsSecKillByMomentId")
    public ResponseData<MarketActivityGoodsSecKillResponseVO> queryMarketActivityGoodsSecKillByMomentId(@RequestHeader("merchantId") Integer merchantId,
            @RequestBody MarketActivityGoodsSecKillRequestVO marketActivityTodayVO){
        // The log records the merchant id, not the request body; the service receives the body
        // first and the merchant id second.
        log.info("MarketActivitySecKillController_queryMarketActivityGoodsSecKillByMomentId_request:{}", JSON.toJSONString(merchantId));
        ResponseData<MarketActivityGoodsSecKillResponseVO> marketActivityGoodsSecKillResponseVOResponseData = marketActivitySecKillService
                .queryMarketActivityGoodsSecKillByMomentId(marketActivityTodayVO,merchantId);
        log.info("MarketActivitySecKillController_queryMarketActivityGoodsSecKillByMomentId_response:{}", JSON
                .toJSONString
                (marketActivityGoodsSecKillResponseVOResponseData));
        return marketActivityGoodsSecKillResponseVOResponseData;
    }

    /**
     * 秒杀商品详情
     * @param merchantId 商家id
     * @param goodsId 普通商品id
     * @param marketActivityGoodsSecKillId  秒杀商品表id
     * @return
     */
    @GetMapping("getGoodsDetail")
    public ResponseData<MarketActivitySecKillGoodDetailResponseVO> getGoodsDetail(@RequestHeader("merchantId") Integer
            merchantId,
            @RequestParam("goodsId") Integer goodsId,
            @RequestParam("marketActivityGoodsSecKillId") Integer marketActivityGoodsSecKillId) {
        // All three inputs are logged together as one JSON array, while the detail comes from the
        // sec-kill service using merchant id and marketActivityGoodsSecKillId.
        log.info("MarketActivitySecKillController_getGoodsDetail_request:{}", JSON.toJSONString(new Object[]{merchantId
                , goodsId, marketActivityGoodsSecKillId}));
        ResponseData<MarketActivitySecKillGoodDetailResponseVO> marketActivitySecKillGoodDetailResponseVOResponseData
                = secKillService.goodDetail(merchantId, marketActivityGoodsSecKillId);
        log.info("MarketActivitySecKillController_getGoodsDetail_response:{}", JSON.toJSONString
                (marketActivitySecKillGoodDetailResponseVOResponseData));
        return marketActivitySecKillGoodDetailResponseVOResponseData;
    }

    /**
     * Returns the service's SecKillOrdersConfirmVO for the request, wrapped as success data;
     * unlike confirmOK it takes no Redis guard, so repeated calls are not blocked.
     */
    @PostMapping("confirm")
    public ResponseData<SecKillOrdersConfirmVO> secKillOrderConfirm(@RequestHeader("merchantId") Integer merchantId,
            @RequestBody SecKillOrdersConfirmVO requestVO) {
        log.info("MarketActivitySecKillController_secKillOrderConfirm_request:{}", JSON.toJSONString(requestVO));
        // The user number comes from the security context and replaces any userNo sent in the
        // body, so the service sees the logged-in user's number.
        User user = QuatatecSecurityContext.getUser();
        requestVO.setUserNo(user.getUserNo());
        SecKillOrdersConfirmVO secKillOrdersConfirmVO = null;
        // Any exception from confirmOrder, checked or unchecked, is caught and returned as a
        // failed ResponseData holding the exception's message instead of propagating out of the
        // endpoint.
        try {
            secKillOrdersConfirmVO= secKillOrderService.confirmOrder(requestVO);
        } catch (Exception e) {
            log.error("秒杀confirm失败:{}", e);
            return ResponseUtil.getFailedMsg(e.getMessage());
        }
        ResponseData successData = ResponseUtil.getSuccessData(secKillOrdersConfirmVO);
        log.info("MarketActivitySecKillController_secKillOrderConfirm_response:{}", JSON.toJSONString(successData));
        return successData;
    }

    /**
     * Final submission, guarded so one user cannot have two submissions in progress at once. The
     * key is set before the service call and removed on both the success path and the exception
     * path.
     */
    @PostMapping("confirmOK")
    public ResponseData<SecKillOrdersConfirmVO> secKillOrderConfirmOK(@RequestHeader("merchantId") Integer merchantId,
            @RequestBody SecKillOrdersConfirmVO requestVO) {
        log.info("MarketActivitySecKillController_secKillOrderConfirmOK_request:{}", JSON.toJSONString(requestVO));
        User user = QuatatecSecurityContext.getUser();
        requestVO.setUserNo(user.getUserNo());
        String userNo = requestVO.getUserNo();
        // Checked after the overwrite, so this tests the context user's number; a blank one stops
        // the request before any Redis key is created.
        if (StringUtils.isBlank(userNo)) {
            return  ResponseUtil.getFailedMsg("订单无法获取用户信息!");
        }
        String key = String.format(MARKET_ACTIVITY_SEC_KILL_ORDER_KEY, userNo);
        // 加入redis
        Boolean added = stringRedisTemplate.opsForValue().setIfAbsent(key, userNo);
        // setIfAbsent yields true only when this call created the key. False means another
        // submission for the same user still holds it, and a null result is treated the same as
        // false.
        if (!Boolean.TRUE.equals(added)) {
            // Unlike the other failures here, a duplicate is thrown rather than returned as a
            // failed ResponseData. The key is left in place because it belongs to the submission
            // already running.
            throw new MallWechatException("请勿重复结算订单");
        }
        SecKillOrdersConfirmVO secKillOrdersConfirmVO = null;
        try {
            secKillOrdersConfirmVO= secKillOrderService.confirmOrderOK(requestVO);
        } catch (Exception e) {
            log.error("秒杀confirmOK失败:{}", e);
            // Releases the guard before answering so the user can retry after a failed submission;
            // without this delete, every later confirmOK for the user would hit the duplicate
            // check.
            stringRedisTemplate.delete(key);
            return ResponseUtil.getFailedMsg(e.getMessage());
        }
        ResponseData successData = ResponseUtil.getSuccessData(secKillOrdersConfirmVO);
        // Released only after the service has returned and the success data is built; the response
        // log runs outside the guarded window.
        stringRedisTemplate.delete(key);
        log.info("MarketActivitySecKillController_ssecKillOrderConfirmOK_response:{}", JSON.toJSONString(successData));
        return successData;
    }

    /**
     * Calculates freight for the same payload type confirm uses, with the same userNo overwrite
     * and exception-to-failure handling and no Redis guard.
     */
    @PostMapping("getFreight")
    public ResponseData<FreightCalcResponse> getFreight(@RequestHeader("merchantId") Integer merchantId,
            @RequestBody SecKillOrdersConfirmVO requestVO) {
        log.info("MarketActivitySecKillController_getFreight_request:{}", JSON.toJSONString(requestVO));
        User user = QuatatecSecurityContext.getUser();
        requestVO.setUserNo(user.getUserNo());
        FreightCalcResponse freight = null;
        try {
            freight = secKillOrderService.getFreight(requestVO);
        } catch (Exception e) {
            log.error("秒杀getFreight失败:{}", e);
            return ResponseUtil.getFailedMsg(e.getMessage());
        }
        ResponseData successData = ResponseUtil.getSuccessData(freight);
        log.info("MarketActivitySecKillController_getFreight_response:{}", JSON.toJSONString(successData));
        return successData;
    }

    /**
     * @Description 根据执行时间最近的一个秒杀时间点 前端传入秒杀商品
     * @Param [marketActivityTheLatestRequestVO, merchantId]
     * @return com.lanlania.fastboot.quatatec.utils.response.ResponseData<com.lanlania.fastboot.quatatec.vo.seckill
     * .MarketActivityTheLatestResponseVO>
     */
    @PostMapping("queryTheLatestMarketActivity")
    public ResponseData<MarketActivityTheLatestResponseVO> queryTheLatestMarketActivity(@RequestHeader("merchantId") Integer merchantId,
            @RequestBody MarketActivityTheLatestRequestVO marketActivityTheLatestRequestVO){
        // Logs the request body, passes body and merchant id to the service, and returns its
        // ResponseData unchanged.
        log.info("MarketActivitySecKillController_queryTheLatestMarketActivity_request:{}", JSON.toJSONString(marketActivityTheLatestRequestVO));
        ResponseData<MarketActivityTheLatestResponseVO> marketActivityTheLatestResponseVOResponseData =
                marketActivitySecKillService.queryTheLatestMarketActivity(marketActivityTheLatestRequestVO,
                merchantId);
        log.info("MarketActivitySecKillController_queryTheLatestMarketActivity_response:{}", JSON.toJSONString
                (marketActivityTheLatestResponseVOResponseData));
        return marketActivityTheLatestResponseVOResponseData;
    }

}
