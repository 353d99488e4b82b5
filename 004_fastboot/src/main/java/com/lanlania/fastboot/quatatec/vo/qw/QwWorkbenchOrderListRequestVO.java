/*
 * Order list request that adds queryStatus to the fields inherited from QwWorkbenchPageVO.
 */
package com.lanlania.fastboot.quatatec.vo.qw;

import lombok.Data;
import lombok.EqualsAndHashCode;

@EqualsAndHashCode(callSuper = false)
@Data
public class QwWorkbenchOrderListRequestVO extends QwWorkbenchPageVO{
    private Integer queryStatus;
}
