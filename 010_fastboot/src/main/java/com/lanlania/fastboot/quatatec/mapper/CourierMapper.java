/*
 * Binds Courier to the project's generic Mapper without adding any queries.
 */
package com.lanlania.fastboot.quatatec.mapper;

import com.lanlania.fastboot.quatatec.entity.Courier;
import com.lanlania.fastboot.core.orm.Mapper;

public interface CourierMapper extends Mapper<Courier> {
}
