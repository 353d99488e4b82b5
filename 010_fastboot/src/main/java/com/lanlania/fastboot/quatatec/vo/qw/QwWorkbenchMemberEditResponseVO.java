package com.lanlania.fastboot.quatatec.vo.qw;

import lombok.Data;

/**
 * 企微工作台修改会员结果
 */
@Data
public class QwWorkbenchMemberEditResponseVO {
}
