package com.lanlania.fastboot.quatatec.vo.goodsgroup;

import com.lanlania.fastboot.quatatec.po.GoodsGroupPO;
import lombok.Data;

/**
 * @Description (OfGoodsGroup)表修改实体类
 */

@Data
public class GoodsGroupClassUpdateResquestVO extends GoodsGroupPO {






}
