package com.lanlania.fastboot.quatatec.po;

import java.util.Date;

import lombok.Data;

/**
 * Row of table user_address, read and written through UserAddressPOMapper.
 */
@Data
public class UserAddressPO {

    private Integer id;

    /** 是否默认商户 */
    private Boolean isDefault;

    /** 用户id */
    private Long userId;

    /** 收货人 */
    private String name;

    /** 收货人手机 */
    private String mobile;

    private String province;

    private String city;

    private String district;

    /** 详细地址 */
    private String address;

    private Date gmtCreate;

    private Date gmtModified;

    /** 逻辑删除0删除1未删除 */
    private Boolean valid;
}
