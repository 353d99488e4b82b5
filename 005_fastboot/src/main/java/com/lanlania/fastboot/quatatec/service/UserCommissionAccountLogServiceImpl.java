/*
 * Handles commission account logs: it lists orders from a user's downline, queries logs by user,
 * and records withdrawal requests. A withdrawal runs inside a lock on the interned userNo string,
 * so concurrent requests for the same user run one after another. Inside the lock it validates the
 * amount and loads the account through UserCommissionService.findById. It then checks the balance,
 * fills in and inserts the log row, and only then deducts the amount from the account through
 * addAmount with a negated value.
 */
package com.lanlania.fastboot.quatatec.service;

import com.lanlania.fastboot.quatatec.entity.Orders;
import com.lanlania.fastboot.quatatec.entity.UserCommissionAccountLogs;
import com.lanlania.fastboot.quatatec.entity.UserCommissionAccounts;
import com.lanlania.fastboot.quatatec.mapper.UserCommissionAccountLogsMapper;
import com.lanlania.fastboot.quatatec.mapper.UserCommissionAccountsMapper;
import com.lanlania.fastboot.core.exception.CustomException;
import com.lanlania.fastboot.util.DateUtil;
import com.lanlania.fastboot.util.InputValidator;
import com.lanlania.fastboot.util.RandomCodeUtil;

import java.time.LocalDateTime;
import java.util.Date;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class UserCommissionAccountLogServiceImpl implements UserCommissionAccountLogsService{
    @Autowired
    private UserCommissionAccountLogsMapper userCommissionAccountLogsMapper;
    @Resource
    private UserCommissionService userCommissionService;
    @Autowired
    private UserCommissionAccountsMapper userCommissionAccountsMapper;
    @Override
    public List<Orders> selectLowerOrderList(UserCommissionAccountLogs condition) {
       // findById throws when no account exists for the userNo, so the mapper only runs once the
       // resolved account id has been copied into the condition.
       UserCommissionAccounts myAccount=(UserCommissionAccounts)userCommissionService.findById(condition.getUserNo());
       condition.setUserAccountId(myAccount.getId());
        return userCommissionAccountLogsMapper.selectCommissionLowerOrderList(condition);
    }

    @Override
    public List<UserCommissionAccountLogs> findByCondition(UserCommissionAccountLogs condition) {
        return userCommissionAccountLogsMapper.selectLogByUserNo(condition);
    }

    @Override
    public UserCommissionAccountLogs add(UserCommissionAccountLogs object) {
        //申请提现
        synchronized (object.getUserNo().intern()){
            // check request params
            InputValidator.checkEmpty(object.getChangeAmount(), "提现金额");
            // Only negative amounts are rejected here, so zero passes. With the balance check
            // below, an amount equal to the balance, for example 100.00 of 100.00, is accepted and
            // leaves 0.
            if(object.getChangeAmount().signum() < 0){
                throw new CustomException("提现金额不能为负数");
            }
            //查询当前账户金额
            UserCommissionAccounts user=(UserCommissionAccounts)userCommissionService.findById(object.getUserNo());
            //比较金额大小
            if(user.getAmount().compareTo(object.getChangeAmount()) < 0 ){
                throw new CustomException("申请金额大于余额");
            }
            //set申请提现账户参数
            object.setAccountAmount(user.getAmount());
            // A single Date instance is used so changedAt and gmtCreate carry the same timestamp.
            Date date = new Date();
            object.setUserAccountId(user.getId());
            // Record type 0, withdraw type 1 and change type "withdraw" mark the row as a
            // withdrawal request. accountAmount holds the balance from before the deduction.
            object.setRecordType((byte) 0);
            object.setChangedAt(date);
            object.setGmtCreate(date);
            object.setWithdrawType((byte) 1);
            object.setChangeType("withdraw");
            //生成提现单号
            object.setWithdrawNo( DateUtil.format(LocalDateTime.now(), "yyyyMMddHHmmss") + RandomCodeUtil.randCode(10));
            //插入提现日志
            int result = userCommissionAccountLogsMapper.insertSelective(object);
            // insertSelective returns the affected row count. A count below 1 aborts before the
            // balance update, so no deduction happens without a log row.
            if(result < 1 ){
                throw new CustomException("申请提现失败");
            }
            //更新账户
            userCommissionAccountsMapper.addAmount(user.getId(), object.getChangeAmount().negate());
        }
        // Returns the caller's object, now carrying the account id, timestamps and generated
        // withdrawNo.
        return object;
    }
}
