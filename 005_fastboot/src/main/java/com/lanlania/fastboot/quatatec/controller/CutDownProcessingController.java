/*
 * Serves the bargain endpoints under cutDown: listing activity goods, reading a goods detail,
 * confirming and placing orders, starting a bargain order, reading friend help and adding it, and
 * refreshing the players list. Each handler fills the incoming object with the merchant id from
 * the merchantId header and, where a login is needed, fields of the user held by SecurityContext,
 * then hands it to CutDownService or BargainPlayersService. Most handlers wrap the service result
 * in a JSONObject with code 0 and data, while getGoodsDetail, confirmOk and flushBarginPlays
 * return the service result as it is. confirmOk and addMarketOrders take ids and openid from the
 * context user but full name and unionid from a copy reloaded through UserService, and helpCut
 * takes its openid and userNo from that reloaded copy.
 */
package com.lanlania.fastboot.quatatec.controller;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lanlania.fastboot.quatatec.config.MallWechatException;
import com.lanlania.fastboot.quatatec.dto.UserDiscountDTO;
import com.lanlania.fastboot.quatatec.entity.MarketActivityGoods;
import com.lanlania.fastboot.quatatec.entity.MarketActivityOrders;
import com.lanlania.fastboot.quatatec.entity.Orders;
import com.lanlania.fastboot.quatatec.entity.User;
import com.lanlania.fastboot.quatatec.exception.UserException;
import com.lanlania.fastboot.quatatec.service.BargainPlayersService;
import com.lanlania.fastboot.quatatec.service.CompanyBrandRelationService;
import com.lanlania.fastboot.quatatec.service.CutDownService;
import com.lanlania.fastboot.quatatec.service.UserCommissionService;
import com.lanlania.fastboot.quatatec.service.UserService;
import com.lanlania.fastboot.core.rest.RestResult;
import com.lanlania.fastboot.starter.security.context.SecurityContext;
import com.lanlania.fastboot.util.StringUtils;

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
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

/**
 * 砍价业务控制层
 */
@RestController
@RequestMapping("cutDown")
public class CutDownProcessingController {

	private final static Logger log = LoggerFactory.getLogger(CutDownProcessingController.class);

	@Autowired
	private CutDownService cutDownService;

	@Resource
	private UserService userService;
	
	@Autowired
	private CompanyBrandRelationService companyBrandRelationService;
	
	@Resource
	private UserCommissionService userCommissionService;
	@Autowired
	private BargainPlayersService bargainPlayersService;

	/**
	 * 获得已上架的砍价商品列表
	 */
	@GetMapping("getActivityGoodList")
	public JSONObject getActivityGoodList(
			@RequestHeader("merchantId") Integer merchantId) {
		List<MarketActivityGoods> activityGoodList = cutDownService.getActivityGoodList(merchantId);
		JSONObject result = new JSONObject();
		result.put("code", 0);
		result.put("data", activityGoodList);
		return result;
	}
	
	@GetMapping("getActivityGoodListByMe")
	public JSONObject getActivityGoodListByMe(
			@RequestHeader("merchantId") Integer merchantId) {
		User user = (User) SecurityContext.getUser();
		JSONObject result = new JSONObject();
		result.put("code", 0);
		// Unlike getActivityGoodList, this listing is scoped to the caller's userNo as well as the
		// merchant.
		List<MarketActivityGoods> activityGoodListByMe = cutDownService.getActivityGoodListByMe(user.getUserNo(), merchantId);
		result.put("data", activityGoodListByMe);
		return result;
	}
	
	@GetMapping("getGoodsDetail")
	public Map getGoodsDetail(@RequestHeader("merchantId") Integer merchantId, @RequestParam("goodsNo") String goodsNo, @RequestParam("marketActivityNo") String marketActivityNo, @RequestParam(value="activityOrdersId", required = false) String activityOrdersId, @RequestParam("goodsId") Integer goodsId){
		User user = (User) SecurityContext.getUser();
		MarketActivityGoods goods = new MarketActivityGoods();
		goods.setGoodsNo(goodsNo);
		goods.setGoodsId(goodsId);
		// activityOrdersId is optional; when it is absent or empty the goods object keeps its
		// default order id, and any other value must parse as an int, so "42" sets 42 while "abc"
		// throws NumberFormatException.
		if(!StringUtils.isEmpty(activityOrdersId)){
			//若为-100则activityOrdersId置为null
			if(!"-100".equals(activityOrdersId)){
				goods.setActivityOrdersId(Integer.parseInt(activityOrdersId));
			}else{
				goods.setActivityOrdersId(null);
			}
		}
		goods.setMarketActivityNo(marketActivityNo);
		goods.setMerchantId(merchantId);
		// The detail query is keyed by the caller's userNo together with the goods and activity
		// identifiers from the request.
		goods.setUserNo(user.getUserNo());
		return cutDownService.getGoodsDetail(goods);
	}
	

	@PostMapping("confirm")
	public JSONObject confirm(@RequestHeader("merchantId") Integer merchantId,
			@RequestBody Orders orders){
		User user = (User) SecurityContext.getUser();
		// Any userId, userNo, unionid or merchantId sent in the body is replaced with the
		// logged-in user's values and the header value.
		orders.setUserId(user.getUserId());
		orders.setUserNo(user.getUserNo());
		orders.setWechatUnionId(user.getUnionid());
		orders.setMerchantId(merchantId);
		JSONObject result = new JSONObject();
		log.info("砍价confirm入参:{}", JSONObject.toJSONString(orders));
		// The code is put before the service call; if confirm throws, the exception propagates and
		// this envelope is never returned.
		result.put("code", 0);
		Orders confirm = cutDownService.confirm(orders);
		result.put("data", confirm);
		return result;
	}
	
	@PostMapping("confirmOk")
	public Map confirmOk(@RequestHeader("merchantId") Integer merchantId,@RequestHeader("appid") String appid,@RequestBody Orders createObject) {
		User user = (User) SecurityContext.getUser();
		log.info("wechat-CutDownProcessingController-confirmOk接口-user:{}", JSON.toJSONString(user));
		// The reloaded user supplies full name, phone, member level and unionid; if
		// findOneByCondition returns null, the getFullName call below throws NullPointerException.
		User queryUser = (User) userService.findOneByCondition(user);
		
		createObject.setWechatOpenid(user.getOpenid());
		createObject.setUserNo(user.getUserNo());
		createObject.setMerchantId(merchantId);
		createObject.setUserId(user.getUserId());
		createObject.setUserName(queryUser.getFullName());
		createObject.setAppid(appid);
		//获取brandId
		createObject.setSysBrandId(companyBrandRelationService.getBrandIdByMerchantId(merchantId));
		//拷贝手机号和会员等级
		createObject = copy(createObject,queryUser);
		// Commission is enabled only when findParentState returns true; any exception from it is
		// logged and treated as false, so the order still proceeds.
		Boolean parentState;
		try {
			parentState = userCommissionService.findParentState(queryUser.getUserNo());	
		} catch (Exception e) {
			log.warn("获取上级分销异常{}",e.getMessage());
			parentState = false;
		}
		createObject.setEnabledCommission(parentState);
		createObject.setWechatUnionId(queryUser.getUnionid());
		log.info("砍价confirmOk入参:{}", JSONObject.toJSONString(createObject));
		return cutDownService.addOrders(createObject);
	}
	
	
	/**
	 * Sets the order's mobile from the user's phone and its member level name from
	 * UserService.getUserDiscountInfo, which is queried with a fresh User carrying only brandId,
	 * sysCompanyId, unionid and userNo. It changes and returns the same Orders instance, and a
	 * null discount result would throw NullPointerException.
	 */
	private Orders copy(Orders createObject, User user) {
		createObject.setMobile(user.getUserPhone());	
		User tempUser = new User();
		tempUser.setBrandId(user.getBrandId());
		tempUser.setSysCompanyId(user.getSysCompanyId());
		tempUser.setUnionid(user.getUnionid());
		tempUser.setUserNo(user.getUserNo());
		UserDiscountDTO memberLevel = userService.getUserDiscountInfo(tempUser);
		createObject.setMemberLevelName(memberLevel.getMemberLevelName());
		return createObject;
	}
	
	/**
	 * 后台新增砍价订单数据到市场活动表
	 */
	@PostMapping("addMarketOrders")
	public JSONObject addMarketOrders(@RequestHeader("merchantId") Integer merchantId,@RequestHeader("appid") String appid,@RequestBody Orders createObject) {
		User user = (User) SecurityContext.getUser();
		log.info("wechat-CutDownProcessingController-addMarketOrders接口-user:{}", JSON.toJSONString(user));
		User queryUser = (User) userService.findOneByCondition(user);		
		
		createObject.setWechatOpenid(user.getOpenid());
		createObject.setUserNo(user.getUserNo());
		createObject.setMerchantId(merchantId);
		createObject.setUserId(user.getUserId());
		createObject.setUserName(queryUser.getFullName());
		createObject.setAppid(appid);
		// The caller is recorded as launcher; helpCut rejects a helper whose userNo equals the
		// launchUserNo it receives.
		createObject.setLaunchUserNo(user.getUserNo());
		createObject.setWechatUnionId(queryUser.getUnionid());
		JSONObject result = new JSONObject();
		result.put("code", 0);
		log.info("砍价addMarketOrders入参:{}", JSONObject.toJSONString(createObject));
		MarketActivityOrders  order = cutDownService.addMarketOrders(createObject);
		result.put("data", order);
		return result;
	}
	
	/**
	 * 获取助力砍价好友信息
	 */
	@PostMapping("helpFriendsInfo")
	public JSONObject helpFriendsInfo(@RequestHeader("merchantId") Integer merchantId,@RequestBody MarketActivityOrders marketActivityOrders) {
		// No user is read here, so the lookup relies only on the body fields plus the merchant id
		// from the header.
		marketActivityOrders.setMerchantId(merchantId);
		JSONObject result = new JSONObject();
		result.put("code", 0);
		log.info("砍价helpFriendsInfo入参:{}", JSONObject.toJSONString(marketActivityOrders));
		MarketActivityOrders query = cutDownService.helpFriendsInfo(marketActivityOrders);
		result.put("data", query);
		return result;
	}
	
	/**
	 * 好友助力砍价
	 */
	@PostMapping("helpCut")
	public JSONObject helpCut(@RequestHeader("merchantId") Integer merchantId,@RequestBody MarketActivityOrders marketActivityOrders) {
		User user = (User) SecurityContext.getUser();
		log.info("CutDownProcessingController#helpCut merchantId:{},marketActivityOrders:{},user:{}", merchantId, JSON.toJSONString(marketActivityOrders), JSON.toJSONString(user));
		// All later checks use the reloaded user, not the context user, so its userNo must be
		// filled for the request to pass.
		User queryUser = (User) userService.findOneByCondition(user);
		JSONObject result = new JSONObject();
		result.put("code", 0);
		//用户号和发起号都必须存在，且两者不同时才可助力
		if(StringUtils.isEmpty(queryUser.getUserNo()) || StringUtils.isEmpty(marketActivityOrders.getLaunchUserNo())){
			throw new UserException("用户信息未拿到，不能砍价");
		}
		// Self-help is answered as a business result rather than an exception: with launchUserNo
		// "U1" and caller userNo "U1", the response is code 1 with a msg and the service is not
		// called.
		if(marketActivityOrders.getLaunchUserNo().equals(queryUser.getUserNo())){
			result.put("code", 1);
			result.put("msg", "不能自己给自己砍价");
			return result;
		}
		//若id为空则抛出异常
		if(marketActivityOrders.getId()==null){
			throw new MallWechatException("活动id不能为空，请联系管理员");
		}
		marketActivityOrders.setMerchantId(merchantId);
		// The body's bargainPlayers list must hold at least one entry; only the first gets the
		// helper's openid, and an empty or null list throws.
		marketActivityOrders.getBargainPlayers().get(0).setOpenId(queryUser.getOpenid());
		marketActivityOrders.setOpenId(queryUser.getOpenid());
		// openid and userNo in the body are overwritten with the helper's own values before the
		// service runs.
		marketActivityOrders.setUserNo(queryUser.getUserNo());
		log.info("砍价helpCut入参:{}", JSONObject.toJSONString(marketActivityOrders));
		String helpCut = cutDownService.helpCut(marketActivityOrders);
		result.put("data", helpCut);
		
		return result;
	}
	
	@GetMapping("/flushBarginPlays")
	@ResponseBody
	public RestResult flushBarginPlays(@RequestParam("activityOrdersId") String activityOrdersId){
		log.info("flushBarginPlays的入参activityOrdersId:{}",activityOrdersId);
		// No login or merchant header is read; the id is passed on as a string and the RestResult
		// is returned unchanged.
		return bargainPlayersService.queryBarginPlays(activityOrdersId);
	}
}
