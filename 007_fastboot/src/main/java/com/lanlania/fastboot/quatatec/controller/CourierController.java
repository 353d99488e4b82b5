/*
 * Manages courier companies for the merchant in the header under "courier". Add and update go
 * through CourierNewService and catch every exception, so the client gets a ResponseData failure
 * message instead of an HTTP error. Delete and list go through CourierService and answer with
 * RestResult or PageInfo. The header merchant id is copied into each request object before the
 * service call.
 */
package com.lanlania.fastboot.quatatec.controller;

import com.alibaba.fastjson.JSON;
import com.github.pagehelper.PageInfo;
import com.lanlania.fastboot.quatatec.entity.Courier;
import com.lanlania.fastboot.quatatec.service.CourierService;
import com.lanlania.fastboot.quatatec.service.courier.CourierNewService;
import com.lanlania.fastboot.quatatec.utils.response.ResponseData;
import com.lanlania.fastboot.quatatec.utils.response.ResponseUtil;
import com.lanlania.fastboot.quatatec.vo.courier.AddCourierRequestVO;
import com.lanlania.fastboot.core.annotation.Page;
import com.lanlania.fastboot.core.rest.RestResult;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(value = "courier")
public class CourierController {
    private static final Logger log = LoggerFactory.getLogger(CourierController.class);
    @Autowired
    private CourierService courierService;
    @Autowired
    private CourierNewService courierNewService;

    @PostMapping
    public ResponseData add(@RequestHeader(value = "merchantId") Integer merchantId,
                            @RequestBody AddCourierRequestVO addCourierRequestVo) {
        // Logs the header value and the body as JSON before the merchant id is set on the body.
        log.info("CourierController#add:[{}]_[{}]", merchantId, JSON.toJSONString(addCourierRequestVo));
        try {
            addCourierRequestVo.setMerchantId(merchantId);
            courierNewService.addCourierCompany(addCourierRequestVo);
            // Success and failure both come back as ResponseData, so callers must read its status
            // rather than the HTTP code.
            return ResponseUtil.getResponseData();
        } catch (Exception e) {
            log.warn("新增快递公司异常:[{}]_[{}]", e.getMessage(), e);
            // The exception message becomes the failure text the client sees.
            return ResponseUtil.getFailedMsg(e.getMessage());

        }
    }

    @PutMapping(value = "{id}")
    public ResponseData update(@RequestHeader(value = "merchantId") Integer merchantId,
                                   @PathVariable(value = "id") Integer id,
                                   @RequestBody AddCourierRequestVO updateCourierRequestVO) {
        log.info("CourierController#update:[{}]_[{}]", merchantId, JSON.toJSONString(updateCourierRequestVO));
        try {
            // The path id and header merchant overwrite the body's values before the service call.
            updateCourierRequestVO.setId(id);
            updateCourierRequestVO.setMerchantId(merchantId);
            courierNewService.updateCourierCompany(updateCourierRequestVO);
            return ResponseUtil.getResponseData();
        } catch (Exception e) {
            log.warn("更新快递公司异常:[{}]_[{}]", e.getMessage(), e);
            // Same handling as add: the exception is logged and its message is returned as a
            // failed ResponseData.
            return ResponseUtil.getFailedMsg(e.getMessage());
        }
    }

    @DeleteMapping(value = "{id}")
    public RestResult delete(@RequestHeader(value = "merchantId") Integer merchantId, @PathVariable(value = "id") Integer id) {
        // A Courier holding only merchantId is passed to the service as the second argument,
        // alongside the path id.
        Courier courier = new Courier();
        courier.setMerchantId(merchantId);
        int result = courierService.delete(id, courier);
        // A positive count means success; zero means nothing was deleted.
        return result > 0 ? RestResult.success() : RestResult.fail();
    }

    @GetMapping
    @Page
    public PageInfo list(@RequestHeader(value = "merchantId") Integer merchantId, Courier courier){
        // The header merchant overrides any merchantId bound from query parameters.
        courier.setMerchantId(merchantId);
        List<Courier> list=courierService.findByCondition(courier);
        // The typed PageInfo takes its paging fields from the list when it is a PageHelper Page.
        return new PageInfo<Courier>(list);
    }

}
