/*
 * Adds or updates an IntegralHomePage, each returning an int, and reads one back per merchant id.
 */
package com.lanlania.fastboot.quatatec.service;

import com.lanlania.fastboot.quatatec.entity.IntegralHomePage;

public interface IntegralHomePageService {

    int add(IntegralHomePage integralHomePage);

    int update(IntegralHomePage integralHomePage);

    IntegralHomePage getHomePage(Integer merchantId);
}
