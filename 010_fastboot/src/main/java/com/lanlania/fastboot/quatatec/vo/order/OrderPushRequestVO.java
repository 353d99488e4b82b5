package com.lanlania.fastboot.quatatec.vo.order;

import lombok.Data;

@Data
public class OrderPushRequestVO {
}
