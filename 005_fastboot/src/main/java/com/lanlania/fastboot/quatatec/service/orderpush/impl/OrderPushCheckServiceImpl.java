/*
 * Decides whether an order's merchant is set up for ERP pushing. It takes the merchant id from the
 * request. When that id is null, it looks up the single valid order with the given order number
 * and uses that order's merchant id instead. It then loads the merchant's config and compares its
 * ERP system with the push target held in OrderPushEnum. No order, a duplicate order number and
 * any exception all return false instead of throwing.
 */
package com.lanlania.fastboot.quatatec.service.orderpush.impl;

import com.alibaba.fastjson.JSON;
import com.lanlania.fastboot.quatatec.enums.order.OrderPushEnum;
import com.lanlania.fastboot.quatatec.newmapper.OrdersPOMapper;
import com.lanlania.fastboot.quatatec.po.ConfigPO;
import com.lanlania.fastboot.quatatec.po.OrdersPO;
import com.lanlania.fastboot.quatatec.po.OrdersPOExample;
import com.lanlania.fastboot.quatatec.service.mallconfig.ConfigService;
import com.lanlania.fastboot.quatatec.service.orderpush.OrderPushCheckService;
import com.lanlania.fastboot.quatatec.vo.order.OrderPushCheckRequestVO;
import com.lanlania.fastboot.util.InputValidator;

import java.util.List;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

@Service
public class OrderPushCheckServiceImpl implements OrderPushCheckService {

    private static final Logger log = LoggerFactory.getLogger(OrderPushCheckServiceImpl.class);

    @Autowired
    private ConfigService configService;
    @Resource
    private OrdersPOMapper ordersPoMapper;

    /**
     * 订单推送门店级别检查
     * @param pushCheckRequestParams
     * @return
     */
    @Override
    public boolean orderPushCheckMerchantId(OrderPushCheckRequestVO pushCheckRequestParams) {
        log.info("OrderPushServiceImpl#推送检查门店入参:{}", JSON.toJSONString(pushCheckRequestParams));
        String orderNo = pushCheckRequestParams.getOrderNo();
        Integer merchantId = pushCheckRequestParams.getMerchantId();
        try {
            InputValidator.checkEmpty(orderNo,"推送检查门店入参订单号");
            // Spring's StringUtils.isEmpty is true for an Integer only when it is null, so a
            // merchant id of 0 is used as given and skips the order lookup.
            if (StringUtils.isEmpty(merchantId)) {
                //门店信息为空,根据单号查询订单信息
                OrdersPOExample example = new OrdersPOExample();
                example.createCriteria().andOrderNoEqualTo(orderNo).andValidEqualTo(Boolean.TRUE);
                List<OrdersPO> ordersPoList = ordersPoMapper.selectByExample(example);

                log.info("ordersPoList:{}", JSON.toJSONString(ordersPoList));

                if (CollectionUtils.isEmpty(ordersPoList)) {
                    //没有该订单号订单
                    log.info("没有订单号为[" + orderNo + "]的订单");
                    return false;
                }
                // Two or more valid orders sharing one order number are treated as ambiguous and
                // give false; the code does not pick one of them.
                if (ordersPoList.size() > 1) {
                    log.info("单号：" + orderNo + "的订单单号重复");
                    return false;
                }

                OrdersPO ordersPo = ordersPoList.get(0);
                merchantId = ordersPo.getMerchantId();
            }

            ConfigPO configPo = configService.queryConfigByMerchantId(merchantId);
            String erpSystem = configPo.getErpSystem();

             // The enum value is the receiver of equals, so a config whose ERP system is null
             // gives false here rather than an exception.
             return  OrderPushEnum.PUSH_ERP_TARGET.getPushTarget().equals(erpSystem);
        }catch (Exception e){
            // Any exception from the order number check, the order query or a null config ends
            // here and becomes false, so callers only ever get a boolean.
            log.error("推送检查门店时异常:[{}]_[{}]",e.getMessage(),e.getStackTrace());

            return false;
        }
    }
}
