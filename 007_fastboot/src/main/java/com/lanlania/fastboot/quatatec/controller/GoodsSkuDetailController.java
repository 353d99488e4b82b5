/*
 * Handles goods SKUs under "goods-sku". Editing SKUs, fetching them and editing spec relations
 * delegate to GoodsSkuDetailService, using the path id as the goods id. The lookup by goods number
 * skips the service. It first queries GoodsMapper for an undeleted goods of the merchant, then
 * uses that goods' id to query GoodsSkuDetailMapper for its SKUs.
 */
package com.lanlania.fastboot.quatatec.controller;

import com.alibaba.fastjson.JSON;
import com.lanlania.fastboot.quatatec.entity.Goods;
import com.lanlania.fastboot.quatatec.entity.GoodsSkuDetail;
import com.lanlania.fastboot.quatatec.entity.GoodsSpecRelation;
import com.lanlania.fastboot.quatatec.mapper.GoodsMapper;
import com.lanlania.fastboot.quatatec.mapper.GoodsSkuDetailMapper;
import com.lanlania.fastboot.quatatec.service.GoodsSkuDetailService;
import com.lanlania.fastboot.config.MallAdminException;
import com.lanlania.fastboot.core.rest.RestResult;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import tk.mybatis.mapper.entity.Example;

/**
 *  
 * 商品SKU
 */
@RestController
@RequestMapping("goods-sku")
public class GoodsSkuDetailController {

	private static final Logger log = LoggerFactory.getLogger(GoodsSkuDetailController.class);

	@Autowired
	private GoodsSkuDetailService goodsSkuDetailService;
	/**
	 * This mapper and the next are used only by getSkusByGoodsNo for direct queries.
	 */
	@Autowired
	private GoodsSkuDetailMapper goodsSkuDetailMapper;
	@Autowired
	private GoodsMapper goodsMapper;
	/**
	 * 编辑SKU商品
	 */
	@PutMapping("{id}")
	public RestResult update(@RequestBody List<GoodsSkuDetail> goodsSkuDetailList, @PathVariable("id") Integer id) {
		// The whole list goes to the service with the goods id, and success is reported whenever
		// no exception is thrown.
		goodsSkuDetailService.update(goodsSkuDetailList, id);
		return RestResult.success();
	}

	/**
	 * 商品详情
	 */
	@GetMapping("{id}")
	public List<GoodsSkuDetail> list(@PathVariable("id") Integer id) {
		List<GoodsSkuDetail> list = goodsSkuDetailService.findByGoodsId(id);
		// The whole list is serialized to JSON for the info log on every call, so large SKU lists
		// produce large log lines.
		log.info("查询SKU商品详情:{}", JSON.toJSONString(list));
		return list;
	}

	/**
	 * 编辑规格关联
	 */
	@PostMapping("{id}")
	public List<GoodsSpecRelation> relation(@RequestBody List<GoodsSpecRelation> goodsSpecRelations,
			@PathVariable("id") Integer id) {
		// The response is the list the service returns, not the request body.
		List<GoodsSpecRelation> list = goodsSkuDetailService.relation(goodsSpecRelations, id);
		return list;
	}


	/**
	 * 根据商品编号查询未删除商品的SKU列表
	 */
	@GetMapping("getSkusByGoodsNo")
	public List<GoodsSkuDetail> getSkusByGoodsNo(@RequestHeader("merchantId") long merchantId, @RequestParam("goodsNo") String goodsNo ){
		Example example = new Example(Goods.class);
		Example.Criteria criteria = example.createCriteria();
		// The conditions are ANDed; for example, goodsNo "G100" for merchant 7 matches only an
		// undeleted G100 belonging to merchant 7.
		criteria.andEqualTo("goodsNo", goodsNo).andEqualTo("isDel", false);
		criteria.andEqualTo("merchantId", merchantId);
		// selectOneByExample expects at most one row, so more than one match makes the call fail
		// rather than pick one.
		Goods goods = goodsMapper.selectOneByExample(example);
		// No match, whether the goods is unknown, deleted or belongs to another merchant, gives
		// the same "not found" error.
		if (goods == null) {
			throw new MallAdminException("此商品不存在！");
		}

		Example skuExample = new Example(GoodsSkuDetail.class);
		// The SKUs are filtered only by the goods id already resolved for this merchant; no isDel
		// condition is applied to them.
		skuExample.createCriteria().andEqualTo("goodsId", goods.getId());
		List<GoodsSkuDetail> skuDetailList = goodsSkuDetailMapper.selectByExample(skuExample);
		// The result is an empty list when the goods has no SKU rows.
		return skuDetailList;
	}

}
