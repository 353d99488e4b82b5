/*
 * Declares a single operation that starts a flash sale for a goods number.
 */
package com.lanlania.fastboot.quatatec.service;

public interface SecKillService {

    void startSecKill(String goodsNo);
}
