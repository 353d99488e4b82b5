/*
 * Serves the "/center" personal-centre endpoints for callers with role USER: order counts, a paged
 * order list, counts per status, order detail, evaluation, refund requests and listings, and
 * favourites. Each handler reads the current User from QuatatecSecurityContext and scopes its
 * query by that user's openid or userId. Most handlers also scope by a brand id that
 * companyBrandRelationService derives from the merchantId header. getOrdersDetail and
 * getRefundOrderDetail return null when a record belongs to someone else. refundOrder reuses
 * getOrdersDetail, so a refund is only attempted on an order whose openid matches the caller's.
 */
package com.lanlania.fastboot.quatatec.controller;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.github.pagehelper.PageInfo;
import com.lanlania.fastboot.quatatec.config.QuatatecSecurityContext;
import com.lanlania.fastboot.quatatec.dto.OrdersCountInfo;
import com.lanlania.fastboot.quatatec.dto.OrdersQueryInfo;
import com.lanlania.fastboot.quatatec.entity.Collect;
import com.lanlania.fastboot.quatatec.entity.Goods;
import com.lanlania.fastboot.quatatec.entity.OrderItems;
import com.lanlania.fastboot.quatatec.entity.Orders;
import com.lanlania.fastboot.quatatec.entity.RefundOrder;
import com.lanlania.fastboot.quatatec.entity.User;
import com.lanlania.fastboot.quatatec.mapper.GoodsMapper;
import com.lanlania.fastboot.quatatec.mapper.OrderItemsMapper;
import com.lanlania.fastboot.quatatec.service.CollectService;
import com.lanlania.fastboot.quatatec.service.CommentsService;
import com.lanlania.fastboot.quatatec.service.CompanyBrandRelationService;
import com.lanlania.fastboot.quatatec.service.OrdersService;
import com.lanlania.fastboot.quatatec.service.RefundOrderService;
import com.lanlania.fastboot.quatatec.service.UserService;
import com.lanlania.fastboot.quatatec.service.impl.SendMsgToQWServiceImpl;
import com.lanlania.fastboot.quatatec.utils.response.ResponseData;
import com.lanlania.fastboot.quatatec.utils.response.ResponseUtil;
import com.lanlania.fastboot.quatatec.vo.OrderStatusCountVO;
import com.lanlania.fastboot.core.context.PageContext;
import com.lanlania.fastboot.core.exception.CustomException;
import com.lanlania.fastboot.util.InputValidator;
import com.lanlania.fastboot.util.StringUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/center")
@PreAuthorize("hasRole('USER')")
public class UserCenterController {

	private static final Logger log = LoggerFactory.getLogger(UserCenterController.class);

	@Resource
	private OrdersService ordersService;
	@Resource
	private RefundOrderService refundOrderService;
	/**
	 * A second OrdersService bound by bean name; it is used only for the by-id lookup in
	 * getOrdersDetail, while ordersService handles counts, lists and refunds.
	 */
	@Resource(name = "commonOrdersServiceImpl")
	private OrdersService commonOrdersService;
	@Resource
	private CommentsService commentsService;
	@Resource
	private CollectService collectService;
	@Resource
	private UserService userService;
	@Autowired
	private GoodsMapper goodsMapper;
	@Autowired
	private OrderItemsMapper orderItemsMapper;
	@Autowired
	private SendMsgToQWServiceImpl sendMsgToQWService;
	@Autowired
	private CompanyBrandRelationService companyBrandRelationService;

	/**
	 * 获取个人中心首页信息
	 *
	 * @param merchantId 商户id
	 * @return 个人中心首页信息
	 */
	@GetMapping("/index")
	public OrdersCountInfo index(@RequestHeader("merchantId") Integer merchantId) {
		User user = QuatatecSecurityContext.getUser();
		// Both the merchant header and the user's openid are checked before any query is built.
		InputValidator.checkEmpty(merchantId, "参数");
		InputValidator.checkEmpty(user.getOpenid(), "参数");
		Orders orders = new Orders();
		orders.setWechatOpenid(user.getOpenid());
		orders.setMerchantId(merchantId);
		// Unlike the list endpoints, counts are keyed by merchantId and openid directly, without
		// translating the merchant to a brand id.
		OrdersCountInfo ordersVo = ordersService.getCountOrders(orders);
		return ordersVo;
	}

	/**
	 * 获取我的订单信息
	 *
	 * @param merchantId 商户id
	 * @return 我的订单信息
	 */
	@GetMapping("/order")
	public PageInfo<Orders> getOrdersList(@RequestHeader("merchantId") Integer merchantId, Integer orderStatus) {
		User user = QuatatecSecurityContext.getUser();
		InputValidator.checkEmpty(merchantId, "参数");
		InputValidator.checkEmpty(user.getOpenid(), "参数");
		OrdersQueryInfo orders = new OrdersQueryInfo();
		// The merchantId header is translated into a brand id, which becomes the brand filter.
		orders.setSysBrandId(companyBrandRelationService.getBrandIdByMerchantId(merchantId));
		orders.setWechatOpenid(user.getOpenid());
		// orderStatus is an optional request parameter, so it is null when absent.
		orders.setQueryStatus(orderStatus);
		orders.setUserNo(user.getUserNo());
		orders.setUserId(user.getUserId());
		// Paging is started immediately before getOrdersList so that it applies to that query;
		// PageInfo then wraps the resulting page.
		PageContext.startPage();
		List<Orders> getOrdersList = ordersService.getOrdersList(orders);
		return new PageInfo<Orders>(getOrdersList);
	}

	@GetMapping("/orderStatusCount")
	public ResponseData getOrdersStatusSum(@RequestHeader("merchantId") Integer merchantId) {
		User user = QuatatecSecurityContext.getUser();
		InputValidator.checkEmpty(merchantId, "参数");
		InputValidator.checkEmpty(user.getOpenid(), "参数");
		// The query is a raw map whose keys (sysBrandId, openid, userId, merchantId) are the names
		// getOrdersStatusSum receives.
		Map query = new HashMap<>();
		query.put("sysBrandId", companyBrandRelationService.getBrandIdByMerchantId(merchantId));
		query.put("openid", user.getOpenid());
		query.put("userId", user.getUserId());
		query.put("merchantId", merchantId);
		log.info("查询参数{}", JSON.toJSON(query));
		OrderStatusCountVO orderStatusCountVO = ordersService.getOrdersStatusSum(query);
		log.info("getOrdersStatusSum_getOrdersStatusSum{}", JSON.toJSONString(orderStatusCountVO));
		return ResponseUtil.getSuccessData(orderStatusCountVO);
	}

	/**
	 * 获取订单详情
	 */
	@GetMapping("/order/detail/{id}")
	public Orders getOrdersDetail(@PathVariable("id") Integer id) {
		Orders orders = commonOrdersService.findById(id);
		User user = QuatatecSecurityContext.getUser();
		// Orders are owned by openid: a record whose openid differs from the caller's is hidden by
		// returning null, the same result a missing id gives.
		if (orders != null && !Objects.equals(user.getOpenid(), orders.getWechatOpenid())) {
			return null;
		}

		return orders;
	}

	/**
	 * 评价订单
	 */
	@PostMapping("/order/evaluate/{id}")
	public void evaluateOrder(@PathVariable("id") Integer id, @RequestBody OrdersQueryInfo orders) {
		log.info("订单评价入参:[{}]", JSON.toJSON(orders));
		User user = QuatatecSecurityContext.getUser();
		log.info("wechat-UserCenterController-/order/evaluate接口user:{}", JSON.toJSONString(user));
		// The session user is used as a probe to reload the stored user record, and that reloaded
		// record is passed to the evaluation.
		User remoteUser = userService.findOneByCondition(user);
		try {
			// Any exception from the evaluation is logged and swallowed, so the client gets a
			// normal empty response even when evaluation fails.
			commentsService.evaluateOrder(id, orders, remoteUser);
		} catch (Exception e) {
			log.warn("个人中心订单评价异常:{}", e.getMessage(), e);
		}
	}

	/**
	 * 订单申请退款
	 */
	@PostMapping("/order/refund/{itemId}")
	public JSONObject refundOrder(@RequestHeader("merchantId") Integer merchantId, @PathVariable("itemId") Integer itemId,
			HttpServletRequest request) {
		// Parameters are read from the raw request rather than bound. refundType is parsed before
		// the try block, so a missing or non-numeric value escapes as an exception instead of
		// producing code -1.
		String refundType = request.getParameter("refundType");
		String refundReason = request.getParameter("refundReason");

		// A non-empty reason is URL-decoded as UTF-8, for example "a%20b" becomes "a b". If
		// decoding is unsupported, a fixed default reason is used.
		if (!StringUtils.isEmpty(refundReason)) {
			try {
				refundReason = URLDecoder.decode(refundReason, "utf-8");
			} catch (UnsupportedEncodingException e) {
				log.warn("refundReason解码失败");
				refundReason = "默认原因";
			}
		}
		String refundShippingNo = request.getParameter("refundShippingNo");
		log.info("订单申请售后入参:itemId{},refundType:{},refundReason:{},refundShippingNo:{}", itemId, refundType,
				refundReason, refundShippingNo);
		RefundOrder refundOrders = new RefundOrder();
		refundOrders.setRefundType(Integer.parseInt(refundType));
		refundOrders.setRefundReason(refundReason);
		refundOrders.setRefundShippingNo(refundShippingNo);
		// The response always carries a code: 0 when the refund call returns, or -1 plus the
		// exception message when any step inside the try fails.
		JSONObject object = new JSONObject();
		object.put("code", 0);
		try {
			OrderItems orderItems = orderItemsMapper.selectByPrimaryKey(itemId);
			// The item is loaded first and its parent order is then checked through
			// getOrdersDetail. A missing item, a missing order or an order with another openid all
			// raise CustomException, which the catch below turns into code -1.
			if (orderItems == null || getOrdersDetail(orderItems.getOrderId()) == null) {
				throw new CustomException("订单未找到");
			}
			refundOrders.setSysBrandId(companyBrandRelationService.getBrandIdByMerchantId(merchantId));
			refundOrders.setMerchantId(merchantId);
			ordersService.refundOrder(itemId, refundOrders);
		} catch (Exception e) {
			object.put("code", -1);
			object.put("msg", e.getMessage());
		}
		return object;
	}

	@GetMapping("refundOrder")
	public List getRefundOrderList(@RequestHeader("merchantId") Integer merchantId) {
		User user = QuatatecSecurityContext.getUser();
		RefundOrder refundOrder = new RefundOrder();
		refundOrder.setUserId(user.getUserId());
		// Only refund orders whose valid flag equals 1 are listed.
		refundOrder.setValid(1);
		refundOrder.setSysBrandId(companyBrandRelationService.getBrandIdByMerchantId(merchantId));
		return refundOrderService.findByCondition(refundOrder);
	}

	@GetMapping("/refundOrder/detail/{id}")
	public RefundOrder getRefundOrderDetail(@PathVariable("id") Integer id) {
		RefundOrder orders = refundOrderService.findById(id);
		User user = QuatatecSecurityContext.getUser();
		// Refund orders are owned by userId rather than openid; a mismatch returns null.
		if (orders != null && !Objects.equals(user.getUserId(), orders.getUserId())) {
			return null;
		}
		return orders;
	}

	/**
	 * 根据itemId查询退货单
	 */
	@GetMapping("/refundOrder/item/{id}")
	public RefundOrder findById(@PathVariable("id") Integer id) {
		// The path id is an order item id, handed straight to findRefundOrderById.
		return refundOrderService.findRefundOrderById(id);
	}

	@GetMapping("collect")
	public List getCollectList(@RequestHeader("merchantId") Integer merchantId) {
		User user = QuatatecSecurityContext.getUser();
		Collect collect = new Collect();
		collect.setMerchantId(merchantId);
		collect.setWechatOpenid(user.getOpenid());
		return collectService.findByCondition(collect);
	}

	@DeleteMapping("collect")
	public void updateCollect(@RequestBody Integer[] idArr) {
		log.info("删除collect进入");
		User user = QuatatecSecurityContext.getUser();
		// Each id is kept only if isCollected reports it as a favourite of the caller's openid,
		// which costs one lookup per id. Ids failing that test are dropped, and delete may receive
		// an empty array.
		collectService.delete(Arrays.stream(idArr).filter(id -> {
			Collect collect = new Collect();
			collect.setId(id);
			collect.setWechatOpenid(user.getOpenid());
			return collectService.isCollected(collect);
		}).toArray(Integer[]::new));
	}

	@PostMapping("collect")
	public void updateCollect(@RequestHeader("merchantId") Integer merchantId, @RequestBody Collect collect) {
		User user = QuatatecSecurityContext.getUser();
		collect.setMerchantId(merchantId);
		collect.setWechatOpenid(user.getOpenid());
		log.info("collect入参:[{}]_user:[{}]", JSON.toJSON(collect), JSON.toJSON(user));
		// The favourite is saved before the notification, so a failed notification below never
		// undoes the save.
		collectService.add(collect);
		// 收藏商品发送通知企微
		try {
			// favoriteId is used as the goods primary key; any failure while fetching or sending
			// is only logged.
			Goods goods = goodsMapper.selectByPrimaryKey(collect.getFavoriteId());
			sendMsgToQWService.sendGoodsMsg(goods, user.getUserNo(), 3);
		} catch (Exception e) {
			log.warn("收藏商品通知企微失败:[{}]_[{}]", e.getMessage(), e);
		}

	}

}
