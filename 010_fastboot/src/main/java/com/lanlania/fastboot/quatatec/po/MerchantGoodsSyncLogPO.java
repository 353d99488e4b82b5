package com.lanlania.fastboot.quatatec.po;

import lombok.Data;

/**
 * Row of table merchant_goods_sync_log, read and written through MerchantGoodsSyncLogPOMapper.
 */
@Data
public class MerchantGoodsSyncLogPO {

    private Integer id;
}
