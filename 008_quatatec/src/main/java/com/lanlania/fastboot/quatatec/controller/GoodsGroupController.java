/*
 * Exposes HTTP endpoints under /goodsGroup that create, list, update and delete goods groups. Each
 * endpoint takes its request body as a GoodsGroup and passes it to GoodsGroupService. Create,
 * update and delete reply with a plain success result. The listing pages the query and returns a
 * PageInfo inside a ResponseData with code 0.
 */
package com.lanlania.fastboot.quatatec.controller;

import com.alibaba.fastjson.JSONObject;
import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;
import com.lanlania.fastboot.quatatec.entity.GoodsGroup;
import com.lanlania.fastboot.quatatec.service.GoodsGroupService;
import com.lanlania.fastboot.quatatec.utils.response.ResponseData;
import com.lanlania.fastboot.core.rest.RestResult;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController("entityGoodsGroupController")
@RequestMapping("/goodsGroup")
public class GoodsGroupController {

    private static final Logger log = LoggerFactory.getLogger(GoodsGroupController.class);

    @Autowired
    private GoodsGroupService goodsGroupService;


    @RequestMapping("/mkGroupForGoods")
    public RestResult mkGroup4Goods(@RequestBody GoodsGroup goodsGroup) {

        log.info("添加商品分组：{}", JSONObject.toJSONString(goodsGroup));

        goodsGroupService.mkGroup4Goods(goodsGroup);

        return RestResult.success();
    }

    @RequestMapping("/showGoodsGroups")
    public ResponseData showGroups(@RequestBody GoodsGroup goodsGroup) {

        ResponseData responseData = new ResponseData();

        Integer pageIndex = goodsGroup.getPageIndex();
        Integer pageSize = goodsGroup.getPageSize();

        log.info("pageIndex:{},pageSize:{}", pageIndex, pageSize);

        // PageHelper keeps this page setting per thread and applies it to the next MyBatis query,
        // so the select must follow directly; with pageIndex 2 and pageSize 10 it returns rows 11
        // to 20. Both values are unboxed, so a request must carry them.
        PageHelper.startPage(pageIndex, pageSize);

        List<GoodsGroup> goodsGroups = goodsGroupService.selectGoodsGroups(goodsGroup);

        // PageInfo reads the total count and page numbers from the paged list the query returned,
        // so it must wrap that list itself.
        PageInfo<GoodsGroup> pageInfo = new PageInfo<GoodsGroup>(goodsGroups);

        responseData.setCode(0);
        responseData.setData(pageInfo);

        log.info("查询商品分组：{}", JSONObject.toJSONString(pageInfo));
        return responseData;
    }


    @RequestMapping("/updateGoodsGroup")
    public RestResult updateGoodsGroup(@RequestBody GoodsGroup goodsGroup) {

        // Only the id is logged, although the whole group is passed on for the update.
        log.info("更新商品分组：{}", JSONObject.toJSONString(goodsGroup.getId()));

        goodsGroupService.updateGoodsGroup(goodsGroup);

        return RestResult.success();
    }


    @RequestMapping("/deleteGoodsGroup")
    public RestResult delteGoodsGroup(@RequestBody GoodsGroup goodsGroup) {

        // The id alone is logged here as well, while the full request object still goes to the
        // service.
        log.info("删除商品分组：{}", JSONObject.toJSONString(goodsGroup.getId()));

        goodsGroupService.deleteGoodsGroup(goodsGroup);

        return RestResult.success();

    }

}
