/*
 * Serves customization-service lookups under "customization": a merchant's service list, the
 * category tree linked to a service relation, category details, and the categories linked to one
 * goods item. Each endpoint logs, checks at most one required id, fills request fields, and passes
 * the work to CustomizationService. The ResponseData the service builds is returned unchanged.
 * Only searchCategoryList copies the header merchant id into its request object.
 */
package com.lanlania.fastboot.quatatec.controller.customization;

import com.alibaba.fastjson.JSON;
import com.lanlania.fastboot.quatatec.service.customization.CustomizationService;
import com.lanlania.fastboot.quatatec.utils.response.ResponseData;
import com.lanlania.fastboot.quatatec.utils.response.ResponseUtil;
import com.lanlania.fastboot.quatatec.vo.customization.CategoryListByGoodIdSearchRequestVO;
import com.lanlania.fastboot.quatatec.vo.customization.CustomizationCategoryDetailListSearchRequestVO;
import com.lanlania.fastboot.quatatec.vo.customization.CustomizationCategoryListSearchRequestVO;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 定制服务端口
 *
 */
@RestController
@RequestMapping("customization")
public class CustomizationController {


    private static final Logger log = LoggerFactory.getLogger(CustomizationController.class);

    /**
     * The service builds every response itself; the controller only produces failure messages for
     * a missing id.
     */
    @Autowired
    private CustomizationService customizationService;


    /**
     *  查询定制服务列表
     */
    @GetMapping("searchCustomizationList")
    public ResponseData searchCustomizationList(@RequestHeader Integer merchantId){

        log.info("CustomizationController#searchCustomizationList:{}",merchantId);
        // The header is required by default, so Spring rejects a request without merchantId before
        // this method runs.
        return  customizationService.searchCustomizationList(merchantId);
    }


    /**
     * 查询定制服务关联的目录树
     */
    @PostMapping("searchCategoryList")
    public  ResponseData searchCategoryList(@RequestHeader Integer merchantId, @RequestBody CustomizationCategoryListSearchRequestVO vo){
        log.info("CustomizationController#searchCategoryList merchantId:{},vo:{}",merchantId, JSON.toJSONString(vo));
        // 参数校验
        if(vo.getCustomizationRelationId() == null){
            return ResponseUtil.getFailedMsg("传入的定制服务关联关系id为空");
        }
        // A missing pageJudge defaults to false so the service always receives a non-null flag;
        // what false means is left to the service.
        if(vo.getPageJudge() == null){
            vo.setPageJudge(false);
        }
        // Overwrites any merchantId sent in the body with the header value, so the caller cannot
        // query another merchant's data through the body.
        vo.setMerchantId(merchantId);
        return customizationService.searchCategoryList(vo);
    }


    /**
     * 查询目录详情
     *
     */
    @PostMapping("searchCategoryDetailList")
    public ResponseData searchCategoryDetailList(@RequestHeader Integer merchantId, @RequestBody CustomizationCategoryDetailListSearchRequestVO vo){
        log.info("CustomizationController#searchCategoryDetailList vo:{}",JSON.toJSONString(vo));
        // The category id is the one required field, although the failure message refers to the
        // category name.
        if( vo.getCustomizationCategoryId() == null){
            return ResponseUtil.getFailedMsg("目录名称不能为空");
        }
        // The merchantId header is read but not copied into vo, so the service sees only what the
        // body carried.
        return customizationService.searchCategoryDetailList(vo);

    }


    /**
     * 通过商品id，查询这个商品与对应定制化服务关联关系下关联的目录
     *
     */
    @GetMapping("searchCategoryListByGoodId")
    public ResponseData searchCategoryListByGoodId(@RequestParam Integer goodsId,@RequestParam Integer customizationRelationId){
        // Both query parameters are required by default; they are repackaged into the request
        // object the service expects, with goodsId stored as goodId.
        CategoryListByGoodIdSearchRequestVO vo = new CategoryListByGoodIdSearchRequestVO();
        vo.setGoodId(goodsId);
        vo.setCustomizationRelationId(customizationRelationId);
        log.info("CustomizationController#searchCategoryListByGoodId");
        return customizationService.searchCategoryListByGoodId(vo);
    }

}
