package com.lanlania.fastboot.quatatec.vo.qw;

import lombok.Data;

/**
 * 企微工作台会员列表查询条件
 */
@Data
public class QwWorkbenchQueryMemberListRequestVO {
}
