package com.lanlania.fastboot.quatatec.vo.qdqm;

import lombok.Data;

/**
 * 商品同步确认结果
 */
@Data
public class GoodsSyncConfirmResponseVO {

    /**
     * 成功条数
     */
    private Integer successCount;

    /**
     * 失败条数
     */
    private Integer failCount;
}
