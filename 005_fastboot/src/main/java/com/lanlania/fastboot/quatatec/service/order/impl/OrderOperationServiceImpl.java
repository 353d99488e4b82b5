/*
 * Closes a deposit pre-sale order on request. The order is loaded by primary key and must exist
 * and be in the approved pre-sale state. The merchant's valid payment account then supplies an app
 * id, which is passed to OrdersService.cancel together with the order's user id and an
 * interface-close source. Each failed check returns a failure message instead of throwing.
 */
package com.lanlania.fastboot.quatatec.service.order.impl;

import com.lanlania.fastboot.quatatec.enums.order.OrderCancelSourceEnum;
import com.lanlania.fastboot.quatatec.enums.order.OrderPreSellOrderStatusEnum;
import com.lanlania.fastboot.quatatec.newmapper.OrdersPOMapper;
import com.lanlania.fastboot.quatatec.newmapper.WechatMchPOMapper;
import com.lanlania.fastboot.quatatec.po.OrdersPO;
import com.lanlania.fastboot.quatatec.po.WechatMchPO;
import com.lanlania.fastboot.quatatec.po.WechatMchPOExample;
import com.lanlania.fastboot.quatatec.service.OrdersService;
import com.lanlania.fastboot.quatatec.service.order.OrderOperationService;
import com.lanlania.fastboot.quatatec.utils.response.ResponseData;
import com.lanlania.fastboot.quatatec.utils.response.ResponseUtil;

import java.util.List;

import javax.annotation.Resource;

import lombok.extern.slf4j.Slf4j;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * description: 订单操作类
 **/
@Slf4j
@Service
public class OrderOperationServiceImpl implements OrderOperationService {

    @Resource
    private OrdersPOMapper ordersPOMapper;
    @Autowired
    private OrdersService ordersService;
    @Resource
    private WechatMchPOMapper wechatMchPOMapper;

    /**
     * 商户关闭定金预售订单
     *
     * @param orderId
     * @return
     */
    @Override
    public ResponseData notifyForCloseOrderById(Integer orderId) {
        //根据订单ID获取对应订单
        OrdersPO ordersPO = ordersPOMapper.selectByPrimaryKey(orderId);
        if (ordersPO == null) {
            return ResponseUtil.getFailedMsg("订单不存在!");
        }
        Long userId = ordersPO.getUserId();//用户ID
        String source = OrderCancelSourceEnum.INTERFACE_CLOSE.getSource();//取消来源:接口调用关闭
        Integer merchantId = ordersPO.getMerchantId();
        //判断定金预售订单是否审核通过
        Integer presellOrderStatus = ordersPO.getPresellOrderStatus();
        // The enum code is compared against the stored value, so a null status also fails this
        // check and yields the not-approved message.
        if (!OrderPreSellOrderStatusEnum.APPROVED.getCode().equals(presellOrderStatus)) {
            return ResponseUtil.getFailedMsg("定金预售订单未审核通过!");
        }

        WechatMchPOExample wechatMchPOExample = new WechatMchPOExample();
        wechatMchPOExample.createCriteria().andMerchantIdEqualTo(merchantId).andValidEqualTo(true);
        List<WechatMchPO> wechatMchPOS = wechatMchPOMapper.selectByExample(wechatMchPOExample);
        if (wechatMchPOS == null || wechatMchPOS.isEmpty()) {
            return ResponseUtil.getFailedMsg("商户支付信息不存在!");
        }
        // When the merchant has several valid payment accounts, the app id comes from the first
        // one returned.
        String appId = wechatMchPOS.get(0).getAppId();

        // The result of cancel is not inspected, so the success response is returned whenever
        // cancel does not throw.
        ordersService.cancel(appId, userId, orderId, source);
        return ResponseUtil.getSuccessData(null, "定金预售订单退单成功!");
    }

}
