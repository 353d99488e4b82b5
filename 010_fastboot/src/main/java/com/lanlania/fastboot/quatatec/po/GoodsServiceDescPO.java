package com.lanlania.fastboot.quatatec.po;

import java.util.Date;

import lombok.Data;

/**
 * Row of table goods_service_desc, read and written through GoodsServiceDescPOMapper.
 */
@Data
public class GoodsServiceDescPO {

    /** 主键ID */
    private Integer id;

    private String goodsServiceName;

    private String goodsServiceDesc;

    /** 商户id */
    private Integer merchantId;

    /** 创建时间 */
    private Date gmtCreate;

    /** 修改时间 */
    private Date gmtModified;

    /** 逻辑删除0删除1未删除 */
    private Boolean valid;
}
