package com.lanlania.fastboot.quatatec.po;

import lombok.Data;

/**
 * Row of table integral_sku_change_stock_record, read and written through IntegralSkuChangeStockRecordPOMapper.
 */
@Data
public class IntegralSkuChangeStockRecordPO {

    private Long id;
}
