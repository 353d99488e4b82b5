/*
 * Copies one goods record from a main merchant into a child merchant and keeps the two linked
 * afterwards. The entry point `syncAddGoods` clones the goods row, then copies its properties,
 * classifications, tags, specs and SKUs. Each of these first finds or creates the matching
 * child-merchant master row by name, then links the child goods to it. The category and spec maps
 * built along the way feed the later steps, so the calls run in a fixed order. Other methods keep
 * a per-merchant sync record per goods number, hide child copies when a default-brand main goods
 * changes, and push changed media and SKU images to an existing child copy. Child rows point back
 * to their source through `mainPid` and `mainMerchantId`.
 */
package com.lanlania.fastboot.quatatec.service.qdqm;

import com.alibaba.fastjson.JSON;
import com.lanlania.fastboot.quatatec.entity.CompanyBrandRelation;
import com.lanlania.fastboot.quatatec.entity.Goods;
import com.lanlania.fastboot.quatatec.entity.GoodsClassifyCustom;
import com.lanlania.fastboot.quatatec.entity.GoodsPropHead;
import com.lanlania.fastboot.quatatec.entity.GoodsSkuDetail;
import com.lanlania.fastboot.quatatec.entity.GoodsSyncRecord;
import com.lanlania.fastboot.quatatec.entity.GoodsSyncRecordExample;
import com.lanlania.fastboot.quatatec.mapper.CompanyBrandRelationMapper;
import com.lanlania.fastboot.quatatec.mapper.GoodsClassifyCustomMapper;
import com.lanlania.fastboot.quatatec.mapper.GoodsClassifyMapper;
import com.lanlania.fastboot.quatatec.mapper.GoodsMapper;
import com.lanlania.fastboot.quatatec.mapper.GoodsPropHeadMapper;
import com.lanlania.fastboot.quatatec.mapper.GoodsSkuDetailMapper;
import com.lanlania.fastboot.quatatec.mapper.GoodsSyncRecordMapper;
import com.lanlania.fastboot.quatatec.newmapper.GoodsClassifyCustomPOMapper;
import com.lanlania.fastboot.quatatec.newmapper.GoodsClassifyPOMapper;
import com.lanlania.fastboot.quatatec.newmapper.GoodsPOMapper;
import com.lanlania.fastboot.quatatec.newmapper.GoodsPropHeadPOMapper;
import com.lanlania.fastboot.quatatec.newmapper.GoodsPropValueCustomPOMapper;
import com.lanlania.fastboot.quatatec.newmapper.GoodsPropValuePOMapper;
import com.lanlania.fastboot.quatatec.newmapper.GoodsSkuDetailPOMapper;
import com.lanlania.fastboot.quatatec.newmapper.GoodsSpecPOMapper;
import com.lanlania.fastboot.quatatec.newmapper.GoodsSpecRelationPOMapper;
import com.lanlania.fastboot.quatatec.newmapper.GoodsTagCustomPOMapper;
import com.lanlania.fastboot.quatatec.newmapper.GoodsTagPOMapper;
import com.lanlania.fastboot.quatatec.po.GoodsClassifyCustomPO;
import com.lanlania.fastboot.quatatec.po.GoodsClassifyCustomPOExample;
import com.lanlania.fastboot.quatatec.po.GoodsClassifyPO;
import com.lanlania.fastboot.quatatec.po.GoodsClassifyPOExample;
import com.lanlania.fastboot.quatatec.po.GoodsPO;
import com.lanlania.fastboot.quatatec.po.GoodsPropHeadPO;
import com.lanlania.fastboot.quatatec.po.GoodsPropHeadPOExample;
import com.lanlania.fastboot.quatatec.po.GoodsPropValueCustomPO;
import com.lanlania.fastboot.quatatec.po.GoodsPropValueCustomPOExample;
import com.lanlania.fastboot.quatatec.po.GoodsPropValuePO;
import com.lanlania.fastboot.quatatec.po.GoodsPropValuePOExample;
import com.lanlania.fastboot.quatatec.po.GoodsSkuDetailPO;
import com.lanlania.fastboot.quatatec.po.GoodsSkuDetailPOExample;
import com.lanlania.fastboot.quatatec.po.GoodsSpecPO;
import com.lanlania.fastboot.quatatec.po.GoodsSpecPOExample;
import com.lanlania.fastboot.quatatec.po.GoodsSpecRelationPO;
import com.lanlania.fastboot.quatatec.po.GoodsSpecRelationPOExample;
import com.lanlania.fastboot.quatatec.po.GoodsTagCustomPO;
import com.lanlania.fastboot.quatatec.po.GoodsTagCustomPOExample;
import com.lanlania.fastboot.quatatec.po.GoodsTagPO;
import com.lanlania.fastboot.quatatec.po.GoodsTagPOExample;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.StringUtils;

import tk.mybatis.mapper.entity.Example;

/**
 * Stateless apart from the injected mappers, so one instance can serve concurrent calls. Two query
 * styles are mixed: tk.mybatis `Example` objects built with column-name strings, and generated
 * typed `*Example` criteria classes. Methods pick whichever matches the mapper they use.
 */
@Service
public class GoodsSyncChildServiceImpl implements GoodsSyncChildService {

    private static final Logger log = LoggerFactory.getLogger(GoodsSyncChildServiceImpl.class);

    /**
     * The entity mappers and the PO mappers in the newmapper package can reach the same data.
     * `syncModifyGoods(public)` and `addGoodsClassRel` use the entity mappers, while the copy
     * helpers use the PO mappers.
     */
    @Resource
    private GoodsClassifyMapper goodsClassifyMapper;

    @Resource
    private GoodsClassifyCustomMapper goodsClassifyCustomMapper;

    @Resource
    private GoodsSkuDetailMapper goodsSkuDetailMapper;

    @Resource
    private GoodsSpecRelationPOMapper goodsSpecRelationPOMapper;

    @Resource
    private GoodsPOMapper goodsPOMapper;

    @Resource
    private GoodsSyncRecordMapper goodsSyncRecordMapper;

    @Resource
    private CompanyBrandRelationMapper companyBrandRelationMapper;

    @Resource
    private GoodsPropHeadMapper goodsPropHeadMapper;

    @Resource
    private GoodsSpecPOMapper goodsSpecPOMapper;

    @Resource
    private GoodsMapper goodsMapper;

    @Resource
    private GoodsTagCustomPOMapper goodsTagCustomPOMapper;

    @Resource
    private GoodsTagPOMapper goodsTagPOMapper;

    @Resource
    private GoodsPropValuePOMapper goodsPropValuePOMapper;

    @Resource
    private GoodsPropHeadPOMapper goodsPropHeadPOMapper;

    @Resource
    private GoodsPropValueCustomPOMapper goodsPropValueCustomPOMapper;

    @Resource
    private GoodsClassifyCustomPOMapper goodsClassifyCustomPOMapper;

    @Resource
    private GoodsClassifyPOMapper goodsClassifyPOMapper;

    @Resource
    private GoodsSkuDetailPOMapper goodsSkuDetailPOMapper;

    /**
     * Runs in one transaction that rolls back on any `Exception`, checked ones included. Any
     * failure in a later copy step also removes the inserted child goods row. The private helpers
     * are called on `this`, so they take part in this transaction rather than opening their own.
     */
    @Transactional(rollbackFor = Exception.class)
    @Override
    public Boolean syncAddGoods(GoodsPO main, Integer merchantId, CompanyBrandRelation companyBrandRelation) throws Exception {

        // Only used in the log line after the insert.
        String goodsNo = main.getGoodsNo();

        // Starts from a full copy of the main goods, so every column the child does not override
        // below keeps the main merchant's value, such as name, price fields and category ids.
        GoodsPO goodsChild = new GoodsPO();
        BeanUtils.copyProperties(main, goodsChild);
        // Clearing the id makes the insert create a new row instead of targeting the main goods'
        // key.
        goodsChild.setId(null);
        goodsChild.setMerchantId(merchantId);
        goodsChild.setSysBrandId(companyBrandRelation.getBrandId());

        Date date = new Date();
        // Express template is reset to 0 for the child merchant, not copied from the main
        // merchant.
        Integer expressTemplateId = 0;

        goodsChild.setExpressTemplateId(expressTemplateId);
        goodsChild.setGmtCreate(date);
        goodsChild.setGmtModified(date);
        goodsChild.setSysBrandId(companyBrandRelation.getBrandId());
        // `mainPid` and `mainMerchantId` record where the copy came from; other rows created by
        // the helpers below carry the same back-reference pair.
        goodsChild.setMainPid(main.getId());
        goodsChild.setMainMerchantId(main.getMerchantId());
        // The copy starts unshelved, so the child merchant has to shelve it separately.
        goodsChild.setIsShelved(false);

        // Every later step reads `goodsChild.getId()` as the child goods key. They therefore rely
        // on this selective insert writing the generated key back into `goodsChild`.
        goodsPOMapper.insertSelective(goodsChild);
        log.info("新增子商城商品:{},对象:{}", goodsNo, JSON.toJSONString(goodsChild));

        //添加属性关系
        this.syncAddGoodsProp(main, goodsChild);

        //添加商品分类关系
        //初始化分类关系

        HashMap<Integer, GoodsClassifyPO> integerGoodsClassifyPOHashMap = this.syncAddGoodsClassify(main, goodsChild);

        //更新子商品一级分类,二级分类
        this.syncModifyGoods(main, goodsChild, integerGoodsClassifyPOHashMap);

        //添加标签
        this.syncAddGoodsTag(main, goodsChild);

        //添加规格
        HashMap<Integer, GoodsSpecPO> stringGoodsSpecHashMap = this.syncAddGoodsSpec(main, goodsChild);

        //添加sku
        this.syncAddGoodsSku(main, goodsChild, stringGoodsSpecHashMap);

        // Re-reads the child row because `syncModifyGoods(main, child, map)` updated the category
        // columns in the database, not on `goodsChild`. A classification link row is then added
        // for the stored first-level category id.
        addGoodsClassRel(goodsChild,goodsPOMapper.selectByPrimaryKey(goodsChild.getId()).getCategoryFirstId());

        // Same as above for the second-level category. `addGoodsClassRel` skips a null or 0 id, so
        // a goods without a second-level category gets only one extra link.
        addGoodsClassRel(goodsChild,goodsPOMapper.selectByPrimaryKey(goodsChild.getId()).getCategorySecondId());

        // Reached only when no step threw. Duplicate SKUs in the child merchant are only logged,
        // so they still end here with TRUE.
        return Boolean.TRUE;
    }

    /**
     * Inserts one row through `GoodsClassifyCustomMapper` linking the goods to the given
     * classification id. It does not look for an existing link first. Despite the parameter name,
     * it is called for both the first- and second-level ids.
     */
    private void addGoodsClassRel(GoodsPO goodsChild, Integer firstId) {
        // Null and 0 both mean "no category", matching the 0 check in `syncModifyGoods(main,
        // child, map)`.
        if (firstId != null && firstId != 0) {
            GoodsClassifyCustom goodsClassifyCustomFirst = new GoodsClassifyCustom();
            goodsClassifyCustomFirst.setGoodsId(goodsChild.getId());
            goodsClassifyCustomFirst.setClassifyId(firstId);
            goodsClassifyCustomFirst.setGmtCreate(new Date());
            goodsClassifyCustomMapper.insertSelective(goodsClassifyCustomFirst);
        }
    }

    //关于同步记录的新增、更新方法
    @Override
    public Boolean addOrModifyGoodsSyncRecord(GoodsPO main, Integer merchantId, CompanyBrandRelation companyBrandRelation,
                                              Boolean syncStatus, Date syncDate) {

        // Upserts the sync record keyed by child merchant id plus goods number, among valid
        // records only. With no match it inserts a new record. Otherwise it updates the first
        // match in place, leaving any further matches untouched. It always returns TRUE; it has no
        // transaction annotation of its own.
        String goodsNo = main.getGoodsNo();

        GoodsSyncRecordExample goodsSyncRecordExample = new GoodsSyncRecordExample();
        // Matching goes by goods number, not by goods id, so a main goods that was recreated with
        // the same number reuses the old record. The update below then refreshes `mainGoodsId`.
        goodsSyncRecordExample.createCriteria().andMerchantIdEqualTo(merchantId).andGoodsNoEqualTo(goodsNo).andValidEqualTo(true);
        List<GoodsSyncRecord> goodsSyncRecords = goodsSyncRecordMapper.selectByExample(goodsSyncRecordExample);

        Date modifyDate = new Date();

        GoodsSyncRecord goodsSyncRecord = null;
        // New-record path: `clientStatus` is set to true and `syncStatus` / `syncDate` come from
        // the caller. The caller can record a failed sync attempt the same way as a successful
        // one.
        if(CollectionUtils.isEmpty(goodsSyncRecords)){
            log.info("新增同步记录!");
            goodsSyncRecord = new GoodsSyncRecord();
            goodsSyncRecord.setMerchantId(merchantId);
            goodsSyncRecord.setSysBrandId(companyBrandRelation.getBrandId());
            goodsSyncRecord.setGoodsNo(goodsNo);
            goodsSyncRecord.setMainGoodsId(main.getId());
            goodsSyncRecord.setSyncStatus(syncStatus);
            goodsSyncRecord.setSyncDate(syncDate);
            goodsSyncRecord.setClientStatus(true);
            goodsSyncRecord.setGmtCreate(modifyDate);
            goodsSyncRecordMapper.insertSelective(goodsSyncRecord);
            log.info("新增子商城商品同步记录:{}",JSON.toJSONString(goodsSyncRecord));
            return Boolean.TRUE;
        }

        // When several valid records exist, only the first one returned is used; the query
        // specifies no ordering.
        goodsSyncRecord = goodsSyncRecords.get(0);

        log.info("更新同步记录");

        // A fresh parameter object with only the changed fields, so the selective update leaves
        // merchant, brand and goods number untouched.
        GoodsSyncRecord goodsSyncRecordParam = new GoodsSyncRecord();
        goodsSyncRecordParam.setId(goodsSyncRecord.getId());
        goodsSyncRecordParam.setSyncStatus(syncStatus);
        goodsSyncRecordParam.setSyncDate(syncDate);
        // Any re-sync makes the record client-visible again, undoing the FALSE written by
        // `modifyChildMerchantStatus`.
        goodsSyncRecordParam.setClientStatus(true);
        goodsSyncRecordParam.setGmtModified(modifyDate);
        goodsSyncRecordParam.setMainGoodsId(main.getId());

        // Updates by the primary key of the record found above, so nothing changes if that record
        // is removed between the select and this call.
        goodsSyncRecordMapper.updateByPrimaryKeySelective(goodsSyncRecordParam);
        log.info("更新子商城商品同步记录:{}",JSON.toJSONString(goodsSyncRecord));

        return Boolean.TRUE;
    }

    //默认品牌的主商城更新商品时,子商城同步状态及客户端可见都设置为不可见
    @Override
    public Boolean modifyChildMerchantStatus(Goods goods) {

        // `goods` is the main-merchant goods that changed, so its id is what child sync records
        // store as `mainGoodsId`.
        Integer mainGoodsId = goods.getId();
        Integer merchantId = goods.getMerchantId();

        // Looks up the brand relation of the goods' own merchant by column name "merchantId".
        Example companyBrandRelationExample = new Example(CompanyBrandRelation.class);
        companyBrandRelationExample.createCriteria().andEqualTo("merchantId", merchantId);
        List<CompanyBrandRelation> companyBrandRelations = companyBrandRelationMapper.selectByExample(companyBrandRelationExample);

        // Returns FALSE without touching any record when the merchant has no brand relation.
        // Callers can tell "not applicable" apart from "done".
        if (CollectionUtils.isEmpty(companyBrandRelations)) {
            return Boolean.FALSE;
        }

        // Only the first relation decides. A merchant with several relations is treated as default
        // only if the first returned one is. A null `isDefault` would fail on unboxing in the next
        // check.
        CompanyBrandRelation companyBrandRelation = companyBrandRelations.get(0);
        Boolean isDefault = companyBrandRelation.getIsDefault();
        if (!isDefault) {
            return Boolean.FALSE;
        }

        // Selective update template. Only `gmtModified`, `clientStatus` and `syncStatus` are
        // written, so each child's goods number and merchant stay as they were.
        GoodsSyncRecord goodsSyncRecord = new GoodsSyncRecord();
        goodsSyncRecord.setGmtModified(new Date());
        goodsSyncRecord.setClientStatus(Boolean.FALSE);
        goodsSyncRecord.setSyncStatus(Boolean.FALSE);

        // Hits every valid sync record copied from this main goods across all child merchants, so
        // one main edit hides the goods in every child shop at once.
        GoodsSyncRecordExample goodsSyncRecordExample = new GoodsSyncRecordExample();
        goodsSyncRecordExample.createCriteria().andMainGoodsIdEqualTo(mainGoodsId).andValidEqualTo(true);

        // The count may be 0 when nothing has been synced yet; the method still returns TRUE in
        // that case.
        int count = goodsSyncRecordMapper.updateByExampleSelective(goodsSyncRecord, goodsSyncRecordExample);

        log.info("主商城更新商品,更新子商城同步状态数量:{}",count);

        // TRUE means the merchant is default and the update ran, not that any record changed.
        return Boolean.TRUE;
    }

    /**
     * Returns the first valid sync record for a merchant and goods number. When there is none, it
     * returns an unsaved placeholder with only the goods number set and both status flags FALSE.
     * Callers always get a non-null object whose id is null in the placeholder case.
     */
    public GoodsSyncRecord queryGoodsSyncRecordByGoodsNo(Integer merchantId, String goodsNo) {

        // The placeholder is built up front and discarded when a real record is found.
        GoodsSyncRecord goodsSyncRecordDefault = new GoodsSyncRecord();
        goodsSyncRecordDefault.setGoodsNo(goodsNo);
        goodsSyncRecordDefault.setSyncStatus(Boolean.FALSE);
        goodsSyncRecordDefault.setClientStatus(Boolean.FALSE);

        GoodsSyncRecordExample goodsSyncRecordExample = new GoodsSyncRecordExample();
        goodsSyncRecordExample.createCriteria().andGoodsNoEqualTo(goodsNo).andMerchantIdEqualTo(merchantId).andValidEqualTo(true);

        List<GoodsSyncRecord> goodsSyncRecords = goodsSyncRecordMapper.selectByExample(goodsSyncRecordExample);
        // An empty result falls back to the placeholder instead of returning null.
        if(CollectionUtils.isEmpty(goodsSyncRecords)){
            return goodsSyncRecordDefault;
        }
        return goodsSyncRecords.get(0);
    }

    //更新子商品一级分类,二级分类
    private void syncModifyGoods(GoodsPO main, GoodsPO child, HashMap<Integer, GoodsClassifyPO> goodsClassifyPOHashMap) throws Exception {
        // Rewrites the child goods' category columns from main-merchant ids to the child-merchant
        // ids built by `syncAddGoodsClassify`. This is needed because the bean copy in
        // `syncAddGoods` left the main merchant's ids in place.
        Integer categoryFirstId = main.getCategoryFirstId();
        // A first-level id of 0 means the main goods has no category, so the copied columns are
        // left as they are. A null id would fail on unboxing here.
        if(categoryFirstId == 0) {
            return;
        }
        Integer categorySecondId = main.getCategorySecondId();

        // The map is keyed by main classification id. Example: main first 10 and second 25 with
        // map {10 -> child row 110, 25 -> child row 125} writes 110 and 125 to the child goods.
        GoodsClassifyPO goodsClassifyPOFirst = goodsClassifyPOHashMap.get(categoryFirstId);
        GoodsClassifyPO goodsClassifyPOSecond = goodsClassifyPOHashMap.get(categorySecondId);

        // Starts from an empty object so the selective update writes only the id-keyed fields set
        // below.
        GoodsPO goodsPOParam = new GoodsPO();
        goodsPOParam.setId(child.getId());
        goodsPOParam.setGmtModified(new Date());
        // A category the map does not contain is left out of the update, so the child keeps the
        // copied main-merchant id for that column.
        if(goodsClassifyPOFirst != null) {
            goodsPOParam.setCategoryFirstId(goodsClassifyPOFirst.getId());
        }
        if(goodsClassifyPOSecond != null){
            goodsPOParam.setCategorySecondId(goodsClassifyPOSecond.getId());
        }
        // Writes through `goodsPOMapper`, which is why `syncAddGoods` must re-read the row
        // afterwards to see the new ids.
        goodsPOMapper.updateByPrimaryKeySelective(goodsPOParam);
        log.info("更新子商城商品一级类目,二级类目，商品:{}",JSON.toJSONString(goodsPOParam));
    }



    /**
     *  添加属性
     */
    private void syncAddGoodsProp(GoodsPO main, GoodsPO child) throws Exception {
        //初始化map,key:主商城属性值id,value:子商城属性值
        Example goodsPropHeadExampleMain = new Example(GoodsPropHead.class);
        // Builds a map from main property-value id to child property value, then links the child
        // goods to the mapped values. Heads are read for the whole main merchant, not just this
        // goods, so every head and valid value of the main merchant is mirrored into the child
        // merchant on each call. This query has no valid filter, unlike the child-side lookups.
        goodsPropHeadExampleMain.createCriteria().andEqualTo("merchantId",main.getMerchantId());
        List<GoodsPropHead> goodsPropHeadsMain = goodsPropHeadMapper.selectByExample(goodsPropHeadExampleMain);

        // Key: main value id. Value: the child `GoodsPropValuePO`, which is either freshly
        // inserted or an existing child row.
        HashMap<Integer,GoodsPropValuePO>  integerGoodsPropValueHashMap = new HashMap<>();

        if(!CollectionUtils.isEmpty(goodsPropHeadsMain)){
            for(int i = 0 ;i<goodsPropHeadsMain.size();i++){
                GoodsPropHead goodsPropHead =  goodsPropHeadsMain.get(i);
                Integer goodsPropHeadId = goodsPropHead.getId();
                String headName = goodsPropHead.getHeadName();

                //尝试添加子属性
                GoodsPropHeadPOExample goodsPropHeadPOExample = new GoodsPropHeadPOExample();
                // Child heads are matched by name within the child merchant, not by `mainPid`. A
                // head the child merchant created itself with the same name is reused.
                goodsPropHeadPOExample.createCriteria().andMerchantIdEqualTo(child.getMerchantId()).andHeadNameEqualTo(headName).andValidEqualTo(true);
                List<GoodsPropHeadPO> goodsPropHeadsChild = goodsPropHeadPOMapper.selectByExample(goodsPropHeadPOExample);

                // Replaced by the first match when the child already has the head; otherwise it is
                // filled in and inserted.
                GoodsPropHeadPO goodsPropHeadChild = new GoodsPropHeadPO();

                //子商城属性不存在，进行保存操作
                if(CollectionUtils.isEmpty(goodsPropHeadsChild)){
                    goodsPropHeadChild.setHeadName(headName);
                    // Sort follows the head's position in the main list, 1-based. The third head
                    // read gets sort 3.
                    goodsPropHeadChild.setSort(i+1);
                    goodsPropHeadChild.setGmtCreate(new Date());
                    goodsPropHeadChild.setMerchantId(child.getMerchantId());
                    goodsPropHeadChild.setMainPid(goodsPropHead.getId());
                    goodsPropHeadChild.setMainMerchantId(main.getMerchantId());

                    goodsPropHeadPOMapper.insertSelective(goodsPropHeadChild);
                }else {
                    goodsPropHeadChild = goodsPropHeadsChild.get(0);
                }

                // A reused child head with `mainPid` 0 was not created by a sync. It is adopted by
                // pointing it at this main head, so later syncs can trace it. A newly inserted
                // head already carries the main id and skips this.
                Integer goodsPropHeadMainPid = goodsPropHeadChild.getMainPid();
                if(goodsPropHeadMainPid == 0){
                    GoodsPropHeadPO goodsPropHeadPOParam = new GoodsPropHeadPO();
                    goodsPropHeadPOParam.setId(goodsPropHeadChild.getId());
                    goodsPropHeadPOParam.setMainPid(goodsPropHead.getId()) ;
                    goodsPropHeadPOParam.setMainMerchantId(main.getMerchantId());
                    goodsPropHeadPOParam.setGmtModified(new Date());

                    goodsPropHeadPOMapper.updateByPrimaryKeySelective(goodsPropHeadPOParam);
                }

                Integer goodsPropHeadChildId = goodsPropHeadChild.getId();

                //查找属性明细
                GoodsPropValuePOExample goodsPropValuePOExample = new GoodsPropValuePOExample();
                // Values are read by the main head's id, only valid ones.
                goodsPropValuePOExample.createCriteria().andHeadIdEqualTo(goodsPropHeadId).andValidEqualTo(true);
                List<GoodsPropValuePO> goodsPropValuesMain = goodsPropValuePOMapper.selectByExample(goodsPropValuePOExample);

                if(!CollectionUtils.isEmpty(goodsPropValuesMain)){

                    for(GoodsPropValuePO goodsPropValueMain : goodsPropValuesMain){
                        String propValue = goodsPropValueMain.getPropValue();
                        Integer propValueId = goodsPropValueMain.getId();

                        GoodsPropValuePOExample  goodsPropValuePOExampleChild = new GoodsPropValuePOExample();
                        // A child value matches when it sits under the child head and has exactly
                        // the same text, so values are deduplicated per head by text.
                        goodsPropValuePOExampleChild.createCriteria().andHeadIdEqualTo(goodsPropHeadChildId).andValidEqualTo(true).andPropValueEqualTo(propValue);
                        List<GoodsPropValuePO> goodsPropValuesChild = goodsPropValuePOMapper.selectByExample(goodsPropValuePOExampleChild);

                        // The same insert-or-reuse pattern as the heads: a new value is inserted
                        // under the child head with a back-reference to the main value.
                        GoodsPropValuePO goodsPropValue = new GoodsPropValuePO();
                        if(CollectionUtils.isEmpty(goodsPropValuesChild)){
                            goodsPropValue.setHeadId(goodsPropHeadChildId);
                            goodsPropValue.setMerchantId(child.getMerchantId());
                            goodsPropValue.setPropValue(propValue);
                            goodsPropValue.setGmtCreate(new Date());
                            goodsPropValue.setMainPid(goodsPropValueMain.getId());
                            goodsPropValue.setMainMerchantId(main.getMerchantId());

                            goodsPropValuePOMapper.insertSelective(goodsPropValue);
                        }else {
                            goodsPropValue = goodsPropValuesChild.get(0);
                        }

                        // Unlike the head check above, this one also treats a null `mainPid` as
                        // unlinked before adopting the reused value.
                        Integer goodsPropValueMainPid = goodsPropValue.getMainPid();
                        if(goodsPropValueMainPid == null || goodsPropValueMainPid == 0){
                            GoodsPropValuePO goodsPropValuePOParam = new GoodsPropValuePO();
                            goodsPropValuePOParam.setId(goodsPropValue.getId());
                            goodsPropValuePOParam.setMainPid(goodsPropValueMain.getId()) ;
                            goodsPropValuePOParam.setMainMerchantId(main.getMerchantId());
                            goodsPropValuePOParam.setGmtModified(new Date());

                            goodsPropValuePOMapper.updateByPrimaryKeySelective(goodsPropValuePOParam);
                        }

                        // Example: main value 70 "Red" under head 7 maps to child value 370 under
                        // child head 307. The main goods' link to 70 later becomes the child
                        // goods' link to 370.
                        integerGoodsPropValueHashMap.put(propValueId,goodsPropValue);
                    }
                }
            }
        }

        log.info("初始化主商城商户属性map:{}",JSON.toJSONString(integerGoodsPropValueHashMap));

        //2.1查询主商品下的属性
        GoodsPropValueCustomPOExample goodsPropValueCustomPOExample = new GoodsPropValueCustomPOExample();
        // Links are read by goods id only, with no valid filter.
        goodsPropValueCustomPOExample.createCriteria().andGoodsIdEqualTo(main.getId());
        List<GoodsPropValueCustomPO> goodsPropValueCustoms = goodsPropValueCustomPOMapper.selectByExample(goodsPropValueCustomPOExample);

        if(!CollectionUtils.isEmpty(goodsPropValueCustoms)) {
            for(GoodsPropValueCustomPO goodsPropValueCustom : goodsPropValueCustoms){
                // `propId` in a link row holds a property-value id, which is why it is looked up
                // in the value map.
                Integer propId = goodsPropValueCustom.getPropId();
                //获取子商城的属性值
                GoodsPropValuePO goodsPropValueChild = integerGoodsPropValueHashMap.get(propId);
                // A link whose value was not mirrored, for example because the value is no longer
                // valid, is skipped with an error log rather than failing the copy.
                if(goodsPropValueChild == null){
                    log.error("查询子商城:{} ->propId :{} error",child.getMerchantId(),propId);
                    continue;
                }
                GoodsPropValueCustomPOExample goodsPropValueCustomExampleChild = new GoodsPropValueCustomPOExample();
                // Avoids inserting a second identical link if the child goods already has this
                // value.
                goodsPropValueCustomExampleChild.createCriteria().andGoodsIdEqualTo(child.getId()).andPropIdEqualTo(goodsPropValueChild.getId());
                List<GoodsPropValueCustomPO> goodsPropValueCustomsChild = goodsPropValueCustomPOMapper.selectByExample(goodsPropValueCustomExampleChild);
                // Copies the head id from the child value, so the new link points at
                // child-merchant ids only.
                if(CollectionUtils.isEmpty(goodsPropValueCustomsChild)){
                    GoodsPropValueCustomPO goodsPropValueCustomChild = new GoodsPropValueCustomPO();
                    goodsPropValueCustomChild.setGoodsId(child.getId());
                    goodsPropValueCustomChild.setPropId(goodsPropValueChild.getId());
                    goodsPropValueCustomChild.setGmtCreate(new Date());
                    goodsPropValueCustomChild.setHeadId(goodsPropValueChild.getHeadId());
                    goodsPropValueCustomChild.setMerchantId(child.getMerchantId());
                    goodsPropValueCustomPOMapper.insertSelective(goodsPropValueCustomChild);
                }
            }
        }
    }

    /**
     * 添加规格
     */
    private HashMap<Integer, GoodsSpecPO> syncAddGoodsSpec(GoodsPO main, GoodsPO child) throws Exception {
        // Mirrors each spec used by the main goods into the child merchant, including the parent
        // spec of a second-level spec. It then links the child goods to the mirrored specs. It
        // returns a map from main spec id to child spec, which `syncAddGoodsSku` uses to translate
        // SKU spec ids.
        Integer mainGoodsId = main.getId();
        Integer merchantIdChild = child.getMerchantId();

        //获取此商品下的所有规格关系
        GoodsSpecRelationPOExample goodsSpecRelationPOExampleMain = new GoodsSpecRelationPOExample();
        // All relations of the main goods are read, with no valid filter.
        goodsSpecRelationPOExampleMain.createCriteria().andGoodsIdEqualTo(mainGoodsId);
        List<GoodsSpecRelationPO> goodsSpecRelationListMain = goodsSpecRelationPOMapper.selectByExample(goodsSpecRelationPOExampleMain);

        Date date = new Date();

        HashMap<Integer, GoodsSpecPO> integerGoodsSpecHashMap = new HashMap<>();

        // Each relation is handled independently, so a parent spec shared by several values is
        // looked up again each time but found by name after the first insert.
        for (GoodsSpecRelationPO goodsSpecRelation : goodsSpecRelationListMain) {
            Integer specId = goodsSpecRelation.getSpecId();
            //查询出规格表的二级规格
            GoodsSpecPO goodsSpecPOMain = goodsSpecPOMapper.selectByPrimaryKey(specId);
            // A `pid` of 0 marks a top-level spec; otherwise `pid` is the id of its parent spec in
            // the main merchant.
            Integer pidMain = goodsSpecPOMain.getPid();
            // Stays an empty object for a top-level spec, so its id is null when used as the child
            // `pid` below.
            GoodsSpecPO goodsSpecPOP = new GoodsSpecPO();

            if(pidMain != 0) {
                GoodsSpecPO goodsSpecPOMainP = goodsSpecPOMapper.selectByPrimaryKey(pidMain);
                GoodsSpecPOExample goodsSpecPOExampleChild = new GoodsSpecPOExample();
                // Parent specs are matched by name across the whole child merchant.
                goodsSpecPOExampleChild.createCriteria().andSpecNameEqualTo(goodsSpecPOMainP.getSpecName()).andMerchantIdEqualTo(merchantIdChild).andValidEqualTo(true);
                List<GoodsSpecPO> goodsSpecPOSChild = goodsSpecPOMapper.selectByExample(goodsSpecPOExampleChild);

                if (CollectionUtils.isEmpty(goodsSpecPOSChild)) {
                    // The copy keeps all main-parent columns, then swaps merchant, timestamps and
                    // back-reference, and clears the id for a fresh key.
                    BeanUtils.copyProperties(goodsSpecPOMainP, goodsSpecPOP);
                    goodsSpecPOP.setId(null);
                    goodsSpecPOP.setMerchantId(merchantIdChild);
                    goodsSpecPOP.setGmtCreate(date);
                    goodsSpecPOP.setGmtModified(date);
                    goodsSpecPOP.setMainPid(goodsSpecPOMainP.getId());
                    goodsSpecPOP.setMainMerchantId(main.getMerchantId());
                    goodsSpecPOMapper.insertSelective(goodsSpecPOP);
                } else {
                    goodsSpecPOP = goodsSpecPOSChild.get(0);
                }

                // Adopts a name-matched child parent that has `mainPid` 0.
                Integer goodsSpecPOPMainPid = goodsSpecPOP.getMainPid();
                if (goodsSpecPOPMainPid == 0) {
                    GoodsSpecPO goodsSpecPOPParam = new GoodsSpecPO();
                    goodsSpecPOPParam.setId(goodsSpecPOP.getId());
                    goodsSpecPOPParam.setMainPid(goodsSpecPOMainP.getId());
                    goodsSpecPOPParam.setMainMerchantId(main.getMerchantId());
                    goodsSpecPOPParam.setGmtModified(new Date());
                    goodsSpecPOMapper.updateByPrimaryKeySelective(goodsSpecPOPParam);
                }

                // Parents are added to the map too, keyed by their main id, so an SKU listing a
                // parent id can still be translated.
                integerGoodsSpecHashMap.put(goodsSpecPOMainP.getId(), goodsSpecPOP);
            }

            // Second-level or top-level spec itself, again matched by name within the whole child
            // merchant and not under the mirrored parent. Two main specs with the same name map to
            // one child spec.
            GoodsSpecPO goodsSpecPO = new GoodsSpecPO();
            GoodsSpecPOExample goodsSpecPOExampleChild = new GoodsSpecPOExample();
            goodsSpecPOExampleChild.createCriteria().andSpecNameEqualTo(goodsSpecPOMain.getSpecName()).andMerchantIdEqualTo(merchantIdChild).andValidEqualTo(true);
            List<GoodsSpecPO> goodsSpecPOSChild = goodsSpecPOMapper.selectByExample(goodsSpecPOExampleChild);

            if (CollectionUtils.isEmpty(goodsSpecPOSChild)) {
                // The bean copy brings along the main `pid`, which is overwritten on the next
                // lines.
                BeanUtils.copyProperties(goodsSpecPOMain, goodsSpecPO);
                goodsSpecPO.setId(null);
                goodsSpecPO.setMerchantId(merchantIdChild);
                goodsSpecPO.setGmtCreate(date);
                goodsSpecPO.setGmtModified(date);
                // Example: main spec 15 "Large" under main parent 12 "Size" gets the child
                // parent's id here. For a top-level spec the value is null, and a selective insert
                // leaves that column out.
                goodsSpecPO.setPid(goodsSpecPOP.getId());
                goodsSpecPO.setMainPid(goodsSpecPOMain.getId());
                goodsSpecPO.setMainMerchantId(main.getMerchantId());
                goodsSpecPOMapper.insertSelective(goodsSpecPO);
            } else {
                goodsSpecPO = goodsSpecPOSChild.get(0);
            }

            // Adopts a reused child spec whose `mainPid` is null or 0.
            Integer goodsSpecPOMainPid = goodsSpecPO.getMainPid();
            if (goodsSpecPOMainPid == null||goodsSpecPOMainPid == 0) {
                GoodsSpecPO goodsSpecPOParam = new GoodsSpecPO();
                goodsSpecPOParam.setId(goodsSpecPO.getId());
                goodsSpecPOParam.setMainPid(goodsSpecPOMain.getId());
                goodsSpecPOParam.setMainMerchantId(main.getMerchantId());
                goodsSpecPOParam.setGmtModified(date);
                goodsSpecPOMapper.updateByPrimaryKeySelective(goodsSpecPOParam);
            }

            // `goodsSpecPOMain` was loaded by `specId`, so every relation's `specId` is now a key
            // in the map. The second loop can look it up without a null check.
            integerGoodsSpecHashMap.put(goodsSpecPOMain.getId(), goodsSpecPO);

        }

        log.info("初始化主商城商户规格map:{}",JSON.toJSONString(integerGoodsSpecHashMap));
        // Second pass creates the child goods' relation rows once all specs have been mirrored.
        for (GoodsSpecRelationPO goodsSpecRelationPO : goodsSpecRelationListMain) {
            Integer specId = goodsSpecRelationPO.getSpecId();

            // Translates the main spec id into the child spec id.
            GoodsSpecPO goodsSpecPOChild = integerGoodsSpecHashMap.get(specId);
            Integer goodsSpecChildId = goodsSpecPOChild.getId();

            GoodsSpecRelationPOExample goodsSpecRelationPOExampleChild = new GoodsSpecRelationPOExample();
            // Skips creating a relation the child goods already has for this spec.
            goodsSpecRelationPOExampleChild.createCriteria().andSpecIdEqualTo(goodsSpecChildId).andGoodsIdEqualTo(child.getId()).andValidEqualTo(true);
            List<GoodsSpecRelationPO> goodsSpecRelationPOSChild = goodsSpecRelationPOMapper.selectByExample(goodsSpecRelationPOExampleChild);

            if (CollectionUtils.isEmpty(goodsSpecRelationPOSChild)) {
                GoodsSpecRelationPO goodsSpecRelationPOChild = new GoodsSpecRelationPO();
                goodsSpecRelationPOChild.setMerchantId(merchantIdChild);
                goodsSpecRelationPOChild.setGoodsId(child.getId());
                goodsSpecRelationPOChild.setSpecId(goodsSpecChildId);
                goodsSpecRelationPOChild.setValid(true);

                goodsSpecRelationPOMapper.insertSelective(goodsSpecRelationPOChild);
                log.info("新增子商城商品规格关联关系表:{}",JSON.toJSONString(goodsSpecRelationPOChild));
            }
        }
        // Contains every related main spec and every parent of a second-level one.
        return integerGoodsSpecHashMap;
    }



    /**
     * 添加标签
     */
    private void syncAddGoodsTag(GoodsPO main, GoodsPO child) throws Exception {
        // Mirrors the main goods' tags into the child merchant, then links the child goods to
        // them. Tags are matched by name and carry `sort` over from the main tag.
        Integer mainGoodsId = main.getId();
        Integer merchantIdChild = child.getMerchantId();

        GoodsTagCustomPOExample goodsTagCustomPOExampleMain = new GoodsTagCustomPOExample();
        // Tag links are read by goods id only; nothing happens when the main goods has none.
        goodsTagCustomPOExampleMain.createCriteria().andGoodsIdEqualTo(mainGoodsId);
        List<GoodsTagCustomPO> goodsTagCustoms = goodsTagCustomPOMapper.selectByExample(goodsTagCustomPOExampleMain);

        if(!CollectionUtils.isEmpty(goodsTagCustoms)){
            HashMap<Integer,GoodsTagPO>  integerGoodsTagPOHashMap = new HashMap<>();

            for(GoodsTagCustomPO goodsTagCustom : goodsTagCustoms){
                Integer tagIdMain = goodsTagCustom.getTagId();

                // Loads the main tag to get its name and sort.
                GoodsTagPO goodsTagPO = goodsTagPOMapper.selectByPrimaryKey(tagIdMain);
                GoodsTagPOExample goodsTagPOExampleChild = new GoodsTagPOExample();
                // Child tags are matched by name among valid tags of the child merchant.
                goodsTagPOExampleChild.createCriteria().andMerchantIdEqualTo(merchantIdChild).andValidEqualTo(true).andNameEqualTo(goodsTagPO.getName());
                List<GoodsTagPO> goodsTagPOSChild = goodsTagPOMapper.selectByExample(goodsTagPOExampleChild);

                // The insert-or-reuse pattern: a new tag is created valid, with a back-reference
                // to the main tag.
                GoodsTagPO goodsTagPOChild = new GoodsTagPO();
                if(CollectionUtils.isEmpty(goodsTagPOSChild)){
                    goodsTagPOChild.setMerchantId(merchantIdChild);
                    goodsTagPOChild.setGmtCreate(new Date());
                    goodsTagPOChild.setName(goodsTagPO.getName());
                    goodsTagPOChild.setSort(goodsTagPO.getSort());
                    goodsTagPOChild.setValid(true);
                    goodsTagPOChild.setMainPid(goodsTagPO.getId());
                    goodsTagPOChild.setMainMerchantId(main.getMerchantId());

                    goodsTagPOMapper.insertSelective(goodsTagPOChild);
                }else {
                    goodsTagPOChild = goodsTagPOSChild.get(0);
                }

                // Adopts a reused child tag whose `mainPid` is 0, as for heads and specs.
                Integer goodsTagPOChildMainPid = goodsTagPOChild.getMainPid();
                if(goodsTagPOChildMainPid == 0){
                    GoodsTagPO goodsTagPOParam = new GoodsTagPO();
                    goodsTagPOParam.setId(goodsTagPOChild.getId());
                    goodsTagPOParam.setMainPid(goodsTagPO.getId());
                    goodsTagPOParam.setMainMerchantId(main.getMerchantId());
                    goodsTagPOParam.setGmtModified(new Date());
                    goodsTagPOMapper.updateByPrimaryKeySelective(goodsTagPOParam);
                }

                // Key: main tag id. A tag linked twice to the main goods maps to the same child
                // tag.
                integerGoodsTagPOHashMap.put(tagIdMain, goodsTagPOChild);
            }

            // Second pass over the same links creates one valid child link per mapped tag,
            // skipping links the child goods already has.
            for(GoodsTagCustomPO goodsTagCustom : goodsTagCustoms){
                Integer tagIdMain = goodsTagCustom.getTagId();
                GoodsTagPO goodsTagPOChild = integerGoodsTagPOHashMap.get(tagIdMain);

                GoodsTagCustomPOExample goodsTagCustomPOExampleChild = new GoodsTagCustomPOExample();
                // The duplicate check also matches on valid, so an invalid existing link does not
                // block a new one.
                goodsTagCustomPOExampleChild.createCriteria().andGoodsIdEqualTo(child.getId()).andTagIdEqualTo(goodsTagPOChild.getId()).andValidEqualTo(true);
                List<GoodsTagCustomPO> goodsTagCustomPOS = goodsTagCustomPOMapper.selectByExample(goodsTagCustomPOExampleChild);
                if(CollectionUtils.isEmpty(goodsTagCustomPOS)){
                    GoodsTagCustomPO goodsTagCustomPO = new GoodsTagCustomPO();
                    goodsTagCustomPO.setGoodsId(child.getId());
                    goodsTagCustomPO.setTagId(goodsTagPOChild.getId());
                    goodsTagCustomPO.setGmtCreate(new Date());
                    goodsTagCustomPO.setMerchantId(merchantIdChild);
                    goodsTagCustomPO.setValid(true);

                    goodsTagCustomPOMapper.insertSelective(goodsTagCustomPO);
                    log.info("子商城新增商品tag:{}",JSON.toJSONString(goodsTagCustomPO));
                }

            }
        }
    }

    /**
     * 添加商品分类管理
     */
    private HashMap<Integer, GoodsClassifyPO> syncAddGoodsClassify(GoodsPO main, GoodsPO child) throws Exception {
        // Mirrors the main goods' classifications, including the parent of each second-level one,
        // into the child merchant. It links the child goods to them and returns a map from main
        // classification id to child classification. `syncModifyGoods(main, child, map)` uses that
        // map to rewrite the goods' category columns.
        Integer mainGoodsId = main.getId();
        Integer merchantIdChild = child.getMerchantId();

        //2查询主商品分类
        GoodsClassifyCustomPOExample goodsClassifyCustomPOExampleMain = new GoodsClassifyCustomPOExample();
        // Only valid classification links of the main goods are copied.
        goodsClassifyCustomPOExampleMain.createCriteria().andGoodsIdEqualTo(mainGoodsId).andValidEqualTo(true);
        List<GoodsClassifyCustomPO> goodsClassifyCustomPOSMain = goodsClassifyCustomPOMapper.selectByExample(goodsClassifyCustomPOExampleMain);

        HashMap<Integer, GoodsClassifyPO> integerGoodsClassifyPOHashMap = new HashMap<>();

        if (!CollectionUtils.isEmpty(goodsClassifyCustomPOSMain)) {
            for (GoodsClassifyCustomPO goodsClassifyCustomPO : goodsClassifyCustomPOSMain) {

                Integer classifyId = goodsClassifyCustomPO.getClassifyId();

                // Loads the main classification to learn its name and parent.
                GoodsClassifyPO goodsClassifyPOMain = goodsClassifyPOMapper.selectByPrimaryKey(classifyId);
                // A `pid` of 0 means a first-level classification; other values are the main
                // parent's id.
                Integer pidMain = goodsClassifyPOMain.getPid();
                //插入一级类，返回类id，作为二级类pid
                GoodsClassifyPO goodsClassifyPOP = new GoodsClassifyPO();
                // Mirrors the parent first, because the child row of the classification itself
                // needs the child parent's id as its `pid`.
                if (pidMain != 0) {
                    GoodsClassifyPO goodsClassifyPOMainP = goodsClassifyPOMapper.selectByPrimaryKey(pidMain);
                    GoodsClassifyPOExample goodsClassifyPOExampleChild = new GoodsClassifyPOExample();
                    // The parent is matched by name among valid classifications of the child
                    // merchant.
                    goodsClassifyPOExampleChild.createCriteria().andNameEqualTo(goodsClassifyPOMainP.getName()).andMerchantIdEqualTo(merchantIdChild).andValidEqualTo(true);
                    List<GoodsClassifyPO> goodsClassifyPOSChild = goodsClassifyPOMapper.selectByExample(goodsClassifyPOExampleChild);
                    if (CollectionUtils.isEmpty(goodsClassifyPOSChild)) {
                        BeanUtils.copyProperties(goodsClassifyPOMainP, goodsClassifyPOP);
                        Date date = new Date();
                        goodsClassifyPOP.setId(null);
                        goodsClassifyPOP.setMerchantId(merchantIdChild);
                        goodsClassifyPOP.setGmtCreate(date);
                        goodsClassifyPOP.setGmtModified(date);
                        goodsClassifyPOP.setMainPid(goodsClassifyPOMainP.getId());
                        goodsClassifyPOP.setMainMerchantId(main.getMerchantId());
                        goodsClassifyPOMapper.insertSelective(goodsClassifyPOP);
                    } else {
                        goodsClassifyPOP = goodsClassifyPOSChild.get(0);
                    }

                    Integer goodsClassifyPOPMainPid = goodsClassifyPOP.getMainPid();
                    if (goodsClassifyPOPMainPid == 0) {
                        GoodsClassifyPO goodsClassifyPOPParam = new GoodsClassifyPO();
                        goodsClassifyPOPParam.setId(goodsClassifyPOP.getId());
                        goodsClassifyPOPParam.setMainPid(goodsClassifyPOMainP.getId());
                        goodsClassifyPOPParam.setMainMerchantId(main.getMerchantId());
                        goodsClassifyPOPParam.setGmtModified(new Date());
                        goodsClassifyPOMapper.updateByPrimaryKeySelective(goodsClassifyPOPParam);
                    }

                    // Parents go into the map as well, so the first-level category id of the goods
                    // can be translated even when the goods is linked only to the second-level
                    // one.
                    integerGoodsClassifyPOHashMap.put(goodsClassifyPOMainP.getId(), goodsClassifyPOP);
                }

                // Classification itself, matched by name in the whole child merchant, not under
                // the mirrored parent.
                GoodsClassifyPO goodsClassifyPO = new GoodsClassifyPO();
                GoodsClassifyPOExample goodsClassifyPOExampleChild = new GoodsClassifyPOExample();
                // Two main classifications with the same name in different branches therefore
                // resolve to a single child row.
                goodsClassifyPOExampleChild.createCriteria().andNameEqualTo(goodsClassifyPOMain.getName()).andMerchantIdEqualTo(merchantIdChild).andValidEqualTo(true);
                List<GoodsClassifyPO> goodsClassifyPOSChild = goodsClassifyPOMapper.selectByExample(goodsClassifyPOExampleChild);

                //子商城没有分类，新增分类
                if (CollectionUtils.isEmpty(goodsClassifyPOSChild)) {
                    BeanUtils.copyProperties(goodsClassifyPOMain, goodsClassifyPO);
                    Date date = new Date();
                    goodsClassifyPO.setId(null);
                    goodsClassifyPO.setMerchantId(merchantIdChild);
                    goodsClassifyPO.setGmtCreate(date);
                    goodsClassifyPO.setGmtModified(date);
                    // For a first-level classification `goodsClassifyPOP` was never filled, so
                    // `pid` is null and the selective insert leaves that column out. Example: main
                    // 25 "Shirts" under 10 "Clothing" gets the id of the child "Clothing".
                    goodsClassifyPO.setPid(goodsClassifyPOP.getId());
                    goodsClassifyPO.setMainPid(goodsClassifyPOMain.getId());
                    goodsClassifyPO.setMainMerchantId(main.getMerchantId());
                    goodsClassifyPOMapper.insertSelective(goodsClassifyPO);
                } else {
                    goodsClassifyPO = goodsClassifyPOSChild.get(0);
                }

                Integer goodsClassifyPOMainPid = goodsClassifyPO.getMainPid();
                // Adopts a reused classification whose `mainPid` is null or 0, recording which
                // main row it mirrors.
                if (goodsClassifyPOMainPid == null || goodsClassifyPOMainPid == 0) {
                    GoodsClassifyPO goodsClassifyPOParam = new GoodsClassifyPO();
                    goodsClassifyPOParam.setId(goodsClassifyPO.getId());
                    goodsClassifyPOParam.setMainPid(goodsClassifyPOMain.getId());
                    goodsClassifyPOParam.setMainMerchantId(main.getMerchantId());
                    goodsClassifyPOParam.setGmtModified(new Date());
                    goodsClassifyPOMapper.updateByPrimaryKeySelective(goodsClassifyPOParam);
                }

                // Key is the main classification id, matching what `syncModifyGoods(main, child,
                // map)` looks up.
                integerGoodsClassifyPOHashMap.put(goodsClassifyPOMain.getId(), goodsClassifyPO);
            }

            log.info("初始化主商城商户分类map:{}",JSON.toJSONString(integerGoodsClassifyPOHashMap));

            //新增子商城商品关联关系
            for(GoodsClassifyCustomPO goodsClassifyCustomPO : goodsClassifyCustomPOSMain){
                // Every link's classification was put into the map above, so this lookup does not
                // miss.
                Integer classifyIdMain = goodsClassifyCustomPO.getClassifyId();
                GoodsClassifyPO goodsClassifyPOChild = integerGoodsClassifyPOHashMap.get(classifyIdMain);
                // The link rows reference child-merchant ids only.
                Integer classifyIdChild = goodsClassifyPOChild.getId();

                GoodsClassifyCustomPOExample goodsClassifyCustomPOExampleChild = new GoodsClassifyCustomPOExample();
                goodsClassifyCustomPOExampleChild.createCriteria().andClassifyIdEqualTo(classifyIdChild).andGoodsIdEqualTo(child.getId()).andValidEqualTo(true);
                List<GoodsClassifyCustomPO> goodsClassifyCustomPOSChild = goodsClassifyCustomPOMapper.selectByExample(goodsClassifyCustomPOExampleChild);

                // Only adds the link when no valid link to the same child classification exists
                // for the child goods.
                if(CollectionUtils.isEmpty(goodsClassifyCustomPOSChild)){
                    GoodsClassifyCustomPO goodsClassifyCustomPOChild = new GoodsClassifyCustomPO();
                    goodsClassifyCustomPOChild.setMerchantId(merchantIdChild);
                    goodsClassifyCustomPOChild.setGoodsId(child.getId());
                    goodsClassifyCustomPOChild.setClassifyId(classifyIdChild);
                    goodsClassifyCustomPOChild.setGmtCreate(new Date());
                    goodsClassifyCustomPOChild.setValid(true);

                    goodsClassifyCustomPOMapper.insertSelective(goodsClassifyCustomPOChild);
                    log.info("新增子商城商品分类管理关联表:{}",JSON.toJSONString(goodsClassifyCustomPOChild));
                }
            }
        }

        // Empty when the main goods has no valid classification link; the category update then
        // finds nothing to translate.
        return integerGoodsClassifyPOHashMap;
    }

    /**
     *  添加sku
     */
    private void syncAddGoodsSku(GoodsPO main, GoodsPO child, HashMap<Integer, GoodsSpecPO> goodsSpecHashMap) throws Exception {
        // Copies each valid SKU of the main goods into the child goods, translating its spec ids
        // and names through the map from `syncAddGoodsSpec`. SKUs whose number already exists in
        // the child merchant are skipped, not merged.
        Integer mainGoodsId = main.getId();
        Integer merchantIdChild = child.getMerchantId();
        Integer sysBrandId = child.getSysBrandId();

        GoodsSkuDetailPOExample goodsSkuDetailPOExampleMain = new GoodsSkuDetailPOExample();
        // Only valid main SKUs are copied.
        goodsSkuDetailPOExampleMain.createCriteria().andGoodsIdEqualTo(mainGoodsId).andValidEqualTo(true);
        List<GoodsSkuDetailPO> goodsSkuDetailListMain = goodsSkuDetailPOMapper.selectByExample(goodsSkuDetailPOExampleMain);

        // A goods without SKUs ends the step early; nothing else in the copy depends on it.
        if(CollectionUtils.isEmpty(goodsSkuDetailListMain)){
            log.info("商品:{}不存在sku,直接return",main.getGoodsNo());
            return;
        }

        // Each SKU is checked and inserted on its own, so one existing SKU number does not stop
        // the others.
        for(GoodsSkuDetailPO goodsSkuDetailMain : goodsSkuDetailListMain){
            String skuNo = goodsSkuDetailMain.getSkuNo();

            GoodsSkuDetailPOExample goodsSkuDetailPOExampleChild = new GoodsSkuDetailPOExample();
            // SKU numbers are treated as unique per merchant. The check spans the whole child
            // merchant, not just the child goods, and ignores deleted or invalid rows.
            goodsSkuDetailPOExampleChild.createCriteria().andMerchantIdEqualTo(merchantIdChild).andSkuNoEqualTo(skuNo).andValidEqualTo(true).andIsDelEqualTo(false);
            List<GoodsSkuDetailPO> goodsSkuDetailPOS = goodsSkuDetailPOMapper.selectByExample(goodsSkuDetailPOExampleChild);

            //子商城不存在此sku
            if(CollectionUtils.isEmpty(goodsSkuDetailPOS)){
                // A full copy of the main SKU, so price, stock and other columns come over
                // unchanged unless set below.
                GoodsSkuDetailPO goodsSkuDetailPOChild = new GoodsSkuDetailPO();
                BeanUtils.copyProperties(goodsSkuDetailMain,goodsSkuDetailPOChild);
                // Cleared so the insert generates a new key.
                goodsSkuDetailPOChild.setId(null);
                //转化规格id和规格名称
                String specIds = goodsSkuDetailMain.getSpecIds();
                // A SKU with empty spec ids keeps the copied `specIds` and `specNames` as they
                // are.
                if(!StringUtils.isEmpty(specIds)){
                    // `specIds` is a comma-separated list of main spec ids; each entry must parse
                    // as an integer.
                    String[] splitMain = specIds.split(",");
                    StringBuilder specIdChild = new StringBuilder();
                    StringBuilder specNameChild = new StringBuilder();
                    for(int i = 0;i < splitMain.length ; i++){
                        // Translates one main spec id into the matching child spec.
                        Integer specIdMain = Integer.valueOf(splitMain[i]);

                        // Example: "12,15" with map {12 -> child 312 "Size", 15 -> child 315
                        // "Large"} yields "312,315" and "Size,Large".
                        GoodsSpecPO goodsSpec =  goodsSpecHashMap.get(specIdMain);
                        specIdChild.append(goodsSpec.getId()).append(",");
                        specNameChild.append(goodsSpec.getSpecName()).append(",");
                    }

                    // Removes the trailing comma that the loop appends after each entry. The split
                    // result always has at least one element here, so the builders are never
                    // empty.
                    String specId = specIdChild.substring(0,specIdChild.length()-1);
                    String specName = specNameChild.substring(0,specNameChild.length()-1);
                    goodsSkuDetailPOChild.setSpecIds(specId);
                    goodsSkuDetailPOChild.setSpecNames(specName);
                }

                // Re-points the copy at the child goods and child merchant, and takes the child
                // goods' brand instead of the main SKU's.
                Date date = new Date();
                goodsSkuDetailPOChild.setGoodsId(child.getId());
                goodsSkuDetailPOChild.setGmtCreate(date);
                goodsSkuDetailPOChild.setGmtModified(date);
                goodsSkuDetailPOChild.setMerchantId(merchantIdChild);
                goodsSkuDetailPOChild.setValid(true);
                goodsSkuDetailPOChild.setSysBrandId(sysBrandId);
                // Back-reference to the main SKU row, as on every other mirrored row.
                goodsSkuDetailPOChild.setMainPid(goodsSkuDetailMain.getId());
                goodsSkuDetailPOChild.setMainMerchantId(main.getMerchantId());
                goodsSkuDetailPOMapper.insertSelective(goodsSkuDetailPOChild);
                log.info("新增商品:{}sku:{}",child.getGoodsNo(),JSON.toJSONString(goodsSkuDetailPOChild));
            }else {
                // Existing SKU: reports which goods owns it and moves on without throwing, so the
                // transaction is not rolled back for this.
                GoodsSkuDetailPO goodsSkuDetailPO = goodsSkuDetailPOS.get(0);
                Integer goodsId = goodsSkuDetailPO.getGoodsId();
                log.error("商品skuNo:{}已存在,归属商品id:{}下",skuNo,goodsId);
            }
        }
    }

    /**
     *  同步子商城对应商品
     *  同步商品图片、视频及sku图片
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public Boolean syncModifyGoods(GoodsPO main, Integer merchantId, CompanyBrandRelation companyBrandRelation) throws Exception {

        // Pushes media changes from a main goods to its existing child copy: cover image, banner
        // images, videos and video cover, then each matching SKU's image. The transaction rolls
        // back the goods update too if any SKU check below throws.
        String goodsNo = main.getGoodsNo();

        // Child goods is found by merchant and goods number among non-deleted rows, not via
        // `mainPid`.
        Example goodsExampleChild = new Example(Goods.class);
        goodsExampleChild.createCriteria().andEqualTo("merchantId", merchantId).andEqualTo("goodsNo", goodsNo).andEqualTo("isDel",false);
        List<Goods> goodsChildList = goodsMapper.selectByExample(goodsExampleChild);

        // Throwing rather than returning FALSE lets the caller record a failed sync and ends the
        // transaction with a rollback.
        if(CollectionUtils.isEmpty(goodsChildList)){
            log.info("当前商城商品:{}不存在或已被删除",goodsNo);
            throw new Exception("当前商品不存在或已被删除");
        }
        // When several live rows share the goods number, the first one returned is updated.
        Goods goodsChild = goodsChildList.get(0);

        // Only the media columns are set, and the selective update skips nulls. A main field that
        // is null leaves the child's value as it was instead of clearing it.
        Goods goodsChildParam = new Goods();

        goodsChildParam.setId(goodsChild.getId());
        goodsChildParam.setGmtModified(new Date());
        goodsChildParam.setCoverImg(main.getCoverImg());
        goodsChildParam.setBannerImgPaths(main.getBannerImgPaths());
        goodsChildParam.setVideoPaths(main.getVideoPaths());
        goodsChildParam.setVideoImg(main.getVideoImg());

        // Written before the SKUs are checked; a later exception in the loop undoes this update.
        goodsMapper.updateByPrimaryKeySelective(goodsChildParam);
        log.info("更新商品:{}",JSON.toJSONString(goodsChildParam));

        //更新sku
        List<GoodsSkuDetail> goodsSkuDetailListMain = goodsSkuDetailMapper.selectByGoodsId(main.getId());

        // Without main SKUs only the goods-level media are synced, still reported as success.
        if(CollectionUtils.isEmpty(goodsSkuDetailListMain)){
            log.info("当前商品不存在sku,直接return");
            return Boolean.TRUE;
        }

        // SKUs are paired by SKU number within the child merchant.
        for(GoodsSkuDetail goodsSkuDetail : goodsSkuDetailListMain){
            String skuNo = goodsSkuDetail.getSkuNo();

            Example goodsSkuDetailExample = new Example(GoodsSkuDetail.class);
            // Looks for a non-deleted child SKU with the same number anywhere in the child
            // merchant.
            goodsSkuDetailExample.createCriteria().andEqualTo("merchantId", merchantId).andEqualTo("skuNo",skuNo).andEqualTo("isDel",false);
            List<GoodsSkuDetail> goodsSkuDetailListChild = goodsSkuDetailMapper.selectByExample(goodsSkuDetailExample);

            // A main SKU with no child counterpart is skipped silently; new SKUs are not created
            // here.
            if(CollectionUtils.isEmpty(goodsSkuDetailListChild)){
                log.info("子商城sku:{}不存在,不做同步操作,默认成功",skuNo);
                continue;
            }

            // Only the first match is used when several live rows share the number.
            GoodsSkuDetail goodsSkuDetailChild = goodsSkuDetailListChild.get(0);
            Integer goodsId = goodsSkuDetailChild.getGoodsId();

            // A matching SKU number under a different child goods aborts the whole sync with an
            // exception. Images are never written onto another goods' SKU, and the goods update
            // above is rolled back.
            if(!goodsId.equals(goodsChild.getId())){
                log.info("当前sku:{}不属于商品:{},不做同步操作,返回失败",skuNo,goodsNo);
                throw new Exception("当前sku不属于该商品,不做同步操作!");
            }

            // Only the SKU image and modified time are written; the selective update leaves price
            // and stock as the child set them.
            GoodsSkuDetail goodsSkuDetailChildParam = new GoodsSkuDetail();
            goodsSkuDetailChildParam.setId(goodsSkuDetailChild.getId());
            goodsSkuDetailChildParam.setGmtModified(new Date());
            // A null main SKU image leaves the child image unchanged, because the selective update
            // skips null fields.
            goodsSkuDetailChildParam.setSkuImg(goodsSkuDetail.getSkuImg());

            goodsSkuDetailMapper.updateByPrimaryKeySelective(goodsSkuDetailChildParam);
            log.info("更新商品sku:{}",JSON.toJSONString(goodsSkuDetailChildParam));
        }

        // Reached once every child SKU that matched has had its image updated.
        return Boolean.TRUE;
    }

}
