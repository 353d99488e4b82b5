/*
 * Gives activity rows criteria-based CRUD, where an ActivityPOExample supplies the WHERE
 * conditions for the count, delete, select and update methods that take it. Single-row forms take
 * the Integer primary key or a full ActivityPO record. Two custom reads extend this: an activity
 * list projected into CombinationActivityListVO and filtered by a VO of the same type, and the
 * full-reduction activities tied to a set of goods ids for one merchant.
 */
package com.lanlania.fastboot.quatatec.newmapper;

import com.lanlania.fastboot.quatatec.po.ActivityPO;
import com.lanlania.fastboot.quatatec.po.ActivityPOExample;
import com.lanlania.fastboot.quatatec.vo.activity.CombinationActivityListVO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface ActivityPOMapper {
    long countByExample(ActivityPOExample example);

    int deleteByExample(ActivityPOExample example);

    int deleteByPrimaryKey(Integer id);

    int insert(ActivityPO record);

    int insertSelective(ActivityPO record);

    List<ActivityPO> selectByExample(ActivityPOExample example);

    ActivityPO selectByPrimaryKey(Integer id);

    /**
     * Both example-based updates expose their arguments as record and example, the names the bound
     * statement uses to reach the new values and the criteria.
     */
    int updateByExampleSelective(@Param("record") ActivityPO record, @Param("example") ActivityPOExample example);

    int updateByExample(@Param("record") ActivityPO record, @Param("example") ActivityPOExample example);

    int updateByPrimaryKeySelective(ActivityPO record);

    int updateByPrimaryKey(ActivityPO record);

    List<CombinationActivityListVO> getActivityList(CombinationActivityListVO activityPO);

    List<ActivityPO> getFullReductionActivityListByGoodIds(@Param("merchantId") Integer merchantId, @Param("goodIds") List<Integer> goodIds);
}
