/*
 * Exposes tk.mybatis generic CRUD methods for WechatMchNew entities and declares nothing else.
 */
package com.lanlania.fastboot.quatatec.mapper;

import com.lanlania.fastboot.quatatec.entity.WechatMchNew;

import tk.mybatis.mapper.common.Mapper;

public interface WechatMchNewMapper extends Mapper<WechatMchNew> {
}
