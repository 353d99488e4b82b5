package com.lanlania.fastboot.quatatec.po;

import java.math.BigDecimal;
import java.util.Date;

import lombok.Data;

/**
 * Row of table activity_combination_goods, read and written through ActivityCombinationGoodsPOMapper.
 */
@Data
public class ActivityCombinationGoodsPO {

    private Integer id;

    /** 商品售价 */
    private BigDecimal salePrice;

    /** 商品id */
    private Integer goodsId;

    /** 活动id */
    private Integer activityId;

    private Boolean isMainGoods;

    private Boolean isMustBuy;

    /** 商户id */
    private Integer merchantId;

    /** 活动类型 */
    private Integer activityType;

    /** 分组类id */
    private Integer pid;

    /** 创建时间 */
    private Date gmtCreate;

    /** 修改时间 */
    private Date gmtModified;

    /** 逻辑删除0删除1未删除 */
    private Boolean valid;

    /** 是否删除 */
    private Boolean isDel;
}
