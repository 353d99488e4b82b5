/*
 * Exposes GET common/qiniu-token, which returns the Qiniu upload token string produced by
 * QiNiuTokenUtils; no parameters or user context are read.
 */
package com.lanlania.fastboot.quatatec.controller;

import com.lanlania.fastboot.quatatec.config.QiNiuTokenUtils;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("common")
public class CommonController {


    @Autowired
    private QiNiuTokenUtils qiNiuTokenUtils;

    /**
     * 获取七牛云鉴权token
     */
    @GetMapping("qiniu-token")
    public String getQiNiuToken(){
        return qiNiuTokenUtils.getToken();
    }
}
