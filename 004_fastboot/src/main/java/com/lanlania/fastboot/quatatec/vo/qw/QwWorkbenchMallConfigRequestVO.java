/*
 * Mall configuration request that adds no fields to the workbench base fields it inherits.
 */
package com.lanlania.fastboot.quatatec.vo.qw;

import lombok.Data;
import lombok.EqualsAndHashCode;

@EqualsAndHashCode(callSuper = false)
@Data
public class QwWorkbenchMallConfigRequestVO extends QwWorkbenchBaseVO {
}
