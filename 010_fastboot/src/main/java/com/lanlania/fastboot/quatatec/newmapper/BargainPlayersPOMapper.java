/*
 * Gives MyBatis read and write access to BargainPlayersPO rows, selected by Integer id or by a
 * BargainPlayersPOExample.
 */
package com.lanlania.fastboot.quatatec.newmapper;

import com.lanlania.fastboot.quatatec.po.BargainPlayersPO;
import com.lanlania.fastboot.quatatec.po.BargainPlayersPOExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface BargainPlayersPOMapper {
    long countByExample(BargainPlayersPOExample example);

    int deleteByExample(BargainPlayersPOExample example);

    /**
     * A 0 result means no row held this id.
     */
    int deleteByPrimaryKey(Integer id);

    int insert(BargainPlayersPO record);

    int insertSelective(BargainPlayersPO record);

    /**
     * Returns an empty list, never null, when the criteria match nothing.
     */
    List<BargainPlayersPO> selectByExample(BargainPlayersPOExample example);

    BargainPlayersPO selectByPrimaryKey(Integer id);

    /**
     * The int result is how many rows the criteria updated.
     */
    int updateByExampleSelective(@Param("record") BargainPlayersPO record, @Param("example") BargainPlayersPOExample example);

    int updateByExample(@Param("record") BargainPlayersPO record, @Param("example") BargainPlayersPOExample example);

    int updateByPrimaryKeySelective(BargainPlayersPO record);

    int updateByPrimaryKey(BargainPlayersPO record);
}
