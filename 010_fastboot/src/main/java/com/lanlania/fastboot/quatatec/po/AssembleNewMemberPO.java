package com.lanlania.fastboot.quatatec.po;

import lombok.Data;

/**
 * Row of table assemble_new_member, read and written through AssembleNewMemberPOMapper.
 */
@Data
public class AssembleNewMemberPO {

    private Integer id;
}
