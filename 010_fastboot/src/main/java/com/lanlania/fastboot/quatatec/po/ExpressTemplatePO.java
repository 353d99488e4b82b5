package com.lanlania.fastboot.quatatec.po;

import lombok.Data;

/**
 * Row of table express_template, read and written through ExpressTemplatePOMapper.
 */
@Data
public class ExpressTemplatePO {

    private Integer id;
}
