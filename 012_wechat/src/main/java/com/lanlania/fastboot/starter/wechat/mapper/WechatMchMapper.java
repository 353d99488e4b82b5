/*
 * MyBatis mapper interface for WechatMch rows, every method inherited from Mapper.
 */
package com.lanlania.fastboot.starter.wechat.mapper;

import com.lanlania.fastboot.core.orm.Mapper;

import me.hao0.wechat.model.base.WechatMch;

@org.apache.ibatis.annotations.Mapper
public interface WechatMchMapper extends Mapper<WechatMch> {
}
