package com.lanlania.fastboot.baison.dto.requestVO;

import com.lanlania.fastboot.baison.dto.BaisonPageBaseDTO;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * E3 销售订单查询（order.detail.get）入参
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class BaisonOrderDetailGetRequestVO extends BaisonPageBaseDTO {

    /**
     * 修改时间起
     */
    private String startModified;

    /**
     * 修改时间止
     */
    private String endModified;

    /**
     * 操作类型（固定值，order.detail.get）
     */
    private final String serviceType = "order.detail.get";
}
