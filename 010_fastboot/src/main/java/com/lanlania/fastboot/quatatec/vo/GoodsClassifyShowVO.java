/*
 * Holds one goods category's display data: its first- and second-level classifications, merchant,
 * execute flag, id and show flag. Lombok generates accessors, equals, hashCode and toString.
 */
package com.lanlania.fastboot.quatatec.vo;

import lombok.Data;

@Data
public class GoodsClassifyShowVO {

    /** 一级分类 */
    private PrimaryInfoVO primaryClassify;

    /** 二级分类 */
    private SecondaryVO secondaryClassify;

    /** 商户id */
    private Integer merchantId;

    /** 执行标志 */
    private Integer executeType;

    /** 分类id */
    private Integer id;

    /** 1 展示，其他 隐藏 */
    private Integer isShow;
}
