package com.lanlania.fastboot.quatatec.po;

import lombok.Data;

/**
 * Row of table goods_gift_relation, read and written through GoodsGiftRelationPOMapper.
 */
@Data
public class GoodsGiftRelationPO {

    private Integer id;
}
