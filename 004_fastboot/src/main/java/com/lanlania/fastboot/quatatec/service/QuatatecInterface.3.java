package com.lanlania.fastboot.quatatec.service;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.mzlion.easyokhttp.HttpClient;
import com.mzlion.easyokhttp.request.PostRequest;
import com.lanlania.fastboot.autoconfigure.qiniu.QiNiuProperties;
import com.lanlania.fastboot.quatatec.config.QuatatecProperties;
import com.lanlania.fastboot.quatatec.dto.CouponDTO;
import com.lanlania.fastboot.quatatec.dto.RefundGoodsReq;
import com.lanlania.fastboot.quatatec.dto.UserDiscountDTO;
import com.lanlania.fastboot.quatatec.entity.RefundOrder;
import com.lanlania.fastboot.quatatec.entity.User;
import com.lanlania.fastboot.quatatec.enums.MallConnectorSendEnum;
import com.lanlania.fastboot.quatatec.newmapper.CompanyBrandRelationPOMapper;
import com.lanlania.fastboot.quatatec.newmapper.MerchantOfflineConfigPOMapper;
import com.lanlania.fastboot.quatatec.po.MerchantOfflineConfigPO;
import com.lanlania.fastboot.quatatec.po.MerchantOfflineConfigPOExample;
import com.lanlania.fastboot.core.exception.CustomException;
import com.lanlania.fastboot.util.StringUtils;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.exception.ExceptionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Component;

/**
 * Client for the remote member and coupon endpoints configured in QuatatecProperties. Most calls go
 * through doPost, which turns a failed response into a CustomException.
 */
@Component
public class QuatatecInterface {

	private static final Logger log = LoggerFactory.getLogger(QuatatecInterface.class);

	@Resource
	private QuatatecProperties quatatecProperties;

	@Resource
	private QiNiuProperties qiNiuProperties;

	@Resource
	private CompanyBrandRelationPOMapper companyBrandRelationPOMapper;

	@Autowired
	@Lazy
	private SendOrderMsgRecordService sendOrderMsgRecordService;


	@Resource
	private MerchantOfflineConfigPOMapper merchantOfflineConfigPOMapper;

	@Autowired
	private SendErpOrderMsgRecordService sendErpOrderMsgRecordService;

	/**
	 * 退单的时候,需要通知erp
	 *
	 * @param od 退货单信息
	 */
	public void notifyRefundGoodsInfo(RefundOrder od) {
		Integer merchantId = od.getMerchantId();
		//-校验商户是否需要推送连接器
		MerchantOfflineConfigPOExample merchantOfflineConfigPOExample = new MerchantOfflineConfigPOExample();
		merchantOfflineConfigPOExample.createCriteria()
				.andMerchantIdEqualTo(merchantId)
				.andValidEqualTo(Boolean.TRUE);
		List<MerchantOfflineConfigPO> merchantOfflineConfigPOS = merchantOfflineConfigPOMapper.selectByExample(merchantOfflineConfigPOExample);
		// The prefix is added here by hand because this call does not go through doPost.
		String url = quatatecProperties.getRequestPrefix() + quatatecProperties.getRefundGoodsNotifyUrl();
		log.info("退款退货通知:[{}]", url);
		// od.getItems() must hold at least one item, because the header code is taken from the
		// first one. skuCode falls back to goodsNo when the SKU number is empty. The three amounts
		// are the unit price times quantity, rounded half up to 2 places. For example, a market
		// price of 0.125 with quantity 3 gives 0.375, so standardAmount is "0.38".
		RefundGoodsReq refundReq = RefundGoodsReq.builder()
				.orderNo(od.getOrderNo())
				.brandId(merchantId + "")
				.code(od.getItems().get(0).getGoodsNo())
				.orderItem(od.getItems()
						.stream()
						.map(e ->
								RefundGoodsReq.OrderItemRequestVO.builder()
										.count(e.getSaleQuantity().toString())
										.price(e.getSalePrice().toEngineeringString())
										.specification(e.getGoodsSkuName())
										.code(e.getGoodsNo())
										.skuCode(StringUtils.isEmpty(e.getGoodsSkuNo()) ? e.getGoodsNo() : e.getGoodsSkuNo())
										.standardPrice(e.getMarketPrice().toString())
										.standardAmount(e.getMarketPrice().multiply(BigDecimal.valueOf(new Double(e.getSaleQuantity() + "")))
												.setScale(2, BigDecimal.ROUND_HALF_UP).toString())
										.marketValue(e.getSalePrice().multiply(BigDecimal.valueOf(new Double(e.getSaleQuantity() + "")))
												.setScale(2, BigDecimal.ROUND_HALF_UP).toString())
										.amountReceivable(e.getSalePrice().multiply(BigDecimal.valueOf(new Double(e.getSaleQuantity() + "")))
												.setScale(2, BigDecimal.ROUND_HALF_UP).toString())
										.transactionAmount(e.getItemsPayAmount().toString())
										.specCode(e.getSpecCode())
										.offlineGoodsId(e.getOfflineGoodsId())
										.offlineSkuId(e.getOfflineSkuId())
										.goodsName(e.getGoodsName())
										.preferentialAmountToGoods(e.getItemsCouponDeduction())
										.deductibleAmountToGoods(e.getItemsPointDeduction())
										.otherPreferentialVolumeToGoods(e.getItemsUserDeduction())
										.build()
						).collect(Collectors.toList()))
				.build();
		// The ERP record is saved before the connector check, so it is written even when pushing
		// is switched off. A failure here is only logged and does not stop the refund notice.
		try {
			log.info("QuatatecInterface#notifyRefundGoodsInfo方法,退单:{},保存t_send_erp_order_msg_record", od.getRefundNo());
			Boolean addRefundOrderMsgRecordFlag = sendErpOrderMsgRecordService.addRefundOrderMsgRecord(od.getMerchantId(), od.getRefundNo(), od);
			log.info("QuatatecInterface#notifyRefundGoodsInfo方法,退单:{},保存t_send_erp_order_msg_record信息结果:{}", od.getRefundNo(), addRefundOrderMsgRecordFlag);
		} catch (Exception e) {
			log.error("QuatatecInterface#notifyRefundGoodsInfo方法,退单:{},保存t_send_erp_order_msg_record表失败:{}", od.getRefundNo(), ExceptionUtils.getStackTrace(e));
		}
		// Only the first valid config row for the merchant is read. If the merchant has no row at
		// all, it falls through and the refund is still pushed.
		if (!CollectionUtils.isEmpty(merchantOfflineConfigPOS)) {
			MerchantOfflineConfigPO merchantOfflineConfigPO = merchantOfflineConfigPOS.get(0);
			//-校验是否是关闭推送
			Integer isCloseConnector = merchantOfflineConfigPO.getIsCloseConnector();
			if (MallConnectorSendEnum.CLOSE_SEND.getCode().equals(isCloseConnector)) {
				log.info("商城:{}配置不推送连接器", merchantId);
				//-关闭推送不走下面的逻辑
				try {
					//-退单信息保存到t_send_order_msg_record表
					sendOrderMsgRecordService.addRefundOrderMsgRecord(merchantId, od.getRefundNo(), od);
				} catch (Exception e) {
					log.error("退单:{}保存t_send_order_msg_record表失败", od.getRefundNo());
				}
				// When pushing is closed, the refund is still recorded in t_send_order_msg_record,
				// but no HTTP call is made.
				return;
			}
		}
		try {
			//-退单信息保存到t_send_order_msg_record表
			sendOrderMsgRecordService.addRefundOrderMsgRecord(merchantId, od.getRefundNo(), od);
		} catch (Exception e) {
			log.error("退单:{}保存t_send_order_msg_record表失败", od.getRefundNo());
		}
		try {

			JSONObject result = HttpClient.textBody(url).json(refundReq).asBean(JSONObject.class);
			log.info("接口名称：{},请求地址： {} ,请求参数： {} ==> {}", "退款退货通知", url, JSONObject.toJSONString(refundReq), result);
			if (requestFail(result)) {
				String message = result == null ? "empty" : result.getString("message");
				log.warn("response fail : {}", message);
				throw new CustomException(message);
			}
		} catch (Exception ex) {
			//记录错误信息,但不阻塞退款流程
			log.info(ex.getMessage());

		}

	}

	/**
	 * 优惠券领取
	 *
	 * @param map 领取信息
	 * @return 返回信息
	 */
	public Map<String, Object> pickupCoupon(Map<String, Object> map) {
		// Empty or missing data is treated as a failure. Every runtime error, including one from
		// doPost, is rethrown as a CustomException that carries only the message.
		String url = quatatecProperties.getPickCouponUrl();
		Map<String, Object> result = new HashMap<>();
		try {
			JSONObject data = doPost(url, map, "领取优惠券").getJSONObject("data");
			if (data != null && !data.isEmpty()) {
				result.put("countTodaySum", data.getLong("countTodaySum"));
				result.put("countAllSum", data.getLong("countAllSum"));
			} else {
				throw new CustomException("领取优惠券失败！");
			}
		} catch (RuntimeException rex) {
			throw new CustomException(rex.getMessage());
		}

		return result;
	}

	/**
	 * 优惠券明细
	 *
	 * @param couponEntityId 优惠券定义id
	 * @return 优惠券详情
	 */
	public CouponDTO getCouponDetail(Integer couponEntityId) {
		String url = quatatecProperties.getCouponDetailUrl();
		Map<String, Object> map = new HashMap<String, Object>() {{
			put("couponEntityId", couponEntityId);
		}};

		JSONObject data = doPost(url, map, "获取券详情").getJSONObject("data");
		log.info("QuatatecInterface#getCouponDetail data:{}", JSON.toJSONString(data));
		return getCouponDTOByDetailData(data);
	}

	/**
	 * 获取折扣率
	 *
	 * @param levelId levelId
	 * @return UserDiscountDTO
	 */
	public UserDiscountDTO userLevelDiscountInfo(Integer levelId) {
		String url = quatatecProperties.getMemberLevelDiscountUrl();
		Map<String, Object> data = new HashMap<String, Object>() {{
			put("mbrLevelId", levelId);
		}};
		JSONObject details = doPostNoException(url, data, "获取会员等级优惠信息").getJSONObject("data");
		// When there is no level data, only the discount is set (to 1, meaning full price). The
		// method, range and limits stay unset.
		if (details == null || details.isEmpty()) {
			log.info("设置默认折扣信息");
			UserDiscountDTO userDiscountDTO = new UserDiscountDTO();
			userDiscountDTO.setDiscount(BigDecimal.ONE);
			return userDiscountDTO;
		}
		UserDiscountDTO userDiscountDTO = new UserDiscountDTO();
		//设置折扣
		String memberDiscount = details.getString("memberDiscount");
		if (StringUtils.isEmpty(memberDiscount)) {
			log.info("拉取会员等级折扣率为空，将其设置为1，确保计算会员折扣不报错。");
			userDiscountDTO.setDiscount(BigDecimal.ONE);
		} else {
			// The remote value is a percentage, for example "85" becomes 0.85. Dividing by 100
			// always gives an exact result, so divide without a scale cannot throw here.
			userDiscountDTO.setDiscount(new BigDecimal(memberDiscount).divide(BigDecimal.valueOf(100)));
		}
		userDiscountDTO.setDiscountMethod(UserDiscountDTO.DiscountMethod.from(details.getInteger("discountMethod")));
		userDiscountDTO.setDiscountRange(UserDiscountDTO.DiscountRange.from(details.getInteger("discountControl")));
		// Unlike memberDiscount, discountMax and discountMin get no default, so both must come
		// back as numeric strings.
		userDiscountDTO.setDiscountMax(new BigDecimal(details.getString("discountMax")).divide(BigDecimal.valueOf(100)));
		userDiscountDTO.setDiscountMin(new BigDecimal(details.getString("discountMin")).divide(BigDecimal.valueOf(100)));
		userDiscountDTO.setMemberLevelName(details.getString("levelName"));
		// foldUpDiscount is set only for FOLD_UP_THE_FOLD and stays unset for other methods.
		if (userDiscountDTO.getDiscountMethod().equals(UserDiscountDTO.DiscountMethod.FOLD_UP_THE_FOLD)) {
			String additionalDiscount = details.getString("additionalDiscount");
			if (StringUtils.isEmpty(additionalDiscount)) {
				userDiscountDTO.setFoldUpDiscount(BigDecimal.ONE);
			} else {
				userDiscountDTO.setFoldUpDiscount(new BigDecimal(details.getString("additionalDiscount")).divide(BigDecimal.valueOf(100)));
			}
		}
		return userDiscountDTO;
	}

	/**
	 * coupon核销
	 *
	 * @param couponDTO 优惠券
	 */
	public void validCoupon(CouponDTO couponDTO) {
		String url = quatatecProperties.getVerifyCouponUrl();
		Map<String, Object> data = new HashMap<String, Object>() {{
			put("couponCode", couponDTO.getCode());
			put("memberCode", couponDTO.getUserNo());
			put("useBusinessCode", couponDTO.getOrderNo());
			put("profitMoney", couponDTO.getVerifyAmount());
			put("discountMoney", couponDTO.getDeductionAmount());
			put("brandId", couponDTO.getMerchantId());
		}};
		// A failed redemption surfaces as the CustomException thrown by doPost, and nothing is
		// returned on success.
		doPost(url, data, "优惠券核销");
	}

	/**
	 * 自定义
	 * 个人优惠券
	 * 列表
	 *
	 * @param u         用户编码
	 * @param pageIndex 页码
	 * @return 列表
	 */
	public Map<String, Object> getCustomCounponList(CouponDTO u, Integer pageIndex) {
		String url = quatatecProperties.getUserCouponListUrl();
		Map<String, Object> map = new HashMap<String, Object>() {{
			put("memberCode", u.getUserNo());
			put("couponStatus", 20);
			put("memberInfoModel.brandId", u.getMerchantId());
			put("pageNumber", pageIndex);
			put("pageSize", 20);
		}};
		JSONObject data = doPost(url, map, "获取用户优惠券")
				.getJSONObject("data");
		log.info("data999999:{}", JSON.toJSONString(data));
		JSONArray couponArr = data.getJSONArray("list");
		Map<String, Object> result = new HashMap<>();
		List<CouponDTO> couponDTOList = new ArrayList<>();
		//筛选符合用户条件的优惠券
		for (int i = 0; i < couponArr.size(); i++) {
			JSONObject current = couponArr.getJSONObject(i);
			//未被锁定，未被使用才可以展示
			if (!current.getBoolean("lock") && (current.getBoolean("use") == null || !current.getBoolean("use"))) {
				CouponDTO couponDTO = getCouponByJSON(current);
				// Offline-channel coupons are dropped after the remote page is fetched. A page can
				// therefore hold fewer than 20 entries while hasNextPage still follows the remote
				// page.
				if (!CouponDTO.CouponChannelEnum.OFFLINE.equals(couponDTO.getCouponChannel())) {
					couponDTOList.add(couponDTO);
				}
			}
		}
		result.put("list", couponDTOList);
		// If hasNextPage is absent, it reads as false.
		result.put("hasNextPage", data.getBooleanValue("hasNextPage"));
		return result;
	}

	/**
	 * 用户可领取优惠券列表
	 *
	 * @param u memberCode
	 * @return list
	 */
	public List<CouponDTO> getCouponList(CouponDTO u) {
		String url = quatatecProperties.getCouponListUrl();
		Map<String, Object> data = new HashMap<String, Object>() {{
			put("memberInfoModel.memberCode", u.getUserNo());
			put("activityType", 4);
			put("memberInfoModel.brandId", u.getMerchantId());
		}};
		JSONArray couponArray = doPost(url, data, "获取券列表").getJSONArray("data");
		// This returns null rather than an empty list when nothing comes back, so callers must
		// check for null.
		if (couponArray == null || couponArray.isEmpty()) {
			return null;
		}
		List<CouponDTO> couponDTOList = new ArrayList<>();
		for (int i = 0; i < couponArray.size(); i++) {
			JSONObject current = couponArray.getJSONObject(i);
			// If canReceive is absent, it counts as false. A receivable entry must carry
			// couponDetailResponseVO.couponDefinitionPO.
			if (current.getBooleanValue("canReceive")) {
				JSONObject couponJson = current
						.getJSONObject("couponDetailResponseVO")
						.getJSONObject("couponDefinitionPO");
				//获取优惠券
				CouponDTO couponDTO = getCouponByJSON(couponJson);
				couponDTO.setActivityId(current.getInteger("mktActivityId"));
				couponDTO.setPerPersonMax(current.getInteger("perPersonMax"));
				couponDTO.setPerPersonPerDayMax(current.getInteger("perPersonPerDayMax"));
				if (!CouponDTO.CouponChannelEnum.OFFLINE.equals(couponDTO.getCouponChannel())) {
					couponDTOList.add(couponDTO);
				}
			}
		}
		return couponDTOList;
	}

	/**
	 * 获取会员信息
	 *
	 * @param loginUserInfo 登录用户
	 * @return 会员信息
	 */
	public User getMemberInfo(User loginUserInfo) {
		String url = quatatecProperties.getUserInfoUrl();
		// Here brandId is looked up from the company-brand relation. getMemberInfo1 sends
		// merchantId as brandId instead.
		Integer brandId = companyBrandRelationPOMapper.selectBrandIdByMerchantId(loginUserInfo.getMerchantId());
		Map<String, Object> data = new HashMap<String, Object>() {{
			put("memberCode", loginUserInfo.getUserNo());
			put("brandId", brandId);
		}};
		log.info("支付成功");
		JSONObject details = null;
		// Any failure, including a failed remote response, ends with null being returned instead
		// of an exception.
		try {
			details = doPost(url, data, "获取会员信息").getJSONObject("data");
		} catch (Exception e) {
			log.error("获取会员数据异常" + e.getMessage(), e);
		}
		if (details == null) {
			return null;
		}
		User remoteUser = new User();
		remoteUser.setUserNo(details.getString("memberCode"));
		remoteUser.setUserId(details.getLong("mbrMemberId"));
		remoteUser.setBrandId(details.getInteger("brandId"));
		//商城根据会员等级id获取折扣信息,此处需要获取会员等级id
		remoteUser.setLevelId(details.getInteger("levelId"));
		remoteUser.setFullName(details.getString("name"));
		remoteUser.setOpenid(details.getString("wxOpenId"));
		remoteUser.setUserPhone(details.getString("phone"));
		//头像
		String headPortraits = details.getString("headPortraits");
		if (!StringUtils.isEmpty(headPortraits)) {
			if (!headPortraits.contains("http")) {
				headPortraits = "https://" + qiNiuProperties.getDomain() + "/" + headPortraits;
			}
		}
		remoteUser.setHeadImgUrl(headPortraits);
		//分销状态
		remoteUser.setEnabledCommission(details.getBooleanValue("distributionState"));
		//会员积分
		remoteUser.setCountIntegral(details.getLongValue("countIntegral"));
		log.info("会员中心获取信息返回参数:[{}]", JSON.toJSON(remoteUser));
		return remoteUser;
	}

	/**
	 * 获取会员信息
	 *
	 * @param loginUserInfo loginUserInfo
	 * @return User
	 */
	public User getMemberInfo1(User loginUserInfo) {
		String url = quatatecProperties.getUserInfoUrl();
		Map<String, Object> data = new HashMap<String, Object>() {{
			put("memberCode", loginUserInfo.getUserNo());
			put("brandId", loginUserInfo.getMerchantId());
		}};
		JSONObject details = null;
		try {
			details = doPost(url, data, "获取会员信息").getJSONObject("data");
		} catch (Exception e) {
			log.error("获取会员数据异常" + e.getMessage(), e);
		}

		if (details == null) {
			return null;
		}
		User remoteUser = new User();
		remoteUser.setUserNo(details.getString("memberCode"));
		remoteUser.setUserId(details.getLong("mbrMemberId"));
		remoteUser.setBrandId(details.getInteger("brandId"));
		//商城根据会员等级id获取折扣信息,此处需要获取会员等级id
		remoteUser.setLevelId(details.getInteger("levelId"));
		remoteUser.setFullName(details.getString("name"));
		remoteUser.setOpenid(details.getString("wxOpenId"));
		remoteUser.setUserPhone(details.getString("phone"));
		//头像
		String headPortraits = details.getString("headPortraits");
		if (!StringUtils.isEmpty(headPortraits)) {
			if (!headPortraits.contains("http")) {
				headPortraits = "https://" + qiNiuProperties.getDomain() + "/" + headPortraits;
			}
		}
		remoteUser.setHeadImgUrl(headPortraits);
		//分销状态
		remoteUser.setEnabledCommission(details.getBoolean("distributionState"));
		//会员积分
		remoteUser.setCountIntegral(details.getLong("countIntegral"));
		log.info("会员中心获取信息返回参数:[{}]", JSON.toJSON(remoteUser));
		return remoteUser;
	}

	private JSONObject doPost(String url, Map<String, Object> param, String interfaceName) {
		PostRequest post = HttpClient.post(quatatecProperties.getRequestPrefix() + url);
		for (Map.Entry<String, Object> stringObjectEntry : param.entrySet()) {
			// Null values are replaced with "" in the caller's own map, so a map passed to
			// pickupCoupon comes back changed.
			if (stringObjectEntry.getValue() == null) {
				stringObjectEntry.setValue("");
			}
			post.param(stringObjectEntry.getKey(), stringObjectEntry.getValue().toString());
		}
		JSONObject result = null;
		try {
			post.header("Content-Type", "application/x-www-from-urlencoded");
			result = post.asBean(JSONObject.class);
		} catch (Exception e) {
			log.info("QuatatecInterface#doPost:{}", interfaceName);
			log.info("QuatatecInterface#doPost error:{}" + e.getMessage(), e);
		}
		log.info("接口名称：{},请求地址： {} ,请求参数： {} ==> {}", interfaceName, quatatecProperties.getRequestPrefix() + url, JSONObject.toJSONString(param), result);
		if (requestFail(result)) {
			// A null result is reported with the message "empty".
			String message = result == null ? "empty" : result.getString("message");
			log.warn("response fail : {}", message);
			throw new CustomException(message);
		}
		return result;
	}

	/**
	 * Unlike doPost, the url is used as given, and requestPrefix is not added.
	 */
	private JSONObject doPostJSON(String url, Map<String, Object> param, String interfaceName) {
		PostRequest post = HttpClient.post(url);

		for (Map.Entry<String, Object> stringObjectEntry : param.entrySet()) {
			if (stringObjectEntry.getValue() == null) {
				stringObjectEntry.setValue("");
			}
			post.param(stringObjectEntry.getKey(), stringObjectEntry.getValue().toString());
		}
		JSONObject result = null;
		try {
			post.header("Content-Type", "application/json");
			result = post.asBean(JSONObject.class);
		} catch (Exception e) {
			log.info("QuatatecInterface#doPostJSON error:{}" + e.getMessage(), e);
		}
		log.info("接口名称：{},请求地址： {} ,请求参数： {} ==> {}", interfaceName, url, JSONObject.toJSONString(param), result);
		if (requestFail(result)) {
			String message = result == null ? "empty" : result.getString("message");
			log.warn("response fail : {}", message);
			throw new CustomException(message);
		}
		return result;
	}
}
