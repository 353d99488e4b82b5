/*
 * Receives goods and SKU import requests from merchants and a query for the status of an import
 * task, and forwards each one to `ImportService`. For the two import endpoints, the merchant comes
 * from the `merchantId` header and the raw servlet request is passed along with the body. Any
 * exception from the service becomes a fixed failure response. The status query has neither a
 * merchant header nor an exception handler.
 */
package com.lanlania.fastboot.quatatec.controller.admin;

import com.lanlania.fastboot.quatatec.service.admin.ImportService;
import com.lanlania.fastboot.quatatec.utils.response.ResponseData;
import com.lanlania.fastboot.quatatec.utils.response.ResponseUtil;
import com.lanlania.fastboot.quatatec.vo.admin.ImportSearchVO;
import com.lanlania.fastboot.quatatec.vo.admin.ImportVO;

import io.swagger.annotations.ApiOperation;

import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

/**
 * 数据导入
 */
@RestController
@RequestMapping("import")
public class ImportController {

    private static final Logger log = LoggerFactory.getLogger(ImportController.class);

    /**
     * All file parsing, task tracking and building of results take place in this service; the
     * controller only wraps the calls.
     */
    @Autowired
    private ImportService importService;

    /**
     * 商品导入
     */
    @ApiOperation("商品导入")
    @PostMapping("/goodsImport")
    @ResponseBody
    public ResponseData goodsImport(@RequestHeader("merchantId") Integer merchantId, @RequestBody ImportVO importVO, HttpServletRequest request) throws Exception {
        log.info("ImportController_goodsImport");
        // Starts as null, but either the service result or the failure response always replaces
        // it, so the method never returns null unless the service itself returns null.
        ResponseData responseData = null;
        try {
            responseData = importService.goodsImport(merchantId, importVO, request);
        } catch (Exception e) {
            // The exception goes only to the log; the client receives just the fixed message,
            // without the cause.
            log.info("商品导入失败:{}", e);
            // Because every exception is caught here, the `throws Exception` on this method is
            // never used for errors from the service.
            responseData = ResponseUtil.getFailedMsg("商品导入失败!");
        }
        return responseData;
    }

    /**
     * sku导入
     */
    @ApiOperation("sku导入")
    @PostMapping("/skusImport")
    @ResponseBody
    public ResponseData skusImport(@RequestHeader("merchantId") Integer merchantId, @RequestBody ImportVO importVO, HttpServletRequest request) {
        log.info("ImportController_skusImport");
        ResponseData responseData = null;
        try {
            // The whole servlet request is passed on together with the body, so the service can
            // read headers or other request data that the body does not carry.
            responseData = importService.skusImport(merchantId, importVO, request);
        } catch (Exception e) {
            log.info("sku导入失败:{}", e);
            responseData = ResponseUtil.getFailedMsg("sku导入失败!");
        }
        return responseData;
    }

    /**
     * 查询导入状态
     */
    @ApiOperation("查询导入状态")
    @PostMapping("/queryTaskInfo")
    @ResponseBody
    public ResponseData queryTaskInfo(HttpServletRequest request, @RequestBody ImportSearchVO importSearchVO) {
        log.info("ImportController_queryTaskInfo");
        // No merchant header is taken here, so any check on who owns a task is left to the
        // service. With no try block, a service exception goes to Spring's error handling instead
        // of becoming a failure response.
        ResponseData responseData = importService.queryTaskInfo(request, importSearchVO);
        return responseData;
    }
}
