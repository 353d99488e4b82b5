/*
 * Implements WechatUserService with an empty body, declaring no fields or methods.
 */
package com.lanlania.fastboot.open.service;

import com.lanlania.fastboot.starter.wechat.service.WechatUserService;

public class WechatUserServiceImpl implements WechatUserService {
}
