/*
 * Holds one moment entry of a flash-sale activity: its own id, the activity id, merchant and brand
 * ids, a date kept as text, timestamps, a validity flag and an account code. Both String setters
 * trim, the other setters store values unchanged, and only the default constructor exists.
 */
package com.lanlania.fastboot.quatatec.po;

import java.util.Date;

/**
 * ( MarketActivityMoment) 实体类
 *
 */
public class MarketActivityMomentPO {
    /**
     * 限时购时刻主键id
     */
    private Integer marketActivityMomentId;
    /**
     * 商家id
     */
    private Integer merchantId;
    /**
     * 系统品牌id
     */
    private Integer sysBrandId;
    /**
     * 限时购主键id
     */
    private Integer marketActivityId;
    /**
     * 限时购时刻日期
     */
    private String marketActivityMomentDate;
    /**
     * 创建时间
     */
    private Date gmtCreate;
    /**
     * 更新时间
     */
    private Date gmtModified;
    /**
     * 逻辑删除0已删除1未删除
     */
    private Boolean valid;
    /**
     * 会员编号 ，null管理后台，not null 小程序
     */
    private String accountcode;

    public Integer getMarketActivityMomentId() {
        return marketActivityMomentId;
    }

    public void setMarketActivityMomentId(Integer marketActivityMomentId) {
        this.marketActivityMomentId = marketActivityMomentId;
    }

    public Integer getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Integer merchantId) {
        this.merchantId = merchantId;
    }

    public Integer getSysBrandId() {
        return sysBrandId;
    }

    public void setSysBrandId(Integer sysBrandId) {
        this.sysBrandId = sysBrandId;
    }

    public Integer getMarketActivityId() {
        return marketActivityId;
    }

    public void setMarketActivityId(Integer marketActivityId) {
        this.marketActivityId = marketActivityId;
    }

    public String getMarketActivityMomentDate() {
        return marketActivityMomentDate;
    }

    /**
     * The date is a String, so no format is enforced. Trimming removes only surrounding spaces, so
     * two spellings of one date stay different values.
     */
    public void setMarketActivityMomentDate(String marketActivityMomentDate) {
        this.marketActivityMomentDate = marketActivityMomentDate == null ? null : marketActivityMomentDate.trim();
    }

    public Date getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(Date gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public Date getGmtModified() {
        return gmtModified;
    }

    public void setGmtModified(Date gmtModified) {
        this.gmtModified = gmtModified;
    }

    /**
     * A boxed Boolean, so null is possible in addition to true and false.
     */
    public Boolean getValid() {
        return valid;
    }

    public void setValid(Boolean valid) {
        this.valid = valid;
    }

    public String getAccountcode() {
        return accountcode;
    }

    public void setAccountcode(String accountcode) {
        // Trimming does not turn blank input into null. An account code of "   " is stored as an
        // empty string, so a null check treats that entry as having a code.
        this.accountcode = accountcode == null ? null : accountcode.trim();
    }
}
