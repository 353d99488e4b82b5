/*
 * MyBatis mapper interface for WechatUser rows, every method inherited from Mapper.
 */
package com.lanlania.fastboot.starter.wechat.mapper;

import com.lanlania.fastboot.core.orm.Mapper;

import me.hao0.wechat.model.base.WechatUser;

@org.apache.ibatis.annotations.Mapper
public interface WechatUserMapper extends Mapper<WechatUser> {
}
