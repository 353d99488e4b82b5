package com.lanlania.fastboot.baison.dto.responseVO;

import lombok.Data;

/**
 * E3 退单查询结果
 */
@Data
public class BiasonReturnOrderResponseAll {

    /**
     * E3 返回状态
     */
    private String status;

    /**
     * E3 返回信息
     */
    private String message;

    /**
     * 退单数据
     */
    private BiasonReturnOrderResponseData data;
}
