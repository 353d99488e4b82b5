/*
 * Response to a member add request, carrying only a qwMemberId.
 */
package com.lanlania.fastboot.quatatec.vo.qw;

import lombok.Data;

@Data
public class QwWorkbenchMemberAddResponseVO {
    private Integer qwMemberId;
}
