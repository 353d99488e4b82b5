package com.lanlania.fastboot.quatatec.vo.rpc;

import lombok.Data;

@Data
public class JhIntegralOrderRequestVO {
}
