/*
 * Reads and writes CityInfoPO rows via MyBatis, by Integer id or by CityInfoPOExample criteria.
 */
package com.lanlania.fastboot.quatatec.newmapper;

import com.lanlania.fastboot.quatatec.po.CityInfoPO;
import com.lanlania.fastboot.quatatec.po.CityInfoPOExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface CityInfoPOMapper {
    /**
     * The result is a long count of the rows matching the example.
     */
    long countByExample(CityInfoPOExample example);

    int deleteByExample(CityInfoPOExample example);

    int deleteByPrimaryKey(Integer id);

    int insert(CityInfoPO record);

    int insertSelective(CityInfoPO record);

    List<CityInfoPO> selectByExample(CityInfoPOExample example);

    /**
     * MyBatis returns null for an unknown id.
     */
    CityInfoPO selectByPrimaryKey(Integer id);

    int updateByExampleSelective(@Param("record") CityInfoPO record, @Param("example") CityInfoPOExample example);

    int updateByExample(@Param("record") CityInfoPO record, @Param("example") CityInfoPOExample example);

    int updateByPrimaryKeySelective(CityInfoPO record);

    int updateByPrimaryKey(CityInfoPO record);
}
