/*
 * Declares MyBatis data-access operations on refund orders, each keyed by an integer primary key,
 * a RefundOrderPO record or a RefundOrderPOExample criteria object, with the SQL bound outside
 * this interface.
 */
package com.lanlania.fastboot.quatatec.newmapper;

import com.lanlania.fastboot.quatatec.po.RefundOrderPO;
import com.lanlania.fastboot.quatatec.po.RefundOrderPOExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface RefundOrderPOMapper {
    long countByExample(RefundOrderPOExample example);

    int deleteByExample(RefundOrderPOExample example);

    int deleteByPrimaryKey(Integer id);

    int insert(RefundOrderPO record);

    int insertSelective(RefundOrderPO record);

    List<RefundOrderPO> selectByExample(RefundOrderPOExample example);

    RefundOrderPO selectByPrimaryKey(Integer id);

    int updateByExampleSelective(@Param("record") RefundOrderPO record, @Param("example") RefundOrderPOExample example);

    int updateByExample(@Param("record") RefundOrderPO record, @Param("example") RefundOrderPOExample example);

    int updateByPrimaryKeySelective(RefundOrderPO record);

    int updateByPrimaryKey(RefundOrderPO record);
}
