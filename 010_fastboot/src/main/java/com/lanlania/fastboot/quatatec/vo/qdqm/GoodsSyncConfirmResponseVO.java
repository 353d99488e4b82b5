package com.lanlania.fastboot.quatatec.vo.qdqm;

import lombok.Data;

@Data
public class GoodsSyncConfirmResponseVO {
}
