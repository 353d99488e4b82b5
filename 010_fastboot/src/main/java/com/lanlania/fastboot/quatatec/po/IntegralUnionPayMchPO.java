package com.lanlania.fastboot.quatatec.po;

import lombok.Data;

/**
 * Row of table integral_union_pay_mch, read and written through IntegralUnionPayMchPOMapper.
 */
@Data
public class IntegralUnionPayMchPO {

    /** 主键ID */
    private Integer id;
}
