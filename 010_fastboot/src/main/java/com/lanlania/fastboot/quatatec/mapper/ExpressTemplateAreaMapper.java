package com.lanlania.fastboot.quatatec.mapper;

import com.lanlania.fastboot.quatatec.entity.ExpressTemplateArea;
import com.lanlania.fastboot.core.orm.Mapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * 快递模板区域信息 相关
 */
public interface ExpressTemplateAreaMapper extends Mapper<ExpressTemplateArea> {

    /**
     * 查询快递模板区域信息
     * @param headId
     * @return
     */
    ExpressTemplateArea selectListByHeadId(Integer headId);

    /**
     * 通过地址查询快递
     * @param templateId
     * @param province
     * @param city
     * @return
     */
    List<ExpressTemplateArea> selectListByTemplateAndAddress(@Param("templateId") Integer templateId,
                                                             @Param("province") String province,
                                                             @Param("city") String city);

    /**
     * 通用快递模板
     * @param templateId
     * @return
     */
    ExpressTemplateArea selectCommonTemplate(@Param("templateId") Integer templateId);
}
