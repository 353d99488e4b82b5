package com.lanlania.fastboot.quatatec.po;

import lombok.Data;

/**
 * Row of table wechat_user, read and written through WechatUserPOMapper.
 */
@Data
public class WechatUserPO {

    private Integer id;
}
