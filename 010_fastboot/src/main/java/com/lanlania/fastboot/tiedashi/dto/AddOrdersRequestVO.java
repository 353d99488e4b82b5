/*
 * Batch request that pairs one shop number with a list of trades.
 */
package com.lanlania.fastboot.tiedashi.dto;

import java.util.List;
import lombok.Data;

@Data
public class AddOrdersRequestVO {

    private String shop_no;
    private List<AddOrderVO> trade_list;
}
