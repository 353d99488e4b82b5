package com.lanlania.fastboot.baison.dto.responseVO;

import lombok.Data;

/**
 * E3 订单查询结果的分页信息
 */
@Data
public class BaisonOrderDetailGetPageInfoResponse {

    private Integer pageNo;

    private Integer pageSize;

    private Integer totalResult;
}
