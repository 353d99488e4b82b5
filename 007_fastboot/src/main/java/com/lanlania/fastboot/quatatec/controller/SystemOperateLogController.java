/*
 * Returns the goods SKU change log for the calling merchant as a PageInfo. The merchantId header
 * replaces any value bound into the GoodsSkuLogPO query object, and the other bound fields go to
 * SystemOperateLogService as they are.
 */
package com.lanlania.fastboot.quatatec.controller;

import com.github.pagehelper.PageInfo;
import com.lanlania.fastboot.quatatec.po.GoodsSkuLogPO;
import com.lanlania.fastboot.quatatec.service.SystemOperateLogService;
import com.lanlania.fastboot.core.annotation.Page;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RequestMapping(value = "systemOperateLogController")
@RestController
public class SystemOperateLogController{

    @Autowired
    private SystemOperateLogService systemOperateLogService;

    @GetMapping("getGoodsSkuLog")
    @Page
    public PageInfo<GoodsSkuLogPO> getGoodsSkuLog(@RequestHeader("merchantId") Integer merchantId,
                                                  GoodsSkuLogPO goodsSkuLogPO){
        // Set before the query, so the query string cannot select another merchant's entries.
        goodsSkuLogPO.setMerchantId(merchantId);
        return new PageInfo<GoodsSkuLogPO>(this.systemOperateLogService.getGoodsSkuLog(goodsSkuLogPO));
    }

}
