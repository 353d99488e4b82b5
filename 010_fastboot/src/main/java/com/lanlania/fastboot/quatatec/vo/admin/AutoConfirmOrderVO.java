package com.lanlania.fastboot.quatatec.vo.admin;

import lombok.Data;

@Data
public class AutoConfirmOrderVO {
}
