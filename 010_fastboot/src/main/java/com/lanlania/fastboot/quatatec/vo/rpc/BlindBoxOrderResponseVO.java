package com.lanlania.fastboot.quatatec.vo.rpc;

import lombok.Data;

/**
 * 盲盒售货机订单
 */
@Data
public class BlindBoxOrderResponseVO {
}
