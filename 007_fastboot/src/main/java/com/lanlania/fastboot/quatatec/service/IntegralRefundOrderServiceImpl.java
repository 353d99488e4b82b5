package com.lanlania.fastboot.quatatec.service;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lanlania.fastboot.quatatec.entity.IntegralConfig;
import com.lanlania.fastboot.quatatec.entity.IntegralGoods;
import com.lanlania.fastboot.quatatec.entity.IntegralGoodsSku;
import com.lanlania.fastboot.quatatec.entity.IntegralOrders;
import com.lanlania.fastboot.quatatec.entity.IntegralOrdersDetails;
import com.lanlania.fastboot.quatatec.entity.IntegralRefundOrder;
import com.lanlania.fastboot.quatatec.enums.IntegralOrdersStatusEnum;
import com.lanlania.fastboot.quatatec.mapper.IntegralGoodsMapper;
import com.lanlania.fastboot.quatatec.mapper.IntegralGoodsSkuMapper;
import com.lanlania.fastboot.quatatec.mapper.IntegralOrdersDetailsMapper;
import com.lanlania.fastboot.quatatec.mapper.IntegralOrdersMapper;
import com.lanlania.fastboot.quatatec.mapper.IntegralRefundOrderMapper;
import com.lanlania.fastboot.quatatec.util.IntegralOrderNoUtil;
import com.lanlania.fastboot.core.exception.CustomException;
import com.lanlania.fastboot.core.rest.RestResult;

import java.util.Date;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

import tk.mybatis.mapper.entity.Example;

/**
 * 售后服务
 */
@Service
public class IntegralRefundOrderServiceImpl implements IntegralRefundOrderService {

    private static final Logger log = LoggerFactory.getLogger(IntegralRefundOrderServiceImpl.class);

    @Autowired
    private IntegralRefundOrderMapper integralRefundOrderMapper;

    @Autowired
    private IntegralOrdersMapper integralOrdersMapper;

    @Autowired
    private IntegralOrdersDetailsMapper integralOrdersDetailsMapper;

    @Resource
    private QuatatecInterface quatatecInterface;

    @Autowired
    private IntegralGoodsSkuMapper integralGoodsSkuMapper;

    @Autowired
    private IntegralGoodsMapper integralGoodsMapper;

    @Autowired
    private IntegralConfigServiceImpl integralConfigServiceImpl;

    @Override
    @Transactional(rollbackFor = Exception.class)
    public IntegralRefundOrder submitReturnGoods(IntegralRefundOrder refundOrder) {
        log.info("提交退货订单。。。。。。。START................");
        //校验商户是否关闭取消订单功能
        log.info("校验商户是否关闭取消订单功能:{}", JSON.toJSONString(refundOrder));
        IntegralConfig config = integralConfigServiceImpl.getConfig(refundOrder.getMerchantId());
        log.info("获取到的配置数据:{}", JSON.toJSONString(config));
        if (!config.isRefundSingle()) {
            throw new CustomException("该商品不允许退单");
        }
        log.info("校验是否存在原订单,订单号:{}", refundOrder.getOrderNo());
        Example orderExample = new Example(IntegralOrders.class);
        orderExample.createCriteria().andEqualTo("orderNo", refundOrder.getOrderNo())
                .andEqualTo("valid", Boolean.TRUE);
        IntegralOrders orders = integralOrdersMapper.selectOneByExample(orderExample);
        if (null == orders) {
            throw new CustomException("不存在原购买订单,无法进行退货提交！");
        }
        log.info("获取的订单信息{}", JSONObject.toJSONString(orders));
        IntegralOrdersDetails ordersDetails = integralOrdersDetailsMapper.selectByPrimaryKey(refundOrder.getOrderDetailId());
        if (null == ordersDetails) {
            throw new CustomException("不存在订单明细,无法进行退货提交！");
        }
        log.info("获取订单详情信息{}", JSONObject.toJSONString(ordersDetails));
        log.info("校验是否存在退货订单,订单号:{}", refundOrder.getOrderNo());
        Example refundExample = new Example(IntegralRefundOrder.class);
        refundExample.createCriteria().andEqualTo("orderNo", refundOrder.getOrderNo())
                .andEqualTo("valid", Boolean.TRUE);
        IntegralRefundOrder oldRefundOrders = integralRefundOrderMapper.selectOneByExample(refundExample);
        if (oldRefundOrders != null) {
            throw new CustomException("已存在退货订单,无法进行退货提交！");
        }
        refundOrder.setRefundNo(IntegralOrderNoUtil.getRefundOrderNo());
        refundOrder.setRefundIntegral(ordersDetails.getSaleIntegral());
        refundOrder.setRefundQuantity(ordersDetails.getSaleQuantity());
        refundOrder.setGmtCreate(new Date());
        String cancel = "0";
        if (cancel.equals(refundOrder.getRefundType())) {
            refundOrder.setMemberCode(orders.getMemberCode());
            RestResult result = quatatecInterface.refundIntegralChange(refundOrder);
            int success = 0;
            if (success == result.getCode()) {
                refundOrder.setRefundStatus("1");
                refundOrder.setRefundTime(new Date());
                refundOrder.setAuditStatus("1");
                refundOrder.setAuditTime(new Date());
                refundOrder.setAuditReback("取消订单");
                Example exampleSku = new Example(IntegralGoodsSku.class);
                exampleSku.createCriteria().andEqualTo("skuNo", ordersDetails.getGoodsSkuNo()).andEqualTo("valid", Boolean.TRUE);
                IntegralGoodsSku sku = integralGoodsSkuMapper.selectOneByExample(exampleSku);
                if (sku != null) {
                    sku.setStock(sku.getStock() + ordersDetails.getSaleQuantity());
                    integralGoodsSkuMapper.updateByPrimaryKey(sku);
                }
                IntegralGoods integralGoods = integralGoodsMapper.selectByPrimaryKey(ordersDetails.getGoodId());
                integralGoods.setActualSales(integralGoods.getActualSales() - ordersDetails.getSaleQuantity());
                integralGoodsMapper.updateByPrimaryKey(integralGoods);
            }
        } else {
            refundOrder.setAuditor(null);
            refundOrder.setAuditStatus("0");
        }

        integralRefundOrderMapper.insertSelective(refundOrder);
        orders.setOrderStatus(IntegralOrdersStatusEnum.RETURNED_GOODS.getCode());
        orders.setGmtModified(new Date());
        integralOrdersMapper.updateByPrimaryKeySelective(orders);
        log.info("提交退货订单。。。。。。。END................");
        return refundOrder;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public IntegralRefundOrder submitRefundLogistics(IntegralRefundOrder refundOrder) {
        log.info("提交退货物流信息。。。。。。。START................");
        Example example = new Example(IntegralRefundOrder.class);
        example.createCriteria().andEqualTo("refundNo", refundOrder.getRefundNo())
                .andEqualTo("valid", Boolean.TRUE);
        IntegralRefundOrder integralRefundOrder = integralRefundOrderMapper.selectOneByExample(example);
        if (null == integralRefundOrder) {
            throw new CustomException("此退货订单不存在！");
        }
        String unAudited = "1";
        if (!unAudited.equals(integralRefundOrder.getAuditStatus())) {
            throw new CustomException("此退货订单未审核通过！");
        }
        integralRefundOrder.setRefundCompanyCode(refundOrder.getRefundCompanyCode());
        integralRefundOrder.setRefundShippingCompany(refundOrder.getRefundShippingCompany());
        integralRefundOrder.setRefundShippingNo(refundOrder.getRefundShippingNo());
        integralRefundOrder.setGmtModified(new Date());
        integralRefundOrder.setRefundStatus("0");
        integralRefundOrderMapper.updateByPrimaryKeySelective(integralRefundOrder);
        Example orderExample = new Example(IntegralOrders.class);
        orderExample.createCriteria().andEqualTo("orderNo", integralRefundOrder.getOrderNo())
                .andEqualTo("valid", Boolean.TRUE);
        IntegralOrders orders = integralOrdersMapper.selectOneByExample(orderExample);
        orders.setGmtModified(new Date());
        integralOrdersMapper.updateByPrimaryKeySelective(orders);
        return integralRefundOrder;
    }
}
