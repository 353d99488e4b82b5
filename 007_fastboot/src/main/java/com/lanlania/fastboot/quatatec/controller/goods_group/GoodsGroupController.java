/*
 * Handles goods groups, the records placed under a goods-group class, for the merchant in the
 * request header. Add and update copy the request into a GoodsGroupPO and reuse the same
 * checkClassIfSameName lookup as classes, refusing on any match. Add then fills brandId from the
 * merchant before calling GoodsGroupService.addGroup. Delete goes straight to the service, while a
 * separate endpoint reports the goods still using a group. Listing and that report wrap service
 * results with ResponseUtil.getSuccessData; other handlers return the service's ResponseData.
 */
package com.lanlania.fastboot.quatatec.controller.goods_group;

import com.alibaba.fastjson.JSON;
import com.github.pagehelper.PageInfo;
import com.lanlania.fastboot.quatatec.po.GoodsGroupPO;
import com.lanlania.fastboot.quatatec.po.GoodsPO;
import com.lanlania.fastboot.quatatec.service.CompanyBrandRelationService;
import com.lanlania.fastboot.quatatec.service.goodsgroup.GoodsGroupService;
import com.lanlania.fastboot.quatatec.utils.response.ResponseData;
import com.lanlania.fastboot.quatatec.utils.response.ResponseUtil;
import com.lanlania.fastboot.quatatec.vo.GoodsGroupLockRequestVO;
import com.lanlania.fastboot.quatatec.vo.goodsgroup.GoodsGroupAddResquestVO;
import com.lanlania.fastboot.quatatec.vo.goodsgroup.GoodsGroupDeleteResquestVO;
import com.lanlania.fastboot.quatatec.vo.goodsgroup.GoodsGroupSearchListResponseVO;
import com.lanlania.fastboot.quatatec.vo.goodsgroup.GoodsGroupUpdateResquestVO;
import com.lanlania.fastboot.util.StringUtils;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.util.CollectionUtils;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("goodsGroup")
public class GoodsGroupController {

    private static final Logger log = LoggerFactory.getLogger(GoodsGroupController.class);

    @Autowired
    private GoodsGroupService goodsGroupService;
    @Autowired
    private CompanyBrandRelationService companyBrandRelationService;


    /**
     * 增加分组
     */
    @PostMapping("add")
    public ResponseData addGroup(@RequestHeader Integer merchantId,@RequestBody GoodsGroupAddResquestVO vo){
        log.info("GoodsGroupClassController addGroup merchantID:{} vo:{}",merchantId, JSON.toJSON(vo));
        if(StringUtils.isEmpty(vo.getGoodsGroupName())){
            return ResponseUtil.getFailedMsg("传入的分组名称不能为空");
        }
        // pid names the class the new group goes under, so it is required; unlike a class, its pid
        // is taken from the body and never forced to 0.
        if(vo.getPid() == null){
            return ResponseUtil.getFailedMsg("传入的分组分类id不能为空");
        }
        vo.setMerchantId(merchantId);
        GoodsGroupPO goodsGroupPO = new GoodsGroupPO();
        // merchantId is set before the copy so the PO carries the header merchant into the
        // duplicate lookup.
        BeanUtils.copyProperties(vo,goodsGroupPO);
        //判断是否有同名分组，若有则失败
        List<GoodsGroupPO> goodsGroupPOS = goodsGroupService.checkClassIfSameName(goodsGroupPO);
        log.info("查询到同名的分组是:{}",JSON.toJSON(goodsGroupPOS));
        if (!CollectionUtils.isEmpty(goodsGroupPOS)){
            return ResponseUtil.getFailedMsg("有同名分组");
        }
        //根据商户号获取品牌ID
        vo.setBrandId(companyBrandRelationService.getBrandIdByMerchantId(merchantId));
        // brandId is filled only after the duplicate check passes and goes onto vo alone; the PO
        // used for that check never had it.
        return goodsGroupService.addGroup(vo);
    }

    /**
     * 删除分组
     */
    @PostMapping("delete")
    public ResponseData deleteGroup(@RequestHeader Integer merchantId,@RequestBody GoodsGroupDeleteResquestVO vo){
        log.info("GoodsGroupClassController deleteGroupClass merchantID:{} vo:{}",merchantId, JSON.toJSON(vo));
        if (vo.getId() == null){
            return ResponseUtil.getFailedMsg("删除分组id不能为空");
        }
        vo.setMerchantId(merchantId);

        // This handler makes no in-use check of its own before deleteGroup; checkGroupInUsed is a
        // separate endpoint.
        return goodsGroupService.deleteGroup(vo);
    }

    /**
     * 查询正在使用该分组的商品
     */
    @PostMapping("checkGroupInUsed")
    public ResponseData checkGroupInUsed(@RequestHeader Integer merchantId,@RequestBody GoodsGroupDeleteResquestVO vo){
        log.info("GoodsGroupClassController checkGroupInUsed merchantID:{} vo:{}",merchantId, JSON.toJSON(vo));
        if (vo.getId() == null){
            return ResponseUtil.getFailedMsg("删除分组id不能为空");
        }
        vo.setMerchantId(merchantId);
        GoodsGroupDeleteResquestVO goodsGroupDeleteResquestVO =new GoodsGroupDeleteResquestVO();
        BeanUtils.copyProperties(vo,goodsGroupDeleteResquestVO);
        // The service gets a fresh copy of the request and false as its second argument; its list
        // of goods, possibly empty, is returned as success data.
        List<GoodsPO> goodsPOS = goodsGroupService.checkGroupInUsed(goodsGroupDeleteResquestVO,false);
        log.info("查询到使用该分组分类信息的商品是:{}",JSON.toJSON(goodsPOS));
        return ResponseUtil.getSuccessData(goodsPOS);
    }

    /**
     * 修改分组信息（名称以及所属分类）
     * 移动分组分类
     */
    @PostMapping("update")
    public ResponseData updateGroup(@RequestHeader Integer merchantId,@RequestBody GoodsGroupUpdateResquestVO vo){
        log.info("GoodsGroupClassController deleteGroupClass merchantID:{} vo:{}",merchantId, JSON.toJSON(vo));
        if (vo.getId() == null){
            return ResponseUtil.getFailedMsg("修改分组id不能为空");
        }
        vo.setMerchantId(merchantId);

        GoodsGroupPO goodsGroupPO = new GoodsGroupPO();
        // Whatever pid the client sent is copied into the PO as is, unlike the class update, which
        // forces it to 0.
        BeanUtils.copyProperties(vo,goodsGroupPO);
        //校验是否有同名分组
        List<GoodsGroupPO> goodsGroupPOS = goodsGroupService.checkClassIfSameName(goodsGroupPO);
        log.info("查询到同名的分组是:{}",JSON.toJSON(goodsGroupPOS));
        if (!CollectionUtils.isEmpty(goodsGroupPOS)){
            return ResponseUtil.getFailedMsg("有同名分组");
        }
        return goodsGroupService.updateGroup(vo);
    }
    /**
     * 分组列表
     */
    @PostMapping("searchGoodsGroupList")
    public ResponseData searchGoodsGroupList(@RequestHeader Integer merchantId,@RequestBody GoodsGroupSearchListResponseVO vo){
        log.info("GoodsGroupClassController searchGoodsGroupList merchantID:{} vo:{}",merchantId, JSON.toJSON(vo));
        vo.setMerchantId(merchantId);
        // pageJudge defaults to true here, the opposite of the customization category list, which
        // defaults it to false.
        if (vo.getPageJudge() == null){
            vo.setPageJudge(true);
        }
        // The service returns a PageInfo rather than a ResponseData, so the handler wraps it as
        // success data.
        PageInfo pageInfo = goodsGroupService.searchGoodsGroupList(vo);
        return ResponseUtil.getSuccessData(pageInfo);
    }

    /**
     * 锁定使用中的分类分组信息
     */
    @PostMapping("lockUsedGroup")
    public ResponseData lockUsedGroup(@RequestHeader Integer merchantId,@RequestBody(required = false) GoodsGroupLockRequestVO lockList){

        log.info("GoodsGroupClassController#lockUsedGroup lockList:{}", JSON.toJSONString(lockList));
        // The body is optional; when it is absent an empty lock request is made so the merchant id
        // can still be set and the service is still called.
        if (lockList == null){
            lockList = new GoodsGroupLockRequestVO();
        }
        lockList.setMerchantId(merchantId);
        return goodsGroupService.lockUsedGroup(lockList);
    }
}
