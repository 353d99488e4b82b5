/*
 * Exposes two endpoints under e3Compensation, both handing straight to RetryService. One re-runs
 * the E3 call for the retry record with the given id. The other pages through the retry records,
 * using page 1 and a page size of 50 when those parameters are omitted.
 */
package com.lanlania.fastboot.quatatec.controller;

import com.github.pagehelper.PageInfo;
import com.lanlania.fastboot.quatatec.entity.RetryInfoRecord;
import com.lanlania.fastboot.quatatec.service.RetryService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("e3Compensation")
public class RetryController {

    private static final Logger log= LoggerFactory.getLogger(RetryController.class);

    @Autowired
    private RetryService retryService;

    @GetMapping("/{id}")
    public PageInfo<RetryInfoRecord> againCallE3(@PathVariable Integer id){
        log.info("==================进入E3重试处理器=========================");
        // The service returns a page of retry records even for a single-id retry, and that page
        // goes back to the caller unchanged.
        return  retryService.retryE3Interface(id);
    }

    @RequestMapping("/getRetryList")
    public PageInfo<RetryInfoRecord> getRetryList(@RequestParam(required = false, defaultValue = "1") Integer pageNumber,
                                                        @RequestParam(required = false, defaultValue = "50") Integer pageSize) {
        log.info("==================进入E3重试记录列表查询处理器=========================");
        return retryService.getRetryList(pageNumber,pageSize);

    }
}
