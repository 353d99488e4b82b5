package com.lanlania.fastboot.quatatec.po;

import lombok.Data;

/**
 * Row of table qw_member, read and written through QWMemberPOMapper.
 */
@Data
public class QWMemberPO {

    private Integer id;
}
