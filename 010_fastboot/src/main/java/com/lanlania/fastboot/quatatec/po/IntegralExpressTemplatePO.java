package com.lanlania.fastboot.quatatec.po;

import lombok.Data;

/**
 * Row of table integral_express_template, read and written through IntegralExpressTemplatePOMapper.
 */
@Data
public class IntegralExpressTemplatePO {

    private Integer id;

    /** 运费承担方 */
    private Integer freight;

    private Byte valuation;
}
