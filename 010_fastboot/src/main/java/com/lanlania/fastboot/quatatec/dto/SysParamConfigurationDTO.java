/*
 * Carries one company and brand's system parameter configuration: global membership, distribution,
 * staff handover and points-expiry settings plus audit fields, with Lombok @Data generating
 * accessors, equals, hashCode and toString.
 */
package com.lanlania.fastboot.quatatec.dto;

import java.util.Date;

import lombok.Data;

/**
 * (SysParamConfiguration)实体类
 *
 */
@Data
public class SysParamConfigurationDTO  {
    
    /**
     * Record identifier; as a wrapper type it stays null until set.
     */
    private Long sysParamConfigurationId;
    /**
     * 公司ID
     */
    private Long sysCompanyId;
    /**
     * 品牌ID
     */
    private Long sysBrandId;
    /**
     * 全局配置：是否允许所有客户关注成为好友
     */
    private Integer isFriendMember;
    /**
     * 全局配置：是否允许所有客户关注成为店铺会员
     */
    private Integer isShopMember;
    /**
     * 全局配置：是否允许所有客户购买成为店铺分销员
     */
    private Integer isShopDistribution;
    /**
     * 全局配置：离职导购转接数据（1：是 0：否）
     */
    private Integer ifQuitStaff;
    /**
     * 全局配置：积分过期属性            0-不过期1-按年度2-按个体
     */
    private Integer validDay;

    /**
     * Creator and last-modifier audit fields.
     */
    private Long createUserId;

    private String createUserName;

    private Date createDate;

    private Long modifiedUserId;

    private String modifiedUserName;

    private Date modifiedDate;

    /**
     * Boolean wrapper, so unset reads as null rather than false.
     */
    private Boolean valid;

}
