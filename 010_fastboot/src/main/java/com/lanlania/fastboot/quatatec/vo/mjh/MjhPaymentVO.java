package com.lanlania.fastboot.quatatec.vo.mjh;

import lombok.Data;

@Data
public class MjhPaymentVO {
}
