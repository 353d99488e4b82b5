/*
 * Lombok request body carrying one boxed openJudge flag, which may be null, and a list of goods
 * ids.
 */
package com.lanlania.fastboot.quatatec.vo.meijiuhui;

import lombok.Data;

import java.util.List;

@Data
public class BatchUpdateNoOpenGoodsRequestVO {

    private Boolean openJudge;

    private List<Long> goodsIdList;

}
