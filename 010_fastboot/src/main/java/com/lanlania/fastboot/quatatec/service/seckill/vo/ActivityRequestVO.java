/*
 * Request data for filtering activities by merchant, activity code, goods ids and statuses, with
 * paging.
 */
package com.lanlania.fastboot.quatatec.service.seckill.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

@Data
public class ActivityRequestVO {
    private Integer merchantId;

    @ApiModelProperty("活动编号")
    private String activityCode;
    private List<Integer> goodsIds;
    private List<Integer> statuses;

    /**
     * When the caller omits paging, it defaults to page 1 with 10 rows.
     */
    private Integer pageSize = 10;
    private Integer pageNum = 1;
}
