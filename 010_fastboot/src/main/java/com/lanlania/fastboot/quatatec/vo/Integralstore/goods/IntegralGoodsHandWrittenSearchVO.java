/*
 * Lombok @Data filter object for a goods search; every field is a nullable wrapper or reference,
 * so null can mean unset.
 */
package com.lanlania.fastboot.quatatec.vo.Integralstore.goods;

import lombok.Data;

import java.util.List;

@Data
public class IntegralGoodsHandWrittenSearchVO {

    private Long sysCompanyId;

    private Boolean valid;

    private Boolean hot;

    private Boolean shelf;

    private Integer merchantId;

    private Long integralActivityId;

    private String orderBy;

    // 分类id
    private Integer classifyIdIn;

    private List<Integer> idList;

}
