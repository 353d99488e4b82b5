/*
 * Manages goods-group classes, the top-level goods-group records, for the merchant named in the
 * request header. Add and update copy the request into a GoodsGroupPO with pid 0 and refuse if
 * checkClassIfSameName returns any row. Delete is refused while checkClassInUsed still finds
 * groups using the class. Accepted requests end in a GoodsGroupService call whose ResponseData is
 * returned unchanged.
 */
package com.lanlania.fastboot.quatatec.controller.goods_group;

import com.alibaba.fastjson.JSON;
import com.lanlania.fastboot.quatatec.po.GoodsGroupPO;
import com.lanlania.fastboot.quatatec.service.CompanyBrandRelationService;
import com.lanlania.fastboot.quatatec.service.goodsgroup.GoodsGroupService;
import com.lanlania.fastboot.quatatec.utils.response.ResponseData;
import com.lanlania.fastboot.quatatec.utils.response.ResponseUtil;
import com.lanlania.fastboot.quatatec.vo.goodsgroup.GoodsGroupClassAddResquestVO;
import com.lanlania.fastboot.quatatec.vo.goodsgroup.GoodsGroupClassDeleteResquestVO;
import com.lanlania.fastboot.quatatec.vo.goodsgroup.GoodsGroupClassUpdateResquestVO;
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
@RequestMapping("goodsGroupClass")
public class GoodsGroupClassController {

    private static final Logger log = LoggerFactory.getLogger(GoodsGroupClassController.class);

    @Autowired
    private GoodsGroupService goodsGroupService;
    @Autowired
    private CompanyBrandRelationService companyBrandRelationService;

    /**
     * 增加分类
     */
    @PostMapping("add")
    public ResponseData addGroupClass(@RequestHeader Integer merchantId,@RequestBody GoodsGroupClassAddResquestVO vo){
        log.info("GoodsGroupClassController addGroupClass merchantID:{} vo:{}",merchantId, JSON.toJSON(vo));
        if(StringUtils.isEmpty(vo.getGoodsGroupName())){
            return ResponseUtil.getFailedMsg("传入的分类名称不能为空");
        }
        // merchantId, brandId and pid are all set on vo before the bean copy below, so the
        // duplicate-name lookup sees the same merchant, brand and pid that addGroupClass later
        // receives.
        vo.setMerchantId(merchantId);
        //根据商户号获取品牌ID
        vo.setBrandId(companyBrandRelationService.getBrandIdByMerchantId(merchantId));
        //pid为0表示分类
        vo.setPid(0);
        GoodsGroupPO goodsGroupPO = new GoodsGroupPO();
        // Spring's BeanUtils copies matching properties from vo into the PO; the PO only feeds the
        // duplicate-name query, while the service gets vo itself.
        BeanUtils.copyProperties(vo,goodsGroupPO);
        //判断是否有同名分类，若有则失败
        List<GoodsGroupPO> goodsGroupPOS = goodsGroupService.checkClassIfSameName(goodsGroupPO);
        log.info("查询到同名的分组分类是:{}", JSON.toJSON(goodsGroupPOS));
        // A single match blocks the add; a null or empty result lets it proceed.
        if (!CollectionUtils.isEmpty(goodsGroupPOS)){
            return ResponseUtil.getFailedMsg("有同名分组分类");
        }
        return goodsGroupService.addGroupClass(vo);
    }

    /**
     * 删除分类
     */
    @PostMapping("delete")
    public ResponseData deleteGroupClass(@RequestHeader Integer merchantId,@RequestBody GoodsGroupClassDeleteResquestVO vo){
        log.info("GoodsGroupClassController deleteGroupClass merchantID:{} vo:{}",merchantId, JSON.toJSON(vo));
        // A missing id fails before the merchant id is attached or any lookup runs.
        if (vo.getId() == null){
            return ResponseUtil.getFailedMsg("删除分类id不能为空");
        }
        // The header merchant id replaces any body value before both the in-use check and the
        // delete.
        vo.setMerchantId(merchantId);

        //判断该分类是否被分组使用中，若有则删除失败
        List<GoodsGroupPO> goodsGroupPOS = goodsGroupService.checkClassInUsed(vo);
        log.info("查询到使用该分组分类信息的分组是:{}", JSON.toJSON(goodsGroupPOS));
        if (!CollectionUtils.isEmpty(goodsGroupPOS)){
            return ResponseUtil.getFailedMsg("该分类被分组使用中，暂时不允许删除");
        }
        return goodsGroupService.deleteGroupClass(vo);
    }

    /**
     * 修改分类信息（名称）
     */
    @PostMapping("update")
    public ResponseData updateGroupClass(@RequestHeader Integer merchantId,@RequestBody GoodsGroupClassUpdateResquestVO vo){
        log.info("GoodsGroupClassController deleteGroupClass merchantID:{} vo:{}",merchantId, JSON.toJSON(vo));
        if (vo.getId() == null){
            return ResponseUtil.getFailedMsg("修改分类id不能为空");
        }
        vo.setMerchantId(merchantId);
        GoodsGroupPO goodsGroupPO = new GoodsGroupPO();
        // pid is set on the PO only, after the copy, so the duplicate check looks among classes
        // while vo reaches updateGroupClass with only merchantId changed. No brand lookup is made
        // on update.
        BeanUtils.copyProperties(vo,goodsGroupPO);
        //pid为0表示分类
        goodsGroupPO.setPid(0);
        //判断是否有同名分类，若有则失败
        List<GoodsGroupPO> goodsGroupPOS = goodsGroupService.checkClassIfSameName(goodsGroupPO);
        log.info("查询到同名的分组分类是:{}", JSON.toJSON(goodsGroupPOS));
        // As in add, any matching row rejects the rename.
        if (!CollectionUtils.isEmpty(goodsGroupPOS)){
            return ResponseUtil.getFailedMsg("有同名分组分类");
        }
        return goodsGroupService.updateGroupClass(vo);
    }
    /**
     * 查询所有的分类信息
     */
    @PostMapping("searchList")
    public ResponseData searchList(@RequestHeader Integer merchantId){
        log.info("GoodsGroupClassController updateGroupClass merchantID:{}",merchantId);
        // Only the header merchant id is passed; no body is read.
        return goodsGroupService.searchGroupClassList(merchantId);
    }
}
