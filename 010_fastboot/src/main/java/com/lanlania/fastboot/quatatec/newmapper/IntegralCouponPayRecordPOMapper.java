/*
 * Gives MyBatis-mapped access to coupon pay records keyed by an Integer id. Every criteria-based
 * method takes an IntegralCouponPayRecordPOExample, and the two update-by-example forms bind it
 * under the name example beside the record.
 */
package com.lanlania.fastboot.quatatec.newmapper;

import com.lanlania.fastboot.quatatec.po.IntegralCouponPayRecordPO;
import com.lanlania.fastboot.quatatec.po.IntegralCouponPayRecordPOExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface IntegralCouponPayRecordPOMapper {
    long countByExample(IntegralCouponPayRecordPOExample example);

    int deleteByExample(IntegralCouponPayRecordPOExample example);

    /**
     * The int result is the affected-row count MyBatis reports, so 0 means no row had this id.
     */
    int deleteByPrimaryKey(Integer id);

    int insert(IntegralCouponPayRecordPO record);

    int insertSelective(IntegralCouponPayRecordPO record);

    List<IntegralCouponPayRecordPO> selectByExample(IntegralCouponPayRecordPOExample example);

    IntegralCouponPayRecordPO selectByPrimaryKey(Integer id);

    int updateByExampleSelective(@Param("record") IntegralCouponPayRecordPO record, @Param("example") IntegralCouponPayRecordPOExample example);

    int updateByExample(@Param("record") IntegralCouponPayRecordPO record, @Param("example") IntegralCouponPayRecordPOExample example);

    int updateByPrimaryKeySelective(IntegralCouponPayRecordPO record);

    int updateByPrimaryKey(IntegralCouponPayRecordPO record);
}
