/*
 * Records outgoing offline-order pushes as MallLogs rows and gives direct pass-through access to
 * MallLogsMapper for reading, updating and adding log rows.
 */
package com.lanlania.fastboot.quatatec.service.impl;

import com.alibaba.fastjson.JSON;
import com.lanlania.fastboot.quatatec.entity.MallLogs;
import com.lanlania.fastboot.quatatec.entity.Orders;
import com.lanlania.fastboot.quatatec.enums.MallLogsTypeEnum;
import com.lanlania.fastboot.quatatec.mapper.MallLogsMapper;
import com.lanlania.fastboot.quatatec.service.MallLogsService;

import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("mallLogsService")
public class MallLogsServiceImpl implements MallLogsService {
	 private static final Logger log = LoggerFactory.getLogger(MallLogsServiceImpl.class);
	@Autowired
	private MallLogsMapper mallLogsMapper;
	
	@Override
	public void doRecord(Orders puOrders, MallLogs mallLogs) {
		// The enum's type number is turned into a string, because the log type field takes text.
		mallLogs.setLogType(MallLogsTypeEnum.LOGS_PUSH_OFFLINE_ADD_ORDERS.getType()+"");//记录推送接口为订单对应接口
		mallLogs.setLogContent(JSON.toJSONString(puOrders));//请求参数
		mallLogs.setCrateTime(new Date());//创建时间
		// The update time reuses the creation Date object, so both columns start equal.
		mallLogs.setUpdateTime(mallLogs.getCrateTime());//修改时间
		// A fresh log starts with record number and status both 0.
		mallLogs.setRecordNumber(0);//记录次数
		mallLogs.setStatus(0);
		mallLogs.setOrderNo(puOrders.getOrderNo());
		// A failed insert is logged and swallowed, so the caller returns normally even though no
		// row was written for the order.
		try {
			mallLogsMapper.insertSelective(mallLogs);
		} catch (Exception e) {
			log.error("保存日志失败:[{}]",e.getMessage());
		}
	}
	@Override
	public List<MallLogs> select(MallLogs mallLogs) {
		return mallLogsMapper.select(mallLogs);
	}
	@Override
	public int updateByPrimaryKeySelective(MallLogs mallLogs) {
		return mallLogsMapper.updateByPrimaryKeySelective(mallLogs);
	}
	@Override
	public MallLogs findById(int id) {
		return  mallLogsMapper.selectByPrimaryKey(id);
	}
	@Override
	public int add(MallLogs object) {
		return  mallLogsMapper.insertSelective(object);
	}

	
}
