/*
 * Request parameters for the order detail v2 call, adding deal_code to the BaisonPageBaseDTO
 * fields.
 */
package com.lanlania.fastboot.baison.dto.requestVO;

import com.lanlania.fastboot.baison.dto.BaisonPageBaseDTO;
import lombok.Data;

/**
 * The final, preset serviceType gets only a Lombok getter.
 */
@Data
public class BaisonOrderDetailGetV2RequestVO extends BaisonPageBaseDTO {

    /**
     * 操作类型（固定值，order.detail.get.v2）
     */
    private final String serviceType ="order.detail.get.v2";
    /**
     * 完整交易单号(原单号+时间戳（节点名称：deal_code）
     */
    private String deal_code ;

}
