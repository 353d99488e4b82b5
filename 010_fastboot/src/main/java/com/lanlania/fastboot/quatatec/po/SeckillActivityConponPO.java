package com.lanlania.fastboot.quatatec.po;

import lombok.Data;

/**
 * Row of table seckill_activity_conpon, read and written through SeckillActivityConponPOMapper.
 */
@Data
public class SeckillActivityConponPO {

    private Long id;
}
