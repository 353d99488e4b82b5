/*
 * Lombok @Data gives accessors for one failed export row: identifiers, goods name, and its error
 * message.
 */
package com.lanlania.fastboot.quatatec.vo.admin;

import lombok.Data;

@Data
public class ErrorExportMessageVO {
    
    private Integer index;
    
    private String goodsNo;
    
    private String skuNo;
    
    private String errorMsg;
    
    private String goodsName;
    
    private String couponNo;
    
}
