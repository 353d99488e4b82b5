package com.lanlania.fastboot.quatatec.po;

import lombok.Data;

/**
 * Row of table integral_merchant_sync_record_goods, read and written through IntegralMerchantSyncRecordGoodsPOMapper.
 */
@Data
public class IntegralMerchantSyncRecordGoodsPO {

    private Integer id;
}
