package com.lanlania.fastboot.quatatec.dto;

import lombok.Data;

import java.util.List;

//商品查询
@Data
public class GoodsQueryDTO {
    /**
     * 商品名称
     */
    private String goodsName;

    /**
     * 商品一级类目ID
     */
    private Integer firstClassifyId;

    /**
     * 商品二级类目ID
     */
    private Integer classifyId;

    /**
     * 商品所属商户
     */
    private Integer merchantId;

    /**
     * 商品类型
     */
    private Integer type;
    /**
     *  排序方式        1 热销榜 2新品首发
     */
    private Integer sortType;

    /**
     * 二级类目
     */
    private String secondClassifyName;
    /**
     * 一级类目
     */
    private String firstClassifyName;

    /**
     * 商品ID
     */
    private String goodsNo;

    /**
     * 分页信息
     */
    private Integer pageSize;

    /**
     * 分页偏移量
     */
    private Integer pageIndex;

    /**
     * 活动类型  1、限时折扣 2、赠品 3、组合商品 4、拼团
     */
    private Integer activityType;
    /**
     * 活动包含的商品组
     */
    private List<Integer> goodsInActivity;

    /**
     * 上下架状态 0-下架 1 -上架
     */
    private Integer isShow;
    /**
     * 组ID
     */
    private Integer groupId;


    /**
     * Starts as true on every new instance, including one filled from a request that omits it.
     * Being a boxed Boolean, a setter can still make it null, so readers must handle null as well
     * as true and false.
     */
    private Boolean openJudge = true;

    /**
     * 是否可使用优惠券
     */
    private String canCouponGoods;

    /**
     * 商品编号集合
     */
    private List<String> goodsNoList;
}
