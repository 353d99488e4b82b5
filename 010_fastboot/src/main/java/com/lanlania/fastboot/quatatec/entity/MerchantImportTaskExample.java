package com.lanlania.fastboot.quatatec.entity;

/**
 * Query criteria of MerchantImportTaskMapper's *ByExample statements. No caller builds conditions on it yet.
 */
public class MerchantImportTaskExample {
}
