package com.lanlania.fastboot.quatatec.dto;

import lombok.Data;

@Data
public class OrdersQueryInfo {
}
