package com.lanlania.fastboot.quatatec.po;

import lombok.Data;

/**
 * Row of table mall_logs, read and written through MallLogsPOMapper.
 */
@Data
public class MallLogsPO {

    private Integer id;
}
