package com.lanlania.fastboot.quatatec.mapper;

import com.lanlania.fastboot.quatatec.entity.GoodsPropValue;
import com.lanlania.fastboot.core.orm.Mapper;

import java.util.List;

/**
 * 商品属性值相关
 */
public interface GoodsPropValueMapper extends Mapper<GoodsPropValue> {

    /**
     * 查询对应的属性值 用了处理
     * @param headId
     * @param headName
     * @return
     */
    List<GoodsPropValue> selectListByHeadId(Integer headId, String headName);

}
