package com.lanlania.fastboot.quatatec.po;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Row of table integral_activity with its large text columns.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class IntegralActivityPOWithBLOBs extends IntegralActivityPO {
}
