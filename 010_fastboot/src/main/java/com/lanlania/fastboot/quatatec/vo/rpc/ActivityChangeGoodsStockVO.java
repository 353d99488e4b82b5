/*
 * One goods entry of the request: the goods id and type, plus the stock changes for each of that
 * goods' SKUs in the activity.
 */
package com.lanlania.fastboot.quatatec.vo.rpc;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 营销修改商品库存数量
 */
@Data
public class ActivityChangeGoodsStockVO implements Serializable {
    private static final long serialVersionUID = -587416216877420368L;

    /**
     * 商品id
     */
    private Long goodsId;

    /**
     * 商品类型
     */
    private Integer goodsType;

    /**
     * 活动商品所有规格列表
     */
    private List<ActivityChangeGoodsSkuStockVO> skuList;


}
