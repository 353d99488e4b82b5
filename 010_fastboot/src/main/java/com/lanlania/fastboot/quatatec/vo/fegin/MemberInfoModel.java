package com.lanlania.fastboot.quatatec.vo.fegin;

import lombok.Data;

@Data
public class MemberInfoModel {
}
