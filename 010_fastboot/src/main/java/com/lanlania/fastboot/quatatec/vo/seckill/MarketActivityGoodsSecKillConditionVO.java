/*
 * Holds the filter values for a seckill goods lookup; Lombok @Data supplies the accessors, and
 * each field starts as null.
 */
package com.lanlania.fastboot.quatatec.vo.seckill;

import lombok.Data;

import java.util.Date;
import java.util.List;

@Data
public class MarketActivityGoodsSecKillConditionVO {

    private List<Integer> momentIds;

    private Integer merchantId;

    private Integer secKillType;

    /**
     * This is a Boolean wrapper, so it can be null as well as true or false, and readers must
     * handle the unset case.
     */
    private Boolean timeSearch;

    private Date beginTime;

    private Date endTime;

    private Integer marketActivityId;

}
