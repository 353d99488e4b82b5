package com.lanlania.fastboot.quatatec.vo.Integralstore.unioncallback;

import lombok.Data;

@Data
public class UnionPayCallBackVO {
}
