package com.lanlania.fastboot.quatatec.po;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Row of table send_order_msg_record with its large text columns.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class SendOrderMsgRecordPOWithBLOBs extends SendOrderMsgRecordPO {

    private String jsonContent;

    private String trace;
}
