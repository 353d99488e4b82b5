/*
 * REST endpoints under /integral/classify that save, delete, page and list a merchant's
 * integral-mall classifies, each delegating to IntegralClassifyService. saveClassify uses one POST
 * for both insert and update, choosing by whether the body carries an id. Both write endpoints
 * turn the service's affected-row count into a RestResult. The two read endpoints run the same
 * getList query and differ only in how they wrap the rows.
 */
package com.lanlania.fastboot.quatatec.controller.integral;

import com.github.pagehelper.PageInfo;
import com.lanlania.fastboot.quatatec.CommonUtil;
import com.lanlania.fastboot.quatatec.entity.IntegralClassify;
import com.lanlania.fastboot.quatatec.service.IntegralClassifyService;
import com.lanlania.fastboot.core.annotation.Page;
import com.lanlania.fastboot.core.exception.CustomException;
import com.lanlania.fastboot.core.rest.RestResult;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/integral/classify")
@Api(description = "积分商城分类API")
public class ClassifyController {
    private static final Logger log = LoggerFactory.getLogger(ClassifyController.class);

    @Autowired
    private IntegralClassifyService integralClassifyService;

    @ApiOperation(value = "保存修改分类")
    @RequestMapping(value = "/saveClassify", method = RequestMethod.POST)
    public RestResult saveClassify(@RequestBody IntegralClassify integralClassify) {
        // The classify number is checked before any write; a failing check throws CustomException
        // instead of returning RestResult.fail(), so no service call happens.
        if (CommonUtil.hasChinese(integralClassify.getClassifyNo())) {
            throw new CustomException("分类编号不能存在中文！");
        }
        int num = 0;
        // A null id means a new record. Any non-null id is sent to update, and the returned count
        // alone decides the result.
        if (integralClassify.getId() == null) {
            log.info("积分商城分类新增。。。。");
            num = integralClassifyService.add(integralClassify);
        }
        else {
            log.info("积分商城分类修改。。。。");
            num = integralClassifyService.update(integralClassify);
        }
        // Only a count of exactly 1 is success; 0 or any larger count returns fail.
        if (num == 1) {
            return RestResult.success();
        }
        return RestResult.fail();
    }

    @ApiOperation("删除分类")
    @ApiImplicitParam(name = "id", value = "主键id", dataType = "int", paramType = "query", required = true)
    @RequestMapping(value = "/deleteClassify", method = RequestMethod.GET)
    public RestResult deleteClassify(@RequestParam("id") Integer id) {
        log.info("删除分类。。。。");
        // The delete count is judged the same way: 1 is success, anything else is fail.
        int num = integralClassifyService.delete(id);
        if (num == 1) {
            return RestResult.success();
        }
        return RestResult.fail();
    }

    @ApiOperation("分类分页")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "merchantId", value = "品牌id", dataType = "int", paramType = "query", required = true),
            @ApiImplicitParam(name = "pageIndex", value = "当前页数", dataType = "int", paramType = "query", required = true),
            @ApiImplicitParam(name = "pageSize", value = "一页展示数量", dataType = "int", paramType = "query", required = true)
    })
    @RequestMapping(value = "/getClassifyList", method = RequestMethod.GET)
    @Page
    public PageInfo getClassifyList(@RequestParam("merchantId") Integer merchantId) {
        // The pageIndex and pageSize parameters appear only in the Swagger annotations, not in
        // this method's signature; the method itself receives only merchantId.
        log.info("查询所有分类分页。。。");
        List<IntegralClassify> list = integralClassifyService.getList(merchantId);
        // PageHelper's PageInfo wraps the returned list together with its paging data.
        return new PageInfo(list);
    }

    @ApiOperation("查询所有分类")
    @ApiImplicitParam(name = "merchantId", value = "品牌id", dataType = "int", paramType = "query", required = true)
    @RequestMapping(value = "/getClassifyMap", method = RequestMethod.GET)
    public List<Map> getClassifyMap(@RequestParam("merchantId") Integer merchantId) {
        log.info("查询所有分类。。。");
        List<IntegralClassify> list = integralClassifyService.getList(merchantId);
        List<Map> mapList = new ArrayList<>();
        // A null or empty result still yields an empty list rather than null.
        if (list != null && list.size() > 0) {
            for (IntegralClassify classify : list) {
                Map map = new HashMap();
                // Each classify becomes a two-entry map: "key" holds its id and "value" holds its
                // name.
                map.put("key", classify.getId());
                map.put("value", classify.getName());
                mapList.add(map);
            }
        }
        return mapList;
    }
}
