package com.lanlania.fastboot.quatatec.po;

import lombok.Data;

/**
 * Row of table msg_wx_template, read and written through MsgWxTemplatePOMapper.
 */
@Data
public class MsgWxTemplatePO {

    private Integer msgWxTemplateId;

    /** 商品运费模版id */
    private String templateId;

    private Boolean active;

    /** 商户id */
    private Integer merchantId;

    /** 消息模板类型 */
    private Integer templateType;

    /** 逻辑删除0删除1未删除 */
    private Boolean valid;
}
