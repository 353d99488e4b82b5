package com.lanlania.fastboot.quatatec.po;

import java.util.Date;

import lombok.Data;

/**
 * Row of table goods_service_desc_relation, read and written through GoodsServiceDescRelationPOMapper.
 */
@Data
public class GoodsServiceDescRelationPO {

    /** 主键ID */
    private Integer id;

    private String goodsServiceName;

    private Integer goodsServiceDescId;

    private String goodsServiceDesc;

    /** 商户id */
    private Integer merchantId;

    /** 商品id */
    private Integer goodsId;

    /** 创建时间 */
    private Date gmtCreate;

    /** 逻辑删除0删除1未删除 */
    private Boolean valid;
}
