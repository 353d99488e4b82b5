/*
 * Extends CommonService for UserCommissionAccounts; every default method throws the exception
 * built by notImplementException, so selectUserCommissionAccountByUserNo is the one abstract
 * method an implementation must supply.
 */
package com.lanlania.fastboot.quatatec.service;

import com.lanlania.fastboot.quatatec.entity.User;
import com.lanlania.fastboot.quatatec.entity.UserCommissionAccounts;
import com.lanlania.fastboot.starter.common.service.CommonService;

public interface UserCommissionService extends CommonService<UserCommissionAccounts> {

    default UserCommissionAccounts getUserCommissionAccounts(User user) {
        // The empty message leaves the exception without the operation name that settle and
        // selectByOpenId carry.
        throw notImplementException("");
    }

    default void binding(String appId, String openId) {
        throw notImplementException("");
    }

    default void settle(Integer days) {
        throw notImplementException("settle");
    }

    default Boolean findParentState(String openid) {
        throw notImplementException("");
    }


    UserCommissionAccounts selectUserCommissionAccountByUserNo(String userNo);


    default UserCommissionAccounts selectByOpenId(String openid) {
        throw notImplementException("需要实现UserCommissionService_selectByOpenId方法");
    }

}
