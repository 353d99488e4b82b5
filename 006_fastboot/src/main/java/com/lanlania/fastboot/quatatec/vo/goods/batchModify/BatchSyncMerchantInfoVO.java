package com.lanlania.fastboot.quatatec.vo.goods.batchModify;

import lombok.Data;

/**
 * 批量同步的目标门店
 */
@Data
public class BatchSyncMerchantInfoVO {

    /**
     * 门店(商户)id
     */
    private Integer merchantId;
}
