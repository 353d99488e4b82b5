/*
 * Re-sends a stored log record to the offline side. The record is loaded by id, and its JSON
 * content is parsed and passed to the QuatatecInterface notification picked by its log type. The
 * endpoint returns nothing in every case, including when the id is empty or no record is found.
 */
package com.lanlania.fastboot.quatatec.controller;

import com.alibaba.fastjson.JSON;
import com.lanlania.fastboot.quatatec.entity.MallLogs;
import com.lanlania.fastboot.quatatec.entity.Orders;
import com.lanlania.fastboot.quatatec.entity.RefundOrder;
import com.lanlania.fastboot.quatatec.service.QuatatecInterface;
import com.lanlania.fastboot.quatatec.service.MallLogsService;
import com.lanlania.fastboot.util.StringUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 
 * @Description 中台监控
 */
@RestController
@RequestMapping("logs")
public class MallAdminController {
	private static final Logger log = LoggerFactory.getLogger(MallAdminController.class);
	
	@Autowired
	private MallLogsService mallLogsService;
	@Autowired
	private QuatatecInterface quatatecInterface;
	
	/**
	 * 按日志记录重新推送到线下
	 */
	@GetMapping("offline/{logsId}")
	public void pushOffline(@PathVariable("logsId") String logsId) {
		log.info("入参logsId:[{}]",logsId);
		// An empty id returns quietly. A non-numeric id makes Integer.parseInt throw
		// NumberFormatException.
		if(StringUtils.isEmpty(logsId)) {
			return;
		}
		MallLogs mallLogs = mallLogsService.findById(Integer.parseInt(logsId));
		if(mallLogs == null) {
			return;
		}
		String logType = mallLogs.getLogType();
		String logContent = mallLogs.getLogContent();
		// Type 0 re-sends a paid order, type 1 an order shipment, and type 2 a refund. Any other
		// type is treated as a goods return. The content is parsed into Orders for types 0 and 1
		// and into RefundOrder for all others.
		switch (logType) {
			case "0":
				//推送支付订单
				Orders orders = JSON.parseObject(logContent, Orders.class);
				quatatecInterface.notifyPaidOrderInfoOffLine(orders);
				break;
			case "1":
				//推送订单发货
				Orders orders2 = JSON.parseObject(logContent, Orders.class);
				quatatecInterface.notifySendOrderInfo(orders2);
				break;
			case "2":
				//推送退货退款
				RefundOrder refundOrder = JSON.parseObject(logContent, RefundOrder.class);
				quatatecInterface.notifyRefundOrderInfo(refundOrder);
				break;
			default:
				//退货
				RefundOrder refundOrder2 = JSON.parseObject(logContent, RefundOrder.class);
				quatatecInterface.notifyRefundGoodsInfo(refundOrder2);
				break;
			}
		
	}
}
