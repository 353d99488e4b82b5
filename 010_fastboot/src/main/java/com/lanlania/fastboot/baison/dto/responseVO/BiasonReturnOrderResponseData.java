package com.lanlania.fastboot.baison.dto.responseVO;

import lombok.Data;

@Data
public class BiasonReturnOrderResponseData {
}
