/*
 * Wraps a list of goods records for a sync call; the list stays null until it is set.
 */
package com.lanlania.fastboot.quatatec.vo.rpc;

import lombok.Data;

import java.util.List;

@Data
public class SyncDimSkuGoodsListVO {
    private List<SyncDimSkuGoodsVO> goodsList;

    public List<SyncDimSkuGoodsVO> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(final List<SyncDimSkuGoodsVO> goodsList) {
        this.goodsList = goodsList;
    }
}
