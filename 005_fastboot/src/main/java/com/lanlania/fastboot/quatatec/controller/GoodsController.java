/*
 * Serves goods endpoints under goods: two paged listings that both delegate to
 * IndexV3ServiceImpl.classifyIndex, of which only one logs its input, plus a notice sent through
 * SendMsgToQWServiceImpl when a member views a goods item, and a lookup by goods number through
 * GoodsService whose result is wrapped by ResponseUtil.
 */
package com.lanlania.fastboot.quatatec.controller;

import com.alibaba.fastjson.JSON;
import com.github.pagehelper.PageInfo;
import com.lanlania.fastboot.quatatec.dto.GoodsQueryDTO;
import com.lanlania.fastboot.quatatec.entity.Goods;
import com.lanlania.fastboot.quatatec.po.GoodsPO;
import com.lanlania.fastboot.quatatec.service.GoodsService;
import com.lanlania.fastboot.quatatec.service.IndexV3ServiceImpl;
import com.lanlania.fastboot.quatatec.service.impl.SendMsgToQWServiceImpl;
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
* 商品管理api
 */

@RestController
@RequestMapping("goods")
public class GoodsController {

    private final static Logger log = LoggerFactory.getLogger(GoodsController.class);

    @Autowired
    private SendMsgToQWServiceImpl sendMsgToQWService;
    @Autowired
    private IndexV3ServiceImpl indexV3Service;
    @Autowired
    private GoodsService goodsService;
    /**
     * 商品列表
     */

    @GetMapping
    public PageInfo<Goods> classifyIndex(@RequestHeader("merchantId") Integer merchantId,@RequestHeader(value = "sysStoreId", required = false, defaultValue = "505171")Integer storeId
            ,GoodsQueryDTO goodsQueryDTO) {
            // Query parameters bind into GoodsQueryDTO, and a missing sysStoreId header falls back
            // to the default store id declared on the parameter.
            log.info("GoodsController#classifyIndex merchantId:{},storeId:{},goodsQueryDTO:{}",merchantId,storeId,JSON.toJSONString(goodsQueryDTO));
        return indexV3Service.classifyIndex(goodsQueryDTO, merchantId, storeId);
    }
    /**
     * 商品列表（不记录日志）
     */

    @GetMapping("V1")
    public PageInfo<Goods> classifyIndexV1(@RequestHeader("merchantId") Integer merchantId,@RequestHeader(value = "sysStoreId", required = false, defaultValue = "505171")Integer storeId
            ,GoodsQueryDTO goodsQueryDTO) {

        // Same call and defaults as classifyIndex, only without the log line.
        return indexV3Service.classifyIndex(goodsQueryDTO, merchantId, storeId);
    }



    /**
     * lookGoods is overloaded, and the two are told apart by path only, since both map to POST;
     * this one returns nothing, so the client gets an empty body.
     */
    @PostMapping("memberLookGoods/{memberCode}")
    public void lookGoods(@PathVariable("memberCode") String memberCode, @RequestBody Goods goods) {
        log.info("专属会员查看商品通知企微入参:memberCode:[{}],goods:[{}]",memberCode, JSON.toJSON(goods));
        sendMsgToQWService.sendGoodsMsg(goods,memberCode,1);
    }

    /**
     * goodsNo has no annotation, so Spring binds it from a request parameter of that name and
     * leaves it null when absent; whatever findByNo returns is passed to
     * ResponseUtil.getSuccessData.
     */
    @PostMapping("findByNo")
    public ResponseData lookGoods(@RequestHeader("merchantId") Integer merchantId, String goodsNo) {
        log.info("根据goodsNo查询商品信息:merchantId:[{}],goodsNo:[{}]",merchantId,goodsNo);
        GoodsPO byNo = goodsService.findByNo(merchantId, goodsNo);
        return ResponseUtil.getSuccessData(byNo);
    }

}
