package com.lanlania.fastboot.quatatec.service.seckill.vo;

import com.lanlania.fastboot.quatatec.entity.LoginUser;

import lombok.Data;

/**
 * 禁用秒杀活动请求
 */
@Data
public class SeckillActivityDisableRequestVO {

    /**
     * 活动编码
     */
    private String activityCode;

    /**
     * 活动配置版本号
     */
    private Integer version;

    /**
     * 操作人，由登录信息填入
     */
    private LoginUser user;
}
