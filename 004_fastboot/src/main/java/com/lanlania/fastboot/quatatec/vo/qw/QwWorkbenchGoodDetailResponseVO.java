/*
 * Response for one workbench goods item, adding the goods record, its spec list, its SKU detail
 * list and its rich-text record to the inherited query fields.
 */
package com.lanlania.fastboot.quatatec.vo.qw;

import com.lanlania.fastboot.quatatec.po.GoodsPO;
import com.lanlania.fastboot.quatatec.po.GoodsSkuDetailPO;
import com.lanlania.fastboot.quatatec.po.GoodsSpecPO;
import com.lanlania.fastboot.quatatec.po.RichTextPO;

import java.util.List;

import lombok.Data;

@Data
public class QwWorkbenchGoodDetailResponseVO extends QwWorkbenchQueryGoodVO{
    private GoodsPO goodsPO;
    private List<GoodsSpecPO> goodsSpecList;
    private List<GoodsSkuDetailPO> goodsSkuDetailList;
    private RichTextPO richTextPO;
}
