package com.lanlania.fastboot.quatatec.po;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Row of table user_apply_refund with its large text columns.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class UserApplyRefundPOWithBLOBs extends UserApplyRefundPO {
}
