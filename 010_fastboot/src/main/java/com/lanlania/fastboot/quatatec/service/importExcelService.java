/*
 * Declares bulk import of a list of ImportEntity rows and a bulk status change over a list of
 * IntegralOrders.
 */
package com.lanlania.fastboot.quatatec.service;

import com.lanlania.fastboot.quatatec.entity.ImportEntity;
import com.lanlania.fastboot.quatatec.entity.IntegralOrders;

import java.util.List;

public interface importExcelService {
    /**
     * 用户导入
     */
    void importExcel(List<ImportEntity> users);

    void importChangeStatus(List<IntegralOrders> orders);
}
