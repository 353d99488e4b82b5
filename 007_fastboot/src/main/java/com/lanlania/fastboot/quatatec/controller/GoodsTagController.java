/*
 * Manages a merchant's goods tags under "goods-tag". Create, the paged list and getNewTags take
 * the merchant from the "merchantId" header, while edit and delete use the path id alone. Edit
 * converts service exceptions into MallAdminException. getNewTags reuses the condition query with
 * a filter object carrying only the merchant.
 */
package com.lanlania.fastboot.quatatec.controller;

import com.github.pagehelper.PageInfo;
import com.lanlania.fastboot.quatatec.entity.GoodsTag;
import com.lanlania.fastboot.quatatec.service.GoodsTagService;
import com.lanlania.fastboot.config.MallAdminException;
import com.lanlania.fastboot.core.annotation.Page;
import com.lanlania.fastboot.core.rest.RestResult;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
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
 * 商品标签
 */
@RestController
@RequestMapping("goods-tag")
public class GoodsTagController {

	private static final Logger log = LoggerFactory.getLogger(GoodsTagController.class);
	@Autowired
	private GoodsTagService goodsTagService;

	/**
	 * 添加商品标签
	 */
	@PostMapping
	public RestResult add(@RequestHeader("merchantId") Integer merchantId, @RequestBody GoodsTag goodsTag) {

		// The header merchant overrides any merchantId in the body.
		goodsTag.setMerchantId(merchantId);
		goodsTagService.add(goodsTag);

		return RestResult.success();
	}

	/**
	 * 编辑商品标签
	 */
	@PutMapping("{id}")
	public RestResult update(@PathVariable("id") Integer id, @RequestBody GoodsTag goodsTag) {
		// The path id overwrites any id in the body, so the URL decides which tag is edited.
		goodsTag.setId(id);
		int result = 0;
		try {
			result = goodsTagService.update(goodsTag);
		} catch (Exception e) {
			log.warn("更新标签失败:msg:[{}]_[{}]", e.getMessage(), e);
			// Only the exception message is carried into MallAdminException.
			throw new MallAdminException(e.getMessage());
		}
		return result > 0 ? RestResult.success() : RestResult.fail();
	}

	/**
	 * 删除商品标签
	 */
	@DeleteMapping("{id}")
	public RestResult delete(@PathVariable("id") Integer id) {

		int result = goodsTagService.delete(id);

		// A positive result gives success; 0 gives fail.
		return result > 0 ? RestResult.success() : RestResult.fail();
	}

	/**
	 * 按条件分页查询商品标签
	 */
	@GetMapping
	@Page
	public PageInfo list(@RequestHeader("merchantId") Integer merchantId, GoodsTag goodsTag) {
		// Query parameters bind into goodsTag, and the header merchant then replaces any
		// merchantId among them.
		goodsTag.setMerchantId(merchantId);
		List<GoodsTag> list = goodsTagService.findByCondition(goodsTag);
		return new PageInfo(list);
	}
	
	/**
	 * 获取商户的全部标签
	 */
	@PostMapping(value = "/getNewTags")
	public PageInfo getNewTags(@RequestHeader("merchantId") Integer merchantId) {
		// This is a fresh GoodsTag whose only set field is merchantId. The read is served over
		// POST and carries no @Page annotation.
		GoodsTag goodsTag = new GoodsTag();
		goodsTag.setMerchantId(merchantId);
		List<GoodsTag> list = goodsTagService.findByCondition(goodsTag);
		return new PageInfo(list);
	}

}
