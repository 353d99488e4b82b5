/*
 * Offers goods service descriptions under "goodsServiceDesc": one POST for both add and edit, a
 * fetch by id, and a paged list scoped by the "merchantId" header. Each handler forwards to
 * GoodsServiceDescService and wraps its return in ResponseData, either through the constructor or
 * through ResponseUtil.getSuccessData.
 */
package com.lanlania.fastboot.quatatec.controller;

import com.lanlania.fastboot.quatatec.po.GoodsServiceDescPO;
import com.lanlania.fastboot.quatatec.service.GoodsServiceDescService;
import com.lanlania.fastboot.quatatec.utils.response.ResponseData;
import com.lanlania.fastboot.quatatec.utils.response.ResponseUtil;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 商品服务说明
 *
 */
@RestController
@RequestMapping("goodsServiceDesc")
public class GoodsServiceDescController {

	private static final Logger log = LoggerFactory.getLogger(GoodsServiceDescController.class);
	
	@Autowired
	private GoodsServiceDescService goodsServiceDescService;

	/**
	 * 新增/编辑商品服务说明
	 */
	@PostMapping("")
	public ResponseData addOrUpdateGoodsServiceDesc(@RequestHeader("merchantId") Integer merchantId, @RequestBody GoodsServiceDescPO goodsServiceDescPO) {
	    // The header merchant overrides any merchantId in the body.
	    goodsServiceDescPO.setMerchantId(merchantId);
		// The service decides between add and update, and its return value goes through the
		// ResponseData constructor rather than getSuccessData, which the other two handlers use.
		return  new ResponseData(goodsServiceDescService.addOrUpdateGoodsServiceDesc(goodsServiceDescPO));
	}

	/**
	 * 通过id获取商品服务说明
	 */
	@GetMapping("{id}")
	public ResponseData getGoodsServiceDesc(@PathVariable("id") Integer id) {
		// The path id selects one description, with no merchant check in this handler.
		return  ResponseUtil.getSuccessData(goodsServiceDescService.getGoodsServiceDesc(id));
	}
	
	/**
	 * 分页获取商品服务说明列表
	 */
	@GetMapping("list")
	public ResponseData getGoodsServiceDescList(@RequestHeader("merchantId") Integer  merchantId,Integer page, Integer pageSize) {
		// page and pageSize are optional query parameters without @RequestParam, so when they are
		// absent they arrive as null and are passed to the service as null.
		return  ResponseUtil.getSuccessData(goodsServiceDescService.getGoodsServiceDescList(merchantId,page,pageSize));
	}

}
