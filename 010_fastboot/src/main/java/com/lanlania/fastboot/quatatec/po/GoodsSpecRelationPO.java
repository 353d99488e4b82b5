package com.lanlania.fastboot.quatatec.po;

import lombok.Data;

/**
 * Row of table goods_spec_relation, read and written through GoodsSpecRelationPOMapper.
 */
@Data
public class GoodsSpecRelationPO {

    private Integer id;

    private Integer specId;

    /** 商户id */
    private Integer merchantId;

    /** 商品id */
    private Integer goodsId;

    /** 逻辑删除0删除1未删除 */
    private Boolean valid;
}
