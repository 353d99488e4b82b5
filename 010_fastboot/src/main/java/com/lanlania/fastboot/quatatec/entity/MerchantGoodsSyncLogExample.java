package com.lanlania.fastboot.quatatec.entity;

/**
 * Query criteria of MerchantGoodsSyncLogMapper's *ByExample statements. No caller builds conditions on it yet.
 */
public class MerchantGoodsSyncLogExample {
}
