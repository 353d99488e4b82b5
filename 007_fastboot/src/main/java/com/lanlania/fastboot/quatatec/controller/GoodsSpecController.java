/*
 * Manages goods specifications under "goods-spec". Create, edit and both list handlers stamp the
 * merchant from the "merchantId" header. Create, edit and the paged list also log their input as
 * JSON. Delete and lookup by pid work on path values alone. Edit rewraps service exceptions as
 * MallAdminException. The two list endpoints run the same condition query and differ only in that
 * the first carries @Page.
 */
package com.lanlania.fastboot.quatatec.controller;

import com.alibaba.fastjson.JSON;
import com.github.pagehelper.PageInfo;
import com.lanlania.fastboot.quatatec.entity.GoodsSpec;
import com.lanlania.fastboot.quatatec.service.GoodsSpecService;
import com.lanlania.fastboot.config.MallAdminException;
import com.lanlania.fastboot.core.annotation.Page;
import com.lanlania.fastboot.core.rest.RestResult;

import java.util.List;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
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
 * 商品规格
 * 
 */
@RestController
@RequestMapping("goods-spec")
public class GoodsSpecController {

	private static final Logger log = LoggerFactory.getLogger(GoodsSpecController.class);
	@Resource
	private GoodsSpecService goodsSpecService;

	/**
	 * 添加规格
	 */
	@PostMapping
	public RestResult add(@RequestHeader("merchantId") Integer merchantId, @RequestBody GoodsSpec goodsSpec) {
		// The input is logged before the merchant is stamped, so the logged merchantId in
		// goodsSpec is whatever the body carried.
		log.info("添加规格入参:merchantId:[{}],goodsSpec:[{}]", merchantId, JSON.toJSON(goodsSpec));

		goodsSpec.setMerchantId(merchantId);
		goodsSpecService.add(goodsSpec);
		return RestResult.success();
	}

	/**
	 * 编辑规格
	 */
	@PutMapping("{id}")
	public RestResult update(@RequestHeader("merchantId") Integer merchantId, @PathVariable("id") Integer id,
			@RequestBody GoodsSpec goodsSpec) {
		log.info("更新规格入参:merchantId:[{}],goodsSpec:[{}]", merchantId, JSON.toJSON(goodsSpec));

		// The path id and the header merchant override any id or merchantId in the body.
		goodsSpec.setId(id);
		goodsSpec.setMerchantId(merchantId);
		int result = 0;
		try {
			result = goodsSpecService.update(goodsSpec);
		} catch (Exception e) {
			log.warn("更新规格失败:msg:[{}]_[{}]", e.getMessage(), e);
			// Only the exception message is carried into MallAdminException.
			throw new MallAdminException(e.getMessage());
		}

		// A positive result gives success; 0 or less gives fail.
		return result > 0 ? RestResult.success() : RestResult.fail();
	}

	/**
	 * 删除规格
	 */
	@DeleteMapping("{id}")
	public RestResult delete(@PathVariable("id") Integer id) {
		// Deleting goes by path id only, with no merchant argument.
		log.info("删除规格入参:[{}]", id);

		int result = goodsSpecService.delete(id);

		return result > 0 ? RestResult.success() : RestResult.fail();
	}

	/**
	 * 分页查询
	 */
	@GetMapping
	@Page
	public PageInfo list(@RequestHeader("merchantId") Integer merchantId, GoodsSpec goodsSpec) {
		// goodsSpec is bound from query parameters and logged before the merchant is set on it.
		log.info("获取规格列表入参:merchantId:[{}],goodsSpec:[{}]", merchantId, JSON.toJSON(goodsSpec));
		goodsSpec.setMerchantId(merchantId);
		List<GoodsSpec> list = goodsSpecService.findByCondition(goodsSpec);
		return new PageInfo(list);
	}

	/**
	 * 查询全部
	 */
	@GetMapping("all")
	public PageInfo listAll(@RequestHeader("merchantId") Integer merchantId, GoodsSpec goodsSpec) {
		// This runs the same query as list, but without the @Page annotation.
		goodsSpec.setMerchantId(merchantId);
		List<GoodsSpec> list = goodsSpecService.findByCondition(goodsSpec);
		return new PageInfo(list);
	}

	/**
	 * 根据pid查询
	 */
	@GetMapping("selectByPid/{pid}")
	public List selectByPid(@PathVariable("pid") Integer pid) {
		// A raw List is returned, and its element type is whatever the service produces.
		return goodsSpecService.selectByPid(pid);
	}
}
