package com.lanlania.fastboot.quatatec.vo.Integralstore.goods;

import lombok.Data;

/**
 * 积分订单兑换到的券
 */
@Data
public class GoodsCouponResponseVO {

    /**
     * 券码
     */
    private String couponCode;

    /**
     * 生效时间
     */
    private String startTime;

    /**
     * 失效时间
     */
    private String endTime;
}
