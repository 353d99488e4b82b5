/*
 * Adds a default-address lookup, which takes a UserAddress as the query, to the CommonService
 * operations for UserAddress.
 */
package com.lanlania.fastboot.quatatec.service;

import com.lanlania.fastboot.quatatec.entity.UserAddress;
import com.lanlania.fastboot.starter.common.service.CommonService;

public interface UserAddressService extends CommonService<UserAddress> {
    UserAddress queryDefault(UserAddress address);
}
