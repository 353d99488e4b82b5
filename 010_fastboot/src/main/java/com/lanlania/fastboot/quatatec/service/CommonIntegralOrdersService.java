/*
 * Pairs a per-merchant settle call with a query that returns merchant ids.
 */
package com.lanlania.fastboot.quatatec.service;

import java.util.List;

public interface CommonIntegralOrdersService {
    void settle(Integer merchantId);

    List<Integer> getAllMerchantId();
}
