/*
 * Pairs a cart row inherited from ShopCart with the goods details needed to show it: names,
 * images, prices, stock, shelf state and gifts. Lombok generates accessors, constructors and a
 * builder.
 */
package com.lanlania.fastboot.quatatec.dto;

import com.lanlania.fastboot.quatatec.entity.Goods;
import com.lanlania.fastboot.quatatec.entity.ShopCart;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.math.BigDecimal;
import java.util.List;

/**
 * The generated builder and all-args constructor set only the fields declared here, so inherited
 * cart fields must be set through their setters.
 */
@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class ShopCartDTO extends ShopCart {

    private String goodsName;

    private String goodsImg;

    private String goodsNo;

    private String coverImg;

    private Boolean isDel;

    private BigDecimal salesPrice;

    private BigDecimal marketPrice;

    private String specNames;

    private Boolean goodsStatus;

    private Integer stock;

    private Boolean isShelved;

    private Integer limitation;

    private BigDecimal vipPrice;

    /**
     * Gift goods attached to this cart entry, held as full Goods objects.
     */
    private List<Goods> gifts;

    private Integer saleOut;

    private Boolean isValidGood;

    /**
     * 物流方式
     */
    private Integer shippingMode;


}
