/*
 * Declares MyBatis operations on ConfigStorePO records: CRUD by primary key and by a
 * ConfigStorePOExample that carries the filter conditions, plus a batch insert driven by one
 * ConfigStoreSaveVO.
 */
package com.lanlania.fastboot.quatatec.newmapper;

import com.lanlania.fastboot.quatatec.po.ConfigStorePO;
import com.lanlania.fastboot.quatatec.po.ConfigStorePOExample;
import com.lanlania.fastboot.quatatec.vo.admin.ConfigStoreSaveVO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface ConfigStorePOMapper {
    long countByExample(ConfigStorePOExample example);

    int deleteByExample(ConfigStorePOExample example);

    int deleteByPrimaryKey(Integer id);

    int insert(ConfigStorePO record);

    int insertSelective(ConfigStorePO record);

    List<ConfigStorePO> selectByExample(ConfigStorePOExample example);

    ConfigStorePO selectByPrimaryKey(Integer id);

    int updateByExampleSelective(@Param("record") ConfigStorePO record, @Param("example") ConfigStorePOExample example);

    int updateByExample(@Param("record") ConfigStorePO record, @Param("example") ConfigStorePOExample example);

    int updateByPrimaryKeySelective(ConfigStorePO record);

    int updateByPrimaryKey(ConfigStorePO record);

    /**
     * 批量插入门店
     * @param configStoreSaveVO 封装了门店的列表以及商品id
     */
    int insertBatch(ConfigStoreSaveVO configStoreSaveVO);
}
