/*
 * Holds a product's price-reduction view data on top of the fields inherited from ReducePriceDto:
 * reduced count, rule text, remaining reducible amount, per-SKU entries, remaining time, stock,
 * bargain count, a string-keyed map and media paths. Banner and video paths are kept as
 * comma-separated strings. Lombok generates accessors, constructors and a builder.
 */
package com.lanlania.fastboot.quatatec.dto;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

/**
 * The generated equals, hashCode and toString use only the fields declared here, so instances that
 * differ only in inherited fields compare equal. The builder likewise sets only these fields and
 * leaves the inherited ones unset.
 */
@ToString
@Data
@EqualsAndHashCode(callSuper = false)
@AllArgsConstructor
@Builder
@NoArgsConstructor
public class ReduceProductDto extends ReducePriceDto implements Serializable {

    /**
     * 已降数量
     */
    private Integer alreadyReduceNum;

    /**
     * 降价规则
     */
    private String reduceRule;

    /**
     * 最多可降价格
     */
    private BigDecimal StrillCanReducePrice;

    /**
     * 多规格商品降价sku信息
     */
    List<ReducePriceSkuDto> ReducePriceSkuDtos;

    /**
     * 剩余时间
     */
    private String remainingTime;

    /**
     * 显示库存
     */
    private Integer showSkuStock;

    /**
     * 砍价次数
     */
    private Integer barginNum;

    /**
     * 开团会员砍价头像
     */
    private Map<String, Object> map;

    /**
     * 产品图
     */
    private String goodsPicUrl;

    /*
     * 产品详情图是否统一
     */
    private Integer isUniform;

    /**
     *banner图逗号分割
     */
    private String bannerImgPaths;

    /**
     * 视频逗号分割
     */
    private String videoPaths;

    /**
     * 视频首图
     */
    private String videoImg;
}
