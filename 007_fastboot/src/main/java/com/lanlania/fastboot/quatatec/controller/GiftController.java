/*
 * Exposes the gift entries attached to goods over REST under "gift". Each handler fills in what
 * the URL or headers supply, hands the request to GiftService and maps the service's numeric
 * result to success or failure. Only the create handler stamps the merchant from the "merchantId"
 * header.
 */
package com.lanlania.fastboot.quatatec.controller;

import com.lanlania.fastboot.quatatec.entity.GoodsGiftRelation;
import com.lanlania.fastboot.quatatec.service.GiftService;
import com.lanlania.fastboot.core.rest.RestResult;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 赠品Controller
 */
@RestController
@RequestMapping("gift")
public class GiftController {

	@Autowired
	private GiftService giftService;
	
	/**
	 * 新增赠品
	 */
	@PostMapping
	public RestResult insert(@RequestHeader("merchantId") Integer merchantId, @RequestBody GoodsGiftRelation goodsGiftRelation) {
		// The header value overwrites any merchantId sent in the body, so the body's value never
		// decides which merchant owns the gift.
		goodsGiftRelation.setMerchantId(merchantId);
		giftService.add(goodsGiftRelation);
		return RestResult.success();
	}

	/**
	 * 编辑赠品
	 */
	@PutMapping("{id}")
	public RestResult update(@RequestBody GoodsGiftRelation goodsGiftRelation) {
		// A service result below 1, such as 0, yields fail, while 1 or more yields success.
		return giftService.update(goodsGiftRelation) < 1 ? RestResult.fail() : RestResult.success();
	}

	/**
	 * 删除赠品
	 */
	@DeleteMapping("{id}")
	public RestResult delete(@PathVariable("id") Integer id) {
		// The same rule applies here: a result of 0 gives fail and 1 gives success.
		return giftService.delete(id) < 1 ? RestResult.fail() : RestResult.success();
	}

	/**
	 * 根据商品id获取赠品列表
	 */
	@GetMapping("{id}")
	public List<GoodsGiftRelation> list(@PathVariable("id") Integer id) {
		// The path id is a goods id, not a gift id, and the list is returned as a bare JSON array
		// with no result envelope.
		return giftService.findListByGoodsId(id);
	}
	
}
