/*
 * Inherits the starter's generic CommonService typed to Courier and adds no members.
 */
package com.lanlania.fastboot.quatatec.service;

import com.lanlania.fastboot.quatatec.entity.Courier;

public interface CourierService extends com.lanlania.fastboot.starter.common.service.CommonService<Courier>{
}
