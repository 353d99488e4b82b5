/*
 * Pushes a points-mall order to the Baison order-add API. The public method checks the request,
 * loads the order with its items through the mapper, and checks the configured push statuses and
 * the order type. It then has the converter build a JSON body and posts it with BaiSonHttpUtil.
 * The converter returns a ResponseData whose data flag tells success and whose message holds
 * either the JSON body or the failure reason. Every failure ends in the returned DTO's message
 * rather than escaping as an exception.
 */
package com.lanlania.fastboot.baison.service.impl;

import cn.hutool.core.bean.BeanUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.mzlion.core.json.gson.JsonUtil;
import com.lanlania.fastboot.baison.dto.requestVO.ParkSonConfig;
import com.lanlania.fastboot.baison.dto.requestVO.ParkSonOrderAddItems;
import com.lanlania.fastboot.baison.dto.requestVO.ParkSonOrderAddRequestVO;
import com.lanlania.fastboot.baison.dto.requestVO.ParkSonOrderPushRequestVO;
import com.lanlania.fastboot.baison.dto.responseVO.BaisonResponseDTO;
import com.lanlania.fastboot.baison.service.ParkSonOrderService;
import com.lanlania.fastboot.baison.utils.BaiSonHttpUtil;
import com.lanlania.fastboot.quatatec.enums.skyworth.IntegralGoodsPriceTypeEnum;
import com.lanlania.fastboot.quatatec.exception.MallCommonException;
import com.lanlania.fastboot.quatatec.newmapper.custommapper.IntegralOrdersPlusPOMapper;
import com.lanlania.fastboot.quatatec.po.IntegralGoodsPO;
import com.lanlania.fastboot.quatatec.po.IntegralMerchantOfflineConfigPO;
import com.lanlania.fastboot.quatatec.utils.response.ResponseData;
import com.lanlania.fastboot.quatatec.utils.response.ResponseUtil;
import com.lanlania.fastboot.quatatec.vo.Integralstore.order.QueryIntegralOrderItemsListResponseVO;
import com.lanlania.fastboot.quatatec.vo.Integralstore.order.QueryIntegralOrderWithDetailsRequestVO;
import com.lanlania.fastboot.quatatec.vo.Integralstore.order.QueryIntegralOrderWithDetailsResponseVO;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

/**
 * 百盛订单推送
 */
@Service
public class ParkSonOrderServiceImpl implements ParkSonOrderService {

	private static final Logger log = LoggerFactory.getLogger(ParkSonOrderServiceImpl.class);

	/**
	 * Supplies the order-with-details query that feeds the whole conversion.
	 */
	@Resource
	private IntegralOrdersPlusPOMapper integralOrdersPlusPoMapper;

	@Autowired
	private BaiSonHttpUtil baiSonHttpUtil;

	/**
	 * Returns a Baison DTO in every case. On a validation or conversion failure, or an exception
	 * from the mapper or the HTTP post, the DTO is the one created up front with only its message
	 * set.
	 */
	@Override
	public BaisonResponseDTO parkSonIntegralOrderPush(ParkSonOrderPushRequestVO parkSonOrderPushRequestVo) {
		log.info("ParkSonOrderServiceImpl#parkSonOrderPush:{}", JSON.toJSONString(parkSonOrderPushRequestVo));
		BaisonResponseDTO responseDTO = new BaisonResponseDTO();
		try {
			// Checks only the order id and config; orderNo and merchantId are passed to the query
			// as they are, even when null.
			boolean empty = parkSonOrderPushRequestVo == null
					|| StringUtils.isEmpty(parkSonOrderPushRequestVo.getOrderId())
					|| parkSonOrderPushRequestVo.getConfig() == null;
			if (empty) {
				throw new MallCommonException("订单号或者商户号空，中断推送！");
			}
			QueryIntegralOrderWithDetailsRequestVO detailsRequest = new QueryIntegralOrderWithDetailsRequestVO();
			detailsRequest.setOrderId(parkSonOrderPushRequestVo.getOrderId());
			detailsRequest.setOrderNo(parkSonOrderPushRequestVo.getOrderNo());
			detailsRequest.setMerchantId(parkSonOrderPushRequestVo.getMerchantId());

			List<QueryIntegralOrderWithDetailsResponseVO> orderWithDetailsResponseVOList = integralOrdersPlusPoMapper.queryIntegralOrderWithDetailsList(detailsRequest);
			if (CollectionUtils.isEmpty(orderWithDetailsResponseVOList)) {
				throw new MallCommonException("没有获取到订单数据，中断推送！" + JSON.toJSONString(detailsRequest));
			}
			// Only the first row is used when the query matches several orders.
			QueryIntegralOrderWithDetailsResponseVO orderWithDetails = orderWithDetailsResponseVOList.get(0);
			// 配置
			IntegralMerchantOfflineConfigPO config = parkSonOrderPushRequestVo.getConfig();
			String jsonContent = config.getJsonContent();
			if (StringUtils.isEmpty(jsonContent)) {
				throw new MallCommonException("jsonContent空");
			}

			String pushType = config.getPushType();
			if (StringUtils.isEmpty(pushType)) {
				throw new MallCommonException("pushType空，中断推送！");
			}
			// The config lists the pushable statuses separated by commas. For example "1,2" allows
			// status "2". Entries are not trimmed, so "1, 2" would hold " 2" and fail to match
			// "2".
			String[] split = pushType.split(",");
			List<String> pushTypeList = Stream.of(split).collect(Collectors.toList());
			boolean contains = pushTypeList.contains(orderWithDetails.getOrderStatus());
			if (!contains) {
				throw new MallCommonException("推送时状态状态有问题，中断推送！");
			}
			log.info(orderWithDetails.getOrderNo() + "推送时状态:" + orderWithDetails.getOrderStatus());
			// Only order type "0" is pushed; any other type is rejected with the self-pickup
			// message.
			if (!"0".equals(orderWithDetails.getOrderType())) {
				throw new MallCommonException(orderWithDetails.getOrderNo() + "为自提订单，不推送百盛");
			}

			// 推送百盛接口前参数构造请求体
			ParkSonConfig parkSonConfig = JSONObject.parseObject(jsonContent, ParkSonConfig.class);
			// The parsed config supplies lylx and sdCode to the body and is passed to the HTTP
			// post. On success the converter's message is the JSON body, and on failure it is the
			// error text rethrown here.
			ResponseData<Boolean> params = convertParkSonIntegralOrderAddParams(orderWithDetails, parkSonConfig);
			if (!params.getData()) {
				throw new MallCommonException(params.getMessage());
			}

			// 请求接口数据
			responseDTO = baiSonHttpUtil.post(parkSonConfig, params.getMessage());
			// The post sends that JSON body; its result replaces the initial DTO only when it
			// returns normally.
			log.info("积分订单推送百盛返回结果:{}", JSON.toJSONString(responseDTO));
		} catch (Exception e) {
			log.warn("ParkSonOrderServiceImpl#parkSonOrderPush百盛订单推送接口异常:[{}]_[{}]", e.getMessage(), e);
			responseDTO.setMessage("百盛订单推送接口异常:" + e.getMessage());
		}
		return responseDTO;
	}

	private ResponseData<Boolean> convertParkSonIntegralOrderAddParams(
			QueryIntegralOrderWithDetailsResponseVO orderWithDetails, ParkSonConfig parkSonConfig) {
		// Starts as a false result; only the success path at the end sets data true and code 0, so
		// every failMsg return keeps data false.
		ResponseData<Boolean> aBoolean = ResponseUtil.getBoolean(false);
		try {
			ParkSonOrderAddRequestVO addRequestVO = new ParkSonOrderAddRequestVO();

			addRequestVO.setLylx(parkSonConfig.getLylx());

			List<ParkSonOrderAddItems> orderAddItems = new ArrayList<>();
			Long time = null;
			Date orderTime = orderWithDetails.getOrderTime();
			// Spring's isEmpty(Object) is a null check for a Date; a missing order time falls back
			// to the current time.
			if (StringUtils.isEmpty(orderTime)) {
				log.info("下单时间时间空使用当前时间！");
				time = System.currentTimeMillis();
			} else {
				time = orderTime.getTime();
			}

			// Converts milliseconds to rounded seconds, for example 12345678 ms becomes 12345.678
			// and rounds to 12346. Add and pay time share this value.
			long secondTimestamps = Math.round(time * 1.0 / 1000);
			addRequestVO.setAdd_time(secondTimestamps);
			addRequestVO.setPay_time(secondTimestamps);

			String orderNo = orderWithDetails.getOrderNo();
			if (StringUtils.isEmpty(orderNo)) {
				return failMsg(aBoolean, "订单号为空");
			}
			addRequestVO.setDeal_code(orderNo);

			addRequestVO.setSd_code(parkSonConfig.getSdCode());
			// Status, pay status, pay code, source and is_cod are fixed values, the same for every
			// pushed order.
			addRequestVO.setOrder_status(1);
			addRequestVO.setPay_status(2);
			addRequestVO.setPay_code("weixin");

			addRequestVO.setUser_name(StringUtils.isEmpty(orderWithDetails.getMemberName()) ? "" : orderWithDetails.getMemberName());
			// The receiver name comes from the shipping name only, or is empty when that is
			// missing.
			addRequestVO.setReceiver_name(getReceiverName(orderWithDetails.getShippingName(), orderWithDetails.getMemberName()));

			addRequestVO.setReceiver_province(orderWithDetails.getShippingProvince());
			addRequestVO.setReceiver_city(orderWithDetails.getShippingCity());
			addRequestVO.setReceiver_address(orderWithDetails.getShippingAddress());
			addRequestVO.setReceiver_addr(orderWithDetails.getShippingAddress());
			addRequestVO.setReceiver_district(orderWithDetails.getShippingDistrict());

			addRequestVO.setReceiver_country("中国");
			addRequestVO.setReceiver_mobile(orderWithDetails.getShippingMobile());

			// A null freight gives a shipping fee of 0 and adds zero to the order amount below.
			BigDecimal freight = orderWithDetails.getFreight();
			float shippingFee = 0.00f;
			if (!StringUtils.isEmpty(freight)) {
				shippingFee = freight.floatValue();
			}
			addRequestVO.setShipping_fee(shippingFee);

			addRequestVO.setSource("API");
			addRequestVO.setIs_cod(0);

			List<QueryIntegralOrderItemsListResponseVO> items = orderWithDetails.getItems();
			if (CollectionUtils.isEmpty(items)) {
				return failMsg(aBoolean, "items555空");
			}

			// 商品相加价格
			BigDecimal salePriceAll = new BigDecimal(0);
			// 开始循环
			for (QueryIntegralOrderItemsListResponseVO itemVo : items) {
				ParkSonOrderAddItems addItems = new ParkSonOrderAddItems();

				IntegralGoodsPO integralGoodsPo = itemVo.getIntegralGoodsPo();

				// Each item repeats the order number as its deal code so it is tied to the parent
				// order.
				addItems.setDeal_code(orderNo);

				// 积分商品为空时抛出异常
				getGoodsNo(itemVo);
				// The call above throws when the goods record is missing. The catch block then
				// turns that into a failure message, which also guards the goods-record reads
				// below.
				String goodsSkuNo = itemVo.getGoodsSkuNo();
				if (StringUtils.isEmpty(goodsSkuNo)) {
					return failMsg(aBoolean, "goodsSkuNo空");
				}
				// Two zeros are appended to the SKU, for example "A123" becomes "A123"+"00" =
				// "A12300", used as both sku and goods_sn.
				goodsSkuNo = goodsSkuNo + "00";
				addItems.setSku(goodsSkuNo);
				addItems.setGoods_sn(goodsSkuNo);
				String goodsName = integralGoodsPo.getGoodsName();
				if (StringUtils.isEmpty(goodsName)) {
					return failMsg(aBoolean, "goodsName空");
				}
				addItems.setGoods_name(goodsName);
				float shopPrice = 0.00f;
				// The item's shop and goods price come from the goods record's cash price, while
				// the order total below adds the item's own sale price.
				BigDecimal salePrice = integralGoodsPo.getCashPrice();
				if (!StringUtils.isEmpty(salePrice)) {
					shopPrice = salePrice.floatValue();
				}
				addItems.setShop_price(shopPrice);
				addItems.setGoods_price(shopPrice);
				addItems.setGoods_number(itemVo.getSaleQuantity());
				String priceType = integralGoodsPo.getPriceType();
				// Items priced in points are flagged as gifts; is_gift is left unset for other
				// price types.
				if (IntegralGoodsPriceTypeEnum.INTEGRAL.getType().equals(priceType)) {
					addItems.setIs_gift(1);
				}

				orderAddItems.add(addItems);
				salePriceAll = salePriceAll.add(itemVo.getSalePrice());
			}

			// The order amount and payment are the sum of item sale prices plus freight. For
			// example, items of 10.50 and 4.50 with freight 6 give 21.00, sent as the float 21.0.
			BigDecimal freightAndSale = salePriceAll.add(freight == null ? BigDecimal.ZERO : freight);
			log.info("运费+现金=" + freightAndSale);
			float floatValue = freightAndSale.floatValue();

			addRequestVO.setOrder_amount(floatValue);
			addRequestVO.setPayment(floatValue);
			addRequestVO.setItems(orderAddItems);

			// 请求体
			String jsParams = JsonUtil.toJson(addRequestVO);
			log.info("orderAdd 订单数据：{}", jsParams);
			aBoolean.setData(true);
			aBoolean.setCode(0);
			// The message carries the serialized body on success, which the caller sends
			// unchanged.
			aBoolean.setMessage(jsParams);
			return aBoolean;
		} catch (Exception e) {
			// Any exception while building, such as a null item sale price, becomes a false result
			// carrying the exception message.
			log.warn("ParkSonOrderServiceImpl#convertParkSonIntegralOrderAddParams异常:[{}]_[{}]", e.getMessage(), e);
			return failMsg(aBoolean, e.getMessage());
		}
	}

	/**
	 * Throws when the item has no goods record; only that check matters to the converter, which
	 * does not use the returned goods number.
	 */
	private String getGoodsNo(QueryIntegralOrderItemsListResponseVO itemVo) {
		IntegralGoodsPO integralGoodsPo = itemVo.getIntegralGoodsPo();
		if (StringUtils.isEmpty(integralGoodsPo)) {
			throw new MallCommonException("integralGoodsPo空");
		}
		return integralGoodsPo.getGoodsNo();
	}

	private String getReceiverName(String shippingName, String memberName) {
		if (StringUtils.isEmpty(shippingName)) {
			return "";
		}
		return shippingName;
	}

	/**
	 * Sets only the message and leaves the data and code as they were, so a result that started
	 * false stays false.
	 */
	private ResponseData<Boolean> failMsg(ResponseData<Boolean> aBoolean, String msg) {
		aBoolean.setMessage(msg);
		return aBoolean;
	}
}
