package com.lanlania.fastboot.quatatec.po;

import lombok.Data;

/**
 * Row of table goods_sync_record, read and written through GoodsSyncRecordPOMapper.
 */
@Data
public class GoodsSyncRecordPO {

    private Integer id;
}
