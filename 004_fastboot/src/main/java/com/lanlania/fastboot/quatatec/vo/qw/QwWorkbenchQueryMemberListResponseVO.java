/*
 * Wraps the member info responses for a store's members in one list.
 */
package com.lanlania.fastboot.quatatec.vo.qw;

import lombok.Data;

import java.util.List;

@Data
public class QwWorkbenchQueryMemberListResponseVO {

    /**
     * 门店会员信息
     */
    private List<QwWorkbenchQueryMemberInfoResponseVO> memberInfoList;

}
