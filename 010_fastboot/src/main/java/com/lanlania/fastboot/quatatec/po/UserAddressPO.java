package com.lanlania.fastboot.quatatec.po;

import lombok.Data;

/**
 * Row of table user_address, read and written through UserAddressPOMapper.
 */
@Data
public class UserAddressPO {

    /** 是否默认商户 */
    private Boolean isDefault;

    /** 用户id */
    private Long userId;

    /** 逻辑删除0删除1未删除 */
    private Boolean valid;
}
