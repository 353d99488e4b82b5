package com.lanlania.fastboot.quatatec.vo.qw;

import lombok.Data;

/**
 * 企微工作台新增会员入参
 */
@Data
public class QwWorkbenchMemberAddRequestVO {
}
