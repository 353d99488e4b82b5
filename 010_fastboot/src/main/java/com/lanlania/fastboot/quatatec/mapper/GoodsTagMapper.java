package com.lanlania.fastboot.quatatec.mapper;

import com.lanlania.fastboot.quatatec.entity.GoodsTag;
import com.lanlania.fastboot.core.orm.Mapper;

/**
 * 商品标签表相关
 */
public interface GoodsTagMapper extends Mapper<GoodsTag> {

}
