/*
 * Lombok @Data bean holding an official account appid.
 */
package com.lanlania.fastboot.quatatec.vo.rpc;

import lombok.Data;

/**
 * 公众号
 */
@Data
public class WxPublicPO {

    /**
     * Appid, as text.
     */
    private String appid;
}
