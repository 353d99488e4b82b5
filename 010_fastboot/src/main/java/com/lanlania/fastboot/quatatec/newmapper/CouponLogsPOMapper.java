/*
 * Declares MyBatis statements that count, list, add, remove and change CouponLogsPO rows, by
 * Integer id or via a CouponLogsPOExample.
 */
package com.lanlania.fastboot.quatatec.newmapper;

import com.lanlania.fastboot.quatatec.po.CouponLogsPO;
import com.lanlania.fastboot.quatatec.po.CouponLogsPOExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface CouponLogsPOMapper {
    long countByExample(CouponLogsPOExample example);

    int deleteByExample(CouponLogsPOExample example);

    int deleteByPrimaryKey(Integer id);

    int insert(CouponLogsPO record);

    int insertSelective(CouponLogsPO record);

    /**
     * Returns every matching row, or an empty list when none match.
     */
    List<CouponLogsPO> selectByExample(CouponLogsPOExample example);

    CouponLogsPO selectByPrimaryKey(Integer id);

    int updateByExampleSelective(@Param("record") CouponLogsPO record, @Param("example") CouponLogsPOExample example);

    /**
     * Named parameters keep the new values in record separate from the criteria in example.
     */
    int updateByExample(@Param("record") CouponLogsPO record, @Param("example") CouponLogsPOExample example);

    int updateByPrimaryKeySelective(CouponLogsPO record);

    int updateByPrimaryKey(CouponLogsPO record);
}
