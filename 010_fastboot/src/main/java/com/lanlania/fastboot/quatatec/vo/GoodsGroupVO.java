/*
 * Adds a childrenList of the same type to GoodsGroupPO, so groups can nest as a tree.
 */
package com.lanlania.fastboot.quatatec.vo;

import com.lanlania.fastboot.quatatec.po.GoodsGroupPO;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.List;

/**
 * With callSuper false, equals and hashCode compare only childrenList and ignore every inherited
 * field.
 */
@EqualsAndHashCode(callSuper = false)
@Data
public class GoodsGroupVO extends GoodsGroupPO {
    private List<GoodsGroupVO> childrenList;
}
