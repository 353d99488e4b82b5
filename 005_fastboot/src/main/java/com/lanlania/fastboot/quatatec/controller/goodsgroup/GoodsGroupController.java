/*
 * Answers goods-group queries under "/groud": a paged, filtered group list, the goods inside one
 * group, and a plain group list for a merchant. The merchant id always comes from a request
 * header. The two POST endpoints copy it into the body object before calling GoodsGroupService,
 * overriding any value the body held. Every endpoint wraps the service result with
 * ResponseUtil.getSuccessData.
 */
package com.lanlania.fastboot.quatatec.controller.goodsgroup;

import com.alibaba.fastjson.JSON;
import com.github.pagehelper.PageInfo;
import com.lanlania.fastboot.quatatec.service.goodsgroup.GoodsGroupService;
import com.lanlania.fastboot.quatatec.utils.response.ResponseData;
import com.lanlania.fastboot.quatatec.utils.response.ResponseUtil;
import com.lanlania.fastboot.quatatec.vo.GoodsGroup.GoodsGroupSearchGoodsListRequestVO;
import com.lanlania.fastboot.quatatec.vo.goodsgroup.GoodsGroupSearchListResponseVO;
import com.lanlania.fastboot.util.InputValidator;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 *
 * 商品分组类Controller
 *
 */
@RestController
@RequestMapping("/groud")
public class GoodsGroupController {

    private static final Logger log = LoggerFactory.getLogger(GoodsGroupController.class);

    @Autowired
    private GoodsGroupService goodsGroupService;



    /**
     * 条件查询商品分组类信息
     */
    @PostMapping("searchGoodsGroupList")
    public ResponseData searchGoodsGroupList(@RequestHeader Integer merchantId,
                                             @RequestBody GoodsGroupSearchListResponseVO vo){
        log.info("GoodsGroupClassController searchGoodsGroupList merchantID:{} vo:{}",merchantId, JSON.toJSON(vo));
        // Set before the service call so the search is scoped to the header's merchant rather than
        // to anything in the body.
        vo.setMerchantId(merchantId);
        // PageInfo comes from PageHelper and is used here as a raw type; its paging values come
        // from whatever the service reads out of vo.
        PageInfo pageInfo =  goodsGroupService.searchGoodsGroupList(vo);
        return ResponseUtil.getSuccessData(pageInfo);
    }




    /**
     * 查询商品分组类下的商品
     */
    @PostMapping("searchGoodsList")
    public ResponseData searchGoodsList(@RequestHeader Integer merchantId,
                                        @RequestBody GoodsGroupSearchGoodsListRequestVO vo){
        //输入参数，商品分组类id
        log.info("GoodsGroupClassController checkGroupInUsed merchantID:{} vo:{}",merchantId, JSON.toJSON(vo));
        //校验
        if(vo.getId() == null){
            return ResponseUtil.getFailedMsg("删除分组id不能为空");
        }
        vo.setMerchantId(merchantId);
        // The second argument, false, asks the service for an unpaged result, as the inline note
        // says; the goods still come back wrapped in a PageInfo.
        PageInfo goodsPOS = goodsGroupService.searchGoodsList(vo,false);//不进行分页
        log.info("查询到该分组分类信息下的商品是:{}", JSON.toJSON(goodsPOS));
        return ResponseUtil.getSuccessData(goodsPOS);
    }

    /**
     * 获得商品分组列表
     *
     */
    @GetMapping("groudList")
    public ResponseData getGroudList(@RequestHeader Integer merchantId) {
        log.info("GoodsGroupClassController searchGoodsGroupList merchantID:{} vo:{}",merchantId);
        // The header value is checked with InputValidator.checkEmpty, labelled as the parameter,
        // before the group list is fetched.
        InputValidator.checkEmpty(merchantId, "参数");
        return ResponseUtil.getSuccessData(goodsGroupService.getGroudList(merchantId));
    }

}
