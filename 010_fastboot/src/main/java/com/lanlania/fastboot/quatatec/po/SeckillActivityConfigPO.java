/*
 * Holds one row of the seckill activity configuration table as a plain data object with no
 * behaviour of its own. JPA annotations tie the class to the table and its key, Lombok's @Data
 * generates the accessors and value methods, and the Swagger annotations describe each field in
 * the generated API docs. Instances can be serialized, so the object can travel between layers or
 * be cached in serialized form.
 */
package com.lanlania.fastboot.quatatec.po;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;

@Table(name = "seckill_activity_config")
@ApiModel(value = "generate.SeckillActivityConfig秒杀活动配置表")
@Data
public class SeckillActivityConfigPO implements Serializable {
    /**
     * This marks the id column as the primary key. Because it is a boxed Long, it stays null until
     * a value is set.
     */
    @Id
    private Long id;

    /**
     * 活动编号
     */
    @ApiModelProperty(value = "活动编号")
    private String activityCode;

    /**
     * 活动名称
     */
    @ApiModelProperty(value = "活动名称")
    private String activityName;

    /**
     * 所属企业id
     */
    @ApiModelProperty(value = "所属企业id")
    private Integer sysCompanyId;

    /**
     * 所属品牌id
     */
    @ApiModelProperty(value = "所属品牌id")
    private Integer sysBrandId;

    /**
     * 活动类型 0每日 1每周 2每月 3自定义日期
     */
    @ApiModelProperty(value = "活动类型 0每日 1每周 2每月 3自定义日期")
    private Integer activityType;

    /**
     * 活动规则 根据类型设置
     */
    @ApiModelProperty(value = "活动规则 根据类型设置")
    private String activityRule;

    /**
     * 秒杀开始时间
     */
    @ApiModelProperty(value = "秒杀开始时间")
    private Long seckillStartTime;

    /**
     * 秒杀结束时间
     */
    @ApiModelProperty(value = "秒杀结束时间")
    private Long seckillEndTime;

    /**
     * 活动状态 0待开始 1活动中 2已结束 3已禁用
     */
    @ApiModelProperty(value = "活动状态 0待开始 1活动中 2已结束 3已禁用")
    private Integer activityStatus;

    /**
     * 活动购买限制/件
     */
    @ApiModelProperty(value = "活动购买限制/件")
    private Integer activityPurchase;

    /**
     * 活动抢购次数
     */
    @ApiModelProperty(value = "活动抢购次数")
    private Integer activityCount;

    /**
     * 是否活动购买限制/件
     */
    @ApiModelProperty(value = "是否活动购买限制/件")
    private Integer activityPurchaseLimit;

    /**
     * 是否活动抢购次数限制
     */
    @ApiModelProperty(value = "是否活动抢购次数限制")
    private Integer activityCountLimit;

    /**
     * 创建人id
     */
    @ApiModelProperty(value = "创建人id")
    private String creatorId;

    /**
     * 创建人
     */
    @ApiModelProperty(value = "创建人")
    private String creator;

    /**
     * 修改人id
     */
    @ApiModelProperty(value = "修改人id")
    private String modifierId;

    /**
     * 修改人
     */
    @ApiModelProperty(value = "修改人")
    private String modifier;

    /**
     * 创建时间
     */
    @ApiModelProperty(value = "创建时间")
    private Date gmtCreate;

    /**
     * 修改时间
     */
    @ApiModelProperty(value = "修改时间")
    private Date gmtModified;

    /**
     * 是否删除：1删除，0未删除
     */
    @ApiModelProperty(value = "是否删除：1删除，0未删除")
    private Boolean deleted;

    /**
     * 是否禁用：1禁用，0未禁用
     */
    @ApiModelProperty(value = "是否禁用：1禁用，0未禁用")
    private Integer disabled;

    /**
     * 版本号控制
     */
    @ApiModelProperty(value = "版本号控制")
    private Integer version;

    /**
     * 品牌Id
     */
    @ApiModelProperty(value = "品牌Id")
    private Integer merchantId;

    private static final long serialVersionUID = 1L;
}
