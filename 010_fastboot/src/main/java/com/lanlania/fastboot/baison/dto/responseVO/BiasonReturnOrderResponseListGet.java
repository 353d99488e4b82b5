/*
 * Wraps a list of exchange-order records as a single response object, with accessors generated by
 * Lombok.
 */
package com.lanlania.fastboot.baison.dto.responseVO;

import lombok.Data;

import java.util.List;

@Data
public class BiasonReturnOrderResponseListGet {
    // 换货订单详情
    private List<BiasonReturnOrderList> orderListGet;
}
