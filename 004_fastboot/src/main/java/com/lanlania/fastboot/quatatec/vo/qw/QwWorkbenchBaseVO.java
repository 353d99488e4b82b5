/*
 * Base request whose @NotNull sysStaffId is inherited, and so required, by the invoice requests
 * that extend it.
 */
package com.lanlania.fastboot.quatatec.vo.qw;

import javax.validation.constraints.NotNull;

import lombok.Data;

@Data
public class QwWorkbenchBaseVO {
    /**
     * 导购员id
     */
    @NotNull
    private Integer sysStaffId;
}
