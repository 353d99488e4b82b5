package com.lanlania.fastboot.quatatec.po;

/**
 * Query criteria on table integral_merchant_sync_record_merchant, the type that the mapper's Example methods take.
 * No caller builds one, so it holds no criteria.
 */
public class IntegralMerchantSyncRecordMerchantPOExample {
}
