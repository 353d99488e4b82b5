package com.lanlania.fastboot.quatatec.po;

/**
 * Query criteria on table integer_good_member_level_name_rel, the type that the mapper's Example methods take.
 * No caller builds one, so it holds no criteria.
 */
public class IntegerGoodMemberLevelNameRelPOExample {
}
