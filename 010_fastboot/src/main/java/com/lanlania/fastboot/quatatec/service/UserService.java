/*
 * Adds a user-discount lookup to the CommonService operations for User; its default throws the
 * exception from notImplementException until overridden.
 */
package com.lanlania.fastboot.quatatec.service;

import com.lanlania.fastboot.quatatec.dto.UserDiscountDTO;
import com.lanlania.fastboot.quatatec.entity.User;
import com.lanlania.fastboot.starter.common.service.CommonService;

public interface UserService extends CommonService<User> {

    default UserDiscountDTO getUserDiscountInfo(User user) {throw notImplementException("get user discount info");}
}
