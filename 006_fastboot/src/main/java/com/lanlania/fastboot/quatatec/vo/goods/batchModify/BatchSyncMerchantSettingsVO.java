/*
 * Same shape as the product sync request, but it carries setting ids.
 */
package com.lanlania.fastboot.quatatec.vo.goods.batchModify;

import lombok.Data;

import java.util.List;

/**
 * 同步指定门店商品设置
 */
@Data
public class BatchSyncMerchantSettingsVO {

    List<BatchSyncMerchantInfoVO> merchantIds;
    List<Integer> settingIds;
}
