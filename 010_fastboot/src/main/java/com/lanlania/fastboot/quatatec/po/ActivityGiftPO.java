package com.lanlania.fastboot.quatatec.po;

import lombok.Data;

/**
 * Row of table activity_gift, read and written through ActivityGiftPOMapper.
 */
@Data
public class ActivityGiftPO {

    private Integer id;
}
