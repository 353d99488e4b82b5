/*
 * Pushes one order, given its order number, to a connector and returns the outcome.
 */
package com.lanlania.fastboot.quatatec.service.fegin;

import com.lanlania.fastboot.quatatec.utils.response.ResponseData;

public interface IntegralApiService {
    ResponseData pushOrderToConnector(String OrderNo);
}
