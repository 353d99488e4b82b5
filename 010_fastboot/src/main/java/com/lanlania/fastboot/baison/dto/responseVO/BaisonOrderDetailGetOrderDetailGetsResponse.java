/*
 * Wraps one order-detail result under the orderDetailGet property, with Lombok @Data generating
 * accessors and equality.
 */
package com.lanlania.fastboot.baison.dto.responseVO;

import com.lanlania.fastboot.baison.dto.requestVO.BaisonOrderDetailGetResponse;
import lombok.Data;

@Data
public class BaisonOrderDetailGetOrderDetailGetsResponse {

    private BaisonOrderDetailGetResponse orderDetailGet;

}
