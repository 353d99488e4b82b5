/*
 * Request carrying the staff id to check, which bean validation requires to be present.
 */
package com.lanlania.fastboot.quatatec.vo.qw;

import javax.validation.constraints.NotNull;

import lombok.Data;

@Data
public class QwWorkbenchIdentityRequestVO {
    /**
     * 导购员ID
     */
    @NotNull
    private Integer sysStaffId;
}
