package com.lanlania.fastboot.quatatec.po;

import lombok.Data;

/**
 * Row of table integral_activity_alert_record, read and written through IntegralActivityAlertRecordMapper.
 */
@Data
public class IntegralActivityAlertRecordPO {

    private Long alertRecordId;
}
