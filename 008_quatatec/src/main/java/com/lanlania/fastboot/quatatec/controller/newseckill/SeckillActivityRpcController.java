/*
 * Exposes /seckill/activity/rpc endpoints that other services call to list and read flash-sale
 * goods and exchange coupons, to check and create orders, and to read or update activity order
 * records. Each handler passes its JSON body straight to SeckillActivityRpcService and returns
 * that service's Result unchanged, so checks and error handling belong to the service. Most
 * endpoints share SeckillActivityBaseSearchVO as input, while the order record endpoints take
 * SeckillActivityOrderRecordPO directly.
 */
package com.lanlania.fastboot.quatatec.controller.newseckill;

import com.lanlania.fastboot.quatatec.entity.IntegralOrders;
import com.lanlania.fastboot.quatatec.idempotent.Idempotent;
import com.lanlania.fastboot.quatatec.po.SeckillActivityOrderRecordPO;
import com.lanlania.fastboot.quatatec.service.seckill.SeckillActivityRpcService;
import com.lanlania.fastboot.quatatec.service.seckill.vo.SeckillActivityBaseSearchVO;
import com.lanlania.fastboot.quatatec.service.seckill.vo.SeckillActivityResponseRpcVO;
import com.lanlania.fastboot.quatatec.utils.response.Result;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/seckill/activity/rpc")
public class SeckillActivityRpcController {

        private static final Logger log = LoggerFactory.getLogger(SeckillActivityRpcController.class);

        /**
         * The single collaborator; every endpoint delegates to it.
         */
        @Autowired
        SeckillActivityRpcService seckillActivityRpcService;

        /**
         * rpc 获取秒杀活动列表
         */
        @PostMapping("/getGoodsList")
        public Result<SeckillActivityResponseRpcVO> getSeckillActivityGoodsList(@RequestBody SeckillActivityBaseSearchVO searchVO) {

            return seckillActivityRpcService.getSeckillActivityGoodsList(searchVO);
        }

    /**
     * rpc 获取秒杀活动详情
     */
    @PostMapping("/getGoodsDetail")
    public Result<SeckillActivityResponseRpcVO> getGoodsDetail(@RequestBody SeckillActivityBaseSearchVO searchVO) {

        return seckillActivityRpcService.getGoodsDetail(searchVO);
    }

    /**
     * rpc 创建订单（5秒内重复请求幂等）
     */
    @Idempotent(value = "/createOrder", expireMillis = 5 * 1000)
    @PostMapping("/createOrder")
    public Result<IntegralOrders> createOrder(@RequestBody SeckillActivityBaseSearchVO searchVO){
        // This handler does no field checks, so the service receives the body exactly as sent.
        return seckillActivityRpcService.createOrder(searchVO);
        }



    /**
     * rpc 兑换券列表
     */
    @PostMapping("/getExchangeCouponsList")
    public Result<SeckillActivityResponseRpcVO> getExchangeCouponsList(@RequestBody SeckillActivityBaseSearchVO searchVO) {
        return seckillActivityRpcService.getExchangeCouponsList(searchVO);
    }

    /**
     * rpc 兑换券详情
     */
    @PostMapping("/getExchangeCouponsDetail")
    public Result<SeckillActivityResponseRpcVO> getExchangeCouponsDetail(@RequestBody SeckillActivityBaseSearchVO searchVO) {
        return seckillActivityRpcService.getExchangeCouponsDetail(searchVO);
    }

    /**
     * rpc 用户校验活动
     */
    @PostMapping("/checkOrder")
    public Result<SeckillActivityResponseRpcVO> checkOrder(@RequestBody SeckillActivityBaseSearchVO searchVO) {
        return seckillActivityRpcService.checkOrder(searchVO);
    }

    /**
     * rpc 查询活动订单记录
     */
    @PostMapping("/getActivityOrderRecord")
    public Result<SeckillActivityOrderRecordPO> getActivityOrderRecordList(@RequestBody SeckillActivityOrderRecordPO recordPO) {
        // The posted record serves as the search input, and the handler adds nothing to it.
        return seckillActivityRpcService.getActivityOrderRecordList(recordPO);
    }

    /**
     * rpc 更新活动订单记录
     */
    @PostMapping("/updateActivityOrderRecord")
    public Result<Boolean> updateActivityOrderRecord(@RequestBody SeckillActivityOrderRecordPO recordPO) {
        // The same PO type carries the update, and the service's Boolean Result is returned as is.
        return seckillActivityRpcService.updateActivityOrderRecord(recordPO);
    }
}
