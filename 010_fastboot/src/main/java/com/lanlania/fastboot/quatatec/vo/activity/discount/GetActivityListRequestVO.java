package com.lanlania.fastboot.quatatec.vo.activity.discount;

import lombok.Data;

@Data
public class GetActivityListRequestVO {
}
