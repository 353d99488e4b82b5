package com.lanlania.fastboot.quatatec.vo.rpc;

import lombok.Data;

/**
 * 中台品牌
 */
@Data
public class SysBrandPo {

    /**
     * 品牌id
     */
    private Long sysBrandId;
}
