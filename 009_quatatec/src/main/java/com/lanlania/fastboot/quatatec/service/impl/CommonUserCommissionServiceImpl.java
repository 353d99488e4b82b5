/*
 * Settles referral commissions for one merchant's eligible orders. For each order it loads the
 * buyer's commission account and skips the order if a valid log already ties that account to the
 * order number. It then loads the parent account through the buyer's pid and, when the commission
 * is nonzero, credits the parent's amount, adds to the buyer's contribution total and inserts an
 * income log. After the loop, every fetched order is marked settled, and the new logs, each tagged
 * with the parent's user number, are published as a CommissionIntegralEvent.
 */
package com.lanlania.fastboot.quatatec.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lanlania.fastboot.quatatec.bo.UserCommissionAccountLogsBo;
import com.lanlania.fastboot.quatatec.entity.Orders;
import com.lanlania.fastboot.quatatec.entity.UserCommissionAccounts;
import com.lanlania.fastboot.quatatec.event.commission.CommissionIntegralEvent;
import com.lanlania.fastboot.quatatec.exception.UserException;
import com.lanlania.fastboot.quatatec.mapper.UserCommissionAccountsMapper;
import com.lanlania.fastboot.quatatec.newmapper.UserCommissionAccountLogsPOMapper;
import com.lanlania.fastboot.quatatec.po.UserCommissionAccountLogsPO;
import com.lanlania.fastboot.quatatec.po.UserCommissionAccountLogsPOExample;
import com.lanlania.fastboot.quatatec.service.OrdersService;
import com.lanlania.fastboot.quatatec.service.UserCommissionService;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.slf4j.MDC;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;

import tk.mybatis.mapper.entity.Example;

/**
 * @Description :用户佣金服务实现
 */
@Service("commonUserCommissionService")
public class CommonUserCommissionServiceImpl implements UserCommissionService {

    private static final Logger log = LoggerFactory.getLogger(CommonUserCommissionServiceImpl.class);

    /**
     * Named bean supplying both the eligible orders and the settle-state update used by settle.
     */
    @Resource(name = "commonOrdersServiceImpl")
    private OrdersService ordersService;
    @Resource
    private UserCommissionAccountsMapper userCommissionAccountsMapper;
    @Resource
    private UserCommissionAccountLogsPOMapper userCommissionAccountLogsPOMapper;
    @Autowired
    private ApplicationContext applicationContext;

    /**
     * Change type written on every log row that settle creates; it is not part of the duplicate
     * check.
     */
    private static final String CHANGE_TYPE = "order_commission";

    /**
     * 佣金结算：为每个订单的上级账户记入佣金并生成流水
     */
    @Override
    @Transactional(rollbackFor = RuntimeException.class)
    public void settle(Integer merchantId) {
        // 日志打印
        String uuid = MDC.get("commissionSettle" + merchantId);
        // The MDC value read above only feeds the log lines; the query depends on merchantId
        // alone.
        List<Orders> ordersList = ordersService.findEnabledCommissions(merchantId);
        boolean empty = CollectionUtils.isEmpty(ordersList);
        log.info("\u67e5\u8be2\u53c2\u4e0e\u4f63\u91d1\u7ed3\u7b97\u7684\u8ba2\u5355uuid:{},merchantId = {},empty:{}", uuid, merchantId, empty);
        // 空判断
        if (empty) {
            // With no orders, nothing is updated and no event is published, not even an empty one.
            return;
        }
        log.info("ordersList size:{}", ordersList.size());
        // One timestamp is shared by changedAt and gmtCreate on every log in this run.
        Date date = new Date();
        List<UserCommissionAccountLogsBo> userCommissionAccountLogsBoList = new ArrayList<>();
        // 结算
        for (Orders orders : ordersList) {
            log.info("CommonUserCommissionServiceImpl # orders:{}", JSON.toJSONString(orders));
            log.info("\u5f53\u524d\u8ba2\u5355\u6d88\u8d39\u8005\u7684\u4f63\u91d1\u8d26\u6237,\u8ba2\u5355\u53f7{},\u8ba2\u5355\u4e2d\u7684userNo:{}", orders.getOrderNo(), orders.getUserNo());
            // A buyer without an account throws UserException here, which stops the whole loop
            // rather than skipping the order.
            UserCommissionAccounts accounts = getAccount(orders.getUserNo());

            // Idempotency check on merchant, contributing account, order number and valid=true. If
            // an earlier run already logged this order, it is not credited twice.
            UserCommissionAccountLogsPOExample userCommissionAccountLogsPOExample = new UserCommissionAccountLogsPOExample();
            userCommissionAccountLogsPOExample.createCriteria().andMerchantIdEqualTo(orders.getMerchantId())
                    .andContributionAccountIdEqualTo(accounts.getId()).andOrderNoEqualTo(orders.getOrderNo())
                    .andValidEqualTo(Boolean.TRUE);
            long count = userCommissionAccountLogsPOMapper.countByExample(userCommissionAccountLogsPOExample);
            if (count > 0) {
                continue;
            }

            // Orders with no parent row are skipped, but they are still marked settled after the
            // loop.
            UserCommissionAccounts parentAccount = getParentAccount(accounts);
            if (parentAccount == null) {
                log.info("\u6ca1\u6709\u4e0a\u7ea7\u7528\u6237\u4f63\u91d1\u7ed3\u7b97");
                continue;
            }
            log.info("\u83b7\u53d6\u4e0a\u7ea7\u4f63\u91d1\u8d26\u6237:{}",JSONObject.toJSONString(parentAccount));
            // Captured before the amount field is overwritten below, so the log records the
            // parent's balance as it stood before the credit.
            BigDecimal currentCommission = parentAccount.getAmount();
            // compareTo ignores scale, so a commission of 0.00 is treated as zero (equals would
            // not). Such orders get no log, yet are still marked settled.
            if (orders.getCommission().compareTo(BigDecimal.ZERO) == 0) {
                log.info("\u8ba2\u5355 {} ,\u4e0b\u5355\u7528\u6237\u7f16\u53f7{}, \u4f63\u91d1\u4e3a0\uff0c\u5ffd\u7565", orders.getOrderNo(), orders.getUserNo());
                continue;
            }
            // 增加上级账户可用余额
            parentAccount.setAmount(orders.getCommission());
            userCommissionAccountsMapper.incrementAmount(parentAccount);
            // 增加下单用户账户贡献总额
            accounts.setContributionAmount(orders.getCommission());
            userCommissionAccountsMapper.incrementContributionAmount(accounts);

            // 创建佣金流水
            UserCommissionAccountLogsPO accountLogs = new UserCommissionAccountLogsPO();
            accountLogs.setAccountAmount(currentCommission); // 当前可用金额
            accountLogs.setMerchantId(orders.getMerchantId());
            accountLogs.setRecordType((byte) 1); // 流水类型 收入
            accountLogs.setContributionAccountId(accounts.getId()); // 贡献值账户id
            accountLogs.setUserAccountId(parentAccount.getId()); // 上级用户账户id
            accountLogs.setOrderNo(orders.getOrderNo());
            accountLogs.setChangeType(CHANGE_TYPE);
            accountLogs.setChangedAt(date);
            accountLogs.setChangeAmount(orders.getCommission());
            accountLogs.setGmtCreate(date);
            accountLogs.setAuditor("");
            accountLogs.setAuditReback("");
            accountLogs.setAuditStatus((byte) 0);
            accountLogs.setWithdrawType((byte) 1);
            accountLogs.setWithdrawNo("");
            accountLogs.setSyncCrmStatus((byte) 0);
            // Columns that are not set stay null here; the empty strings and zero statuses above
            // are written explicitly.
            userCommissionAccountLogsPOMapper.insertSelective(accountLogs);

            // Properties are copied after the insert, so the BO carries whatever the insert left
            // on the PO. It also gets the parent's userNo, so event consumers know whose account
            // was credited.
            UserCommissionAccountLogsBo userCommissionAccountLogsBo = new UserCommissionAccountLogsBo();
            BeanUtils.copyProperties(accountLogs, userCommissionAccountLogsBo);
            userCommissionAccountLogsBo.setUserNo(parentAccount.getUserNo());
            userCommissionAccountLogsBoList.add(userCommissionAccountLogsBo);
        }

        // 修改订单佣金结算状态
        log.info("\u66f4\u65b0\u8ba2\u5355\u4f63\u91d1\u7ed3\u7b97\u72b6\u6001\uff0c\u4e2a\u6570{}", ordersList.size());
        // Builds minimal Orders holding only id, settled flag and a fresh timestamp. All fetched
        // orders are included, including those skipped for a duplicate log, a missing parent or
        // zero commission.
        ordersService.updateCommissionState(ordersList.stream().map(o -> {
            Orders orders = new Orders();
            orders.setId(o.getId());
            orders.setIsSettleCommission(true);
            orders.setSettledAt(new Date());
            return orders;
        }).collect(Collectors.toList()));

        log.info("\u4f63\u91d1\u79ef\u5206,\u9700\u8981\u540c\u6b65\u5230crm,\u5217\u8868\u957f\u5ea6:{},\u5217\u8868:{}", userCommissionAccountLogsBoList.size(), JSONObject.toJSONString(userCommissionAccountLogsBoList));
        // The event carries only the logs created in this run; it may be empty when every order
        // was skipped.
        CommissionIntegralEvent commissionIntegralEvent = new CommissionIntegralEvent(applicationContext, userCommissionAccountLogsBoList);
        // Publishing failures are logged and swallowed, so they neither propagate from settle nor
        // roll back the credits above.
        try {
            applicationContext.publishEvent(commissionIntegralEvent);
        } catch (Exception exception) {
            log.error("\u4f63\u91d1\u79ef\u5206,\u540c\u6b65\u5230crm\u5f02\u5e38,\u5217\u8868\u957f\u5ea6:{}", userCommissionAccountLogsBoList.size(), exception);
        }
    }

    /**
     * Direct lookup by user number; unlike getAccount, it does not throw when nothing is found.
     */
    @Override
    public UserCommissionAccounts selectUserCommissionAccountByUserNo(String userNo) {
        return userCommissionAccountsMapper.selectUserCommissionAccountsByUserNo(userNo);
    }

    /**
     * Re-reads the account by userNo, then fetches the row whose primary key equals its pid. It
     * returns null when no such row exists.
     */
    private UserCommissionAccounts getParentAccount(UserCommissionAccounts accounts) {
        UserCommissionAccounts userCommissionAccounts = getAccount(accounts.getUserNo());
        userCommissionAccounts = userCommissionAccountsMapper.selectByPrimaryKey(userCommissionAccounts.getPid());
        return userCommissionAccounts;
    }

    /**
     * Looks up the account by userNo through an entity probe. It logs and throws UserException
     * when nothing matches, so callers never receive null.
     */
    private UserCommissionAccounts getAccount(String userNo) {
        UserCommissionAccounts userCommissionAccounts = new UserCommissionAccounts();
        userCommissionAccounts.setUserNo(userNo);
        userCommissionAccounts = userCommissionAccountsMapper.selectOne(userCommissionAccounts);
        if (userCommissionAccounts == null) {
            log.error("\u7528\u6237" + userNo + "\u672a\u627e\u5230\u4f63\u91d1\u8d26\u6237");
            throw new UserException("\u7528\u6237" + userNo + "\u672a\u627e\u5230\u4f63\u91d1\u8d26\u6237");
        }
        return userCommissionAccounts;
    }

    @Override
    public UserCommissionAccounts selectByOpenId(String openId) {
        Example userCommissionAccountsExample = new Example(UserCommissionAccounts.class);
        // Matches accounts bound to this openId whose valid column equals 1.
        userCommissionAccountsExample.createCriteria().andEqualTo("bindOpenId", openId).andEqualTo("valid", 1);
        List<UserCommissionAccounts> userCommissionAccounts = userCommissionAccountsMapper.selectByExample(userCommissionAccountsExample);
        if (CollectionUtils.isEmpty(userCommissionAccounts)) {
            return null;
        }
        // When several accounts match, the highest id wins: ids 5 and 9 yield 9. get() cannot fail
        // because the empty case returned above.
        UserCommissionAccounts userCommissionAccountsObject = userCommissionAccounts.stream().max((a, b) -> a.getId().compareTo(b.getId())).get();
        return userCommissionAccountsObject;
    }

}
