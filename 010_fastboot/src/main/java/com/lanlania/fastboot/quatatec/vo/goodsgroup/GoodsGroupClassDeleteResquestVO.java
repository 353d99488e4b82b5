package com.lanlania.fastboot.quatatec.vo.goodsgroup;

import com.lanlania.fastboot.quatatec.po.GoodsGroupPO;
import lombok.Data;

/**
 * @Description (OfGoodsGroup)表删除实体类
 */

@Data
public class GoodsGroupClassDeleteResquestVO extends GoodsGroupPO {






}
