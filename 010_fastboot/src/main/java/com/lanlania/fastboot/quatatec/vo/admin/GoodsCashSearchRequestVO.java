/*
 * Lombok @Data gives accessors for a goods search filter with classification, merchant and paging
 * fields.
 */
package com.lanlania.fastboot.quatatec.vo.admin;

import lombok.Data;

@Data
public class GoodsCashSearchRequestVO {
    
    private Integer firstClassifyId;
    
    private Integer secondClassifyId;
    
    private String goodsNo;
    
    private Integer taskId;
    
    /**
     * Paging defaults to page one with ten rows when the caller sets neither.
     */
    private Integer pageSize = 10;
    
    private Integer pageNum = 1;
    private Integer classifyId;

    private Integer merchantId;

    private String classifyName;

    private Integer presellType;

}
