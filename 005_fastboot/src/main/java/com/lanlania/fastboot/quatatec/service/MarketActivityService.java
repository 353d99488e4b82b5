/*
 * Declares the marketing-activity operations: paging reduce-price entries, handling a friend's
 * help on an activity for a user, and converting an order result.
 */
package com.lanlania.fastboot.quatatec.service;

import com.github.pagehelper.PageInfo;
import com.lanlania.fastboot.quatatec.dto.ReduceHelpResponse;
import com.lanlania.fastboot.quatatec.dto.ReducePriceDto;
import com.lanlania.fastboot.quatatec.entity.Orders;
import com.lanlania.fastboot.quatatec.entity.User;

public interface MarketActivityService {

    PageInfo<ReducePriceDto> queryReducePage(Integer pageNum, int pageNum1, int pageSize);

    /**
     * Takes both a User object and a separate openId string alongside the general and activityNo
     * values.
     */
    ReduceHelpResponse handleHelpFriends(String general, String activityNo, User user, String openId);

    Orders convertOrdersResult(Orders orders);
}
