/*
 * Serves a merchant's customization setup: the customizations available to it, the categories
 * under a customization relation, and the detail entries inside each category. Most handlers read
 * the merchant id from a request header and reject missing ids or names with
 * ResponseUtil.getFailedMsg. They confirm ownership through checkCategoryMerchant or
 * checkDetailMerchant, then delegate to CustomizationService and return its ResponseData. Detail
 * removal reuses the edit path: it builds an update that marks one detail invalid instead of
 * calling a separate delete.
 */
package com.lanlania.fastboot.quatatec.controller.customization;

import com.alibaba.fastjson.JSON;
import com.lanlania.fastboot.quatatec.po.CustomizationDetailPO;
import com.lanlania.fastboot.quatatec.service.customization.CustomizationService;
import com.lanlania.fastboot.quatatec.utils.response.ResponseData;
import com.lanlania.fastboot.quatatec.utils.response.ResponseUtil;
import com.lanlania.fastboot.quatatec.vo.customization.CustomizationCategoryAddRequestVO;
import com.lanlania.fastboot.quatatec.vo.customization.CustomizationCategoryDetailListAddRequestVO;
import com.lanlania.fastboot.quatatec.vo.customization.CustomizationCategoryDetailListSearchRequestVO;
import com.lanlania.fastboot.quatatec.vo.customization.CustomizationCategoryListSearchRequestVO;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("customization")
public class CustomizationController {

    private final static Logger log = LoggerFactory.getLogger(CustomizationController.class);

    @Autowired
    private CustomizationService customizationService;

    /**
     * Only the header merchant id is forwarded; no body is read.
     */
    @PostMapping("searchAvailableCustomizationList")
    public ResponseData searchAvailableCustomizationList(@RequestHeader Integer merchantId){
        log.info("CustomizationController#searchAvailableCustomizationList:{}",merchantId);
        return customizationService.searchAvailableCustomizationList(merchantId);
    }

    @PostMapping("searchCategoryList")
    public ResponseData searchCategoryList(@RequestHeader Integer merchantId,@RequestBody CustomizationCategoryListSearchRequestVO vo){
        log.info("CustomizationController#searchCategoryList merchantId:{},vo:{}",merchantId, JSON.toJSONString(vo));
        // A relation id is required before anything is forwarded; a missing pageJudge then
        // defaults to false.
        if(vo.getCustomizationRelationId()==null){
            return ResponseUtil.getFailedMsg("传入的定制服务关联关系id为空");
        }
        if(vo.getPageJudge()==null){
            vo.setPageJudge(false);
        }
        // The header value overwrites any merchantId sent in the body.
        vo.setMerchantId(merchantId);
        return customizationService.searchCategoryList(vo);
    }

    @PostMapping("updateCategory")
    public ResponseData updateCategory(@RequestHeader Integer merchantId, @RequestBody CustomizationCategoryAddRequestVO vo){
        // Setting merchantId first means the duplicate-name check and the update both see the
        // header merchant rather than a body value.
        vo.setMerchantId(merchantId);
        log.info("CustomizationController#updateCategory vo:{}",JSON.toJSONString(vo));
        if(vo.getCustomizationRelationId()==null){
            return ResponseUtil.getFailedMsg("该商户定制关系id未传入");
        }
        if(StringUtils.isEmpty(vo.getCustomizationCategoryName())){
            return ResponseUtil.getFailedMsg("修改或新增分类名称不能为空");
        }
        //判断分类名称是否重复
        if(customizationService.checkCategoryName(vo)){
            return ResponseUtil.getFailedMsg("分类名称重复");
        }
        // Ownership is checked only when a category id is given; with a null id this check is
        // skipped. The name checks run first, so a duplicate name is reported even for an id the
        // merchant does not own.
        if(vo.getCustomizationCategoryId()!=null&&!customizationService.checkCategoryMerchant(merchantId,vo.getCustomizationCategoryId())){
            return ResponseUtil.getFailedMsg("分类不存在");
        }
        return customizationService.updateCategory(vo);
    }

    @GetMapping("checkCategory")
    public ResponseData checkCategory(@RequestParam Integer customizationCategoryId){
        // Unlike its neighbours, this handler takes no merchant header and makes no ownership
        // check; the id goes straight to checkCategoryInUsed.
        log.info("CustomizationController#checkCategory:{}",customizationCategoryId);
        return customizationService.checkCategoryInUsed(customizationCategoryId);
    }

    @GetMapping("deleteCategory")
    public ResponseData deleteCategory(@RequestHeader Integer merchantId, @RequestParam Integer customizationCategoryId){
        log.info("CustomizationController#deleteCategory:{}",customizationCategoryId);
        // An id owned by another merchant gets the same failure as one that does not exist.
        if(!customizationService.checkCategoryMerchant(merchantId,customizationCategoryId)){
            return ResponseUtil.getFailedMsg("分类不存在");
        }
        return customizationService.deleteCategory(customizationCategoryId);
    }

    @PostMapping("searchCategoryDetailList")
    public ResponseData searchCategoryDetailList(@RequestHeader Integer merchantId, @RequestBody CustomizationCategoryDetailListSearchRequestVO vo){
        log.info("CustomizationController#searchCategoryDetailList vo:{}",JSON.toJSONString(vo));
        if(vo.getCustomizationCategoryId()==null){
            return ResponseUtil.getFailedMsg("目录名称不能为空");
        }
        // The header merchant id is used only for this ownership check and is never set on vo.
        if(!customizationService.checkCategoryMerchant(merchantId,vo.getCustomizationCategoryId())){
            return ResponseUtil.getFailedMsg("分类不存在");
        }
        return customizationService.searchCategoryDetailList(vo);
    }

    @PostMapping("updateCategoryDetail")
    public ResponseData updateCategoryDetail(@RequestHeader Integer merchantId, @RequestBody CustomizationCategoryDetailListAddRequestVO vo){
        log.info("CustomizationController#updateCategoryDetail");
        if(vo.getCustomizationCategoryId()==null){
            return ResponseUtil.getFailedMsg("分类id不能为空");
        }
        // A null or empty detail list succeeds at once with an empty string as data, before any
        // ownership check or service call.
        if(CollectionUtils.isEmpty(vo.getDetailPOS())){
            return ResponseUtil.getSuccessData("");
        }
        // Fails when the category is not the merchant's, or when any detail carrying an id is not;
        // details without an id are not checked. anyMatch stops at the first failure, so with
        // three details where the second fails, the third is never checked.
        if(!customizationService.checkCategoryMerchant(merchantId,vo.getCustomizationCategoryId())
                ||vo.getDetailPOS().stream().anyMatch(po->po.getCustomizationDetailId()!=null&&!customizationService.checkDetailMerchant(merchantId,po.getCustomizationDetailId()))){
            return ResponseUtil.getFailedMsg("分类不存在");
        }
        return  customizationService.updateCategoryDetail(vo);

    }

    @GetMapping("deleteCategoryDetail")
    public ResponseData deleteCategoryDetail(@RequestHeader Integer merchantId, @RequestParam Integer customizationDetailId){
        log.info("CustomizationController#deleteCategoryDetail:{}",customizationDetailId);
        if(!customizationService.checkDetailMerchant(merchantId,customizationDetailId)){
            return ResponseUtil.getFailedMsg("定制详情不存在");
        }
        // Calling the service directly means the category-id check of the updateCategoryDetail
        // endpoint does not apply. The request holds one detail with only its id and valid=false.
        CustomizationCategoryDetailListAddRequestVO vo =new CustomizationCategoryDetailListAddRequestVO ();
        CustomizationDetailPO po = new CustomizationDetailPO();
        po.setCustomizationDetailId(customizationDetailId);
        po.setValid(false);
        List<CustomizationDetailPO> pos =new ArrayList<>();
        pos.add(po);
        vo.setDetailPOS(pos);
        log.info("deleteCategoryDetail pos:{}",JSON.toJSONString(pos));
        return customizationService.updateCategoryDetail(vo);
    }
}
