package com.lanlania.fastboot.quatatec.po;

import lombok.Data;

/**
 * Row of table blind_box_order, read and written through BlindBoxOrderMapper.
 */
@Data
public class BlindBoxOrderPO {
}
