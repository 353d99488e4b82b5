/*
 * Declares a query for goods SKU log entries that uses a GoodsSkuLogPO as the filter.
 */
package com.lanlania.fastboot.quatatec.service;

import com.lanlania.fastboot.quatatec.po.GoodsSkuLogPO;

import java.util.List;

public interface SystemOperateLogService {
    List<GoodsSkuLogPO> getGoodsSkuLog(GoodsSkuLogPO goodsSkuLogPO);
}
