/*
 * Extends CommonService for UserCommissionAccountLogs with two default queries that both return
 * null unless overridden.
 */
package com.lanlania.fastboot.quatatec.service;

import com.lanlania.fastboot.quatatec.entity.Orders;
import com.lanlania.fastboot.quatatec.entity.UserCommissionAccountLogs;
import com.lanlania.fastboot.starter.common.service.CommonService;

import java.util.List;

public interface UserCommissionAccountLogsService extends CommonService<UserCommissionAccountLogs> {

    default List<UserCommissionAccountLogs> withdrawalList(UserCommissionAccountLogs example) {
        // Returns null rather than an empty list, so callers that iterate the result must guard
        // against null.
        return null;
    }

    default List<Orders> selectLowerOrderList(UserCommissionAccountLogs example) {
        return null;
    }
}
