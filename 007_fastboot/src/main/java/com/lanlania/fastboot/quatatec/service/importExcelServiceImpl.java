/*
 * Writes imported spreadsheet rows into the points-order tables and applies bulk status changes.
 * Each imported row becomes one order and one detail line, inserted in that order because the
 * detail needs the order's id. Status changes update existing orders matched by order number.
 */
package com.lanlania.fastboot.quatatec.service;

import com.lanlania.fastboot.quatatec.entity.ImportEntity;
import com.lanlania.fastboot.quatatec.entity.IntegralOrders;
import com.lanlania.fastboot.quatatec.entity.IntegralOrdersDetails;
import com.lanlania.fastboot.quatatec.mapper.IntegralOrdersDetailsMapper;
import com.lanlania.fastboot.quatatec.mapper.IntegralOrdersMapper;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import tk.mybatis.mapper.entity.Example;

@Service
public class importExcelServiceImpl implements importExcelService {

    @Autowired
    private IntegralOrdersMapper integralOrdersMapper;

    @Autowired
    private IntegralOrdersDetailsMapper integralOrdersDetailsMapper;

    @Override
    public void importExcel(List<ImportEntity> entitys) {
        for (ImportEntity entity : entitys){
            IntegralOrders orders = new IntegralOrders();
            // The merchant id is fixed at 17 for every imported order and its detail line alike,
            // and the order type is fixed at "0".
            orders.setMerchantId(17);
            orders.setOrderNo(entity.getOrderNo());
            orders.setGoodNo(entity.getGoodsNo());
            orders.setGoodName(entity.getGoodName());
            orders.setCouponNo(entity.getCoupon());
            orders.setOrderTime(entity.getExchangeTime());
            orders.setOrderStatus(entity.getOrderStatus());
            orders.setMemberCode(entity.getMemberCode());
            orders.setMemberCardNo(entity.getOnlineCardNo());
            orders.setMemberName(entity.getMemberName());
            orders.setMemberPhone(entity.getPhone());
            orders.setShippingName(entity.getContactName());
            orders.setShippingMobile(entity.getContactPhone());
            orders.setShippingProvince(entity.getProvince());
            orders.setShippingCity(entity.getCity());
            orders.setShippingDistrict(entity.getArea());
            orders.setShippingAddress(entity.getAddress());
            orders.setStoreName(entity.getServiceStore());
            orders.setOrderType("0");
            integralOrdersMapper.insertSelective(orders);

            IntegralOrdersDetails details = new IntegralOrdersDetails();
            details.setMerchantId(17);
            // Reads the id left on orders by the insert above; this is what links the detail line
            // to its order.
            details.setOrderId(orders.getId());
            details.setOrderNo(orders.getOrderNo());
            details.setGoodsSkuSpecNames(entity.getSpecification());
            // Quantity and points go through new Integer, so a value that is not a whole number
            // throws NumberFormatException and stops the loop; this method declares no transaction
            // of its own to undo rows already inserted.
            details.setSaleQuantity(new Integer(entity.getExchangeNums()));
            details.setSaleIntegral(new Integer(entity.getExchangeCounts()));
            integralOrdersDetailsMapper.insertSelective(details);


        }

    }
    //订单状态修改
    @Override
    public void importChangeStatus(List<IntegralOrders> list) {
        for (IntegralOrders l : list){
            Example example = new Example(IntegralOrders.class);
            // Orders are matched by order number, not by id; every row with that number gets the
            // entry's non-null fields, and a number that matches no row changes nothing.
            example.createCriteria().andEqualTo("orderNo",l.getOrderNo());
            integralOrdersMapper.updateByExampleSelective(l,example);
        }
    }
}
