package com.lanlania.fastboot.quatatec.vo.courier;

import lombok.Data;

@Data
public class AddCourierRequestVO {
}
