/*
 * Groups the activity record, its seckill goods record, the goods request VO and that goods' SKU
 * list, so one object carries everything needed to add seckill goods.
 */
package com.lanlania.fastboot.quatatec.dto.seckill;

import com.lanlania.fastboot.quatatec.po.MarketActivityGoodsSecKillPO;
import com.lanlania.fastboot.quatatec.po.MarketActivityPO;
import com.lanlania.fastboot.quatatec.vo.seckill.MarketActivitySecKillGoodsSkuVO;
import com.lanlania.fastboot.quatatec.vo.seckill.MarketActivitySecKillGoodsVO;
import lombok.Data;

import java.util.List;

@Data
public class MarketActivityGoodsSecKillAddDTO {

    private MarketActivityPO marketActivityPO;

    private MarketActivityGoodsSecKillPO marketActivityGoodsSecKillPO;

    private MarketActivitySecKillGoodsVO marketActivitySecKillGoodsVO;

    /**
     * Per-SKU request data that accompanies the single goods VO above.
     */
    private List<MarketActivitySecKillGoodsSkuVO> skuList;

}
