/*
 * Holds one merchant's home-page carousel settings as a row of integral_home_page, with the image
 * data kept as a single imgInfo string. Three fields are @Transient and are not persisted: the
 * image list and the two formatted time strings. The date setters write a date and then derive its
 * display string, so setting gmtCreate or gmtModified also fills createTimeStr or modifiedTimeStr.
 * Nothing in this class converts between imgInfo and imgs.
 */
package com.lanlania.fastboot.quatatec.entity;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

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

/**
 * (IntegralHomePage)实体类
 *
 */
@Table(name = "integral_home_page")
@ApiModel(value = "首页配置对象" , description = "首页配置对象")
public class IntegralHomePage implements Serializable {
    /*主键*/
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @ApiModelProperty(name = "id" , value = "主键")
    private Integer id;
    /*品牌id*/
    @ApiModelProperty(name = "merchantId" , value = "品牌id")
    @Column(name = "merchant_id")
    private Integer merchantId;
    /*轮询图json格式*/
    @ApiModelProperty(name = "imgInfo" , value = "轮询图json格式" , hidden = true)
    @Column(name = "img_info")
    private String imgInfo;
    /*轮询秒数*/
    @ApiModelProperty(name = "imgInterval" , value = "轮询秒数")
    @Column(name = "img_interval")
    private Integer imgInterval;
    /*创建时间*/
    @ApiModelProperty(name = "gmtCreate" , value = "创建时间" , hidden = true)
    @Column(name = "gmt_create")
    private Date gmtCreate;
    /*修改时间*/
    @ApiModelProperty(name = "gmtModified" , value = "修改时间" , hidden = true)
    @Column(name = "gmt_modified")
    private Date gmtModified;
    /*是否有效*/
    @ApiModelProperty(name = "valid" , value = "是否有效" , hidden = true)
    @Column(name = "valid")
    private Boolean valid;
    /*轮询图列表*/
    @ApiModelProperty(name = "imgs" , value = "轮询图列表/广告位")
    @Transient
    private List<ImgsInfo> imgs;
    /*创建时间*/
    @ApiModelProperty(name = "createTimeStr" , value = "创建时间" , hidden = true)
    @Transient
    private String createTimeStr;
    /*修改时间*/
    @ApiModelProperty(name = "modifiedTimeStr" , value = "修改时间" , hidden = true)
    @Transient
    private String modifiedTimeStr;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Integer merchantId) {
        this.merchantId = merchantId;
    }

    /**
     * This is the raw stored text, which the annotation describes as JSON; it is not parsed here.
     */
    public String getImgInfo() {
        return imgInfo;
    }

    public void setImgInfo(String imgInfo) {
        this.imgInfo = imgInfo;
    }

    public Date getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(Date gmtCreate) {
        this.gmtCreate = gmtCreate;
        // Each call builds a new formatter in the default time zone. The pattern gives zero-padded
        // fields and 24-hour hours, so nine past two in the afternoon reads 14:09:00. The date is
        // formatted without a null check, so this setter needs a non-null value.
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(gmtCreate);
        setCreateTimeStr(time);
    }

    public Date getGmtModified() {
        return gmtModified;
    }

    public void setGmtModified(Date gmtModified) {
        this.gmtModified = gmtModified;
        // This mirrors setGmtCreate: the modified date is formatted with the same pattern and
        // passed into modifiedTimeStr.
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(gmtModified);
        setModifiedTimeStr(time);
    }

    public Boolean getValid() {
        return valid;
    }

    public void setValid(Boolean valid) {
        this.valid = valid;
    }

    public List<ImgsInfo> getImgs() {
        return imgs;
    }

    /**
     * The list is only held in memory. Because it is transient, saving the entity does not store
     * it and loading does not fill it.
     */
    public void setImgs(List<ImgsInfo> imgs) {
        this.imgs = imgs;
    }

    public String getCreateTimeStr() {
        return createTimeStr;
    }

    /**
     * If this is called after setGmtCreate, it replaces the derived text, and the string can then
     * differ from gmtCreate.
     */
    public void setCreateTimeStr(String createTimeStr) {
        this.createTimeStr = createTimeStr;
    }

    public String getModifiedTimeStr() {
        return modifiedTimeStr;
    }

    /**
     * This behaves like setCreateTimeStr: a later call overrides the value that setGmtModified
     * derived.
     */
    public void setModifiedTimeStr(String modifiedTimeStr) {
        this.modifiedTimeStr = modifiedTimeStr;
    }

    public Integer getImgInterval() {
        return imgInterval;
    }

    public void setImgInterval(Integer imgInterval) {
        this.imgInterval = imgInterval;
    }
}
