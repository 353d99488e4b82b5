/*
 * Holds one returned goods line (item, deal, brand, colour and size codes, quantity and price),
 * with Lombok generating accessors.
 */
package com.lanlania.fastboot.baison.dto.responseVO;

import lombok.Data;

@Data
public class BiasonReturnOrderGoodInfo {
	private String goods_sn ;
    private String deal_code ;
    private String brand_name ;
    private String color_code ;
    private String color_name ;
    private String size_code ;
    private String size_name ;
    private Integer goods_number ;
    private Double goods_price ;
    private String barcode;
    private Integer brand_id;
    /**
     * Unlike goods_price, this price is kept as text.
     */
    private String shop_price;
    private String goods_number_return_sj;
}
