package com.lanlania.fastboot.quatatec.vo.qw;

import lombok.Data;

@Data
public class QwWorkbenchMallConfigResponseVO {
}
