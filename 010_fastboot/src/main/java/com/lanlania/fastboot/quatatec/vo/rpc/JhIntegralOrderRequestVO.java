package com.lanlania.fastboot.quatatec.vo.rpc;

import lombok.Data;

/**
 * 积分订单查询条件
 */
@Data
public class JhIntegralOrderRequestVO {
}
