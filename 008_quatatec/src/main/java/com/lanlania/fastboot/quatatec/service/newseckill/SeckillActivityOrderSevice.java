package com.lanlania.fastboot.quatatec.service.newseckill;

import com.lanlania.fastboot.quatatec.entity.IntegralOrders;
import com.lanlania.fastboot.quatatec.service.seckill.vo.SeckillActivityBaseSearchVO;

/**
 * @description: 秒杀活动订单服务接口
 **/
public interface SeckillActivityOrderSevice {

    /**
     * 秒杀活动创建实物订单
     *
     * @param activityBaseSearchVO 包含订单对象
     * @return com.lanlania.fastboot.quatatec.entity.IntegralOrders
     */
    IntegralOrders createOrder(SeckillActivityBaseSearchVO activityBaseSearchVO);
}
