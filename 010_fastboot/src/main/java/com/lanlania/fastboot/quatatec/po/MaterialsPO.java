package com.lanlania.fastboot.quatatec.po;

import lombok.Data;

/**
 * Row of table materials, read and written through MaterialsPOMapper.
 */
@Data
public class MaterialsPO {

    private Integer id;
}
