/*
 * Extends the seckill goods record with price, stock, goods number, subscription and activity-time
 * fields; Lombok generates the accessors.
 */
package com.lanlania.fastboot.quatatec.vo.seckill;

import com.lanlania.fastboot.quatatec.po.MarketActivityGoodsSecKillPO;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.math.BigDecimal;
import java.util.Date;

@Data
@EqualsAndHashCode(callSuper = false)
public class MarketActivityGoodsSecKillVO extends MarketActivityGoodsSecKillPO{

    /**
     * The generated equals compares BigDecimal values with equals, so 1.0 and 1.00 make two
     * otherwise identical instances unequal.
     */
    private BigDecimal marketPrice;

    private Integer stocks;

    private String goodsNo;

    private Integer subScribe;

    private Date activityBeginTime;

    private Integer marketActivityAwaitMessageSend;

    private BigDecimal secKillPrice;

    private Integer marketActivityGoodsSeckillId;
}
