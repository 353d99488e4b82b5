package com.lanlania.fastboot.quatatec.po;

import java.math.BigDecimal;

import lombok.Data;

/**
 * Row of table integral_express_template_area, read and written through IntegralExpressTemplateAreaPOMapper.
 */
@Data
public class IntegralExpressTemplateAreaPO {

    private Integer id;

    private BigDecimal start;

    private BigDecimal postage;

    private BigDecimal plus;

    private BigDecimal postageplus;

    /** 商品运费模版id */
    private Integer templateId;

    private String text;

    /** 逻辑删除0删除1未删除 */
    private Boolean valid;
}
