/*
 * Declares three operations on commission log rows: count the rows matching an example, insert one
 * record, and update one record by its primary key.
 */
package com.lanlania.fastboot.quatatec.newmapper;

import com.lanlania.fastboot.quatatec.po.UserCommissionAccountLogsPO;
import com.lanlania.fastboot.quatatec.po.UserCommissionAccountLogsPOExample;

/**
 * Commission account change log rows.
 */
public interface UserCommissionAccountLogsPOMapper {
    long countByExample(UserCommissionAccountLogsPOExample example);

    int insertSelective(UserCommissionAccountLogsPO record);

    int updateByPrimaryKeySelective(UserCommissionAccountLogsPO record);
}
