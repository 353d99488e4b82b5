package com.lanlania.fastboot.quatatec.po;

import lombok.Data;

/**
 * Row of table integral_home_page, read and written through IntegralHomePagePOMapper.
 */
@Data
public class IntegralHomePagePO {

    private Integer id;
}
