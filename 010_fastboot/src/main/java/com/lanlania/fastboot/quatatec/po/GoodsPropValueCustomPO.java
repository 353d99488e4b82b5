package com.lanlania.fastboot.quatatec.po;

import java.util.Date;

import lombok.Data;

/**
 * Row of table goods_prop_value_custom, read and written through GoodsPropValueCustomPOMapper.
 */
@Data
public class GoodsPropValueCustomPO {

    private Integer id;

    private Integer propId;

    /** 商品id */
    private Integer goodsId;

    private Integer headId;

    /** 商户id */
    private Integer merchantId;

    /** 创建时间 */
    private Date gmtCreate;
}
