/*
 * Inherits generic GoodsTag operations from the starter's CommonService and adds nothing.
 */
package com.lanlania.fastboot.quatatec.service;

import com.lanlania.fastboot.quatatec.entity.GoodsTag;

public interface GoodsTagService extends com.lanlania.fastboot.starter.common.service.CommonService<GoodsTag>{
}
