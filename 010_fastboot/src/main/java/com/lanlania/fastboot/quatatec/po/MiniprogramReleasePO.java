package com.lanlania.fastboot.quatatec.po;

import lombok.Data;

/**
 * Row of table miniprogram_release, read and written through MiniprogramReleasePOMapper.
 */
@Data
public class MiniprogramReleasePO {

    private Integer id;
}
