/*
 * Request for a page of an activity's subject goods, filtered by activity id and brand id.
 */
package com.lanlania.fastboot.quatatec.vo.rpc;

import lombok.Data;

@Data
public class ActivitySubjectRequestVO {

    /**
     * Defaults to 10 per page when the caller never sets it; passing null to the setter replaces
     * the default with null.
     */
    private Integer pageSize = 10;

    /**
     * Starts at page 1 unless the caller sets another page.
     */
    private Integer pageNum = 1;

    private Integer integralActivityId;

    private Long sysBrandId;

    public Integer getPageSize() {
        return pageSize;
    }

    public Integer getPageNum() {
        return pageNum;
    }

    public Integer getIntegralActivityId() {
        return integralActivityId;
    }

    public Long getSysBrandId() {
        return sysBrandId;
    }

    public void setPageSize(final Integer pageSize) {
        this.pageSize = pageSize;
    }

    public void setPageNum(final Integer pageNum) {
        this.pageNum = pageNum;
    }

    public void setIntegralActivityId(final Integer integralActivityId) {
        this.integralActivityId = integralActivityId;
    }

    public void setSysBrandId(final Long sysBrandId) {
        this.sysBrandId = sysBrandId;
    }
}
