package com.lanlania.fastboot.quatatec.po;

import lombok.Data;

/**
 * Row of table bargain_players, read and written through BargainPlayersPOMapper.
 */
@Data
public class BargainPlayersPO {

    private Integer id;
}
