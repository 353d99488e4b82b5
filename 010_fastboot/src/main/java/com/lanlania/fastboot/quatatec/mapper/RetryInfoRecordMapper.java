package com.lanlania.fastboot.quatatec.mapper;

import com.lanlania.fastboot.quatatec.entity.RetryInfoRecord;
import com.lanlania.fastboot.core.orm.Mapper;

/**
 * 消息补偿记录表
 *
 */
public interface RetryInfoRecordMapper extends Mapper<RetryInfoRecord> {
}
