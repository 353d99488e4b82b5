/*
 * Scheduled job registered as orderConfirm that runs automatic order confirmation once for each
 * config row. It hands each row and the integer parameter to OrdersService.autoConfirmOrder. The
 * parameter defaults to 3 when empty. All ConfigPO rows are read with an empty example, so no
 * filter applies.
 */
package com.lanlania.fastboot.quatatec.service.jobhandler;

import com.alibaba.fastjson.JSON;
import com.lanlania.fastboot.quatatec.newmapper.ConfigPOMapper;
import com.lanlania.fastboot.quatatec.po.ConfigPO;
import com.lanlania.fastboot.quatatec.po.ConfigPOExample;
import com.lanlania.fastboot.quatatec.service.OrdersService;
import com.xxl.job.core.biz.model.ReturnT;
import com.xxl.job.core.handler.IJobHandler;
import com.xxl.job.core.handler.annotation.JobHandler;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;

@JobHandler(value = "orderConfirm")
@Component
public class OrderConfirmJobHandler extends IJobHandler {

    private static final Logger log = LoggerFactory.getLogger(OrderConfirmJobHandler.class);

    @Autowired
    private OrdersService ordersService;
    @Autowired
    private ConfigPOMapper configPOMapper;

    @Override
    public ReturnT<String> execute(String param) throws Exception {
        log.info("OrderConfirmJobHandler#execute param:{}", param);

        if (StringUtils.isEmpty(param)) {
            // With no parameter, each config row is handled with the value 3; a non-numeric
            // parameter makes parseInt throw on the first row.
            param = "3";
        }

        List<ConfigPO> configPOS = configPOMapper.selectByExample(new ConfigPOExample());

        for (ConfigPO configPO : configPOS) {
            log.info("OrderConfigJobHandler#execute config:{}", JSON.toJSONString(configPO));
            ordersService.autoConfirmOrder(configPO, Integer.parseInt(param));
        }

        return ReturnT.SUCCESS;
    }
}
