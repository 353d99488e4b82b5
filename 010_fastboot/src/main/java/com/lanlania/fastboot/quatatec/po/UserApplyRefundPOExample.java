package com.lanlania.fastboot.quatatec.po;

/**
 * Query criteria on table user_apply_refund, the type that the mapper's Example methods take.
 * No caller builds one, so it holds no criteria.
 */
public class UserApplyRefundPOExample {
}
