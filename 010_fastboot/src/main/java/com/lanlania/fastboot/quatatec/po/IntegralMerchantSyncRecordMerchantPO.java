package com.lanlania.fastboot.quatatec.po;

import lombok.Data;

/**
 * Row of table integral_merchant_sync_record_merchant, read and written through IntegralMerchantSyncRecordMerchantPOMapper.
 */
@Data
public class IntegralMerchantSyncRecordMerchantPO {

    private Integer id;
}
