/*
 * Single query that maps a merchant id to a String result.
 */
package com.lanlania.fastboot.quatatec.service;

public interface IntegralGainService {

    String getIntegralGain(Integer merchantId);
}
