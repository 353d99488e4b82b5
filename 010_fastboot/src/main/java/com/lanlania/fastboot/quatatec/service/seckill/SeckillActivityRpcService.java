package com.lanlania.fastboot.quatatec.service.seckill;

import com.lanlania.fastboot.quatatec.entity.IntegralOrders;
import com.lanlania.fastboot.quatatec.po.SeckillActivityOrderRecordPO;
import com.lanlania.fastboot.quatatec.service.seckill.vo.SeckillActivityBaseSearchVO;
import com.lanlania.fastboot.quatatec.service.seckill.vo.SeckillActivityResponseRpcVO;
import com.lanlania.fastboot.quatatec.utils.response.Result;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * @desc:秒杀活动远程服务
 */
@FeignClient(value = "${feign.client.mall.name}", path = "${feign.client.mall.path}")
public interface SeckillActivityRpcService {

    /**
     * 活动秒杀商品下单获取商品列表
     * ps:对于其他服务调用该接口需要做好参数校验，有关商品购买的请求数据必须校验并且校验后才能进入下一步操作
     * @param seckillActivityBaseSearchVO
     * @return
     */
    @PostMapping(value = "/seckill/activity/rpc/getGoodsList")
    Result<SeckillActivityResponseRpcVO> getSeckillActivityGoodsList(@RequestBody SeckillActivityBaseSearchVO seckillActivityBaseSearchVO);

    /**
     * 活动秒杀商品下单获取商品详情
     * ps:对于其他服务调用该接口需要做好参数校验，有关商品购买的请求数据必须校验并且校验后才能进入下一步操作
     * @param seckillActivityBaseSearchVO
     * @return
     */
    @PostMapping(value = "/seckill/activity/rpc/getGoodsDetail")
    Result<SeckillActivityResponseRpcVO> getGoodsDetail(@RequestBody SeckillActivityBaseSearchVO seckillActivityBaseSearchVO);


    /**
     * 兑换券获取列表
     * ps:对于其他服务调用该接口需要做好参数校验，有关商品购买的请求数据必须校验并且校验后才能进入下一步操作
     * @param seckillActivityBaseSearchVO
     * @return
     */
    @PostMapping(value = "/seckill/activity/rpc/getExchangeCouponsList")
    Result<SeckillActivityResponseRpcVO> getExchangeCouponsList(@RequestBody SeckillActivityBaseSearchVO seckillActivityBaseSearchVO);

    /**
     * 兑换券获取详情
     * ps:对于其他服务调用该接口需要做好参数校验，有关商品购买的请求数据必须校验并且校验后才能进入下一步操作
     * @param seckillActivityBaseSearchVO
     * @return
     */
    @PostMapping(value = "/seckill/activity/rpc/getExchangeCouponsDetail")
    Result<SeckillActivityResponseRpcVO> getExchangeCouponsDetail(@RequestBody SeckillActivityBaseSearchVO seckillActivityBaseSearchVO);

    /**
     * 活动订单生成
     * ps:对于其他服务调用该接口需要做好参数校验，有关商品购买的请求数据必须校验并且校验后才能进入下一步操作
     * @param seckillActivityBaseSearchVO
     * @return
     */
    @PostMapping(value = "/seckill/activity/rpc/createOrder")
    Result<IntegralOrders> createOrder(@RequestBody SeckillActivityBaseSearchVO seckillActivityBaseSearchVO);

    /**
     * 用户校验活动 秒杀抢购
     * ps:对于其他服务调用该接口需要做好参数校验，有关商品购买的请求数据必须校验并且校验后才能进入下一步操作
     * @param seckillActivityBaseSearchVO
     * @return
     */
    @PostMapping(value = "/seckill/activity/rpc/checkOrder")
    Result<SeckillActivityResponseRpcVO> checkOrder(@RequestBody SeckillActivityBaseSearchVO seckillActivityBaseSearchVO);

    /**
     * 根据条件查询活动订单记录
     * @param integralActivityOrderRecordPO
     * @return
     */
    @PostMapping(value = "/seckill/activity/rpc/getActivityOrderRecord")
    Result<SeckillActivityOrderRecordPO> getActivityOrderRecordList(@RequestBody SeckillActivityOrderRecordPO integralActivityOrderRecordPO);

    /**
     * 更新活动订单购买信息
     * @param integralActivityOrderRecordPO
     * @return
     */
    @PostMapping(value = "/seckill/activity/rpc/updateActivityOrderRecord")
    Result<Boolean> updateActivityOrderRecord(@RequestBody SeckillActivityOrderRecordPO integralActivityOrderRecordPO);
}
