/*
 * Settles one merchant's commissions in a single transaction. It fetches settle-ready orders
 * through the orders service, and for each one credits the commission to the parent of the buyer's
 * account, adds it to the buyer's contribution amount and writes a log row. Afterwards every
 * fetched order is marked settled, including those skipped for having no parent or a zero
 * commission. Account lookups go by user number, and a missing account throws UserException; any
 * RuntimeException rolls back every credit and log written in the run.
 */
package com.lanlania.fastboot.quatatec.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lanlania.fastboot.quatatec.entity.Orders;
import com.lanlania.fastboot.quatatec.entity.UserCommissionAccountLogs;
import com.lanlania.fastboot.quatatec.entity.UserCommissionAccounts;
import com.lanlania.fastboot.quatatec.exception.UserException;
import com.lanlania.fastboot.quatatec.mapper.UserCommissionAccountLogsMapper;
import com.lanlania.fastboot.quatatec.mapper.UserCommissionAccountsMapper;
import com.lanlania.fastboot.quatatec.service.OrdersService;
import com.lanlania.fastboot.quatatec.service.UserCommissionService;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.slf4j.MDC;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;

import tk.mybatis.mapper.entity.Example;

/**
 * @Classname CommonUserCommissionServiceImpl
 * @Description 佣金后台结算
 */
@Service("commonUserCommissionService")
public class CommonUserCommissionServiceImpl implements UserCommissionService {
    private static final Logger log = LoggerFactory.getLogger(CommonUserCommissionServiceImpl.class);
    /**
     * Injected by name to get the common orders implementation, which supplies settle-ready orders
     * and writes back their settlement state.
     */
    @Resource(name = "commonOrdersServiceImpl")
    private OrdersService ordersService;
    @Resource
    private UserCommissionAccountsMapper userCommissionAccountsMapper;
    @Resource
    private UserCommissionAccountLogsMapper userCommissionAccountLogsMapper;
    @Override
    @Transactional(rollbackFor = RuntimeException.class)
    public void settle(Integer merchantId) {
        // 查询满足条件的佣金结算订单
        // 计算佣金

        //用户佣金查询
        String uuid = MDC.get("commissionSettle" + merchantId);
        // The uuid read from MDC under "commissionSettle" plus the merchant id is only logged, and
        // is null when the caller set nothing there.
        List<Orders> ordersList = ordersService.findEnabledCommissions(merchantId);

        boolean empty = CollectionUtils.isEmpty(ordersList);

        log.info("查询参与佣金结算的订单uuid:{},merchantId = {},empty:{}", uuid, merchantId, empty);
        // An empty result ends the run before any account is touched or any order is marked.
        if (empty) {
            return;
        }
        // 查询用户订单佣金 并 加入分佣流水
        log.info("ordersList size:{}", ordersList.size());
        Date date = new Date();
        for (Orders orders : ordersList) {
            log.info("CommonUserCommissionServiceImpl # orders:{}", JSON.toJSONString(orders));
            log.info("当前订单消费者的佣金账户,订单号{},订单中的userNo:{}", orders.getOrderNo(), orders.getUserNo());
            UserCommissionAccounts accounts = getAccount(orders.getUserNo());     //查询订单下单用户的佣金账号
            // getParentAccount looks up the buyer's account by pid; a null result means no parent
            // row, and the order is skipped here but still marked settled below.
            UserCommissionAccounts parentAccount = getParentAccount(accounts);    //根据订单下单用户的佣金账户查询 上级账户
            if (parentAccount == null) {
                log.info("没有上级用户佣金结算");
                continue;
            }

            log.info("获取上级佣金账户:{}", JSONObject.toJSONString(parentAccount));
            // 记录父级当前余额
            BigDecimal currentCommission = parentAccount.getAmount();

            // 父级增加金额
            // 避免订单下单的时候设置佣金为0
            if (orders.getCommission().compareTo(BigDecimal.ZERO) == 0) {
                // compareTo is used so both 0 and 0.00 count as zero; such orders get no credit
                // and no log but are still marked settled.
                log.info("订单 {} ,下单用户编号{}, 佣金为0，忽略", orders.getOrderNo(), orders.getUserNo());
                continue;
            }

            // amount is overwritten with the order's commission, so incrementAmount receives the
            // credit while the balance read before is kept for the log; e.g. balance 100 and
            // commission 5 log accountAmount 100 and changeAmount 5.
            parentAccount.setAmount(orders.getCommission());
            userCommissionAccountsMapper.incrementAmount(parentAccount);
            // 增加子级提供的金额
            accounts.setContributionAmount(orders.getCommission());
            // Likewise contributionAmount holds only this order's commission when passed to
            // incrementContributionAmount on the buyer's account.
            userCommissionAccountsMapper.incrementContributionAmount(accounts);

            // 添加用户流水
            UserCommissionAccountLogs accountLogs = new UserCommissionAccountLogs();
            // accountAmount records the parent's balance as read before this order's credit.
            accountLogs.setAccountAmount(currentCommission);
            accountLogs.setMerchantId(orders.getMerchantId());
            accountLogs.setRecordType((byte) 1);
            accountLogs.setContributionAccountId(accounts.getId());
            accountLogs.setUserAccountId(parentAccount.getId());
            accountLogs.setOrderNo(orders.getOrderNo());
            accountLogs.setChangeType("order_commission");
            accountLogs.setChangedAt(date);
            accountLogs.setChangeAmount(orders.getCommission());
            accountLogs.setGmtCreate(date);
            // Audit and withdrawal text fields get empty strings, not null, because
            // insertSelective leaves null fields out of the insert.
            accountLogs.setAuditor("");
            accountLogs.setAuditReback("");
            accountLogs.setAuditStatus((byte) 0);
            accountLogs.setWithdrawType((byte) 1);
            accountLogs.setWithdrawNo("");
            userCommissionAccountLogsMapper.insertSelective(accountLogs);
        }

        // 修改订单佣金结算状态
        log.info("更新订单佣金结算状态，个数{}", ordersList.size());
        // Each fetched order becomes a minimal Orders carrying only id, the settled flag and a
        // fresh settledAt, so the update writes nothing else.
        ordersService.updateCommissionState(ordersList.stream().map(o -> {
            Orders updateOrders = new Orders();
            updateOrders.setId(o.getId());
            updateOrders.setIsSettleCommission(true);
            updateOrders.setSettledAt(new Date());
            return updateOrders;
        }).collect(Collectors.toList()));
    }

    @Override
    public UserCommissionAccounts selectUserCommissionAccountByUserNo(String userNo) {
        return userCommissionAccountsMapper.selectUserCommissionAccountsByUserNo(userNo);
    }

    /**
     * Reloads the passed account by its user number before reading pid; selectByPrimaryKey returns
     * null when no account has that id.
     */
    private UserCommissionAccounts getParentAccount(UserCommissionAccounts accounts) {
        UserCommissionAccounts userCommissionAccounts = getAccount(accounts.getUserNo());
        userCommissionAccounts = userCommissionAccountsMapper.selectByPrimaryKey(userCommissionAccounts.getPid());
        return userCommissionAccounts;
    }

    private UserCommissionAccounts getAccount(String userNo) {
        UserCommissionAccounts userCommissionAccounts = new UserCommissionAccounts();
        userCommissionAccounts.setUserNo(userNo);
        // selectOne expects at most one account per user number, and tk.mybatis throws when
        // several rows match.
        userCommissionAccounts = userCommissionAccountsMapper.selectOne(userCommissionAccounts);
        if (userCommissionAccounts == null) {
            log.error("用户" + userNo + "未找到佣金账户");
            throw new UserException("用户" + userNo + "未找到佣金账户");
        }

        return userCommissionAccounts;
    }

    @Override
    public UserCommissionAccounts selectByOpenId(String openId) {
        Example userCommissionAccountsExample = new Example(UserCommissionAccounts.class);

        userCommissionAccountsExample.createCriteria().andEqualTo("bindOpenId", openId);
        List<UserCommissionAccounts> userCommissionAccounts = userCommissionAccountsMapper.selectByExample(userCommissionAccountsExample);

        // Returns null rather than an empty result when no account is bound to the open id; with
        // several bound accounts the first row returned wins.
        if (CollectionUtils.isEmpty(userCommissionAccounts)) {
            return null;
        }
        UserCommissionAccounts userCommissionAccountsObject = userCommissionAccounts.get(0);

        return userCommissionAccountsObject;
    }
}
