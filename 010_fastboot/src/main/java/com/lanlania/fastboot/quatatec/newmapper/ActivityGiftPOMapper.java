/*
 * Gives MyBatis access to ActivityGiftPO rows, by Integer id or by ActivityGiftPOExample criteria.
 */
package com.lanlania.fastboot.quatatec.newmapper;

import com.lanlania.fastboot.quatatec.po.ActivityGiftPO;
import com.lanlania.fastboot.quatatec.po.ActivityGiftPOExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface ActivityGiftPOMapper {
    /**
     * Counts the rows matched by the example's criteria, as a long.
     */
    long countByExample(ActivityGiftPOExample example);

    int deleteByExample(ActivityGiftPOExample example);

    /**
     * The result is the number of rows deleted, so 0 means no row had this id.
     */
    int deleteByPrimaryKey(Integer id);

    int insert(ActivityGiftPO record);

    int insertSelective(ActivityGiftPO record);

    List<ActivityGiftPO> selectByExample(ActivityGiftPOExample example);

    /**
     * MyBatis yields null when no row has this id.
     */
    ActivityGiftPO selectByPrimaryKey(Integer id);

    int updateByExampleSelective(@Param("record") ActivityGiftPO record, @Param("example") ActivityGiftPOExample example);

    int updateByExample(@Param("record") ActivityGiftPO record, @Param("example") ActivityGiftPOExample example);

    int updateByPrimaryKeySelective(ActivityGiftPO record);

    int updateByPrimaryKey(ActivityGiftPO record);
}
