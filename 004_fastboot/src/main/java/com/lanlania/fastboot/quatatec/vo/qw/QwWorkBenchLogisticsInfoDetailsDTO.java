package com.lanlania.fastboot.quatatec.vo.qw;

import lombok.Data;

/**
 * 快递100物流轨迹中的一条记录
 */
@Data
public class QwWorkBenchLogisticsInfoDetailsDTO {

    /**
     * 时间
     */
    private String time;

    /**
     * 格式化后的时间
     */
    private String ftime;

    /**
     * 物流内容
     */
    private String context;
}
