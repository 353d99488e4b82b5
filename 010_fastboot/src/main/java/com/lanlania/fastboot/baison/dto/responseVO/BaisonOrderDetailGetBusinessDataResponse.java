/*
 * Holds a response's paging details alongside its list of orders; Lombok @Data generates the
 * accessors.
 */
package com.lanlania.fastboot.baison.dto.responseVO;

import lombok.Data;

import java.util.List;

@Data
public class BaisonOrderDetailGetBusinessDataResponse {

    private BaisonOrderDetailGetPageInfoResponse page;

    private List<BaisonOrderDetailGetOrderListGetResponse> orderListGets;
}
