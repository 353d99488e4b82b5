/*
 * Result of a goods sync, holding goods records grouped as failed, succeeded or already existing.
 */
package com.lanlania.fastboot.quatatec.vo.qdqm;

import com.lanlania.fastboot.quatatec.po.GoodsPO;
import lombok.Data;

import java.util.List;

@Data
public class GoodsSyncResponseVO {

    private List<GoodsPO> failGoodsResult;

    private List<GoodsPO> successGoodsResult;

    private List<GoodsPO> existGoodsResult;
}
