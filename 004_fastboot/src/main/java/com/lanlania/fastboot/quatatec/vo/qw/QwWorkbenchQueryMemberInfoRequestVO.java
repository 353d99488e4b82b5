/*
 * Request that names one member to look up, added to the QwWorkbenchBaseVO fields.
 */
package com.lanlania.fastboot.quatatec.vo.qw;

import lombok.Data;

import javax.validation.constraints.NotNull;

/**
 * Bean Validation flags a null qwMemberId when the request is validated.
 */
@Data
public class QwWorkbenchQueryMemberInfoRequestVO extends QwWorkbenchBaseVO {

    /**
     * 会员id
     */
    @NotNull
    private Integer qwMemberId;

}
