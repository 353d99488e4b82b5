/*
 * Carries a ShopCart entry together with goods details such as name, images, prices, stock, sale
 * state and gifts; Lombok generates accessors, both constructors, a builder, equals, hashCode and
 * toString.
 */
package com.lanlania.fastboot.quatatec.dto;

import com.lanlania.fastboot.quatatec.entity.Goods;
import com.lanlania.fastboot.quatatec.entity.ShopCart;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import java.math.BigDecimal;
import java.util.List;

/**
 * Without callSuper, equals and hashCode compare only the fields declared here, so entries that
 * differ only in inherited ShopCart fields count as equal; the builder also sets only these
 * fields.
 */
@EqualsAndHashCode
@AllArgsConstructor
@NoArgsConstructor
@Builder
@ToString
@Setter
@Getter
public class ShopCartDTO extends ShopCart{

    private String goodsName;
    private String goodsImg;
    private String goodsNo;
    private String coverImg;
    private Boolean isDel;//商品是否删除
    private BigDecimal salesPrice; // 当前价格
    private BigDecimal marketPrice; //市场价
    private String specNames;
    private Boolean goodsStatus; // 上下架状态
    private Integer stock; // 库存
    private Boolean isShelved; // 上下架
    private Integer limitation; // 不符合原因 1 不在销售时间 2库存不足 3限购 4强制开启时间
    private BigDecimal vipPrice; //会员价
    private List<Goods> gifts; //赠品集合
    private Integer saleOut; //可售状态 0不可售 1现货 2预售
    private Boolean isValidGood; //是否可售
    private Integer shippingMode; //物流方式
    private Boolean openDiscount;// 是否打折

}
