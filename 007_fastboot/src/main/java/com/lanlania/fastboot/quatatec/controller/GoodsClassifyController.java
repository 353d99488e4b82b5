/*
 * Serves merchant-scoped goods categories under "goods-classify": listing, listing by parent,
 * creating, editing, deleting and toggling visibility. Every handler takes the merchant from the
 * "merchantId" header. The create and edit handlers log service exceptions and rethrow them as
 * MallAdminException, while delete and the visibility change let exceptions pass unchanged.
 * Responses come in three shapes: a hand-built map for the full list, RestResult for writes, and
 * the service's own ResponseData for the visibility change.
 */
package com.lanlania.fastboot.quatatec.controller;

import com.lanlania.fastboot.quatatec.entity.GoodsClassify;
import com.lanlania.fastboot.quatatec.service.GoodsClassifyService;
import com.lanlania.fastboot.quatatec.utils.response.ResponseData;
import com.lanlania.fastboot.quatatec.vo.GoodsClassifyShowVO;
import com.lanlania.fastboot.config.MallAdminException;
import com.lanlania.fastboot.core.rest.RestResult;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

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
 * 商品分类
 * 
 */
@RestController
@RequestMapping("goods-classify")
public class GoodsClassifyController {

    /**
     * This logger is used only by the create and edit handlers, to record failures before
     * rethrowing.
     */
    private static final Logger log = LoggerFactory.getLogger(GoodsClassifyController.class);
	
    @Autowired
	private GoodsClassifyService goodsClassifyService;

    
	/**
	 * 查询分类列表
	 */
	@GetMapping
	public Map<String, Object> list(@RequestHeader("merchantId") Integer merchantId) {
		// The array is placed into the envelope as returned, so an empty array gives "data": []
		// and a null from the service gives "data": null.
		GoodsClassify[] array = goodsClassifyService.findByAll(merchantId);
		// This builds its own code, msg and data envelope instead of using RestResult, with code 0
		// and msg "ok" on every call.
		Map<String, Object> map = new HashMap<>();
		map.put("code", 0);
		map.put("msg", "ok");
		map.put("data", array);
		return map;
	}
	
	/**
	 * 根据pid查询分类列表
	 */
	@GetMapping("{id}")
	public List<GoodsClassify> selectListByPid(@RequestHeader("merchantId") Integer merchantId ,@PathVariable("id") Integer id) {
	    
	    // The path id is a parent category id, and the merchant header narrows the children to
	    // that merchant.
	    return goodsClassifyService.selectListByPid(merchantId, id);
	}
	
	/**
	 * 新增分类
	 */
	@PostMapping
	public RestResult insertGoodsClassify(@RequestHeader("merchantId") Integer merchantId, @RequestBody GoodsClassify goodsClassify) {
	    goodsClassify.setMerchantId(merchantId);
		// Any service exception is logged with its message and rethrown as MallAdminException
		// carrying only that message, so the caller sees the service's text rather than the
		// original exception type.
		try {
			GoodsClassify classify = goodsClassifyService.add(goodsClassify);
		} catch (Exception e) {
			log.warn("新增分类失败msg:[{}]_[{}]",e.getMessage(),e);
			throw new MallAdminException(e.getMessage());
		}
		return RestResult.success();
	}
	
	/**
	 * 编辑分类
	 */
	@PutMapping
	public RestResult updateGoodsClassify(@RequestHeader("merchantId") Integer merchantId ,@RequestBody GoodsClassify goodsClassify) {
	    // The header merchant replaces any merchantId in the body before the update.
	    goodsClassify.setMerchantId(merchantId);
	    int result = 0 ;
		try {
			result = goodsClassifyService.update(goodsClassify);
		} catch (Exception e) {
			log.warn("编辑分类失败:msg:[{}]_[{}]",e.getMessage(),e);
			throw new MallAdminException(e.getMessage());
		}
		// Only a positive result counts as success; 0 or a negative value gives fail.
		return result > 0 ? RestResult.success() : RestResult.fail();
	}
	
	/**
	 * 删除分类
	 */
	@DeleteMapping("{id}")
	public RestResult deleteGoodsClassify(@RequestHeader("merchantId") Integer merchantId ,@PathVariable("id") Integer id) {
	    // Only the id is set on this object, and the merchant travels as a separate argument
	    // rather than on the object.
	    GoodsClassify goodsClassify = new GoodsClassify();
	    goodsClassify.setId(id);
		int result = 0;
		// Unlike create and edit, there is no try/catch here, so service exceptions reach the
		// caller unwrapped.
		result = goodsClassifyService.delete(merchantId,goodsClassify);
		return  result > 0  ? RestResult.success() : RestResult.fail();
	}
	
	/**
	 * 修改分类显示状态
	 */
	@PostMapping("modifyShow")
	public ResponseData deleteGoodsClassify(@RequestHeader("merchantId") Integer merchantId ,@RequestBody GoodsClassifyShowVO request) {
		Integer id = request.getId();
		Integer isShow = request.getIsShow();
		// The id and isShow values go to the service unchecked, so nulls in the body reach it as
		// nulls, and its ResponseData is returned unchanged.
		ResponseData responseData = goodsClassifyService.modifyShow(merchantId,id,isShow);
		return responseData;
	}
	
	
}
