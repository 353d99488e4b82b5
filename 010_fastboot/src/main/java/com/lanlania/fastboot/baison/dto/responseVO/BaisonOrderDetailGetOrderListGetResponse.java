/*
 * Wraps one order-list result under the orderListGet property; Lombok @Data generates its
 * accessors.
 */
package com.lanlania.fastboot.baison.dto.responseVO;

import com.lanlania.fastboot.baison.dto.requestVO.BaisonOrderListGetResponse;
import lombok.Data;

@Data
public class BaisonOrderDetailGetOrderListGetResponse {

    private BaisonOrderListGetResponse orderListGet;

}
