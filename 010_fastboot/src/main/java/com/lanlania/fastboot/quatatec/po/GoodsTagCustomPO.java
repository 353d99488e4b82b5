package com.lanlania.fastboot.quatatec.po;

import java.util.Date;

import lombok.Data;

/**
 * Row of table goods_tag_custom, read and written through GoodsTagCustomPOMapper.
 */
@Data
public class GoodsTagCustomPO {

    private Integer id;

    private Integer tagId;

    /** 商品id */
    private Integer goodsId;

    /** 商户id */
    private Integer merchantId;

    /** 创建时间 */
    private Date gmtCreate;

    /** 逻辑删除0删除1未删除 */
    private Boolean valid;
}
