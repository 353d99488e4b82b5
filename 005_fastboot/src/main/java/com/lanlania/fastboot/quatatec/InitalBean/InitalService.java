/*
 * Runs once at startup, after Spring injects the service below, to log a start message and have
 * MarketActivityOrdersService set up its schedules from market orders.
 */
package com.lanlania.fastboot.quatatec.InitalBean;

import com.lanlania.fastboot.quatatec.service.MarketActivityOrdersService;

import javax.annotation.PostConstruct;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class InitalService {
    private static final Logger log = LoggerFactory.getLogger(InitalService.class);

    @Autowired
    private MarketActivityOrdersService marketActivityOrdersService;

    /**
     * Spring calls this after injection, so the service field is already set; any exception thrown
     * here aborts creation of this bean.
     */
    @PostConstruct
    public void run() throws Exception {
        log.info("initalbean 启动");
        marketActivityOrdersService.initScheduleByMarketOrders();
    }
}
