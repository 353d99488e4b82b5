/*
 * Request naming a merchant and the goods ids to sync.
 */
package com.lanlania.fastboot.quatatec.vo.qdqm;

import lombok.Data;

import java.util.List;

@Data
public class GoodsSyncRequestVO {

    private Integer merchantId;

    private List<Long> goodsIdList;
}
