package com.lanlania.fastboot.quatatec.api.vo;

import io.swagger.annotations.ApiModel;
import lombok.Data;

/**
 * 批量同步库存时同步失败的一条记录
 */
@Data
@ApiModel(description = "同步库存接口出参")
public class ApiModifyStockResponseVO {
}
