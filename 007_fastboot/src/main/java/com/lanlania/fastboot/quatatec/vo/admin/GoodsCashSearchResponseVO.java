/*
 * Wraps one PageHelper page of cash goods together with its paging totals.
 */
package com.lanlania.fastboot.quatatec.vo.admin;

import com.github.pagehelper.PageInfo;
import com.lanlania.fastboot.quatatec.entity.Goods;

import lombok.Data;

/**
 * 现金商品条件查询结果
 */
@Data
public class GoodsCashSearchResponseVO {

    private PageInfo<Goods> pageInfo;

}
