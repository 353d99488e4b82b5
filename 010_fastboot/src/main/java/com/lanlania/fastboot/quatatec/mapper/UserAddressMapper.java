/*
 * Project-Mapper CRUD for UserAddress, plus one per-user update.
 */
package com.lanlania.fastboot.quatatec.mapper;

import com.lanlania.fastboot.quatatec.entity.UserAddress;
import com.lanlania.fastboot.core.orm.Mapper;

import org.apache.ibatis.annotations.Param;

public interface UserAddressMapper extends Mapper<UserAddress> {

    /**
     * Returns how many rows the update touched.
     */
    int cancelDefaultAddress(@Param("userId") Integer userId);
}
