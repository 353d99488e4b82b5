package com.lanlania.fastboot.baison.dto.responseVO;

/**
 * E3 订单查询结果的分页信息
 */
public class BaisonOrderDetailGetPageInfoResponse {
}
