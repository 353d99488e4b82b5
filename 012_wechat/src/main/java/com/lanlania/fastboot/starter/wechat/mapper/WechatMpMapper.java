/*
 * MyBatis mapper interface for WechatMp rows, every method inherited from Mapper.
 */
package com.lanlania.fastboot.starter.wechat.mapper;

import com.lanlania.fastboot.core.orm.Mapper;

import me.hao0.wechat.model.base.WechatMp;

@org.apache.ibatis.annotations.Mapper
public interface WechatMpMapper extends Mapper<WechatMp> {
}
