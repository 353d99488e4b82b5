package com.lanlania.fastboot.baison.dto.requestVO;

import lombok.Data;

@Data
public class BaisonOrderDetailGetRequestVO {
}
