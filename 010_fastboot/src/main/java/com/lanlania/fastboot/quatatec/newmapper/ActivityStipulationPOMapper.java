/*
 * Maps ActivityStipulationPO rows to MyBatis statements, selected by Integer id or by criteria in
 * an ActivityStipulationPOExample; the caller builds the example and passes it to count, select,
 * delete and update calls.
 */
package com.lanlania.fastboot.quatatec.newmapper;

import com.lanlania.fastboot.quatatec.po.ActivityStipulationPO;
import com.lanlania.fastboot.quatatec.po.ActivityStipulationPOExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface ActivityStipulationPOMapper {
    long countByExample(ActivityStipulationPOExample example);

    int deleteByExample(ActivityStipulationPOExample example);

    int deleteByPrimaryKey(Integer id);

    int insert(ActivityStipulationPO record);

    int insertSelective(ActivityStipulationPO record);

    List<ActivityStipulationPO> selectByExample(ActivityStipulationPOExample example);

    /**
     * Gives null rather than throwing when no row has the id.
     */
    ActivityStipulationPO selectByPrimaryKey(Integer id);

    int updateByExampleSelective(@Param("record") ActivityStipulationPO record, @Param("example") ActivityStipulationPOExample example);

    /**
     * Both parameters are named so the SQL can use the values and the criteria apart.
     */
    int updateByExample(@Param("record") ActivityStipulationPO record, @Param("example") ActivityStipulationPOExample example);

    int updateByPrimaryKeySelective(ActivityStipulationPO record);

    int updateByPrimaryKey(ActivityStipulationPO record);
}
