/*
 * Adds a seckill stock count to the inherited SKU detail fields, with accessors generated by
 * Lombok.
 */
package com.lanlania.fastboot.quatatec.vo.seckill;

import com.lanlania.fastboot.quatatec.po.GoodsSkuDetailPO;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * With callSuper false, equals and hashCode compare only secKillStock, so two instances that
 * differ only in inherited fields count as equal.
 */
@EqualsAndHashCode(callSuper = false)
@Data
public class GoodsSkuDetailWithSecKillStockVO extends GoodsSkuDetailPO {

    private Integer secKillStock;

}
