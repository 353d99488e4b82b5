/*
 * Goods sync result that sorts records into four lists: failed, synced, already present in the
 * local store, and awaiting audit.
 */
package com.lanlania.fastboot.quatatec.vo.qdqm;

import com.lanlania.fastboot.quatatec.po.GoodsPO;

import java.util.List;

import lombok.Data;

@Data
public class GoodsSyncResponseVO {
    /**
     * 同步失败数据
     */
    private List<GoodsPO> failGoodsResult;

    /**
     * 同步成功数据
     */
    private List<GoodsPO> successGoodsResult;

    /**
     * 已存在本地库中数据
     */
    private List<GoodsPO> existGoodsResult;

    /**
     * 待审核数据
     */
    private List<GoodsPO> auditGoodsResult;
}
