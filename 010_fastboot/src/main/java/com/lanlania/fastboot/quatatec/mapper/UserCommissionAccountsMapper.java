package com.lanlania.fastboot.quatatec.mapper;

import com.lanlania.fastboot.quatatec.entity.UserCommissionAccounts;
import com.lanlania.fastboot.core.orm.Mapper;

import java.math.BigDecimal;
import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * 用户佣金账户
 */
public interface UserCommissionAccountsMapper extends Mapper<UserCommissionAccounts>  {

    /**
     * 查询
     * @param condition
     * @return
     */
    List<UserCommissionAccounts> findList(UserCommissionAccounts condition);

    /**
     * 团队人数
     * @param condition
     * @return
     */
    List<UserCommissionAccounts> selectLowerListByUserNo(UserCommissionAccounts condition);

    /**
     * 增加预期收益金额
     * @param condition
     */
    void incrementAmount(UserCommissionAccounts condition);

    /**
     * 增加累计贡献金额
     * @param condition
     */
    void incrementContributionAmount(UserCommissionAccounts condition);

    /**
     * 账户余额加上amount(负数为扣减)
     */
    int addAmount(@Param("id") Integer id, @Param("amount") BigDecimal amount);

    /**
     * 根据邀请码查询代理邀请账户
     * @param userNo  邀请码
     * @return
     */
    UserCommissionAccounts selectUserCommissionAccountsByUserNo(@Param("userNo")String userNo);


    /**
     * 根据父级ID查询代理邀请账户
     * @param pid  父级ID
     * @return
     */
    UserCommissionAccounts selectUserCommissionAccountsByPid(@Param("pid")Integer pid);

    /**
     * 修改上级代理邀请账户收益
     * @param superiorAccounts
     */
    void updateSupAccountsByid(@Param("superiorAccounts") UserCommissionAccounts superiorAccounts);

    /**
     * 修改自己代理邀请账户收益
     * @param lowerAccounts
     */
    void updateLowAccountsComissionByid(@Param("lowerAccounts") UserCommissionAccounts lowerAccounts);

    /**
     * 根据邀请码更新父级用户id
     * @param userNo       邀请码
     * @param pid          父级ID
     */
    void  updatePidByUserNo(@Param("userNo")String userNo, @Param("pid")Integer pid);

    /**
     * 根据邀请码查询代理邀请账户记录条数(已绑定状态)
     * @param userNo  邀请码
     * @return
     */
    int selectUserCommissionAccountsCountByUserNo(@Param("userNo")String userNo,@Param("merchantId")int merchantId);
}
