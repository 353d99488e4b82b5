package com.lanlania.fastboot.quatatec.po;

import lombok.Data;

/**
 * Row of table coupon_logs, read and written through CouponLogsPOMapper.
 */
@Data
public class CouponLogsPO {

    private Integer id;
}
