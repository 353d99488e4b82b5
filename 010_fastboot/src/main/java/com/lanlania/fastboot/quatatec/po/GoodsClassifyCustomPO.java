package com.lanlania.fastboot.quatatec.po;

import java.util.Date;

import lombok.Data;

/**
 * Row of table goods_classify_custom, read and written through GoodsClassifyCustomPOMapper.
 */
@Data
public class GoodsClassifyCustomPO {

    private Integer id;

    private Integer classifyId;

    /** 商户id */
    private Integer merchantId;

    /** 商品id */
    private Integer goodsId;

    /** 创建时间 */
    private Date gmtCreate;

    /** 逻辑删除0删除1未删除 */
    private Boolean valid;
}
