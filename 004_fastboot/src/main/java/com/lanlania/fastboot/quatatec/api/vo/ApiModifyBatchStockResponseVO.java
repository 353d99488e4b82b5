/*
 * Returns the stock entries that failed during a batch stock sync.
 */
package com.lanlania.fastboot.quatatec.api.vo;

import io.swagger.annotations.ApiModel;
import lombok.Data;

import java.util.List;

@Data
@ApiModel(description = "同步批量库存接口出")
public class ApiModifyBatchStockResponseVO {

    private List<ApiModifyStockResponseVO> failList;

}
