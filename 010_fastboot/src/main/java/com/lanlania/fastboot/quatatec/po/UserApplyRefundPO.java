package com.lanlania.fastboot.quatatec.po;

import lombok.Data;

/**
 * Row of table user_apply_refund, read and written through UserApplyRefundPOMapper.
 */
@Data
public class UserApplyRefundPO {

    private Long id;
}
