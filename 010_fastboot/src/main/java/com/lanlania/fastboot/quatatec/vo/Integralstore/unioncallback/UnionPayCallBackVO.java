package com.lanlania.fastboot.quatatec.vo.Integralstore.unioncallback;

import lombok.Data;

/**
 * 银联支付回调内容
 */
@Data
public class UnionPayCallBackVO {
}
