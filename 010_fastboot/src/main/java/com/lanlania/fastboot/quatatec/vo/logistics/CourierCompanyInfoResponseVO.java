package com.lanlania.fastboot.quatatec.vo.logistics;

import lombok.Data;

@Data
public class CourierCompanyInfoResponseVO {
}
