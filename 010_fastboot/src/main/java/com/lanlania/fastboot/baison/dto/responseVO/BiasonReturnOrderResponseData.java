package com.lanlania.fastboot.baison.dto.responseVO;

import lombok.Data;

import java.util.List;

/**
 * E3 退单查询的数据部分
 */
@Data
public class BiasonReturnOrderResponseData {

    /**
     * 退单列表
     */
    private List<BiasonReturnOrderResponseSuccess> success;
}
