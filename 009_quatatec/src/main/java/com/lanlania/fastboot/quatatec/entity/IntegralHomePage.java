/*
 * Maps a row of the integral_home_page table, a brand's home-page carousel settings, and documents
 * it for Swagger. The carousel is stored in the imgInfo column as a JSON string, while imgs is a
 * separate, non-persisted list of ImgsInfo entries. The two date setters also fill the transient
 * formatted-time strings. Set the dates through those setters, not the fields, so the text stays
 * in step.
 */
package com.lanlania.fastboot.quatatec.entity;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Getter;
import lombok.Setter;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

@Table(name = "integral_home_page")
@Getter
@Setter
@ApiModel(value = "首页配置对象", description = "首页配置对象")
public class IntegralHomePage implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @ApiModelProperty(name = "id", value = "主键")
    private Integer id;

    @ApiModelProperty(name = "merchantId", value = "品牌id")
    @Column(name = "merchant_id")
    private Integer merchantId;

    @ApiModelProperty(name = "imgInfo", value = "轮询图json格式",hidden = true)
    @Column(name = "img_info")
    private String imgInfo;

    @ApiModelProperty(name = "imgInterval", value = "轮询秒数")
    @Column(name = "img_interval")
    private Integer imgInterval;

    @ApiModelProperty(name = "gmtCreate", value = "创建时间",hidden = true)
    @Column(name = "gmt_create")
    private Date gmtCreate;

    @ApiModelProperty(name = "gmtModified", value = "修改时间",hidden = true)
    @Column(name = "gmt_modified")
    private Date gmtModified;

    @ApiModelProperty(name = "valid", value = "是否有效",hidden = true)
    @Column(name = "valid")
    private Boolean valid;

    @ApiModelProperty(name = "imgs", value = "轮询图列表")
    @Transient
    private List<ImgsInfo> imgs;

    @ApiModelProperty(name = "createTimeStr", value = "创建时间",hidden = true)
    @Transient
    private String createTimeStr;

    @ApiModelProperty(name = "modifiedTimeStr", value = "修改时间",hidden = true)
    @Transient
    private String modifiedTimeStr;

    //上架渠道
    @Column(name = "online_org_code")
    private String onlineOrgCode;

    /**
     * Replaces the Lombok setter so createTimeStr always matches gmtCreate, using a new
     * SimpleDateFormat per call because that class is not thread-safe. A null date makes format
     * throw, so callers must pass a value. HH is a 24-hour clock, so 9:05:07 in the evening
     * becomes ...21:05:07.
     */
    public void setGmtCreate(Date gmtCreate) {
        this.gmtCreate = gmtCreate;
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(gmtCreate);
        this.setCreateTimeStr(time);
    }

    /**
     * Works like setGmtCreate, keeping modifiedTimeStr matched to gmtModified; it also needs a
     * non-null date.
     */
    public void setGmtModified(Date gmtModified) {
        this.gmtModified = gmtModified;
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(gmtModified);
        this.setModifiedTimeStr(time);
    }
}
