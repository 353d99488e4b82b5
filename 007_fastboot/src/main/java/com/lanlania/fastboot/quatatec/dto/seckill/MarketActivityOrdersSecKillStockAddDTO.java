/*
 * Combines a market activity, one of its goods records and that goods' seckill settings in a
 * single Lombok @Data holder for seckill stock handling.
 */
package com.lanlania.fastboot.quatatec.dto.seckill;

import com.lanlania.fastboot.quatatec.po.MarketActivityGoodsPO;
import com.lanlania.fastboot.quatatec.po.MarketActivityGoodsSecKillPO;
import com.lanlania.fastboot.quatatec.po.MarketActivityPO;
import lombok.Data;

@Data
public class MarketActivityOrdersSecKillStockAddDTO {
    private MarketActivityGoodsPO marketActivityGoodsPO;

    private MarketActivityPO marketActivityPO;

    private MarketActivityGoodsSecKillPO marketActivityGoodsSecKillPO;


}
