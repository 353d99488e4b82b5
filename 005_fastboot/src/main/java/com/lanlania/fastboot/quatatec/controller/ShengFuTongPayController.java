/*
 * Creates a ShengFuTong recharge order for the logged-in user. The request fields are bound into
 * CreateRechargeDTO, the openid of the user in SecurityContext is stamped onto the DTO, and the
 * service's JSON result goes back to the caller as is.
 */
package com.lanlania.fastboot.quatatec.controller;

import com.alibaba.fastjson.JSONObject;
import com.lanlania.fastboot.quatatec.dto.CreateRechargeDTO;
import com.lanlania.fastboot.quatatec.entity.User;
import com.lanlania.fastboot.quatatec.exception.UserException;
import com.lanlania.fastboot.quatatec.service.ShengFuTongPayService;
import com.lanlania.fastboot.starter.security.context.SecurityContext;

import io.swagger.annotations.ApiOperation;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 盛付通在线支付
 */
@RestController
@RequestMapping("shengfutongPay")
public class ShengFuTongPayController {

    @Autowired
    private ShengFuTongPayService shengFuTongPayService;

    /**
     * 创建充值单
     * @param createRechargeDTO
     * @return
     */
    @ApiOperation(value = "创建充值单", notes = "创建充值单")
    @PostMapping("/createRecharge")
    public JSONObject createRecharge(CreateRechargeDTO createRechargeDTO){
        User userInfo=(User) SecurityContext.getUser();
        // Any openId sent by the client is always replaced by the user's own. A user with no
        // openid is rejected with UserException before the service is called.
        if(userInfo.getOpenid()!=null){
            createRechargeDTO.setOpenId(userInfo.getOpenid());
        }else {
            throw new UserException("无法获取用户信息");
        }
        JSONObject result= shengFuTongPayService.createRecharge(createRechargeDTO);
        return result;
    }
}
