/*
 * Holds store query criteria as a plain bean: brand, company and store fields, fuzzy search text,
 * area and attribute codes, distributor and paging, with Lombok-generated accessors and
 * constructors.
 */
package com.lanlania.fastboot.quatatec.dto;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class SysStoreVo {



    private Long sysBrandId;
    /**
     * 主体id
     */
    private Long sysCompanyId;
    /**
     * 门店id
     */
    private String sysStoreId;
    /**
     * 门店名称
     */
    private String sysStoreName;
    /**
     * Boxed paging values stay null when a caller omits them, rather than defaulting to zero.
     */
    private Integer pageNumber;
    private Integer pageSize;
    private String searchValue;   //模糊查找入参
    private String bizArea; //城市 行政代码
    private String dictionaryCode; //门店属性编号
    private String distributorName;
}
