/*
 * Serves the marketing-activity endpoints. They cover saving an activity with its goods, a paged
 * list, a detail view, recording a new member gained through an activity, group-buying statistics,
 * and the goods of an activity. Save and list stamp the merchantId header onto the request
 * objects. The other endpoints pass their parameters straight to MarketActivityService and return
 * its result unchanged.
 */
package com.lanlania.fastboot.quatatec.controller;

import com.alibaba.fastjson.JSON;
import com.github.pagehelper.PageInfo;
import com.lanlania.fastboot.quatatec.entity.AssembleNewMember;
import com.lanlania.fastboot.quatatec.entity.Goods;
import com.lanlania.fastboot.quatatec.entity.MarketActivity;
import com.lanlania.fastboot.quatatec.service.MarketActivityService;
import com.lanlania.fastboot.config.MallAdminException;
import com.lanlania.fastboot.core.annotation.Page;
import com.lanlania.fastboot.core.rest.RestResult;

import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 
 *@Description:营销活动设置
 */
@RestController
@RequestMapping("marketActivity")
public class MarketActivityController {
	
	private static final Logger log = LoggerFactory.getLogger(MarketActivityController.class);
	
	@Autowired
	private MarketActivityService marketActivityService;
	
	
	@PostMapping("saveActivity")
	public RestResult saveActivity(@RequestHeader("merchantId") Integer merchantId,@RequestBody MarketActivity marketActivity) {
		log.info("保存营销活动入参:[{}]",JSON.toJSON(marketActivity));
		// The header's merchant id overrides any merchantId sent in the body, both on the activity
		// and on each of its goods.
		marketActivity.setMerchantId(merchantId);
		// Every activity goods item must carry a goodsId. The first item without one stops the
		// save with MallAdminException before anything reaches the service.
		marketActivity.getMarketActivityGoods().stream().forEach(e->{
			if(e.getGoodsId() ==null) {
				throw new MallAdminException("goodsId不能为空");
			}
			e.setMerchantId(merchantId);
		});
		return marketActivityService.saveActivity(marketActivity);
	}
	
	
	@Page
	@GetMapping
	public PageInfo list(@RequestHeader("merchantId") Integer merchantId,MarketActivity marketActivity) {
		log.info("营销活动分页列表");
		marketActivity.setMerchantId(merchantId);
		List<MarketActivity> list = marketActivityService.getAllList(marketActivity);
        return new PageInfo<>(list);
	}
	
	/**
	 * The detail lookup uses only the id and reads no merchant header.
	 */
	@GetMapping("{id}")
	public MarketActivity getDetail(@PathVariable("id") Integer id) {
		return marketActivityService.getDetail(id);
	}
	
	
	/**
	 * The body is passed whole to the service, and its activity order number is logged first.
	 */
	@PostMapping("newMemberByActivity")
	public RestResult newMemberByActivity(@RequestBody AssembleNewMember assembleNewMember) {
		log.info("活动发展了新会员。。活动订单号为:{}",assembleNewMember.getActivityOrdersNo());
		return marketActivityService.newMemberByActivity(assembleNewMember);
	}
	
	@GetMapping("statistics")
	public Map statistics(@RequestParam("id") Integer id) {
		log.info("拼团活动统计");
		return marketActivityService.statistics(id);
	}
	
	/**
	 * Both request parameters are required, and queryParams reaches the service as plain text.
	 */
	@GetMapping("getActivityGoods")
	public List<Goods> getActivityGoods(@RequestParam("activityNo") String activityNo,@RequestParam("queryParams")String queryParams) {
		log.info("拼团活动统计获取商品列表");
		return marketActivityService.getActivityGoods(activityNo,queryParams);
	}
	
}
