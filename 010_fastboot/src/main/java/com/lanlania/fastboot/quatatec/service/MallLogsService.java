/*
 * Declares storage and lookup of MallLogs records: doRecord pairs a log entry with an Orders
 * value, and the others add, query, selectively update or fetch by id.
 */
package com.lanlania.fastboot.quatatec.service;

import com.lanlania.fastboot.quatatec.entity.MallLogs;
import com.lanlania.fastboot.quatatec.entity.Orders;

import java.util.List;

public interface MallLogsService {


   int add(MallLogs mallLogs);

   void doRecord(Orders orders, MallLogs mallLogs);

   List<MallLogs> select(MallLogs mallLogs);

   int updateByPrimaryKeySelective(MallLogs mallLogs);


   MallLogs findById(int orderItemId);
}
