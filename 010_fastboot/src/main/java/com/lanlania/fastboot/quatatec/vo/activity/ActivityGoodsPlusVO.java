package com.lanlania.fastboot.quatatec.vo.activity;

import com.lanlania.fastboot.quatatec.po.ActivityGoodsPO;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 拓展的活动商品类
 */
@Data
public class ActivityGoodsPlusVO extends ActivityGoodsPO {
    /**
     * 商品名称
     */
    private String goodsName;

    /**
     * 商品是否已删除
     */
    private Boolean isDelete;

    /**
     * 商品封面
     */
    private String coverImg;

    /**
     * 活动开始时间
     */
    private Date beginDate;

    /**
     * 活动结束
     */
    private Date endDate;
    /**
     * 商品售价
     */
    private BigDecimal salePrice;
    // 商品码
    private String goodsNo;
}
