package com.lanlania.fastboot.quatatec.po;

import java.util.Date;

import lombok.Data;

/**
 * Row of table msg_wx_subscribe, read and written through MsgWxSubScribePOMapper.
 */
@Data
public class MsgWxSubScribePO {

    private Integer msgWxSubscribeId;

    /** 限时购id */
    private Integer marketActivityId;

    /** 返回数据 */
    private String data;

    private Date sendTime;

    /** 公众号canAppId */
    private String appid;

    private String touser;

    /** 商品运费模版id */
    private String templateId;

    private String errcode;

    private String errmsg;

    /** 商户id */
    private Integer merchantId;

    /** 限时购商品主键id */
    private Integer marketActivityGoodsSeckillId;

    /** 页码 */
    private String page;

    /** 创建时间 */
    private Date gmtCreate;

    /** 逻辑删除0删除1未删除 */
    private Boolean valid;
}
