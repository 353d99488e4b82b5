/*
 * Declares the per-item goods sync operations for one merchant. Goods data arrives as a GoodsPO
 * together with a CompanyBrandRelation. Operations cover adding or modifying an item, writing its
 * sync record for a given date, updating child merchant status from a Goods entity, and looking up
 * a record by merchant and goods number.
 */
package com.lanlania.fastboot.quatatec.service.qdqm;

import com.lanlania.fastboot.quatatec.entity.CompanyBrandRelation;
import com.lanlania.fastboot.quatatec.entity.Goods;
import com.lanlania.fastboot.quatatec.entity.GoodsSyncRecord;
import com.lanlania.fastboot.quatatec.po.GoodsPO;

import java.util.Date;

public interface GoodsSyncChildService {
    /**
     * Both sync methods declare throws Exception, so callers must handle failures as well as read
     * the Boolean result.
     */
    Boolean syncModifyGoods(GoodsPO goodsPO, Integer merchantId, CompanyBrandRelation companyBrandRelation) throws Exception;

    Boolean syncAddGoods(GoodsPO goodsPO, Integer merchantId, CompanyBrandRelation companyBrandRelation) throws Exception;

    /**
     * The isModify flag lets one method serve both the add and the modify paths, and the caller
     * supplies syncDate instead of the method reading a clock.
     */
    Boolean addOrModifyGoodsSyncRecord(GoodsPO goodsPO, Integer merchantId, CompanyBrandRelation companyBrandRelation, Boolean isModify, Date syncDate);

    Boolean modifyChildMerchantStatus(Goods goods);

    /**
     * 通过goodsNo和merchantId查询记录
     * @param merchantId 商家ID
     * @param goodsNo 商品编号
     * @return 商品同步记录
     */
    GoodsSyncRecord queryGoodsSyncRecordByGoodsNo(Integer merchantId, String goodsNo);

}
