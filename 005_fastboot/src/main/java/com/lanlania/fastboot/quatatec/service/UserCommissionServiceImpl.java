/*
 * Manages per-user commission accounts keyed by userNo: it creates or refreshes an account from a
 * User, looks accounts up, lists downline accounts, links an account to a parent, and reads the
 * parent's commission flag. findById is the shared lookup and throws when the account is missing.
 * binding and findParentState rely on that lookup. getUserCommissionAccounts is synchronized on
 * this service instance, so concurrent calls through it cannot both take the insert path.
 */
package com.lanlania.fastboot.quatatec.service;

import com.lanlania.fastboot.quatatec.entity.User;
import com.lanlania.fastboot.quatatec.entity.UserCommissionAccounts;
import com.lanlania.fastboot.quatatec.mapper.UserCommissionAccountsMapper;
import com.lanlania.fastboot.core.exception.CustomException;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Primary;
import org.springframework.stereotype.Service;
import org.springframework.util.Assert;
import org.springframework.util.StringUtils;

import tk.mybatis.mapper.entity.Example;

@Service
@Primary
public class UserCommissionServiceImpl implements UserCommissionService {

    @Autowired
    private UserCommissionAccountsMapper userCommissionAccountsMapper;
    @Resource
    private QuatatecInterface quatatecInterface;

    @Override
    public synchronized UserCommissionAccounts getUserCommissionAccounts(User user) {
        // A null or empty userNo is rejected before any query.
        if (StringUtils.isEmpty(user.getUserNo())) {
            throw new CustomException("参数丢失");
        }

        UserCommissionAccounts uc = new UserCommissionAccounts();
        uc.setUserNo(user.getUserNo());
        // selectOne matches on the non-null fields of the probe entity, which here is only userNo.
        uc = userCommissionAccountsMapper.selectOne(uc);
        // A new account starts with zero balance and zero history amount, and copies openid,
        // merchant, avatar and name from the User.
        if (uc == null) {
            uc = new UserCommissionAccounts();
            uc.setUserNo(user.getUserNo());
            uc.setAmount(new BigDecimal("0"));
            uc.setHistoryAmount(new BigDecimal("0"));
            uc.setBindOpenId(user.getOpenid());
            uc.setMerchantId(user.getMerchantId());
            uc.setHeadImgUrl(user.getHeadImgUrl());
            uc.setNickname(user.getFullName());
            uc.setGmtCreate(new Date());
            uc.setGmtModified(new Date());
            userCommissionAccountsMapper.insertSelective(uc);
        } else {
            // The update object carries only the id, avatar and nickname, so the selective update
            // touches just those profile fields and leaves balances alone. The returned uc still
            // holds the values read before the update.
            UserCommissionAccounts update = new UserCommissionAccounts();
            update.setId(uc.getId());
            update.setHeadImgUrl(user.getHeadImgUrl());
            update.setNickname(user.getFullName());
            userCommissionAccountsMapper.updateByPrimaryKeySelective(update);
        }
        return uc;
    }

    @Override
    public UserCommissionAccounts findById(String userNo) {
        // Assert throws IllegalArgumentException for a null userNo.
        Assert.notNull(userNo, "query user commission params missing");
        Example example = new Example(UserCommissionAccounts.class);
        example.createCriteria()
                .orEqualTo("userNo", userNo);

        UserCommissionAccounts userCommissionAccounts = userCommissionAccountsMapper.selectOneByExample(example);
        // A missing account raises IllegalArgumentException, so callers never receive null.
        if(userCommissionAccounts == null){
            throw new IllegalArgumentException("佣金账户未找到");
        }

        return userCommissionAccounts;
    }

    @Override
    public List<UserCommissionAccounts> findByCondition(UserCommissionAccounts condition) {
        return userCommissionAccountsMapper.selectLowerListByUserNo(condition);
    }

    @Override
    public void binding(String myUserNo, String parentUserNo) {
        // 上级是否存在
        UserCommissionAccounts parent = findById(parentUserNo);
        // 我是否存在
        UserCommissionAccounts user = findById(myUserNo);
        // 我是否已绑定
        if(user.getPid() != null){
            throw new CustomException("已绑定");
        }

        // 不可绑定自己
        if(parent.getId().equals(user.getId())){
            throw new CustomException("不可绑定自己");
        }
        // pid stores the parent's primary key, not its userNo. The selective update writes every
        // non-null field of the loaded entity.
        user.setPid(parent.getId());
        int result = userCommissionAccountsMapper.updateByPrimaryKeySelective(user);
        if(result < 1){
            throw new CustomException("绑定失败");
        }
    }

    @Override
    public UserCommissionAccounts findOneByCondition(UserCommissionAccounts condition) {
        Assert.notNull(condition.getUserNo(), "condition user no is null");
        return userCommissionAccountsMapper.selectOne(condition);
    }

    @Override
    public UserCommissionAccounts selectUserCommissionAccountByUserNo(String userNo) {
        return userCommissionAccountsMapper.selectUserCommissionAccountsByUserNo(userNo);
    }

    @Override
    public Boolean findParentState(String userNo) {
        // An account with no pid, or a pid of 0, is treated as having no parent and yields false.
        UserCommissionAccounts accounts = findById(userNo);
        if (accounts == null||accounts.getPid()==null||accounts.getPid().equals(0)) {
            return false;
        }
        // The parent is loaded by primary key from pid, then its member record is fetched from the
        // external interface by the parent's userNo.
        UserCommissionAccounts parentAccount = userCommissionAccountsMapper.selectByPrimaryKey(accounts.getPid());
        if (parentAccount == null) {
            return false;
        }
        User memberInfo = quatatecInterface.getMemberInfo(User.builder().userNo(parentAccount.getUserNo()).build());
        if(memberInfo==null){
            return false;
        }
        // The result is the parent member's enabledCommission flag.
        return memberInfo.getEnabledCommission();
    }


}
