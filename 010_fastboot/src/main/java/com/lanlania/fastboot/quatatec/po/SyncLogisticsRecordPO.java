package com.lanlania.fastboot.quatatec.po;

import lombok.Data;

/**
 * Row of table sync_logistics_record, read and written through SyncLogisticsRecordPOMapper.
 */
@Data
public class SyncLogisticsRecordPO {

    private Integer id;
}
