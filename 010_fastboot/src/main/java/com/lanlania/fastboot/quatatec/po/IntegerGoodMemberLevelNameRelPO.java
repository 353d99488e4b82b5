package com.lanlania.fastboot.quatatec.po;

import lombok.Data;

/**
 * Row of table integer_good_member_level_name_rel, read and written through IntegerGoodMemberLevelNameRelPOMapper.
 */
@Data
public class IntegerGoodMemberLevelNameRelPO {

    private Long id;
}
