/*
 * Handles the image material center: a paged image search, a group listing, and changes to groups
 * and images such as grouping, uploading, moving, renaming and deleting. Every endpoint takes a
 * JSON body bound to Material or PicGroup and delegates to MaterialsService. The merchant comes
 * from the body rather than from a header. The two queries answer with a ResponseData whose code
 * is set to 0. The change endpoints return RestResult.success() once the service call returns
 * without throwing.
 */
package com.lanlania.fastboot.quatatec.controller;

import com.alibaba.fastjson.JSONObject;
import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;
import com.lanlania.fastboot.quatatec.entity.Material;
import com.lanlania.fastboot.quatatec.entity.PicGroup;
import com.lanlania.fastboot.quatatec.service.CompanyBrandRelationService;
import com.lanlania.fastboot.quatatec.service.MaterialsService;
import com.lanlania.fastboot.quatatec.utils.response.ResponseData;
import com.lanlania.fastboot.core.annotation.Page;
import com.lanlania.fastboot.core.rest.RestResult;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * @Description 素材中心
 */
@RestController
@RequestMapping("/materialCenter")
public class MaterialCenterController{

	private static final Logger log = LoggerFactory.getLogger(MaterialCenterController.class);

	@Autowired
	private MaterialsService materialsService;
	
	@Autowired
	private CompanyBrandRelationService companyBrandRelationService;
	

	/**
	 * 
	* @Description: 查询商品素材库
	 */
	@Page
	@PostMapping("/showPic")
	public ResponseData showPics(@RequestBody Material material){
		ResponseData  responseData = new ResponseData();
		log.info("素材中心查询图片,material:[{}]",JSONObject.toJSONString(material));
        // Page number and size come from the request body. They go to PageHelper.startPage right
        // before selectMaterialList, so the paging applies to that query.
        Integer pageIndex = material.getPageIndex();
        Integer pageSize = material.getPageSize();
        log.info("pageIndex:{},pageSize:{}",pageIndex,pageSize);
        PageHelper.startPage(pageIndex, pageSize);
		List<Material>  material1 = materialsService.selectMaterialList(material);
		// PageInfo wraps the paged list so the response carries total and page data along with the
		// rows.
		PageInfo<Material> pageInfo = new PageInfo<>(material1);
		responseData.setCode(0);
		responseData.setData(pageInfo);
		return responseData;
	}
	
	
	/**
	 * 
	* @Description: 查询素材分组
	 */
	@RequestMapping("/showGroups")
	public ResponseData showGroups(@RequestBody Material material){
		ResponseData  responseData = new ResponseData();
		log.info("素材中心查询分组,merchantId:[{}]",JSONObject.toJSONString(material));
		// Only the merchant id from the body is used, and the service answers with a single
		// PicGroup object.
		PicGroup picGroups = materialsService.selectAllGroup(material.getMerchantId());
		responseData.setCode(0);
		responseData.setData(picGroups);
		return responseData;
	}
	
	/**
	 * 
	* @Description: 为素材添加分组
	 */
	@RequestMapping("/mkGroupForPics")
	public RestResult mkGroup4Pics(@RequestBody PicGroup picGroup){
		log.info("添加素材分组：{}",JSONObject.toJSONString(picGroup));
		// The whole PicGroup is passed on, and success is returned only if the service throws
		// nothing.
		materialsService.mkGroup4Pics(picGroup);
		return RestResult.success();
	}
	
	/**
	 * 
	* @Description: 上传图片
	 */
	@RequestMapping("/uploadPics")
	public RestResult uploadPics(@RequestBody Material material){
		// Only the image list is logged, but the full Material goes to the service.
		log.info("上传图片：{}",JSONObject.toJSONString(material.getImgs()));
		materialsService.uploadPics(material);
		return RestResult.success();
	}
	
	/**
	 * 
	* @Description: 批量更改图片素材分组
	 */
	@RequestMapping("/updatePicGroup")
	public RestResult updatePicGroup(@RequestBody Material material){
		// For the batch move, the log shows the ids taken from imgIds, while the service receives
		// the whole Material.
		log.info("更改ids图片分组：{}",JSONObject.toJSONString(material.getImgIds()));
		materialsService.updatePicGroup(material);
		return RestResult.success();
	}
	
	/**
	 * 
	* @Description: 批量删除图片素材
	 */
	@RequestMapping("/deletePics")
	public RestResult deletePics(@RequestBody Material material){
		log.info("删除ids图片：{}",JSONObject.toJSONString(material.getImgIds()));
		// Batch delete works like the move: the imgIds are logged and the full Material is handed
		// to the service.
		materialsService.deletePics(material);
		return RestResult.success();
	}
	
	
	/**
	 * 
	* @Description: 批量删除图片素材分组
	 */
	@RequestMapping("/deletePicGroups")
	public RestResult deltePicGroups(@RequestBody Material material){
		log.info("删除ids图片分组：{}",JSONObject.toJSONString(material));
		// The whole body is logged and passed on, so which fields select the groups is decided in
		// the service.
		materialsService.deletePicGroups(material);
		return RestResult.success();
	}
	
	/**
	 * 
	* @Description: 更改分组名称
	 */
	@RequestMapping("/updateGroupName")
	public RestResult updateGroupName(@RequestBody Material material){
		log.info("更改分组名称：{}",JSONObject.toJSONString(material));
		// The group to rename and its new name are both read by the service from the Material
		// body.
		materialsService.updateGroupName(material);
		return RestResult.success();
	}
	
	/**
	 * 
	* @Description: 更改图片的名称
	 */
	@RequestMapping("/updatePicName")
	public RestResult updatePicName(@RequestBody Material material){
		log.info("更改图片名称：{}",JSONObject.toJSONString(material));
		// Renaming an image follows the same path as renaming a group: log the body, delegate, and
		// report success.
		materialsService.updatePicName(material);
		return RestResult.success();
	}
	
	
	
	
}
