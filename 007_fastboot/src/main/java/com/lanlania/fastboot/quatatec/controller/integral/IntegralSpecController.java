/*
 * Handles saving, deleting and listing product specs for the points mall under /integral/spec,
 * with each call delegating to IntegralSpecService. One save endpoint handles both create and
 * update, choosing by whether the request carries an id. Writes report success or fail from the
 * affected-row count, except creation, which always reports success. Two read endpoints call the
 * same getList by merchant: one wraps the result in a PageInfo and carries the custom @Page
 * annotation, and the other returns the plain list.
 */
package com.lanlania.fastboot.quatatec.controller.integral;

import com.github.pagehelper.PageInfo;
import com.lanlania.fastboot.quatatec.entity.IntegralSpec;
import com.lanlania.fastboot.quatatec.service.IntegralSpecService;
import com.lanlania.fastboot.core.annotation.Page;
import com.lanlania.fastboot.core.rest.RestResult;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/integral/spec")
@Api(description = "积分商城规格API")
public class IntegralSpecController {

    private static final Logger log = LoggerFactory.getLogger(IntegralSpecController.class);


    @Autowired
    private IntegralSpecService integralSpecService;

    @ApiOperation("保存修改规格")
    @RequestMapping(value = "/saveSpec", method = RequestMethod.POST)
    public RestResult saveSpec(@RequestBody IntegralSpec integralSpec) {
        // A missing id means a new spec. Any id, zero included, is treated as an update of an
        // existing row.
        if (integralSpec.getId() == null) {
            log.info("积分商城规格类型新增。。。。");
            integralSpecService.add(integralSpec);
            // Creation reports success without checking anything from add. Failures only show up
            // as exceptions.
            return RestResult.success();
        } else {
            log.info("积分商城规格类型修改。。。。");
            int num = integralSpecService.update(integralSpec);
            // An update that touches 0 rows, for example when the id does not exist, returns fail.
            return num > 0 ? RestResult.success() : RestResult.fail();
        }


    }

    @ApiOperation("删除规格")
    @ApiImplicitParam(name = "id", value = "主键id", dataType = "int", paramType = "query", required = true)
    @RequestMapping(value = "/delete", method = RequestMethod.GET)
    public RestResult delete(@RequestParam("id") Integer id) {
        int result = integralSpecService.delete(id);
        // Returns fail when no row was deleted, so an unknown id gives fail, not an error.
        return result > 0 ? RestResult.success() : RestResult.fail();
    }

    /**
     * pageIndex and pageSize are documented as query parameters but are not bound to method
     * arguments, so this method never reads them itself.
     */
    @Page
    @ApiOperation("规格分页")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "merchantId", value = "品牌id", dataType = "int", paramType = "query", required = true),
            @ApiImplicitParam(name = "pageIndex", value = "当前页数", dataType = "int", paramType = "query", required = true),
            @ApiImplicitParam(name = "pageSize", value = "一页展示数量", dataType = "int", paramType = "query", required = true),
    })
    @RequestMapping(value = "/getSpelList", method = RequestMethod.GET)
    public PageInfo getSpelList(@RequestParam("merchantId") Integer merchantId) {
        log.info("规格分页查询");
        List<IntegralSpec> list = integralSpecService.getList(merchantId);
        // Wraps the merchant's specs in a PageInfo. The list comes from the same getList call as
        // the unpaged endpoint below.
        return new PageInfo<>(list);
    }


    @ApiOperation("获取所有规格")
    @ApiImplicitParam(name = "merchantId", value = "品牌id", dataType = "int", paramType = "query", required = true)
    @RequestMapping(value = "/getList", method = RequestMethod.GET)
    public List<IntegralSpec> getList(@RequestParam("merchantId") Integer merchantId) {
        log.info("获取所有规格");
        List<IntegralSpec> list = integralSpecService.getList(merchantId);
        return list;
    }
}
