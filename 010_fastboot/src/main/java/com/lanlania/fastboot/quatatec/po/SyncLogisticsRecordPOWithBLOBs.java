package com.lanlania.fastboot.quatatec.po;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Row of table sync_logistics_record with its large text columns.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class SyncLogisticsRecordPOWithBLOBs extends SyncLogisticsRecordPO {
}
