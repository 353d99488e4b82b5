/*
 * Holds one row linking an integral activity to a goods id, with a validity flag and timestamps,
 * all read and written through unchecked accessors. The row id and activity id are Long while
 * goodId is Integer. Comparing these ids with Integer ids from other classes therefore needs a
 * conversion, because Long.equals(Integer) is always false.
 */
package com.lanlania.fastboot.quatatec.po;

import java.util.Date;

public class IntegralActivityGoodRelPO {
    private Long integralActivityGoodRelId;

    private Long integralActivityId;

    private Integer goodId;

    private Boolean valid;

    private Date gmtModified;

    private Date gmtCreate;

    public Long getIntegralActivityGoodRelId() {
        return integralActivityGoodRelId;
    }

    public void setIntegralActivityGoodRelId(Long integralActivityGoodRelId) {
        this.integralActivityGoodRelId = integralActivityGoodRelId;
    }

    public Long getIntegralActivityId() {
        return integralActivityId;
    }

    public void setIntegralActivityId(Long integralActivityId) {
        this.integralActivityId = integralActivityId;
    }

    public Integer getGoodId() {
        return goodId;
    }

    public void setGoodId(Integer goodId) {
        this.goodId = goodId;
    }

    /**
     * May return null when the flag was never set, and unboxing that value throws
     * NullPointerException.
     */
    public Boolean getValid() {
        return valid;
    }

    public void setValid(Boolean valid) {
        this.valid = valid;
    }

    public Date getGmtModified() {
        return gmtModified;
    }

    public void setGmtModified(Date gmtModified) {
        this.gmtModified = gmtModified;
    }

    public Date getGmtCreate() {
        return gmtCreate;
    }

    /**
     * Stores the caller's Date reference as is and does not copy it.
     */
    public void setGmtCreate(Date gmtCreate) {
        this.gmtCreate = gmtCreate;
    }
}
