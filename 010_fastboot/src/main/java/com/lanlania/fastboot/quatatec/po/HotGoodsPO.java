package com.lanlania.fastboot.quatatec.po;

import lombok.Data;

/**
 * Row of table hot_goods, read and written through HotGoodsPOMapper.
 */
@Data
public class HotGoodsPO {

    private Integer id;
}
