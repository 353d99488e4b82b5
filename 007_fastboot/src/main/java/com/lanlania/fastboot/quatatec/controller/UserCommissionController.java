/*
 * Lists commission accounts for the merchant in the merchantId header as a PageInfo. The header
 * value replaces any merchantId bound from the query string before the rest of
 * UserCommissionAccounts goes to UserCommissionService.findByCondition.
 */
package com.lanlania.fastboot.quatatec.controller;

import com.github.pagehelper.PageInfo;
import com.lanlania.fastboot.quatatec.entity.UserCommissionAccounts;
import com.lanlania.fastboot.quatatec.service.UserCommissionService;
import com.lanlania.fastboot.core.annotation.Page;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("commission")
public class UserCommissionController {


    @Resource
    private UserCommissionService userCommissionService;

    @GetMapping
    @Page
    public PageInfo list(@RequestHeader("merchantId") Integer merchantId,
                         UserCommissionAccounts userCommissionAccounts) {
        userCommissionAccounts.setMerchantId(merchantId);
        List<UserCommissionAccounts> list = userCommissionService.findByCondition(userCommissionAccounts);
        // PageInfo wraps the returned list and takes page totals from it when the list carries
        // them.
        return new PageInfo(list);
    }


}
