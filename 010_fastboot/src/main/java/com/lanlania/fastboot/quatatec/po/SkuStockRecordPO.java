package com.lanlania.fastboot.quatatec.po;

import lombok.Data;

/**
 * Row of table sku_stock_record, read and written through SkuStockRecordPOMapper.
 */
@Data
public class SkuStockRecordPO {

    private Integer id;
}
