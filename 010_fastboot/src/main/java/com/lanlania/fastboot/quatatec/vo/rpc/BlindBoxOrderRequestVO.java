package com.lanlania.fastboot.quatatec.vo.rpc;

import lombok.Data;

/**
 * 盲盒售货机订单入参
 */
@Data
public class BlindBoxOrderRequestVO {
}
