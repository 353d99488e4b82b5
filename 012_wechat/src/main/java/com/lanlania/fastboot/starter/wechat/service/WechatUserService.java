package com.lanlania.fastboot.starter.wechat.service;

/**
 * 微信用户业务，由程序实现
 */
public interface WechatUserService {
}
