/*
 * Reads and writes CourierPO rows through MyBatis, by Integer id or by CourierPOExample criteria.
 */
package com.lanlania.fastboot.quatatec.newmapper;

import com.lanlania.fastboot.quatatec.po.CourierPO;
import com.lanlania.fastboot.quatatec.po.CourierPOExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface CourierPOMapper {
    /**
     * The count comes back as a long.
     */
    long countByExample(CourierPOExample example);

    int deleteByExample(CourierPOExample example);

    /**
     * Returns 0 when no row with this id exists.
     */
    int deleteByPrimaryKey(Integer id);

    int insert(CourierPO record);

    int insertSelective(CourierPO record);

    List<CourierPO> selectByExample(CourierPOExample example);

    /**
     * MyBatis returns null for a missing id and throws on more than one match.
     */
    CourierPO selectByPrimaryKey(Integer id);

    int updateByExampleSelective(@Param("record") CourierPO record, @Param("example") CourierPOExample example);

    int updateByExample(@Param("record") CourierPO record, @Param("example") CourierPOExample example);

    int updateByPrimaryKeySelective(CourierPO record);

    int updateByPrimaryKey(CourierPO record);
}
