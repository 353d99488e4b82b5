/*
 * Records that the current user viewed a sec-kill sale item. The body is completed with the
 * merchant id, the security-context user's number and openid, and the brand id looked up for the
 * merchant. It is then validated and checked against earlier visits before the statistics service
 * stores it. A repeat view by the same user is answered as success without a second record.
 */
package com.lanlania.fastboot.quatatec.controller.seckill;

import com.alibaba.fastjson.JSON;
import com.lanlania.fastboot.quatatec.config.QuatatecSecurityContext;
import com.lanlania.fastboot.quatatec.entity.User;
import com.lanlania.fastboot.quatatec.newmapper.MarketActivityGoodsSecKillVisitRecordPOMapper;
import com.lanlania.fastboot.quatatec.service.CompanyBrandRelationService;
import com.lanlania.fastboot.quatatec.service.seckill.MarketActivitySecKillStatisticalService;
import com.lanlania.fastboot.quatatec.utils.response.ResponseData;
import com.lanlania.fastboot.quatatec.utils.response.ResponseUtil;
import com.lanlania.fastboot.quatatec.vo.seckill.MarketActivitySecKillGoodsStatisticalVisitRequestVO;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("marketActivityGoodsSecKillStatistical")
public class MarketActivitySecKillGoodsStatisticalController {

    private static final Logger log = LoggerFactory.getLogger(MarketActivitySecKillGoodsStatisticalController.class);

    @Autowired
    private MarketActivitySecKillStatisticalService marketActivitySecKillStatisticalService;

    @Resource
    private MarketActivityGoodsSecKillVisitRecordPOMapper goodsSecKillVisitRecordPOMapper;

    @Autowired
    private CompanyBrandRelationService companyBrandRelationService;

    /**
     * 商品被访问
     * @param vo
     * @param merchantId
     * @return
     */
    @PostMapping("activitySecKillVisit")
    public ResponseData activitySecKillVisit(@RequestHeader Integer merchantId,@RequestBody MarketActivitySecKillGoodsStatisticalVisitRequestVO vo){
        log.info("MarketActivitySecKillStatisticalController activitySecKillVisit vo:{},merchantId:{}", JSON.toJSON(vo
                ), merchantId);
        // Fields are filled before validation, so the brand lookup runs even for a request that is
        // rejected below.
        vo.setMerchantId(merchantId);
        User user = QuatatecSecurityContext.getUser();
        vo.setUserNo(user.getUserNo());
        vo.setOpenId(user.getOpenid());
        vo.setSysBrandId(companyBrandRelationService.getBrandIdByMerchantId(merchantId));
        //参数校验:商品id和活动id不能为空
        if(vo.getMarketActivityGoodsSeckillId()==null){
            // Each missing id ends the request with a failed response naming that field; the sale
            // goods id is checked before the activity id.
            log.info("活动商品id不能为空");
            return ResponseUtil.getFailedMsg("活动商品id不能为空");
        }
        if(vo.getMarketActivityId()==null){
            log.info("活动id不能为空");
            return ResponseUtil.getFailedMsg("活动id不能为空");
        }
        //防重复统计同一用户多次访问
        if(marketActivitySecKillStatisticalService.checkGoodsVisitRecord(vo)){
            // A repeat view returns success rather than failure, so the client can tell it from a
            // recorded view only by the message text.
            log.info("商品已经被该用户浏览过");
            return ResponseUtil.getSuccessData("统计完成 商品已经被该用户浏览过");
        }
        // Only views that pass both id checks and have no earlier record reach the service, whose
        // ResponseData is returned as is.
        return marketActivitySecKillStatisticalService.goodsSecKillVisit(vo);
    }
}
