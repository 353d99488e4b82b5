/*
 * Holds per-goods sales statistics (quantity bought, amount spent, average discount, selection and
 * cart counts), the goods' classifications, and a date range and brand id.
 */
package com.lanlania.fastboot.quatatec.dto;

import com.lanlania.fastboot.quatatec.entity.GoodsClassify;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

@Data
public class GoodsStatisticalDTO {

    /**
     * 商品id
     */
    private String goodsId;
    /**
     * 商品编号
     */
    private String goodsNo;

    /**
     * 购买数量
     */
    private Integer quantity;

    /**
     * 消费金额
     */
    private BigDecimal amount;

    /**
     * 平均折扣 消费金额/（专柜金额 * 购买数量）
     */
    private BigDecimal avgPrice;

    /**
     * 选购次数
     */
    private Integer countCollect;

    /**
     * 放入购物车次数
     */
    private Integer countCar;

    /**
     * 商品对应的分类
     */
    private List<GoodsClassify> goodsClassifyList;

    /**
     * 开始时间
     */
    private Date beginDate;
    /**
     * 结束时间
     */
    private Date endDate;
    /**
     * 品牌
     */
    private Integer sysBrandId;
}
