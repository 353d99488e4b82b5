package com.lanlania.fastboot.quatatec.po;

import lombok.Data;

/**
 * Row of table goods_prop_head_custom, read and written through GoodsPropHeadCustomPOMapper.
 */
@Data
public class GoodsPropHeadCustomPO {

    private Integer id;
}
