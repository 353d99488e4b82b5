/*
 * Holds one order line item for a request; Lombok generates its getters, setters, equals, hashCode
 * and toString.
 */
package com.lanlania.fastboot.baison.dto.requestVO;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@ToString
@Setter
@Getter
@EqualsAndHashCode
public class BaisonOrderAddItems {
    private String sku_sn;
    /**
     * Prices and discount are held as strings rather than numbers.
     */
    private String goods_price;
    private String transaction_price;
    private String discount;
    private Integer goods_number;
    private Integer is_gift;


}
