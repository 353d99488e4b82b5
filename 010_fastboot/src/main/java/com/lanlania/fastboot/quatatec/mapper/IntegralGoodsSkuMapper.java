/*
 * Holds the stock and price rows of points-exchange SKUs in integral_goods_sku, on top of the
 * generic single-table methods inherited from the tk.mybatis Mapper. Stock moves through paired
 * statements. Deductions subtract from the total stock column, and the pool-specific variants also
 * subtract from one pool column (price_stock, cash_price_stock or cash_bonus_stock). The matching
 * add methods put the same amount back into both columns. A SKU is addressed either by its row id
 * or by goods_id plus sku_no.
 */
package com.lanlania.fastboot.quatatec.mapper;

import com.lanlania.fastboot.quatatec.entity.IntegralGoodsSku;

import org.apache.ibatis.annotations.Delete;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.annotations.Update;

import tk.mybatis.mapper.common.Mapper;

/**
 * Every deduction carries a guard in its WHERE clause, so the returned int is the affected-row
 * count. A result of 1 means the stock was taken; 0 means the SKU was missing or its guarded
 * column held too little, and callers must check it. For example, with price_stock 5 and stock 8,
 * updatePriceStockBySkuId(id, 3) returns 1 and leaves price_stock 2 and stock 5, while asking for
 * 6 returns 0 and changes nothing. The pool variants guard only the pool column, not total stock.
 * The add methods have no guard and return 0 only when no row matches.
 */
public interface IntegralGoodsSkuMapper extends Mapper<IntegralGoodsSku> {

    /**
     * Removes every SKU row of one goods in a single statement and returns nothing, so a goods
     * with no SKUs goes unreported. The lookup below fills only its listed id, stock and price
     * columns and leaves other entity fields unset. It returns null when nothing matches, and
     * MyBatis raises an error if the goods id and SKU number match more than one row.
     * selectStockByGoodId avoids that with limit 1.
     */
    @Delete("delete from integral_goods_sku where goods_id = #{goodsId}")
    void deleteSkuByGoodId(@Param("goodsId") Integer goodsId);

    /**
     * 通过商品id，sku查询信息
     * @param goodsId
     * @param skuNo
     * @return
     */
    @Select("select id,stock,price_stock,cash_price_stock,cash_bonus_stock,price,cash_price,second_price,second_cash_price from integral_goods_sku where goods_id = #{goodsId} and sku_no = #{skuNo}")
    IntegralGoodsSku selectSkuByGoodsIdAndSkuNo(@Param("goodsId") Integer goodsId,@Param("skuNo") String skuNo);
    /**
     * 更新库存
     * @param skuId
     * @param stock
     * @return
     */
    @Update("UPDATE integral_goods_sku SET stock = stock - #{stock} WHERE id = #{skuId} AND stock >= #{stock} ")
    int updateStockBySkuId(@Param("skuId")Integer skuId,@Param("stock") Integer stock);

    /**
     * 更新库存
     * @param goodsId
     * @param skuNo
     * @param stock
     * @return
     */
    @Update("UPDATE integral_goods_sku SET stock = stock - #{stock} WHERE sku_no = #{skuNo} AND goods_id = #{goodsId} AND stock >= #{stock} ")
    int updateStockBySkuNo(@Param("goodsId")Integer goodsId,@Param("skuNo") String skuNo,@Param("stock") Integer stock);

    /**
     * 根据skuId增加库存
     * @param skuId
     * @param stock
     * @return
     */
    @Update("UPDATE integral_goods_sku SET stock = stock + #{stock} WHERE id = #{skuId} ")
    int addStockBySkuId(@Param("skuId")Integer skuId,@Param("stock") Integer stock);

    /**
     * 更新只用积分的库存
     * @param skuId
     * @param stock
     * @return
     */
    @Update("UPDATE integral_goods_sku SET price_stock = price_stock - #{stock} ,stock = stock - #{stock} WHERE id = #{skuId} AND price_stock >= #{stock} ")
    int updatePriceStockBySkuId(@Param("skuId")Integer skuId,@Param("stock") Integer stock);

    /**
     * 更新现金+积分的库存
     * @param skuId
     * @param stock
     * @return
     */
    @Update("UPDATE integral_goods_sku SET cash_price_stock = cash_price_stock - #{stock} ,stock = stock -#{stock} WHERE id = #{skuId} AND cash_price_stock >= #{stock} ")
    int updateCashPriceStockBySkuId(@Param("skuId")Integer skuId,@Param("stock") Integer stock);

    /**
     * 更新奖金券库存
     * @param skuId
     * @param stock
     * @return
     */
    @Update("UPDATE integral_goods_sku SET cash_bonus_stock = cash_bonus_stock - #{stock} ,stock = stock -#{stock} WHERE id = #{skuId} AND cash_bonus_stock >= #{stock} ")
    int updateCashBonusStockBySkuId(@Param("skuId")Integer skuId,@Param("stock") Integer stock);

    /**
     * 增加只用积分的库存
     * @param skuId
     * @param stock
     * @return
     */
    @Update("UPDATE integral_goods_sku SET stock = stock + #{stock}, price_stock = price_stock +#{stock} WHERE id = #{skuId} ")
    int addPriceStockBySkuId(@Param("skuId")Integer skuId,@Param("stock") Integer stock);

    /**
     * 增加现金+积分的库存
     * @param skuId
     * @param stock
     * @return
     */
    @Update("UPDATE integral_goods_sku SET stock = stock + #{stock} ,cash_price_stock = cash_price_stock +#{stock} WHERE id = #{skuId} ")
    int addCashPriceStockBySkuId(@Param("skuId")Integer skuId,@Param("stock") Integer stock);

    /**
     * 增加奖金券库存
     * @param skuId
     * @param stock
     * @return
     */
    @Update("UPDATE integral_goods_sku SET stock = stock + #{stock} ,cash_bonus_stock = cash_bonus_stock +#{stock} WHERE id = #{skuId} ")
    int addCashBonusPriceStockBySkuId(@Param("skuId")Integer skuId,@Param("stock") Integer stock);

    /**
     * 更新只用积分的库存
     * @param skuNo
     * @param stock
     * @return
     */
    @Update("UPDATE integral_goods_sku SET price_stock = price_stock - #{stock} ,stock = stock - #{stock} WHERE goods_id = #{goodsId} AND sku_no = #{skuNo} AND price_stock >= #{stock} ")
    int updatePriceStockBySkuNo(@Param("goodsId")Integer goodsId,@Param("skuNo") String skuNo,@Param("stock") Integer stock);

    /**
     * 更新现金+积分的库存
     * @param skuNo
     * @param stock
     * @return
     */
    @Update("UPDATE integral_goods_sku SET cash_price_stock = cash_price_stock - #{stock} ,stock = stock -#{stock} WHERE goods_id = #{goodsId} AND sku_no = #{skuNo} AND cash_price_stock >= #{stock} ")
    int updateCashPriceStockBySkuNo(@Param("goodsId")Integer goodsId,@Param("skuNo") String skuNo,@Param("stock") Integer stock);

    /**
     * 更新奖金券库存
     * @param goodsId
     * @param skuNo
     * @param stock
     * @return
     */
    @Update("UPDATE integral_goods_sku SET cash_bonus_stock = cash_bonus_stock - #{stock} ,stock = stock -#{stock} WHERE goods_id = #{goodsId} AND sku_no = #{skuNo} AND cash_bonus_stock >= #{stock} ")
    int updateCashBonusStockBySkuNo(@Param("goodsId")Integer goodsId,@Param("skuNo") String skuNo,@Param("stock") Integer stock);

    /**
     * 查询商品sku的库存, 无此sku时返回null
     * @param goodsId
     * @param skuNo
     * @return
     */
    @Select("select stock from integral_goods_sku where goods_id = #{goodsId} and sku_no = #{skuNo} limit 1")
    Integer selectStockByGoodId(@Param("goodsId") Integer goodsId, @Param("skuNo") String skuNo);
}
