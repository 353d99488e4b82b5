package com.lanlania.fastboot.quatatec.po;

import lombok.Data;

/**
 * Row of table goods_group_relation, read and written through GoodsGroupRelationPOMapper.
 */
@Data
public class GoodsGroupRelationPO {

    private Integer id;

    /** 商品id */
    private Integer goodsId;

    private Integer goodsGroupId;

    private String groupName;

    /** 商户id */
    private Integer merchantId;

    /** 逻辑删除0删除1未删除 */
    private Boolean valid;
}
