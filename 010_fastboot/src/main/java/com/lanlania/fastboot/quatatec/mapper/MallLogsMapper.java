/*
 * Generic CRUD for MallLogs via the project Mapper base, with nothing added.
 */
package com.lanlania.fastboot.quatatec.mapper;

import com.lanlania.fastboot.quatatec.entity.MallLogs;
import com.lanlania.fastboot.core.orm.Mapper;

public interface MallLogsMapper  extends Mapper<MallLogs> {
}
