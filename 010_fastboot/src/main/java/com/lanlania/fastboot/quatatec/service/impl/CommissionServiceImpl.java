/*
 * Settles pending order commissions. updateOrdersCommission marks a pending commission row and
 * reads the order's merchant configuration to get a waiting period in days. If that period has
 * passed since the commission was created, it calls changeCommission through the Spring proxy and
 * deletes the pending row; otherwise it unmarks the row. changeCommission credits the commission
 * to the superior account's balance and history, adds it to the lower account's contribution, and
 * writes both accounts and the order.
 */
package com.lanlania.fastboot.quatatec.service.impl;

import com.alibaba.fastjson.JSONObject;
import com.lanlania.fastboot.quatatec.entity.Config;
import com.lanlania.fastboot.quatatec.entity.Orders;
import com.lanlania.fastboot.quatatec.entity.OrdersCommission;
import com.lanlania.fastboot.quatatec.entity.UserCommissionAccounts;
import com.lanlania.fastboot.quatatec.mapper.OrdersCommissionMapper;
import com.lanlania.fastboot.quatatec.mapper.OrdersMapper;
import com.lanlania.fastboot.quatatec.mapper.UserCommissionAccountsMapper;
import com.lanlania.fastboot.quatatec.service.CommissionService;
import com.lanlania.fastboot.quatatec.service.ConfigService;

import java.math.BigDecimal;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.aop.framework.AopContext;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class CommissionServiceImpl implements CommissionService {
	private static final Logger log = LoggerFactory.getLogger(CommissionServiceImpl.class);
	
    @Autowired
    UserCommissionAccountsMapper userCommissionAccountsMapper;
    @Autowired
    OrdersMapper ordersMapper;
    @Autowired
    private ConfigService configService;
    @Autowired
    private OrdersCommissionMapper ordersCommissionMapper;

    /**
     * Empty body, so calling it has no effect.
     */
    @Override
    public void update() {
    	
    }
    
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void updateOrdersCommission(final OrdersCommission ordersCommission) {
    	// The row's version is set to 1 before the due check; the else branch sets it back to 0,
    	// and a due row is deleted instead.
    	ordersCommission.setVersion(1);
		ordersCommissionMapper.updateByPrimaryKeySelective(ordersCommission);
    	 Orders orders = ordersMapper.selectByPrimaryKey(ordersCommission.getOrderId().intValue());
    	 Config sysconfig = configService.findSysConfig(orders.getMerchantId());
         // A missing waiting period counts as 0 days, so the commission is due at once.
         Integer day = (sysconfig.getAwaitOrderReturn()==null)?0:sysconfig.getAwaitOrderReturn().intValue();
         // The long millisecond factor keeps the product from overflowing int; for example, day =
         // 7 gives 604,800,000 ms, so a commission created 8 days ago is settled and one created 6
         // days ago is not.
         if (System.currentTimeMillis() - ordersCommission.getCreateDate().getTime() >= (day * (1000L * 60 * 60 * 24))) {
         	// 修改佣金账户 金额
         	CommissionService commissionService = (CommissionService) AopContext.currentProxy();
         	commissionService.changeCommission(orders);
         	// 删除待结算佣金记录
         	ordersCommissionMapper.deleteByPrimaryKey(ordersCommission.getId());
         }else {
        		ordersCommission.setVersion(0);
        		ordersCommissionMapper.updateByPrimaryKeySelective(ordersCommission);
         }
    }

    /**
     * 佣金计算
     */
    @Override
    public void changeCommission(Orders orders) {

        // compareTo treats 0.00 as zero, so zero commissions and orders already flagged as settled
        // leave every account untouched.
        if (orders.getCommission().compareTo(BigDecimal.ZERO) != 0 && orders.getIsSettleCommission() == false) {
            /**
             * 返利计提
             */

            // 获取下级账户
            UserCommissionAccounts lowerAccounts = userCommissionAccountsMapper.selectUserCommissionAccountsByUserNo(orders.getUserNo());
            log.info("下级账户:{}", JSONObject.toJSONString(lowerAccounts));
            // 佣金数量
            BigDecimal commission = orders.getCommission();
            log.info("佣金数量:{}", commission);
            // 上级账户
            UserCommissionAccounts superiorAccounts = userCommissionAccountsMapper.selectUserCommissionAccountsByPid(lowerAccounts.getPid());
            log.info("上级账户为:{}", JSONObject.toJSONString(superiorAccounts));
            // 设置佣金账户余额 余额=余额+佣金
            String amount = superiorAccounts.getAmount().toString();
            // The new balance is the old balance plus the commission, for example 100.00 + 5.50 =
            // 105.50; the history amount is raised by the same value.
            superiorAccounts.setAmount(new BigDecimal(amount).add(commission));
            log.info("设置余额:{}", new BigDecimal(amount).add(commission));
            // 设置历史金额
            String history = superiorAccounts.getHistoryAmount().toString();
            superiorAccounts.setHistoryAmount(new BigDecimal(history).add(commission));
            log.info("设置历史:{}", new BigDecimal(history).add(commission));
            // 设置下级贡献度
            String level_commission = lowerAccounts.getContributionAmount().toString();
            // The lower account's contribution is raised by the same commission credited to the
            // superior account.
            lowerAccounts.setContributionAmount(new BigDecimal(level_commission).add(commission));
            log.info("设置下级贡献度:{}", lowerAccounts.getContributionAmount());

            // Both accounts and the order are written in turn; when reached from
            // updateOrdersCommission they share its rollback-on-Exception transaction.
            userCommissionAccountsMapper.updateSupAccountsByid(superiorAccounts);
            log.info("更新上级账户");

            userCommissionAccountsMapper.updateLowAccountsComissionByid(lowerAccounts);
            log.info("更新下级账户");
            ordersMapper.updateCommissionsAspect(orders);
        }
    }
}
