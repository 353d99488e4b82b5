/*
 * Declares a single lookup that returns every user address row matching the criteria held in a
 * UserAddressPOExample.
 */
package com.lanlania.fastboot.quatatec.newmapper;

import com.lanlania.fastboot.quatatec.po.UserAddressPO;
import com.lanlania.fastboot.quatatec.po.UserAddressPOExample;

import java.util.List;

/**
 * User shipping addresses, queried by example.
 */
public interface UserAddressPOMapper {
    List<UserAddressPO> selectByExample(UserAddressPOExample example);
}
