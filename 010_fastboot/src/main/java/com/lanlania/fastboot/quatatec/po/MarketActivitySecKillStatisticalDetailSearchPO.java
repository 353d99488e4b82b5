/*
 * Extends the activity-level statistics record with the activity's name, number, start and end
 * times, two status fields and a pay rate. No method derives the status or the rate from the times
 * or counters; callers set every value.
 */
package com.lanlania.fastboot.quatatec.po;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 限时购详情数据统计PO
 */
public class MarketActivitySecKillStatisticalDetailSearchPO extends MarketActivityStatisticalPO {
    /**
     * 限时购名称
     */
    private String marketActivityName;
    /**
     * 限时购开始时间
     */
    private Date marketActivityStartTime;
    /**
     * 限时购结束时间
     */
    private Date marketActivityEndTime;
    /**
     * 限时购状态，true 活动生效，false 活动结束
     */
    private boolean activityStatus;
    /**
     * 限时购状态 1 待生效 2 已生效 3 已结束
     */
    private String activityStatusStr;
    /**
     * 支付转化率
     */
    private BigDecimal searchPayRate;
    /**
     * 限时购编号
     */
    private String marketActivityNo;
    public String getMarketActivityName() {
        return marketActivityName;
    }

    public void setMarketActivityName(String marketActivityName) {
        this.marketActivityName = marketActivityName;
    }

    public Date getMarketActivityStartTime() {
        return marketActivityStartTime;
    }

    public void setMarketActivityStartTime(Date marketActivityStartTime) {
        this.marketActivityStartTime = marketActivityStartTime;
    }

    public Date getMarketActivityEndTime() {
        return marketActivityEndTime;
    }

    public void setMarketActivityEndTime(Date marketActivityEndTime) {
        this.marketActivityEndTime = marketActivityEndTime;
    }

    /**
     * A primitive boolean, so it defaults to false and can never be null, unlike the Boolean flags
     * in the parent record.
     */
    public boolean isActivityStatus() {
        return activityStatus;
    }

    public void setActivityStatus(boolean activityStatus) {
        this.activityStatus = activityStatus;
    }

    public String getActivityStatusStr() {
        return activityStatusStr;
    }

    /**
     * Kept separately from the boolean and not synchronized with it, so setting one leaves the
     * other unchanged.
     */
    public void setActivityStatusStr(String activityStatusStr) {
        this.activityStatusStr = activityStatusStr;
    }

    public BigDecimal getSearchPayRate() {
        return searchPayRate;
    }

    /**
     * Stored with whatever scale the caller produced; for example, a value of 0.0500 stays at four
     * decimal places.
     */
    public void setSearchPayRate(BigDecimal searchPayRate) {
        this.searchPayRate = searchPayRate;
    }

    public String getMarketActivityNo() {
        return marketActivityNo;
    }

    public void setMarketActivityNo(String marketActivityNo) {
        this.marketActivityNo = marketActivityNo;
    }
}
