/*
 * Scheduled job registered as orderCancel that finds activity orders due for automatic
 * cancellation and cancels them through OrdersService. One OrderCancelVO filter carries an
 * optional term validity taken from the parameter. It is first queried with order type "1", and
 * each result goes to autoCancelAssembleOrder. It is then queried with type "0", and each result
 * goes to autoCancelReduceOrder. The job returns success once both passes finish.
 */
package com.lanlania.fastboot.quatatec.service.jobhandler;

import com.alibaba.fastjson.JSON;
import com.lanlania.fastboot.quatatec.newmapper.MarketActivityOrdersPOMapper;
import com.lanlania.fastboot.quatatec.po.MarketActivityOrdersPO;
import com.lanlania.fastboot.quatatec.service.OrdersService;
import com.lanlania.fastboot.quatatec.vo.admin.OrderCancelVO;
import com.xxl.job.core.biz.model.ReturnT;
import com.xxl.job.core.handler.IJobHandler;
import com.xxl.job.core.handler.annotation.JobHandler;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;

@JobHandler(value = "orderCancel")
@Component
public class OrderCancelJobHandler extends IJobHandler {

    private static final Logger log = LoggerFactory.getLogger(OrderCancelJobHandler.class);

    @Autowired
    private MarketActivityOrdersPOMapper marketActivityOrdersPOMapper;
    @Autowired
    private OrdersService ordersService;

    @Override
    public ReturnT<String> execute(String param) throws Exception {
        log.info("OrderCancelJobHandler#execute param:{}", param);

        // A null or empty parameter leaves the validity null, so the query runs without a value
        // for it; otherwise the parameter must parse as an integer.
        Integer activityTermValidity = null;
        if (!StringUtils.isEmpty(param)) {
            activityTermValidity = Integer.valueOf(param);
        }

        OrderCancelVO orderCancelVO = new OrderCancelVO();
        orderCancelVO.setActivityTermValidity(activityTermValidity);
        orderCancelVO.setActivityOrdersType("1");

        List<MarketActivityOrdersPO> assembleOrdersList = marketActivityOrdersPOMapper.selectCancelOrders(orderCancelVO);

        for (MarketActivityOrdersPO assembleOrders : assembleOrdersList) {
            log.info("OrderCancelJobHandler#execute assembleOrders:{}", assembleOrders.getOrdersNo());
            ordersService.autoCancelAssembleOrder(assembleOrders);
        }

        // The same VO is reused, so the second query keeps the validity set above and differs only
        // in the order type.
        orderCancelVO.setActivityOrdersType("0");

        List<MarketActivityOrdersPO> reduceOrdersList = marketActivityOrdersPOMapper.selectCancelOrders(orderCancelVO);

        for (MarketActivityOrdersPO reduceOrders : reduceOrdersList) {
            log.info("OrderCancelJobHandler#execute reduceOrders:{}", JSON.toJSONString(reduceOrders));
            ordersService.autoCancelReduceOrder(reduceOrders);
        }

        return ReturnT.SUCCESS;
    }
}
