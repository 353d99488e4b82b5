package com.lanlania.fastboot.quatatec.mapper;

import com.lanlania.fastboot.quatatec.entity.ExpressTemplate;
import com.lanlania.fastboot.core.orm.Mapper;

import java.util.List;

/**
 * 快递模板信息 相关
 */
public interface ExpressTemplateMapper extends Mapper<ExpressTemplate> {

    /**
     * 快递模板列表
     * @param entity
     * @return
     */
    List<ExpressTemplate> selectList(ExpressTemplate entity);

    /**
     * 通过Id查询快递模板信息
     * @param id
     * @return
     */
    ExpressTemplate selectListById(Integer id);

    /**
     * 去除默认快递
     */
    void updateDefaultIsFalse();
}
