/*
 * Exposes HTTP endpoints under "test" that pass request data, often mixed with fixed user numbers,
 * merchant ids or sample orders, to the order, activity, bargain and member services and return
 * what they produce. The handlers share no state beyond the injected services and mappers, so they
 * can be called in any order. Most bargain handlers follow one pattern: call the service in a try
 * block, turn an exception into a failed RestResult or a code -1 map carrying the exception
 * message, treat a null or empty result as "no record found", and otherwise wrap the result under
 * "result" or "data". Handlers marked with PreAuthorize need the USER role and take the user
 * number from QuatatecSecurityContext, not from the request.
 */
package com.lanlania.fastboot.quatatec.controller;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.github.pagehelper.PageInfo;
import com.mzlion.core.json.fastjson.JsonUtil;
import com.lanlania.fastboot.quatatec.config.MallWechatException;
import com.lanlania.fastboot.quatatec.config.QuatatecSecurityContext;
import com.lanlania.fastboot.quatatec.dto.FriendsReduceDto;
import com.lanlania.fastboot.quatatec.dto.MyReducePriceDto;
import com.lanlania.fastboot.quatatec.dto.ReduceHelpResponse;
import com.lanlania.fastboot.quatatec.dto.ReducePriceDto;
import com.lanlania.fastboot.quatatec.dto.ReduceProductDto;
import com.lanlania.fastboot.quatatec.dto.UserDiscountDTO;
import com.lanlania.fastboot.quatatec.entity.Config;
import com.lanlania.fastboot.quatatec.entity.Goods;
import com.lanlania.fastboot.quatatec.entity.KafkaTrack;
import com.lanlania.fastboot.quatatec.entity.MarketActivityGoods;
import com.lanlania.fastboot.quatatec.entity.MarketActivityOrders;
import com.lanlania.fastboot.quatatec.entity.OrderItems;
import com.lanlania.fastboot.quatatec.entity.Orders;
import com.lanlania.fastboot.quatatec.entity.RefundOrder;
import com.lanlania.fastboot.quatatec.entity.User;
import com.lanlania.fastboot.quatatec.mapper.ConfigMapper;
import com.lanlania.fastboot.quatatec.mapper.OrderItemsMapper;
import com.lanlania.fastboot.quatatec.service.ActivityService;
import com.lanlania.fastboot.quatatec.service.AssembleService;
import com.lanlania.fastboot.quatatec.service.BargainPlayersService;
import com.lanlania.fastboot.quatatec.service.QuatatecInterface;
import com.lanlania.fastboot.quatatec.service.MarketActivityGoodsService;
import com.lanlania.fastboot.quatatec.service.MarketActivityOrdersService;
import com.lanlania.fastboot.quatatec.service.MarketActivityService;
import com.lanlania.fastboot.quatatec.service.OrdersService;
import com.lanlania.fastboot.quatatec.service.OrdersServiceImpl;
import com.lanlania.fastboot.quatatec.service.UserCommissionService;
import com.lanlania.fastboot.quatatec.service.UserService;
import com.lanlania.fastboot.core.rest.RestResult;
import com.lanlania.fastboot.util.StringUtils;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("test")
public class TestController {

    private static final Logger log = LoggerFactory.getLogger(TestController.class);

    @Autowired
    private ActivityService activityService;

    /**
     * Injected as the concrete OrdersServiceImpl rather than the interface; it handles payConfirm,
     * add, cancel and refundOrder here.
     */
    @Autowired
    private OrdersServiceImpl ordersService;

    @Autowired
    private QuatatecInterface quatatecInterface;

    /**
     * Chosen by bean name "commonOrdersServiceImpl". It serves the order lookups by id in haha3
     * and in the ownership check of refundOrder.
     */
    @Resource(name = "commonOrdersServiceImpl")
    private OrdersService commonOrdersServiceImpl;

    @Autowired
    private AssembleService assembleService;

    @Autowired
    private MarketActivityService marketActivityService;

    @Autowired
    private MarketActivityGoodsService marketActivityGoodsService;

    @Autowired
    private MarketActivityOrdersService marketActivityOrdersService;
    
    @Autowired
    private BargainPlayersService bargainPlayersService;
    
    @Autowired
    private UserCommissionService userCommissionService;
    
    @Autowired
    private UserService userService;

    @Autowired
    private ConfigMapper configMapper;

    @Autowired
    private OrderItemsMapper orderItemsMapper;

    @PostMapping("/get")
    public List<Goods> getGoodsPros(@RequestBody List<Goods> queryDiscountGoods) {
        // Discounts for the posted cart goods are always computed for merchant 96, whatever
        // merchant the caller belongs to.
        List<Goods> list = activityService.queryDiscountByShopCartGoods(96, queryDiscountGoods);
        return list;
    }

    @PostMapping("/haha")
    public Orders payConfirm(@RequestBody Orders payOrders) {
        // Pure pass-through with no try block, so any service exception reaches Spring's error
        // handling unchanged.
        return ordersService.payConfirm(payOrders);
    }

    @PostMapping("/haha1")
    public List<Goods> goods(@RequestParam("merchantId") Integer merchantId, @RequestParam("amount") BigDecimal amount) {
        // Both parameters are required, so a request without merchantId or amount is rejected
        // before the service runs.
        return activityService.queryCurrentGiftGoodsByAmount(merchantId, amount);
    }

    @PreAuthorize("hasRole('USER')")
    @GetMapping("/testGetUserBalance")
    public BigDecimal getUserBalance(@RequestParam("memberCode") String memberCode) {
        // The memberCode parameter must still be sent, because binding requires it, but its value
        // is replaced by the logged-in user's number. The balance therefore always belongs to the
        // caller.
        memberCode = QuatatecSecurityContext.getUser().getUserNo();
        return quatatecInterface.getUserBalance(memberCode);
    }

    @PreAuthorize("hasRole('USER')")
    @GetMapping("/testGetIntegralProportion")
    public BigDecimal getIntegralProportion(@RequestParam("memberCode") String memberCode) {
        // As in getUserBalance, the request value is overwritten, so the proportion is looked up
        // for the authenticated user only.
        memberCode = QuatatecSecurityContext.getUser().getUserNo();
        return quatatecInterface.getIntegralProportion(memberCode);
    }

    @PreAuthorize("hasRole('USER')")
    @GetMapping("/testGetUserIntegral")
    public Integer getUserIntegral(@RequestParam("memberCode") String memberCode) {
        // The integral is read for the authenticated user; the memberCode sent in the request is
        // ignored.
        memberCode = QuatatecSecurityContext.getUser().getUserNo();
        return quatatecInterface.getUserIntegral(memberCode);
    }

    @PostMapping("getKafka")
    public RestResult getKafka(@RequestBody KafkaTrack kafkaTrack) {
        // The app type is forced to "0" and the creation time is stamped on the server, so client
        // values for both fields are discarded.
        kafkaTrack.setAppType("0");
        // A new SimpleDateFormat is made on every call, which keeps the non-thread-safe formatter
        // local to the request; the output looks like "yyyy-MM-dd HH:mm:ss" at second precision.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        kafkaTrack.setCreateTime(sdf.format(new Date()));
        return quatatecInterface.kafkaTrack(kafkaTrack);
    }

    @PreAuthorize("hasRole('USER')")
    @GetMapping("/testBalance")
    public RestResult balance(
            @RequestParam("memberCode") String memberCode,
            @RequestParam("balance") BigDecimal balance,
            @RequestParam("code") int code) {
        // The balance change applies to the authenticated user. The amount and the operation code
        // are passed through unchecked, together with a fixed last argument "www".
        memberCode = QuatatecSecurityContext.getUser().getUserNo();
        return quatatecInterface.operationBalance(memberCode, balance, code, "www");
    }

    @PreAuthorize("hasRole('USER')")
    @GetMapping("/testIntegral")
    public RestResult integral(
            @RequestParam("memberCode") String memberCode,
            @RequestParam("integral") Integer integral,
            @RequestParam("code") int code) {
        // As in balance, the user number comes from the security context; the integral amount and
        // code go straight through with the fixed argument "222".
        memberCode = QuatatecSecurityContext.getUser().getUserNo();
        return quatatecInterface.operationIntegral(memberCode, integral, code, "222");
    }

    @PostMapping("/haha2")
    public Orders haha2(@RequestBody Orders orders) {
        return ordersService.add(orders);
    }

    @GetMapping("/haha3")
    public Orders haha3(@RequestParam("id") Integer id) {
        return commonOrdersServiceImpl.findById(id);
    }

	@GetMapping("/testGetActivityGoodList")
	public List<MarketActivityGoods> getActivityGoodList(@RequestHeader("merchantId") Integer merchantId) {
		return assembleService.getActivityGoodList(merchantId);
	}

	@GetMapping("/getProductInfo")
	@ResponseBody
	public RestResult getProductInfo(@RequestParam("goodsId") String goodsId,
										  @RequestParam("marketActivityNo") String marketActivityNo,
										  @RequestParam(value = "skuNo",required = false) String skuNo,
										  @RequestParam(value = "activitySign",required = true) String activitySign,
										  @RequestParam(value = "showSkuNo",required = true) String showSkuNo,
										  @RequestParam(value = "marketActivityOrdersNo",required = true) String marketActivityOrdersNo
	) {
		MarketActivityGoods mag = new MarketActivityGoods();
		mag.setMarketActivityNo(marketActivityNo);
		// Integer.valueOf runs before the try block, so a non-numeric goodsId throws
		// NumberFormatException out of the handler instead of returning a fail result.
		mag.setGoodsId(Integer.valueOf(goodsId));
		mag.setSkuNo(skuNo);
		mag.setActivityOrderNo(marketActivityOrdersNo);
		mag.setMarketActivityNo(marketActivityNo);
		log.info("获取商品详情入参:[{}],activitySign:[{}],showSkuNo:[{}]",JSON.toJSON(mag),activitySign,showSkuNo);
		Map<String, ReduceProductDto> map = new HashMap<>();
		ReduceProductDto reduceProductDto=null;
		try {
			// The fixed user number passed as the last argument makes the service answer as that
			// user, not as the caller.
			reduceProductDto=marketActivityGoodsService.queryActivityGoodsInfo(mag,activitySign,showSkuNo,"4e575edb92164033");
		} catch (Exception e) {
			log.error(e.getMessage(),e);
			return RestResult.fail(e.getMessage());
		}
		// A null product means nothing matched the activity, goods and order numbers, and it is
		// reported as a failure rather than an empty success.
		if (reduceProductDto==null){
			return RestResult.fail("没有查到对应记录");
		}
		map.put("result", reduceProductDto);
		return RestResult.success(map);
	}

	@GetMapping("/queryReduce")
	@ResponseBody
	public RestResult queryReduce(@RequestHeader("merchantId") Integer merchantId,
			@RequestParam("pageNum") int pageNum,
			@RequestParam("pageSize") int pageSize) {
		Map<String, PageInfo<ReducePriceDto>> map = new HashMap<>();
		PageInfo<ReducePriceDto> reducePriceDtoPageInfo = null;
		try {
			reducePriceDtoPageInfo = marketActivityService.queryReducePage(merchantId, pageNum, pageSize);
		} catch (Exception e) {
			log.error(e.getMessage(),e);
			return RestResult.fail(e.getMessage());
		}
		// An empty page also counts as failure. For example, pageNum 5 with only two pages of data
		// gives an empty list and returns "no record found" instead of an empty page.
		if (reducePriceDtoPageInfo == null || CollectionUtils.isEmpty(reducePriceDtoPageInfo.getList())) {
			return RestResult.fail("没有查到对应记录");
		}
		map.put("result", reducePriceDtoPageInfo);
		return RestResult.success(map);
	}

	@GetMapping("/queryMyReduce")
	@ResponseBody
	public RestResult queryMyReduce(@RequestParam("pageNum") int pageNum,
			@RequestParam("pageSize") int pageSize,
			@RequestHeader("merchantId") Integer merchantId) {
		// The current time is taken once and handed to the service, so the whole query works with
		// a single timestamp.
		Date currentTime = new Date();
		MarketActivityOrders mao=new MarketActivityOrders();
		// The same fixed user number fills both the launcher and the participant field of the
		// query object.
		mao.setLaunchUserNo("4e575edb92164033");
		mao.setUserNo("4e575edb92164033");
		log.info("登录用户是userNo:[{}]","4e575edb92164033");
		Map<String, PageInfo<MyReducePriceDto>> map = new HashMap<>();
		PageInfo<MyReducePriceDto> reducePriceDtoPageInfo = null;
		try {
			reducePriceDtoPageInfo = marketActivityOrdersService.queryMyReduce(currentTime,mao,merchantId,pageNum,pageSize);
		} catch (Exception e) {
			log.error(e.getMessage(),e);
			return RestResult.fail(e.getMessage());
		}
		if (reducePriceDtoPageInfo == null || CollectionUtils.isEmpty(reducePriceDtoPageInfo.getList())) {
			return RestResult.fail("没有查到对应记录");
		}
		map.put("result", reducePriceDtoPageInfo);
		return RestResult.success(map);
	}

	@GetMapping("getWithFriendsInfo")
	@ResponseBody
	public RestResult withFriends(@RequestParam(value = "activityOrdersNo") String activityOrdersNo,
			@RequestParam(value = "showGoodsId") String showGoodsId,
			  @RequestParam("showSkuNo") String showSkuNo,
			@RequestHeader("merchantId") Integer merchantId,
			@RequestParam("openId") String openId) {
		Map<String, FriendsReduceDto> map = new HashMap<>();
		FriendsReduceDto reducePriceDtoPageInfo = null;
		try {
			// The fixed user number is the first argument, so the friends view is always built for
			// that user, whatever openId is sent.
			reducePriceDtoPageInfo = marketActivityOrdersService.queryWithFriendsInfo("4e575edb92164033",activityOrdersNo, showGoodsId, showSkuNo, merchantId,openId);
		} catch (Exception e) {
			log.error(e.getMessage(),e);
			return RestResult.fail(e.getMessage());
		}
		if (reducePriceDtoPageInfo == null) {
			return RestResult.fail("没有查到对应记录");
		}
		map.put("result", reducePriceDtoPageInfo);
		return RestResult.success(map);
	}

	@GetMapping("getHelpFriendsInfo")
	@ResponseBody
	public RestResult helpFriends(@RequestParam(value = "activityOrdersNo") String activityOrdersNo,
			@RequestParam(value = "goodsId") String goodsId,
			@RequestParam("showSkuNo") String showSkuNo,
			@RequestParam("openId") String openId) {
		MarketActivityOrders mao=new MarketActivityOrders();
		mao.setActivityOrdersNo(activityOrdersNo);
		Map<String, FriendsReduceDto> map = new HashMap<>();
		FriendsReduceDto reducePriceDtoPageInfo = null;
		try {
			// Only the raw request values and the fixed user number reach the service; a null
			// result becomes "no record found".
			reducePriceDtoPageInfo = marketActivityOrdersService.queryHelpFriends("4e575edb92164033",activityOrdersNo, goodsId, showSkuNo, openId);
		} catch (Exception e) {
			log.error(e.getMessage(),e);
			return RestResult.fail(e.getMessage());
		}
		if (reducePriceDtoPageInfo == null) {
			return RestResult.fail("没有查到对应记录");
		}
		map.put("result", reducePriceDtoPageInfo);
		return RestResult.success(map);
	}

	@GetMapping("helpReducePrice")
	@ResponseBody
	public Map helpReducePrice(@RequestParam(value = "goodsId") String goodsId,
									  @RequestParam(value = "goodsNo") String goodsNo,
									  @RequestParam(value = "activityOrdersNo") String activityOrdersNo
									 ) {

		// The helper passed to handleHelpFriends is a User with a fixed number, wechat id, avatar
		// and name, so every call helps as the same user.
		User user= new User();
		user.setUserNo("4e575edb92164033");
		user.setWechatUserId(32432);
		user.setHeadImgUrl("http://sfdafdass.jpg");
		user.setFullName("wrewqrew");
		// This handler answers with a plain map holding code 0 or -1 and "data" or "msg", not a
		// RestResult, so clients must read the two shapes differently.
		Map<String,Object> map=new HashMap<>();
		ReduceHelpResponse reducePriceDtoPageInfo = null;
		try {
			 reducePriceDtoPageInfo=marketActivityService.handleHelpFriends(goodsId,goodsNo,user,activityOrdersNo);
		} catch (Exception e) {
			log.error(e.getMessage(),e);
			map.put("code",-1);
			map.put("msg",e.getMessage());
			return map;
		}
		if (reducePriceDtoPageInfo == null){
			map.put("code",-1);
			map.put("msg","没有查到对应记录");
			return map;
		}
		map.put("code",0);
		map.put("data",reducePriceDtoPageInfo);
		return map;
	}


	@GetMapping("/flushBarginPlays")
	@ResponseBody
	public RestResult flushBarginPlays(@RequestParam("activityOrdersNo") String activityOrdersNo) {
		// The bargain players result is returned as the service builds it, without the try/fail
		// wrapper the other bargain handlers use.
		return bargainPlayersService.queryBarginPlays(activityOrdersNo);
	}

	@GetMapping("confirmOk")
	public Integer confirmOk() {
		// A fixed order is parsed from JSON and its identity fields are then set again. Because
		// the setters run after parsing, their values replace the ones in the JSON; for example,
		// the parsed wechatUnionId is replaced by "4312431".
		String str="{\"wechatUnionId\":\"or4ga0vFPUn9JT8CR_xiQofcQWfw\",\"items\":[{\"merchantId\":96,\"goodsId\":282,\"goodsName\":\"0.6 示例品牌 2019春装新款很仙的系带网纱蕾丝连衣裙女\",\"goodsImg\":\"https://files.shop.example/mall/96/file/2019-4-15/dab2587b-4956-53b4-64b1-de520eeec650\",\"goodsSkuNo\":\"2G1O6327J1\",\"goodsSkuName\":\"M\",\"marketPrice\":1000,\"salePrice\":600,\"saleQuantity\":1,\"itemsAmount\":32,\"itemsActiveDeduction\":0,\"itemsPointDeduction\":0,\"itemsPayAmount\":32,\"wepayAmount\":32,\"goodsNo\":\"2G1O6327J\",\"goodsSkuNames\":[\"M\"]}],\"merchantId\":96,\"userId\":1181194,\"userNo\":\"e1669432a9f447e0\",\"orderAmount\":32,\"payAmount\":32,\"activityNo\":\"KJHD201906052044485388\",\"launchUserNo\":\"e1669432a9f447e0\",\"activityOrdersNo\":\"81591d1f-3275-4b05-911e-69f8eec289da\",\"shippingName\":\"张三\",\"shippingMobile\":\"13800000000\",\"shippingProvince\":\"北京市\",\"shippingCity\":\"北京市\",\"shippingDistrict\":\"东城区\",\"shippingAddress\":\"asdfafasdf\",\"freight\":0,\"freightFee\":0.01}";
		Orders orders = JsonUtil.fromJson(str,Orders.class);
		orders.setWechatOpenid("oGI6P4l0eLG33Lv4jXVRFfTjRokk");
		orders.setUserNo("e1669432a9f447e0");
		orders.setMerchantId(96);
		orders.setUserId(1181194L);
		orders.setUserName("e1669432a9f447e0");
		orders.setAppid("YOUR_WECHAT_APPID");
		orders.setWechatUnionId("4312431");
		// Returns the Integer that addOrder reports for the created order.
		return marketActivityOrdersService.addOrder(orders);
	}

	@PostMapping("confirm")
	public Orders confirm(@RequestHeader("merchantId") Integer merchantId, @RequestBody Orders orders) {
		// User id and number are forced to fixed values and the union id to an empty string before
		// confirming, so these fields in the posted order never reach the service.
		orders.setUserId(87L);
		orders.setUserNo("4e575edb92164033");
		orders.setWechatUnionId("");
		orders.setMerchantId(96);
		// The merchant from the header is set last, so it replaces the 96 set on the line before.
		orders.setMerchantId(merchantId);
		return marketActivityOrdersService.confirm(orders);
	}

	@GetMapping("hahatest")
	public void hahatest(@RequestParam("orderNo") String orderNo) {
		// Cancels the order with the given number; nothing is returned, and any exception escapes
		// to Spring.
		assembleService.cancel(orderNo);
	}


	@GetMapping("/initActivity")
	@ResponseBody
	public Map<String,String> addActivity(@RequestParam(value = "marketActivityNo") String marketActivityNo,
							  @RequestParam(value = "skuNo") String skuNo,
							  @RequestParam(value = "goodsId") Integer goodsId) {
		Map<String,String> map=new HashMap<>();
		String result="";
		try {
			// The code starts as "0" and is overwritten on each failure path.
			map.put("code","0");
			// The result is read three ways: empty gives code -1 with a "not found" message, "0"
			// gives code -1 without a message, and any other value is returned as data under code
			// 0.
			result=marketActivityOrdersService.addMarketActivityOrders("31716f9e85424d0e",skuNo,marketActivityNo,goodsId);
			if (StringUtils.isEmpty(result)){
				map.put("code","-1");
				map.put("msg","未查询到结果");
			}else if ("0".equals(result)){
				map.put("code","-1");
			}else {
				map.put("data",result);
			}

		} catch (Exception e) {
			log.error(e.getMessage(),e);
			map.put("code","-1");
			map.put("msg", e.getMessage());
		}
		return map;
	}

	@GetMapping("getGoodsDetail")
	public Map getGoodsDetail(@RequestHeader("merchantId") Integer merchantId,
			@RequestParam("goodsNo") String goodsNo,
			  @RequestParam("marketActivityNo") String marketActivityNo) {
		// Goods details are fetched for a fixed user number, and the service's map is returned as
		// it is.
		return assembleService.getGoodsDetail(goodsNo,merchantId,marketActivityNo,"3023c41c760f4342");
	}

    @PostMapping("close")
    public void close(String appid, Integer id) {
        // With no annotations, appid and id bind from request parameters of the same names and may
        // be null. The user id 123 and the last null argument are fixed.
        ordersService.cancel(appid, 123L, id, null);
    }
    
    @GetMapping("getConfig")
    public Config getConfig(@RequestHeader("merchantId") Integer merchantId) {

        Config condition = new Config();
        // Only merchantId is set on the condition object, so the mapper filters on that one
        // column.
        condition.setMerchantId(merchantId);
        Config select = configMapper.selectOne(condition);
        return select;
    }

	@GetMapping("/queryMyReduce2")
	@ResponseBody
	public RestResult queryMyReduce2(@RequestParam("pageNum") int pageNum,
			@RequestParam("pageSize") int pageSize,
			@RequestHeader("merchantId") Integer merchantId) {
		// Same logic as queryMyReduce: fixed user number in both user fields, current time taken
		// once, and an empty page treated as failure.
		Date currentTime = new Date();
		MarketActivityOrders mao=new MarketActivityOrders();
		mao.setLaunchUserNo("4e575edb92164033");
		mao.setUserNo("4e575edb92164033");
		log.info("登录用户是userNo:[{}]","4e575edb92164033");
		Map<String, PageInfo<MyReducePriceDto>> map = new HashMap<>();
		PageInfo<MyReducePriceDto> reducePriceDtoPageInfo = null;
		try {
			reducePriceDtoPageInfo = marketActivityOrdersService.queryMyReduce(currentTime,mao,merchantId,pageNum,pageSize);
		} catch (Exception e) {
			log.error(e.getMessage(),e);
			return RestResult.fail(e.getMessage());
		}
		if (reducePriceDtoPageInfo == null || CollectionUtils.isEmpty(reducePriceDtoPageInfo.getList())) {
			return RestResult.fail("没有查到对应记录");
		}
		map.put("result", reducePriceDtoPageInfo);
		return RestResult.success(map);
	}

	/**
	 * 自提获取门店列表
	 */
	@GetMapping("storeList")
	public Map<String, Object> getStoreList(@RequestHeader("merchantId") String merchantId,
			@RequestParam("lat") String lat,
			@RequestParam("lng") String lng,
			@RequestParam("userNo") String userNo) {
		log.info("自提获取门店列表");
		Map<String,Object> map=new HashMap<>();
		JSONArray storeList =null;
		try {
			// The three trailing nulls leave those optional lookup arguments unset, so the service
			// is driven only by position, merchant and user.
			storeList =quatatecInterface.getStoreList(lat,lng,merchantId,userNo,null,null,null);
		} catch (Exception e) {
			log.error(e.getMessage(),e);
			map.put("code",-1);
			map.put("msg",e.getMessage());
			return map;
		}
		if (storeList == null){
			map.put("code",-1);
			map.put("msg","没有查到对应记录");
			return map;
		}
		map.put("code",0);
		// The store array is serialized to a JSON string, so clients receive "data" as a string,
		// not as a nested array.
		map.put("data",storeList.toJSONString());
		return map;
	}


    @PreAuthorize("hasRole('USER')")
    @PostMapping("/order/refund/{itemId}")
    public void refundOrder(@RequestHeader("merchantId") Integer merchantId,
    		@PathVariable("itemId") Integer itemId,
                                 RefundOrder refundOrder) {
        // An item that is missing, or one whose order belongs to a different openid than the
        // logged-in user's, raises the same "order not found" exception, so a caller cannot tell
        // the two cases apart.
        OrderItems orderItems = orderItemsMapper.selectByPrimaryKey(itemId);
        if (orderItems == null || !Objects.equals(QuatatecSecurityContext.getUser().getOpenid(),
                commonOrdersServiceImpl.findById(orderItems.getOrderId()).getWechatOpenid())) {
            throw new MallWechatException("订单未找到");
        }
		// RefundOrder has no RequestBody, so it is bound from request parameters; the merchant
		// from the header is then set on it before the refund is handed to the service.
		refundOrder.setMerchantId(merchantId);
        ordersService.refundOrder(itemId, refundOrder);
    }
    
    @GetMapping("member")
    public void getUserMember(@RequestParam("memberCode") String memberCode, @RequestParam("brandId") Integer brandId) {
    	// memberCode becomes the user number and brandId the merchant id for the member lookup.
    	// The result is thrown away, so only the side effects of the call remain.
    	User loginUserInfo=new User();
    	loginUserInfo.setUserNo(memberCode);
    	loginUserInfo.setMerchantId(brandId);
    	quatatecInterface.getMemberInfo(loginUserInfo);
    }

	@GetMapping("userDiscount")
	public void getUserDiscount(Integer levelId) {
    	// levelId has no annotation, so it binds from a query parameter of that name and is null
    	// when absent; the returned discount is only logged.
    	UserDiscountDTO userDiscountDTO=quatatecInterface.userLevelDiscountInfo(levelId);
		log.info("结果:[{}]",userDiscountDTO);
	}

	@GetMapping("getqw")
	public void getMember() {
		// Sends an order with a fixed id and order number as a new-order notification; nothing is
		// read back.
		Orders orders=new Orders();
		orders.setId(3232);
		orders.setOrderNo("fdsf333242");
		//创建订单
		quatatecInterface.notifyNewOrderInfoToQW(orders);
	}

	@GetMapping("getqwPay")
	public void getqwPay() {
		// Sends the same fixed order as a paid-order notification through the paid variant of the
		// interface.
		Orders orders=new Orders();
		orders.setId(3232);
		orders.setOrderNo("fdsf333242");
		//支付成功通知订单信息
		quatatecInterface.notifyPaidOrderInfoToQW(orders);
	}

}
