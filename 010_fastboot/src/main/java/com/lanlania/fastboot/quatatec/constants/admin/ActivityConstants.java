package com.lanlania.fastboot.quatatec.constants.admin;

/**
 * 竞价活动 操作常量
 *
 */
public class ActivityConstants {

    //添加竞价活动
    public static final String ADD_FLAG = "add";
    //修改竞价活动
    public static final String UPDATE_FLAG = "update";
    //发布竞价活动
    public static final String RELEASE_FLAG = "release";
}
