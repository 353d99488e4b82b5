/*
 * Generic CRUD for RefundReason via the project Mapper base, with nothing added.
 */
package com.lanlania.fastboot.quatatec.mapper;

import com.lanlania.fastboot.quatatec.entity.RefundReason;
import com.lanlania.fastboot.core.orm.Mapper;

public interface RefundReasonMapper extends Mapper<RefundReason> {
}
