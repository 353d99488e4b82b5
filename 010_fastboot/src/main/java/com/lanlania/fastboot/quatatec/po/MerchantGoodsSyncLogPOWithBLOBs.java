package com.lanlania.fastboot.quatatec.po;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Row of table merchant_goods_sync_log with its large text columns.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class MerchantGoodsSyncLogPOWithBLOBs extends MerchantGoodsSyncLogPO {
}
