/*
 * Manages goods attribute heads and their values under "goods-prop". The create handler and the
 * paged query stamp the merchant from the "merchantId" header. Edit, delete and value delete act
 * on the path id alone. Write results map to success only when the service returns a positive
 * number. The list handler binds query parameters into a GoodsPropHead that serves as the filter
 * and wraps the result in a PageInfo.
 */
package com.lanlania.fastboot.quatatec.controller;

import com.github.pagehelper.PageInfo;
import com.lanlania.fastboot.quatatec.entity.GoodsPropHead;
import com.lanlania.fastboot.quatatec.entity.GoodsPropValue;
import com.lanlania.fastboot.quatatec.service.GoodsPropService;
import com.lanlania.fastboot.core.annotation.Page;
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
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 商品属性
 */
@RestController
@RequestMapping("goods-prop")
public class GoodsPropController {

	@Autowired
	private GoodsPropService goodsPropService;

	/**
	 * 添加商品属性头和商品属性列表
	 */
	@PostMapping
	public RestResult add(@RequestHeader("merchantId") Integer merchantId, @RequestBody GoodsPropHead goodsPropHead) {

		// The header merchant overrides any merchantId in the body.
		goodsPropHead.setMerchantId(merchantId);
		goodsPropService.add(goodsPropHead);

		return RestResult.success();
	}

	/**
	 * 编辑商品属性头和商品属性列表
	 */
	@PutMapping("{id}")
	public RestResult update(@PathVariable("id") Integer id, @RequestBody GoodsPropHead goodsPropHead) {

		// The path id overwrites any id in the body, so the URL decides which head is edited.
		goodsPropHead.setId(id);
		int result = goodsPropService.update(goodsPropHead);

		return result > 0 ? RestResult.success() : RestResult.fail();
	}

	/**
	 * 删除商品属性头和商品属性列表
	 */
	@DeleteMapping("{id}")
	public RestResult delete(@PathVariable("id") Integer id) {

		// Deleting goes by head id only; a result of 0 becomes fail.
		int result = goodsPropService.delete(id);

		return result > 0 ? RestResult.success() : RestResult.fail();
	}
	
	/**
	 * 删除商品属性值
	 */
	@DeleteMapping("propValue/{id}")
	public RestResult deletePropValue(@PathVariable("id") Integer id) {

		// Here the path id names a single attribute value, not a head.
		int result = goodsPropService.deletePropValue(id);

		return result > 0 ? RestResult.success() : RestResult.fail();
	}

	/**
	 * 按条件分页查询商品属性头
	 */
	@Page
	@GetMapping
	public PageInfo list(@RequestHeader("merchantId") Integer merchantId, GoodsPropHead goodsPropHead) {

		// With no @RequestBody, Spring binds query parameters into goodsPropHead's fields; setting
		// merchantId afterwards replaces any merchantId given as a parameter.
		goodsPropHead.setMerchantId(merchantId);
		List<GoodsPropHead> list = goodsPropService.findByCondition(goodsPropHead);
		// The PageInfo is built around whatever list the condition query returned.
		return new PageInfo(list);
	}

	/**
	 * 根据属性头id和名称查询属性值
	 */
	@GetMapping("selectByHeadId")
	public List<GoodsPropValue> selectByHeadId(@RequestParam("id") Integer id, @RequestParam("headName") String headName) {
		// Both parameters are required by Spring's default, so a request missing either is
		// rejected before this method runs.
		List<GoodsPropValue> list = goodsPropService.selectByHeadId(id,headName);
		return list;
	}

}
