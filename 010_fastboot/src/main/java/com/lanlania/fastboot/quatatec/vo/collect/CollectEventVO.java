package com.lanlania.fastboot.quatatec.vo.collect;

import lombok.Data;

@Data
public class CollectEventVO {
}
