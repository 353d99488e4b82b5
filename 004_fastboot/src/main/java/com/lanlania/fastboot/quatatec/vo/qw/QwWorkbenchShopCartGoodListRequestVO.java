/*
 * Cart goods list request that adds no fields beyond those inherited from QwWorkbenchBaseVO.
 */
package com.lanlania.fastboot.quatatec.vo.qw;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
public class QwWorkbenchShopCartGoodListRequestVO extends QwWorkbenchBaseVO {
}
