/*
 * Places a seckill order for a physical item inside one transaction. createOrder decrements the
 * activity SKU stock, inserts the order, its detail row and an activity order record, then, for
 * orders that cost points, calls the external points service to deduct them. buildOrderDetails and
 * buildActivityRecord derive the two child rows from the same IntegralOrders object, which must
 * already carry its goods and SKU objects. Any exception rolls the database writes back, so a
 * stock, insert or deduction failure leaves no order rows behind.
 */
package com.lanlania.fastboot.quatatec.service.newseckill.impl;

import com.alibaba.fastjson.JSON;
import com.lanlania.fastboot.quatatec.entity.IntegralOrders;
import com.lanlania.fastboot.quatatec.entity.IntegralOrdersDetails;
import com.lanlania.fastboot.quatatec.enums.IntegralOrdersStatusEnum;
import com.lanlania.fastboot.quatatec.enums.integral.PayOrderStatusEnum;
import com.lanlania.fastboot.quatatec.enums.skyworth.IntegralGoodsPriceTypeEnum;
import com.lanlania.fastboot.quatatec.mapper.IntegralOrdersDetailsMapper;
import com.lanlania.fastboot.quatatec.mapper.IntegralOrdersMapper;
import com.lanlania.fastboot.quatatec.newmapper.SeckillActivityOrderRecordMapper;
import com.lanlania.fastboot.quatatec.newmapper.SeckillActivitySkuMapper;
import com.lanlania.fastboot.quatatec.po.SeckillActivityOrderRecordPO;
import com.lanlania.fastboot.quatatec.service.QuatatecInterface;
import com.lanlania.fastboot.quatatec.service.Integralstore.IntegralOrdersNewService;
import com.lanlania.fastboot.quatatec.service.newseckill.SeckillActivityOrderSevice;
import com.lanlania.fastboot.quatatec.service.seckill.vo.SeckillActivityBaseSearchVO;
import com.lanlania.fastboot.quatatec.vo.integral_shop.IntegralOrderWrapperVO;
import com.lanlania.fastboot.config.MallAdminException;
import com.lanlania.fastboot.core.exception.CustomException;
import com.lanlania.fastboot.core.rest.RestResult;

import java.math.BigDecimal;
import java.util.Date;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * @description: 秒杀活动订单服务实现
 **/
@Service
public class SeckillActivityOrderSeviceImpl implements SeckillActivityOrderSevice {
    private static final Logger log = LoggerFactory.getLogger(SeckillActivityOrderSeviceImpl.class);

    @Resource
    private IntegralOrdersMapper integralOrdersMapper;

    @Resource
    private QuatatecInterface quatatecInterface;

    @Resource
    private IntegralOrdersDetailsMapper integralOrdersDetailsMapper;

    @Resource
    private SeckillActivitySkuMapper seckillActivitySkuMapper;

    @Resource
    private SeckillActivityOrderRecordMapper seckillActivityOrderRecordMapper;
    
    @Lazy
    @Autowired
    private IntegralOrdersNewService integralOrdersNewService;

    /**
     * 秒杀活动创建实物订单
     *
     * @param activityBaseSearchVO
     * @return
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public IntegralOrders createOrder(SeckillActivityBaseSearchVO activityBaseSearchVO) {
        IntegralOrders integralOrders = activityBaseSearchVO.getIntegralOrders();
        log.info("SeckillActivityOrderSeviceImpl:{}", JSON.toJSONString(integralOrders));
        // 扣减库存，影响行数为0表示库存不足
        int updatedRows = seckillActivitySkuMapper.updateSkuStock(activityBaseSearchVO.getSkuId().longValue(), integralOrders.getSaleQuantity());
        if (updatedRows == 0) {
            log.error("SeckillActivityOrderSeviceImpl|createOrder|商品库存不足");
            throw new MallAdminException("商品库存不足");
        }
        // 插入订单表
        integralOrdersMapper.insertSelective(integralOrders);
        // 插入订单详情表
        integralOrdersDetailsMapper.insertSelective(buildOrderDetails(integralOrders));
        // 插入秒杀活动订单记录
        seckillActivityOrderRecordMapper.insertSelective(buildActivityRecord(integralOrders, activityBaseSearchVO.getActivityCode()));

        // Orders with null or zero points skip the deduction entirely and return after the
        // inserts.
        if (integralOrders.getSaleIntegral() != null && integralOrders.getSaleIntegral() > 0) {
            String changeDetail = null;
            // Only orders awaiting payment get a description text. It is built from the wrapper's
            // cash and points totals, read back after the inserts in this same transaction;
            // otherwise null is passed.
            if (IntegralOrdersStatusEnum.PAY_AWAIT.getCode().equals(integralOrders.getOrderStatus())) {
	            IntegralOrderWrapperVO integralOrderWrapperVO = integralOrdersNewService.queryOrderWrapper(integralOrders.getId());
	            BigDecimal totalFee = integralOrderWrapperVO.getTotalFee();
	            Integer totalIntegral = integralOrderWrapperVO.getTotalIntegral();
	            changeDetail = "积分订单(积分+现金):"+ integralOrders.getOrderNo() + "\t\t现金:" + totalFee  +  "\t\t积分:" +totalIntegral;
            }
            RestResult result = null;
            try {
                // The points deducted are the per-unit points times the quantity; for example, 100
                // points with quantity 3 deducts 300.
                result = quatatecInterface.consumeIntegralChange(integralOrders.getMemberCode(), integralOrders.getSaleIntegral() * integralOrders.getSaleQuantity(), integralOrders.getOrderNo(),changeDetail);
            } catch (Exception e) {
                log.error("手机号为:{}的客户下积分订单扣减积分异常------->下单商品数据:{}，异常msg:{}", integralOrders.getMemberPhone(), integralOrders.getGoodId(),
                        e.getMessage());
                // A thrown call is logged and turned into MallAdminException. rollbackFor
                // Exception makes it undo the stock change and the three inserts.
                throw new MallAdminException("系统升级中，请稍后再试");
            }
            // A null reply, or any code other than the success code, also fails the order and
            // rolls it back.
            if (result == null || RestResult.success().getCode() != result.getCode()) {
                throw new CustomException("系统升级中，请稍后再试");
            }
        }
        return integralOrders;
    }

    /**
     * 构建订单子表数据
     *
     * @param integralOrders
     * @return
     */
    private IntegralOrdersDetails buildOrderDetails(IntegralOrders integralOrders) {
        IntegralOrdersDetails orderDetails = new IntegralOrdersDetails();
        orderDetails.setMerchantId(integralOrders.getMerchantId());
        orderDetails.setOrderId(integralOrders.getId());
        orderDetails.setOrderNo(integralOrders.getOrderNo());
        orderDetails.setGoodId(integralOrders.getGoodId());
        orderDetails.setGoodsSkuNo(integralOrders.getGoodSkuNo());
        orderDetails.setGoodsSkuSpecNames(integralOrders.getGoodSkuSpecNames());
        orderDetails.setSaleIntegral(integralOrders.getSaleIntegral());
        // getIntegralGoodsSku and getIntegralGoods must be non-null here; otherwise these calls
        // throw and the transaction rolls back.
        orderDetails.setPurchasePrice(integralOrders.getIntegralGoodsSku().getPurchasePrice());
        orderDetails.setSaleQuantity(integralOrders.getSaleQuantity());
        orderDetails.setSysCompanyId(integralOrders.getSysCompanyId());
        orderDetails.setGmtCreate(new Date());
        // Cash prices are set unless the price type equals INTEGRAL, ignoring case. A null price
        // type therefore also gets the SKU's cash price as both sale price and cash price.
        if (!IntegralGoodsPriceTypeEnum.INTEGRAL.getType().equalsIgnoreCase(integralOrders.getIntegralGoods().getPriceType())) {
            orderDetails.setSalePrice(integralOrders.getIntegralGoodsSku().getCashPrice());
            orderDetails.setCashPrice(integralOrders.getIntegralGoodsSku().getCashPrice());
        }
        return orderDetails;
    }

    /**
     * 构建活动统计记录
     *
     * @param integralOrders
     * @return
     */
    private SeckillActivityOrderRecordPO buildActivityRecord(IntegralOrders integralOrders, String activityCode) {
        SeckillActivityOrderRecordPO record = new SeckillActivityOrderRecordPO();
        record.setOrderNo(integralOrders.getOrderNo());
        record.setGoodsName(integralOrders.getGoodsName());
        record.setGoodsId(integralOrders.getGoodId());
        record.setGoodsNo(integralOrders.getGoodNo());
        record.setClubId(integralOrders.getIntegralGoods().getClubId());
        // Pay status starts as PAY_SUCCESS and switches to WAIT_PAY when the order awaits payment,
        // so unpaid orders stay out of the statistics until their status is updated.
        record.setOrderPayStatus(PayOrderStatusEnum.PAY_SUCCESS.getCode());
        if (IntegralOrdersStatusEnum.PAY_AWAIT.getCode().equals(integralOrders.getOrderStatus())) {
            record.setOrderPayStatus(PayOrderStatusEnum.WAIT_PAY.getCode());
        }
        record.setOrderPieceNum(integralOrders.getSaleQuantity());
        // Cash and points are copied per order as stored on IntegralOrders; they are not
        // multiplied by quantity here.
        record.setOrderCashNum(integralOrders.getCashPrice());
        record.setOrderIntegralNum(integralOrders.getSaleIntegral());
        record.setOrderTime(integralOrders.getOrderTime());
        record.setMemberCode(integralOrders.getMemberCode());
        record.setMerchantId(integralOrders.getMerchantId());
        record.setActivityCode(activityCode);
        return record;
    }
}
