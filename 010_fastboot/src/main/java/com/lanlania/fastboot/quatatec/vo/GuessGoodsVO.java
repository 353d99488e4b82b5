package com.lanlania.fastboot.quatatec.vo;

import lombok.Data;

import java.util.List;

/**
 * 猜你喜欢查询条件
 */
@Data
public class GuessGoodsVO {

    /**
     * 商品分组id
     */
    private List<Integer> groudId;

    /**
     * 页码
     */
    private Integer page;

    /**
     * 每页条数
     */
    private Integer pageSize;
}
