package com.lanlania.fastboot.quatatec.po;

import lombok.Data;

/**
 * Row of table integral_merchant_sync_record, read and written through IntegralMerchantSyncRecordPOMapper.
 */
@Data
public class IntegralMerchantSyncRecordPO {

    private Integer id;
}
