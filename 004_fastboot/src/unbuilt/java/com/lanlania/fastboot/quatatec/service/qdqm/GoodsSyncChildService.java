package com.lanlania.fastboot.quatatec.service.qdqm;

import com.lanlania.fastboot.quatatec.entity.CompanyBrandRelation;
import com.lanlania.fastboot.quatatec.entity.Goods;
import com.lanlania.fastboot.quatatec.entity.GoodsSyncRecord;
import com.lanlania.fastboot.quatatec.po.GoodsPO;

import java.util.Date;

/**
 * Per-company goods sync steps. The add and modify methods declare throws Exception, so callers
 * must handle a thrown failure as well as a false result.
 */
public interface GoodsSyncChildService {
 /**
     * 同步修改商品
     *
     * @param po
     * @param useCompanyId
     * @param companyBrandRelation
     * @return
     */
    Boolean syncModifyGoods(GoodsPO po,Integer useCompanyId,CompanyBrandRelation companyBrandRelation) throws Exception ;


    /**
     * 同步商品（新增）
     *
     * @param po
     * @param useCompanyId
     * @param companyBrandRelation
     * @return
     */
    Boolean syncAddGoods(GoodsPO po,Integer useCompanyId,CompanyBrandRelation companyBrandRelation) throws Exception ;

    /**
     *  新增或修改 商品同步记录表
     * @param po
     * @param oldCompanyId
     * @param companyBrandRelation
     * @param isUpdate
     * @param nowDate
     * @return
     */
    Boolean addOrModifyGoodsSyncRecord(GoodsPO po, Integer oldCompanyId, CompanyBrandRelation companyBrandRelation, Boolean isUpdate, Date nowDate) ;

    /**
     * Takes the same arguments as addOrModifyGoodsSyncRecord, with isUpdate choosing insert or
     * update; this is the audit form of that write.
     */
    Boolean addOrModifyGoodsSyncRecordAudit(GoodsPO po, Integer oldCompanyId, CompanyBrandRelation companyBrandRelation, Boolean isUpdate, Date nowDate);


    /**
     * 更新子商户商品状态
     * @param goods
     */
    Boolean modifyChildMerchantStatus(Goods goods);


    /**
     * 同步子新增或者修改按货号查询
     * @param CompanyId
     * @param goodNo
     * @return
     */
    GoodsSyncRecord queryGoodsSyncRecordByGoodsNo(Integer CompanyId,String goodNo);
}
