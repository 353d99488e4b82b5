/*
 * Exposes HTTP endpoints under "miniprogram". Each one hands a mini program release record, or its
 * mpid, to MiniprogramService for storing, listing, submitting, test QR code generation, audit
 * lookup or publishing. Each handler is a single delegation, and the injected service is the only
 * state. The list endpoint opens a page context before it queries, so the result can be wrapped in
 * PageInfo.
 */
package com.lanlania.fastboot.quatatec.controller;

import com.github.pagehelper.PageInfo;
import com.lanlania.fastboot.core.context.PageContext;
import com.lanlania.fastboot.core.rest.RestResult;
import com.lanlania.fastboot.open.entity.MiniprogramRelease;
import com.lanlania.fastboot.open.service.MiniprogramService;
import com.lanlania.wechat.open.exception.LoaderNotFoundException;

import java.io.UnsupportedEncodingException;

import javax.annotation.Resource;

import me.hao0.wechat.model.base.WechatMp;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 小程序信息注入相关信息
 */
@RestController
@RequestMapping("miniprogram")
public class MiniprogramController {


    @Resource
    private MiniprogramService miniprogramService;

    /**
     * 将小程序信息注入
     */
    @PostMapping("inject")
    public RestResult injectMiniprogramInfo(@RequestBody MiniprogramRelease miniprogramRelease) {
        // The record is taken straight from the JSON body, and success is returned whenever add
        // finishes without throwing.
        miniprogramService.add(miniprogramRelease);
        return RestResult.success();
    }


    /**
     * 查询小程序列表
     */
    @GetMapping
    public PageInfo<MiniprogramRelease> queryByCondition(WechatMp condition) {
        // Called right before selects so that any paging it sets up is in place when that query
        // runs; PageInfo then wraps the returned list with its paging details.
        PageContext.startPage();
        return new PageInfo<>(miniprogramService.selects());
    }


    /**
     * 一键提交小程序
     */
    @PostMapping("submit")
    public void submit(@RequestBody MiniprogramRelease miniprogramRelease) {
        miniprogramService.oneKeySubmit(miniprogramRelease);
    }

    /**
     * 生成小程序测试二维码
     */
    @PostMapping("qrcode")
    public String getTestQrCode(@RequestBody MiniprogramRelease miniprogramRelease) throws UnsupportedEncodingException, LoaderNotFoundException {
        return miniprogramService.testQrCode(miniprogramRelease);
    }

    /**
     * 查询审核结果
     */
    @GetMapping("audit")
    public String getAuditResult(Integer mpid) {
        // mpid is bound from a request parameter, and the service's text is sent back as the
        // response body.
        String reason = miniprogramService.queryAuditResult(mpid);
        return reason;
    }

    @PostMapping("publish")
    public RestResult publish(Integer mpid) {
        // As with inject, success is reported whenever publish returns without throwing.
        miniprogramService.publish(mpid);
        return RestResult.success();
    }

}
