package com.lanlania.fastboot.quatatec.po;

import lombok.Data;

/**
 * Row of table wechat_mp, read and written through WechatMpPOMapper.
 */
@Data
public class WechatMpPO {

    private Integer id;
}
