/*
 * Mapper for MiniprogramRelease records, adding selectsAll to the operations inherited from the
 * generic Mapper.
 */
package com.lanlania.fastboot.open.mapper;

import com.lanlania.fastboot.core.orm.Mapper;
import com.lanlania.fastboot.open.entity.MiniprogramRelease;

import java.util.List;

public interface MiniprogramReleaseMapper  extends Mapper<MiniprogramRelease> {

    List<MiniprogramRelease> selectsAll();
}
