package com.lanlania.fastboot.quatatec.po;

import lombok.Data;

/**
 * Row of table express_template_area, read and written through ExpressTemplateAreaPOMapper.
 */
@Data
public class ExpressTemplateAreaPO {

    private Integer id;
}
