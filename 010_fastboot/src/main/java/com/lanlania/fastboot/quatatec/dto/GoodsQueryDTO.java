/*
 * Collects optional filters for a goods search: name, number, category ids and names, merchant,
 * type, activity, shelf status and group, plus a sort type and paging values.
 */
package com.lanlania.fastboot.quatatec.dto;

import lombok.Data;

import java.util.List;

/**
 * Lombok generates accessors, equals, hashCode and toString; no field has a default, so unset
 * filters and paging values stay null.
 */
@Data
public class GoodsQueryDTO {

    /**
     * 商品名称
     */
    private String goodsName;

    /**
     * 一级分类Id
     */
    private Integer firstClassifyId;

    /**
     * 二级分类id
     */
    private Integer classifyId;

    /**
     * 商家id
     */
    private Integer merchantId;

    /**
     * 商品类型
     */
    private Integer type;




    /**
     * 排序类型
     */
    private Integer sortType;


    /**
     * 二级分类名称
     */
    private String secondClassifyName;

    /**
     * 一级分类名称
     */
    private String firstClassifyName;

    /**
     * 商品编号
     */
    private String goodsNo;



    /**
     * 每页显示条目数
     */
    private Integer pageSize;

    /**
     * 起始页号
     */
    private Integer pageIndex;



    /**
     * 活动类型
     */
    private Integer activityType;

    /**
     * 商品所在活动ID
     */
    private List<Integer> goodsInActivity;

    /**
     * 商品上下架状态
     */
    private Integer isShow;

    /**
     * 分组
     */
    private Integer groupId;

}
