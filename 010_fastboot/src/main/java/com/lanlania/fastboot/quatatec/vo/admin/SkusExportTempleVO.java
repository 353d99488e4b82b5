/*
 * Lombok @Data gives accessors for one SKU export row, with prices, stock, volume and weight kept
 * as strings.
 */
package com.lanlania.fastboot.quatatec.vo.admin;

import lombok.Data;

@Data
public class SkusExportTempleVO extends ErrorExportMessageVO {
    
    /**
     * Redeclaring parent fields makes the generated accessors override the parent's, using this
     * class's copies.
     */
    private Integer index;
    
    private String goodsNo;
    
    private String skuNo;
    
    private String skuName;
    
    private String color;
    
    private String size;
    
    private String salePrice;
    
    private String tagPrice;
    
    private String stock;
    
    private String volume;
    
    private String weight;
    
}
