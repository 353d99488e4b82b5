package com.lanlania.fastboot.quatatec.vo.Integralstore.goods;

import lombok.Data;

@Data
public class AutoUpAndDownShelfRequestVO {
}
