/*
 * Identity result holding two flags, both starting as false so that unset flags read false rather
 * than null.
 */
package com.lanlania.fastboot.quatatec.vo.qw;

import lombok.Data;

@Data
public class QwWorkbenchIdentityResponseVO {
    private Boolean isAuth = false;
    private Boolean orgHandlerJudge = false;
}
