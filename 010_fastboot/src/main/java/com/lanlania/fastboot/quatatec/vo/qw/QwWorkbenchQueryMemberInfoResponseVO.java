package com.lanlania.fastboot.quatatec.vo.qw;

import lombok.Data;

/**
 * 企微工作台会员信息
 */
@Data
public class QwWorkbenchQueryMemberInfoResponseVO {
}
