/*
 * Carries two string ids, a store id and a staff id, with Lombok generating the accessors, equals,
 * hashCode and toString.
 */
package com.lanlania.fastboot.quatatec.vo;

import lombok.Data;

/**
 * 浏览记录入参
 */
@Data
public class BrowseVO {

    private String sysStoreId;

    private String sysStaffId;


}
