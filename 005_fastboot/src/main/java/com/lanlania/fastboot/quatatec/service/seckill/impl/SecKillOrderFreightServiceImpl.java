/*
 * Computes seckill freight and the freight deduction for a confirm request. The shipping province,
 * city and district go to ExpressService's template calculation, together with one entry per order
 * item giving goods id, goods SKU number and quantity. The merchant's system config then decides
 * whether the resulting freight is waived in full.
 */
package com.lanlania.fastboot.quatatec.service.seckill.impl;

import com.lanlania.fastboot.quatatec.dto.AddressInfoDTO;
import com.lanlania.fastboot.quatatec.dto.FreightCalcDTO;
import com.lanlania.fastboot.quatatec.dto.FreightCalcResponse;
import com.lanlania.fastboot.quatatec.entity.Config;
import com.lanlania.fastboot.quatatec.entity.Orders;
import com.lanlania.fastboot.quatatec.service.ConfigService;
import com.lanlania.fastboot.quatatec.service.ExpressService;
import com.lanlania.fastboot.quatatec.service.seckill.SecKillOrderFreightService;
import com.lanlania.fastboot.quatatec.vo.seckill.order.SecKillOrderItemsConfirmVO;
import com.lanlania.fastboot.quatatec.vo.seckill.order.SecKillOrdersConfirmVO;

import java.math.BigDecimal;
import java.util.List;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class SecKillOrderFreightServiceImpl implements SecKillOrderFreightService {
    private static final Logger log = LoggerFactory.getLogger(SecKillOrderFreightServiceImpl.class);

    @Autowired
    private ExpressService expressService;

    @Autowired
    private ConfigService configService;

    /**
     * 获取运费和运费抵扣
     *
     * @param orders 参数
     * @return 运费和运费抵扣信息
     */
    @Override
    public FreightCalcResponse getFreight(SecKillOrdersConfirmVO orders) {
        // 运费
        BigDecimal freight = getFreightByOrderItems(
                AddressInfoDTO.builder()
                        .province(orders.getShippingProvince())
                        .city(orders.getShippingCity())
                        .district(orders.getShippingDistrict()).build(),
                orders.getSecKillOrderItems());

        // 运费抵扣
        BigDecimal deduction = getFreightDeduction(orders, freight);
        // Freight and deduction are returned as separate values; this method does not subtract one
        // from the other.
        FreightCalcResponse freightCalcResponse = new FreightCalcResponse();
        freightCalcResponse.setFreightFee(freight);
        freightCalcResponse.setFreightDeduction(deduction);
        return freightCalcResponse;
    }


    /**
     * Takes Orders, and a SecKillOrdersConfirmVO is passed in, so the VO must be an Orders
     * subtype.
     */
    private BigDecimal getFreightDeduction(Orders orders, BigDecimal freight) {
        // Free-shipping settings are read per merchant.
        Config config = configService.findSysConfig(orders.getMerchantId());
        // 满额免运费，如果配置满额免邮
        if (config.getIsFreeShipping() && config.getFreePrice().compareTo(orders.getPayAmount()) <= 0) {
            // The waiver is all or nothing, and the threshold is inclusive. With freePrice 99 and
            // a freight of 10, a payAmount of 99 or 120 gets the whole 10 back as deduction, while
            // a payAmount of 80 gets zero.
            return freight;
        } else {
            return BigDecimal.ZERO;
        }
    }

    /**
     * Quantities are sent per item and the template service combines them; an empty item list
     * sends an empty msg list.
     */
    private BigDecimal getFreightByOrderItems(AddressInfoDTO addressInfoDTO, List<SecKillOrderItemsConfirmVO> orderItems) {
        return expressService.calcTemplate(FreightCalcDTO.builder()
                .province(addressInfoDTO.getProvince())
                .city(addressInfoDTO.getCity())
                .area(addressInfoDTO.getDistrict())
                .msg(orderItems.stream().map(od -> FreightCalcDTO.Msg.builder()
                        .goodsId(od.getGoodsId())
                        .skuNo(od.getGoodsSkuNo())
                        .num(od.getSaleQuantity())
                        .build()).collect(Collectors.toList()))
                .build());
    }
}
