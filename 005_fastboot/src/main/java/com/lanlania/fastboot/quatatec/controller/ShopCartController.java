/*
 * Handles the current user's shopping cart under shop-carts: add, delete one or many, count and
 * list. Three private helpers stamp identity onto a ShopCart from the user in SecurityContext,
 * namely merchant, openid and, in two of them, store. Values the helpers set override anything
 * taken from headers. add saves the cart first and only then sends a cart-goods message through
 * sendMsgToQWService. The list endpoint is the exception, reading merchantId and brandId straight
 * from headers instead of the logged-in user.
 */
package com.lanlania.fastboot.quatatec.controller;

import com.alibaba.fastjson.JSONObject;
import com.github.pagehelper.PageInfo;
import com.lanlania.fastboot.quatatec.config.MallWechatException;
import com.lanlania.fastboot.quatatec.dto.ShopCartDTO;
import com.lanlania.fastboot.quatatec.entity.ShopCart;
import com.lanlania.fastboot.quatatec.entity.User;
import com.lanlania.fastboot.quatatec.exception.UserException;
import com.lanlania.fastboot.quatatec.service.ShopCartService;
import com.lanlania.fastboot.quatatec.service.impl.SendMsgToQWServiceImpl;
import com.lanlania.fastboot.starter.security.context.SecurityContext;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 购物车Controller
 */
@RestController
@RequestMapping("shop-carts")
public class ShopCartController {

	private static final Logger log = LoggerFactory.getLogger(ShopCartController.class);

	@Resource
	private ShopCartService shopCartService;
	
	@Autowired
	private SendMsgToQWServiceImpl sendMsgToQWService;
	/**
	 * 添加购物车
	 * @param shopCart
	 */
	@PostMapping
	public void add(@RequestBody ShopCart shopCart, 
			@RequestHeader(value="sysStoreId",required=false, defaultValue = "505171")Integer storeId,
			@RequestHeader(value="merchantId", required=true)Integer merchantId) {
		// Because of the header default, storeId is only null or non-positive when the client
		// sends such a value itself, and then the cart's own store id is kept.
		if (storeId != null && storeId > 0) {
			shopCart.setSysStoreId(storeId + "");
		}
		if (merchantId != null) {
			shopCart.setMerchantId(merchantId);
		}
		
		log.info("添加购物车:{}",shopCart);
		try {
			// getCondition1 overwrites the merchant and store set above whenever a user is logged
			// in. The message (type 2) is sent only after the add succeeds.
			shopCartService.add(getCondition1(shopCart));
			sendMsgToQWService.sendShopCartGoodsMsg(shopCart, 2);
		} catch (UserException e) {
			throw new UserException("您还未激活会员，点击立即授权");
		} catch (Exception e) {
			log.warn("添加购物车失败:msg:[{}]_[{}]", e.getMessage(), e);
			throw new MallWechatException(e.getMessage());
		}
	}

	/**
	 * 删除购物车
	 * @param id
	 */
	@DeleteMapping("{id}")
	public void delete(@PathVariable("id") Integer id) {

		ShopCart condition = new ShopCart();
		condition.setId(id);
		// The service receives both the id and a condition filled with the current user's
		// merchant, openid and store.
		shopCartService.delete(id, getCondition(condition));

	}

	/**
	 * 购物车数量
	 * @return
	 */
	@GetMapping("count")
	public Integer getShopCart(HttpServletRequest request) {
		
		// The brandId header is required: Integer.parseInt throws NumberFormatException when the
		// header is missing or not numeric.
		Integer brandId = Integer.parseInt(request.getHeader("brandId"));
		// The count condition carries the user's openid and merchant but no store, so the count is
		// not limited to a store.
		ShopCart shopCart1 = getCondition();
		shopCart1.setBrandId(brandId);
		log.info("商品详情购物车入参:{}", JSONObject.toJSONString(shopCart1));
		return shopCartService.queryCount(shopCart1);

	}

	/**
	 * 批量删除购物车
	 * @param idArr
	 */
	@DeleteMapping
	public void deleteAll(@RequestBody Integer[] idArr) {
		// Each id is deleted in its own service call, so a failure partway through leaves the
		// earlier deletions in place and skips the rest.
		for (Integer id : idArr) {
			ShopCart condition = new ShopCart();
			condition.setId(id);
			shopCartService.delete(id, getCondition(condition));
		}
	}

	/**
	 * 查询当前用户的购物车
	 * @return
	 */
	@GetMapping
	public PageInfo<ShopCartDTO> getShopCarts(HttpServletRequest request) {
		
		// Both headers must be present and numeric, or parseInt fails before the service is
		// called.
		Integer merchantId = Integer.parseInt(request.getHeader("merchantId"));
		Integer brandId = Integer.parseInt(request.getHeader("brandId"));
		log.info("ShopCartController#getShopCarts merchantId:{},brandId:{}", merchantId, brandId);
		
		return shopCartService.getAllShopCard(merchantId, brandId);
	}

	/**
	 * 根据登录用户构建购物车查询条件
	 * @return ShopCart
	 */
	private ShopCart getCondition() {
		// A logged-in user is required here; getCondition1 is the only helper that allows for a
		// missing user.
		User user = (User) SecurityContext.getUser();
		ShopCart shopCart = new ShopCart();
		shopCart.setWechatOpenid(user.getOpenid());	
		shopCart.setMerchantId(user.getMerchantId());
		
		log.info("购物车登录信息:user:[{}]，shopUser:",JSONObject.toJSON(user),JSONObject.toJSON(shopCart));
		return shopCart;
	}

	/**
	 * 用登录用户信息填充购物车条件
	 * @param shopCart
	 * @return
	 */
	private ShopCart getCondition(ShopCart shopCart) {
		User user = (User) SecurityContext.getUser();
		shopCart.setMerchantId(user.getMerchantId());
		shopCart.setWechatOpenid(user.getOpenid());
		// String concatenation turns a null store id into the text "null"; getCondition1 checks
		// for null instead.
		shopCart.setSysStoreId("" + user.getSysStoreId());
		log.info("购物车登录信息:user:[{}]",JSONObject.toJSON(shopCart));
		return shopCart;
	}

	
	/**
	 * 用登录用户信息填充购物车，未登录时保持原样
	 * @param shopCart
	 * @return
	 */
	private ShopCart getCondition1(ShopCart shopCart) {
		User user = (User) SecurityContext.getUser();
		
		// When no user is logged in, the cart keeps the merchant and store taken from the headers
		// in add.
		if (user != null) {
			shopCart.setUserNo(user.getUserNo());
			shopCart.setMerchantId(user.getMerchantId());
			shopCart.setWechatOpenid(user.getOpenid());
			if (user.getSysStoreId() != null) {
				shopCart.setSysStoreId(user.getSysStoreId()+"");
			}
			// The user id is narrowed with intValue, and stays null when the user has none.
			shopCart.setUserId(user.getUserId() != null ? user.getUserId().intValue() : null);
		}
		log.info("购物车登录信息:user:[{}]",JSONObject.toJSON(shopCart));
		return shopCart;
	}

}
