package com.lanlania.fastboot.quatatec.vo.seckill;

import com.lanlania.fastboot.quatatec.po.MarketActivityGoodsSecKillStatisticalPO;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 秒杀商品统计查询
 *
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class MarketActivitySecKillGoodsStatisticalListSearchRequestVO extends MarketActivityGoodsSecKillStatisticalPO {

    /**
     * 当前第几页
     */
    private Integer pageIndex;
    /**
     * 每页显示条数
     */
    private Integer pageSize;

    /**
     * 排序字段
     */
    private String orderStr;
    /**
     * 排序方式
     */
    private String orderType;

    /**
     * 商品名称
     */
    private String goodsName;
    /**
     * 菩提编码
     */
    private String goodsNo;
}
