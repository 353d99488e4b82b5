/*
 * Provides the shop-decoration endpoints under /index. They save, list and delete index subject
 * entries by module type, list the subjects that are on, and list coupons for the mall. All
 * endpoints except the coupon list read the merchant from the merchantId request header and pass
 * it, with path values, to IndexSubjectService. The coupon list instead looks up the merchant's
 * brand through CompanyBrandRelationService and stores it on the query object. The list endpoint
 * calls PageContext.startPage just before each findByCondition call and wraps the result in a
 * PageInfo.
 */
package com.lanlania.fastboot.quatatec.controller;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.github.pagehelper.PageInfo;
import com.lanlania.fastboot.quatatec.dto.CouponDTO;
import com.lanlania.fastboot.quatatec.entity.IndexSubjectImg;
import com.lanlania.fastboot.quatatec.enums.ModuleType;
import com.lanlania.fastboot.quatatec.service.CompanyBrandRelationService;
import com.lanlania.fastboot.quatatec.service.IndexSubjectService;
import com.lanlania.fastboot.config.MallAdminException;
import com.lanlania.fastboot.core.context.PageContext;
import com.lanlania.fastboot.core.rest.RestResult;
import com.lanlania.fastboot.util.InputValidator;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

/**
 * 店铺装修
 *
 */
@RestController
@RequestMapping("/index")
public class IndexSubjectController {

    private static final Logger log = LoggerFactory.getLogger(IndexSubjectController.class);

    @Autowired
    private IndexSubjectService indexSubjectService;
    
    @Autowired
    private CompanyBrandRelationService companyBrandRelationService;
    /**
     * @Description 新增修改banner
     */
    @RequestMapping(value = "/{moduleType}", method = {RequestMethod.POST, RequestMethod.PUT})
    public RestResult saveIndexSubject(@RequestHeader("merchantId") Integer merchantId, @PathVariable("moduleType") Integer moduleType, @RequestBody JSONObject jsonObject) {
        // The body is turned into JSON text only for this log line. The same JSONObject goes to
        // the service unchanged.
        log.info("IndexSubjectController#saveIndexSubject merchantId:{},moduleType:{},jsonObject:{}",merchantId,moduleType,JSON.toJSONString(jsonObject));
        try {
            indexSubjectService.add(merchantId,moduleType, jsonObject);
        } catch (Exception e) {
        	 // Any failure from the service is logged and rethrown as MallAdminException carrying
        	 // only the original message. The original exception object survives only in the log
        	 // entry.
        	 log.warn("保存店铺装修失败:msg:[{}]_[{}]", e.getMessage(), e);
            throw new MallAdminException(e.getMessage());
        }
        return RestResult.success();
    }

    /**
     * banner 主题 列表
     */
    @GetMapping("/{moduleType}")
    public PageInfo getIndexSubjectList(@RequestHeader("merchantId") Integer merchantId, @PathVariable("moduleType") Integer moduleType) {
        // Both the module type and the merchant id pass through InputValidator before the query
        // entity is built.
        InputValidator.checkEmpty(moduleType, "参数");
        InputValidator.checkEmpty(merchantId, "参数");
        // The entity is used as the query filter, and only merchantId and moduleType are set on
        // it.
        IndexSubjectImg indexSubjectImg = new IndexSubjectImg();
        indexSubjectImg.setMerchantId(merchantId);
        indexSubjectImg.setModuleType(moduleType);
        List<IndexSubjectImg> list = null;
        if (ModuleType.SUBJECT_SETTINGS.getValue().equals(moduleType)) {
            PageContext.startPage();
            list = indexSubjectService.findByCondition(indexSubjectImg);
            new PageInfo<>(list);
        }
        // This query runs for every module type, and its result decides the response. A non-empty
        // list is wrapped with its paging data, while a null or empty list gives an empty
        // PageInfo.
        PageContext.startPage();
        list = indexSubjectService.findByCondition(indexSubjectImg);
        if (null != list && !list.isEmpty()) {
            return new PageInfo<>(list);
        } else {
            return new PageInfo<>();
        }

    }

    /**
     * 上架专题列表
     */
    @GetMapping("onSubject")
    public List onSubjectList(@RequestHeader("merchantId") Integer merchantId) {
    	// The service list is returned as is, with no paging started here.
    	return indexSubjectService.findSubListByOn(merchantId);
    }

    /**
     * 删除
     */
    @DeleteMapping("/{id}")
    public RestResult delIndexSubject(@RequestHeader("merchantId") Integer merchantId, @PathVariable("id") Integer id) {
    	// The service receives the merchant id from the header together with the id of the entry
    	// to delete.
    	indexSubjectService.delete(merchantId,id);
        return RestResult.success();
    }
    
    
    /**
     * This endpoint reads no merchantId header. The merchant id comes from the bound CouponDTO.
     * The brand id found for it overwrites any brandId the request carried before the coupon query
     * runs.
     */
    @RequestMapping("/couponList4Mall")
    public List<CouponDTO> couponDTOList4Mall(CouponDTO dto){
    	Integer brandIdByMerchantId = companyBrandRelationService.getBrandIdByMerchantId(dto.getMerchantId());
    	dto.setBrandId(brandIdByMerchantId);
    	return indexSubjectService.couponList4Mall(dto);
    }
}
