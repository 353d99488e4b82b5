/*
 * Pass-through service for commission account records: each method hands its argument to
 * UserCommissionAccountsMapper and returns the mapper's result unchanged. @Primary makes Spring
 * pick this bean when more than one UserCommissionService implementation could be injected.
 */
package com.lanlania.fastboot.quatatec.service;

import com.lanlania.fastboot.quatatec.entity.UserCommissionAccounts;
import com.lanlania.fastboot.quatatec.mapper.UserCommissionAccountsMapper;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Primary;
import org.springframework.stereotype.Service;

/** 返利模块
 */
@Service
@Primary
public class UserCommissionServiceImpl implements UserCommissionService {

    @Autowired
    private UserCommissionAccountsMapper userCommissionAccountsMapper;

    @Override
    public List<UserCommissionAccounts> findByCondition(UserCommissionAccounts userCommissionAccounts) {
        return userCommissionAccountsMapper.findList(userCommissionAccounts);
    }

    @Override
    public UserCommissionAccounts findById(Integer id) {
        return userCommissionAccountsMapper.selectByPrimaryKey(id);
    }

    @Override
    public int update(UserCommissionAccounts updateObject) {
        // Selective update: fields left null in updateObject are not written; the return is the
        // row count the mapper reports.
        return userCommissionAccountsMapper.updateByPrimaryKeySelective(updateObject);
    }

    /**
     * Not declared on the interface, so callers must hold this class type to reach it.
     */
    public UserCommissionAccounts selectUserCommissionAccountByUserNo(String userNo) {
        return userCommissionAccountsMapper.selectUserCommissionAccountsByUserNo(userNo);
    }
}
