package com.lanlania.fastboot.quatatec.po;

import lombok.Data;

/**
 * Row of table integral_classify, read and written through IntegralClassifyPOMapper.
 */
@Data
public class IntegralClassifyPO {

    private Integer id;
}
