/*
 * Exposes the generic CommonService operations for MiniprogramRelease records and adds no methods
 * of its own.
 */
package com.lanlania.fastboot.quatatec.service;

import com.lanlania.fastboot.open.entity.MiniprogramRelease;
import com.lanlania.fastboot.starter.common.service.CommonService;

public interface MiniprogramReleaseService extends CommonService<MiniprogramRelease> {


}
