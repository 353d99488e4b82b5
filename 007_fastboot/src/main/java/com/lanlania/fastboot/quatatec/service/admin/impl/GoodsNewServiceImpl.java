/*
 * Implements the admin cash-goods search and two batch edits over goods through MyBatis mappers.
 * The search resolves a category filter, pages the query with PageHelper and adds category names
 * through GoodsService. Each batch method validates the request and then loops over the goods ids
 * inside one transaction. One updates the shipping mode of each good the merchant owns. The other
 * replaces a good's valid service-description rows with copies of the requested list. Any failure
 * in a batch is logged and rethrown as MallAdminException, which rolls back everything already
 * written.
 */
package com.lanlania.fastboot.quatatec.service.admin.impl;

import com.alibaba.fastjson.JSON;
import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;
import com.lanlania.fastboot.quatatec.entity.Goods;
import com.lanlania.fastboot.quatatec.enums.admin.GoodsBatchSetEnum;
import com.lanlania.fastboot.quatatec.mapper.GoodsMapper;
import com.lanlania.fastboot.quatatec.newmapper.custommapper.GoodsPlusPOMapper;
import com.lanlania.fastboot.quatatec.newmapper.custommapper.GoodsServiceDescRelationPlusPOMapper;
import com.lanlania.fastboot.quatatec.po.GoodsPO;
import com.lanlania.fastboot.quatatec.po.GoodsServiceDescRelationPO;
import com.lanlania.fastboot.quatatec.po.GoodsServiceDescRelationPOExample;
import com.lanlania.fastboot.quatatec.service.GoodsService;
import com.lanlania.fastboot.quatatec.service.admin.GoodsNewService;
import com.lanlania.fastboot.quatatec.vo.admin.GoodsCashSearchRequestVO;
import com.lanlania.fastboot.quatatec.vo.admin.GoodsCashSearchResponseVO;
import com.lanlania.fastboot.quatatec.vo.goods.batchModify.BatchModifyDescRequestVO;
import com.lanlania.fastboot.quatatec.vo.goods.batchModify.BatchModifyDispatchingTypeVO;
import com.lanlania.fastboot.quatatec.vo.goods.batchModify.DescriptionRequestVO;
import com.lanlania.fastboot.config.MallAdminException;
import com.lanlania.fastboot.util.InputValidator;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

@Service
public class GoodsNewServiceImpl implements GoodsNewService {
    private static final Logger log = LoggerFactory.getLogger(GoodsNewServiceImpl.class);

    @Resource
    private GoodsMapper goodsMapper;

    @Autowired
    private GoodsService goodsService;

    @Resource
    private GoodsPlusPOMapper goodsPlusPoMapper;

    @Resource
    private GoodsServiceDescRelationPlusPOMapper goodsServiceDescRelationPlusPOMapper;

    @Override
    public GoodsCashSearchResponseVO queryCashGoodsByCondition(GoodsCashSearchRequestVO requestVO) {
        // The second-level id is applied last, so it wins. With first=3 and second=7, classifyId
        // ends as 7. Null or 0 in both leaves the caller's classifyId unchanged.
        Integer firstClassifyId = requestVO.getFirstClassifyId();
        if(firstClassifyId!=null && firstClassifyId!=0) {
            requestVO.setClassifyId(firstClassifyId);
        }

        Integer secondClassifyId = requestVO.getSecondClassifyId();
        if(secondClassifyId!=null && secondClassifyId!=0) {
            requestVO.setClassifyId(secondClassifyId);
        }

        // PageHelper pages only the next query run on this thread, so no other query may run
        // between this call and the mapper call.
        PageHelper.startPage(requestVO.getPageNum(), requestVO.getPageSize());
        List<Goods> goods = goodsMapper.queryCashGoodsByCondition(requestVO);
        // The PageInfo is built from the paged result list so that it captures the total and page
        // counts. Those counts stay valid after the list is replaced below.
        PageInfo<Goods> goodsPageInfo = new PageInfo<>(goods);
        List<Goods> list = goodsPageInfo.getList();
        if(!CollectionUtils.isEmpty(list)){
            // Only non-empty pages are enriched. The replacement list keeps the totals computed
            // from the original query.
            List<Goods> goodsNew = goodsService.addCategoryName(list);
            goodsPageInfo.setList(goodsNew);

        }
        GoodsCashSearchResponseVO goodsCashSearchResponseVO = new GoodsCashSearchResponseVO();
        goodsCashSearchResponseVO.setPageInfo(goodsPageInfo);
        return goodsCashSearchResponseVO;
    }

    /**
     * 批量修改商品的配送方式
     *
     * @param batchModifyDispatchingTypeVO
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void batchModifyDispatchingType(BatchModifyDispatchingTypeVO batchModifyDispatchingTypeVO) {
        log.info("GoodsNewServiceImpl # batchModifyDispatchingType 入参:{}", JSON.toJSON(batchModifyDispatchingTypeVO));
        Integer merchantId = batchModifyDispatchingTypeVO.getMerchantId();
        List<Integer> goodsIds = batchModifyDispatchingTypeVO.getGoodsIds();
        Integer shippingMode = batchModifyDispatchingTypeVO.getShippingModes();
        try{
            InputValidator.checkEmpty(merchantId,GoodsBatchSetEnum.ERROR_PARAMETER_MERCHANTID_NULL.getDec());
            InputValidator.checkEmpty(goodsIds,GoodsBatchSetEnum.ERROR_PARAMETER_GOODSID_NULL.getDec());
            InputValidator.checkEmpty(shippingMode,GoodsBatchSetEnum.ERROR_PARAMETER_SHIPPINGMODE_NULL.getDec());
            // Only the LOGISTICS, SELF_MENTION and OPTIONAL codes are accepted. Any other mode is
            // rejected before any good is read or written.
            if(!(GoodsBatchSetEnum.LOGISTICS.getCode().equals(shippingMode)||
                    GoodsBatchSetEnum.SELF_MENTION.getCode().equals(shippingMode) ||
                    GoodsBatchSetEnum.OPTIONAL.getCode().equals(shippingMode))){
                throw new MallAdminException(GoodsBatchSetEnum.ERROR_PARAMETER_SHIPPINGMODE_TYPE.getMessage());

            }
            // One timestamp is shared by every update in the batch.
            Date modifyDate = new Date();
            goodsIds.forEach(goodsId->{
                GoodsPO goodsPo = goodsPlusPoMapper.selectByPrimaryKey(goodsId);
                // Spring's StringUtils.isEmpty(Object) is true for null or "", so here it acts as
                // a null check on the loaded record.
                if(StringUtils.isEmpty(goodsPo)){
                    log.warn("商品["+goodsId+"]再批量处理配送方式时查询为空");
                }else if(!merchantId.equals(goodsPo.getMerchantId())){
                    log.warn("商品["+goodsId+"]不属于商户["+merchantId+"]");
                }else{
                    // A good already in the target mode is not written, so its gmtModified stays
                    // unchanged. A repeated id is skipped the same way on its second pass.
                    if(shippingMode.equals(goodsPo.getShippingMode())){
                        log.info("商品["+goodsId+"]已经是你要更改的类型");
                    }else {
                        // A fresh object carrying only id, mode and modification time, so the
                        // selective update writes just those columns.
                        GoodsPO modifyGoods = new GoodsPO();
                        modifyGoods.setId(goodsId);
                        modifyGoods.setShippingMode(shippingMode);
                        modifyGoods.setGmtModified(modifyDate);
                        goodsPlusPoMapper.updateByPrimaryKeySelective(modifyGoods);
                    }
                }
            });

        }catch (Exception e){
            log.warn("批量修改商品的配送方式异常:[{}]_[{}]",e.getMessage(), e);
            // MallAdminException thrown above is wrapped again with its own message. Rethrowing
            // makes the transaction roll back updates already made for earlier ids.
            throw new MallAdminException(e.getMessage(), e);
        }

    }


    /**
     * 批量修改服务说明
     *
     * @param batchModifyDescRequestVO
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void batchModifyDesc(BatchModifyDescRequestVO batchModifyDescRequestVO) {
        log.info("GoodsNewServiceImpl # batchModifyDesc 入参:{}", JSON.toJSON(batchModifyDescRequestVO));
        Integer merchantId = batchModifyDescRequestVO.getMerchantId();
        List<Integer> goodsIds = batchModifyDescRequestVO.getGoodsIds();
        List<DescriptionRequestVO> descriptionList = batchModifyDescRequestVO.getDescriptionList();
        try{
            InputValidator.checkEmpty(merchantId,GoodsBatchSetEnum.ERROR_PARAMETER_MERCHANTID_NULL.getDec());
            InputValidator.checkEmpty(goodsIds,GoodsBatchSetEnum.ERROR_PARAMETER_GOODSID_NULL.getDec());
            InputValidator.checkEmpty(descriptionList,GoodsBatchSetEnum.ERROR_PARAMETER_DESCRIPTION.getDec());
            // At most five descriptions are allowed. A list of six is rejected before any row is
            // touched.
            if(descriptionList.size()>5){
                throw new MallAdminException(GoodsBatchSetEnum.ERROR_PARAMETER_LONG.getMessage());

            }
            // Used as gmtCreate on every row inserted in this batch.
            Date modifyDate = new Date();
            goodsIds.forEach(goodsId->{
                //校验查询goodsId的存在数据的服务说明
                GoodsServiceDescRelationPOExample goodsServiceDescRelationPoExample = new GoodsServiceDescRelationPOExample();
                // Only valid rows matching both this merchant and this good are considered. Rows
                // with valid=false are never deleted.
                goodsServiceDescRelationPoExample.createCriteria().andValidEqualTo(true).andMerchantIdEqualTo(merchantId).andGoodsIdEqualTo(goodsId);
                List<GoodsServiceDescRelationPO> goodsServiceDescRelationPoList = goodsServiceDescRelationPlusPOMapper.selectByExample(goodsServiceDescRelationPoExample);
                //无已有服务说明时直接插入,否则先删除已有的再插入
                if(CollectionUtils.isEmpty(goodsServiceDescRelationPoList)){
                    //将需要插入的数据拼成列表后批量插入
                    List<GoodsServiceDescRelationPO>  insertPoList = getInsertPoByGoodsId(goodsId,descriptionList,merchantId,modifyDate);
                    goodsServiceDescRelationPlusPOMapper.insertList(insertPoList);
                }else {
                    // Existing row ids are collected and deleted before the insert. For example,
                    // three existing rows and two requested descriptions leave exactly two rows. A
                    // repeated goods id just repeats the replacement with the same result.
                    ArrayList<Integer> ids = new ArrayList<>();
                    goodsServiceDescRelationPoList.forEach(gsd->{
                        Integer id = gsd.getId();
                        ids.add(id);
                    });
                    goodsServiceDescRelationPlusPOMapper.deleteListByIds(ids);
                    List<GoodsServiceDescRelationPO>  insertList = getInsertPoByGoodsId(goodsId,descriptionList,merchantId,modifyDate);
                    goodsServiceDescRelationPlusPOMapper.insertList(insertList);
                }

            });

        }catch (Exception e){
            log.warn("批量修改服务说明异常:[{}]_[{}]", e.getMessage(), e);
            throw new MallAdminException(e.getMessage(), e);
        }
    }


    /**
     * Builds one valid relation row per description, copying its id, name and text, stamped with
     * the merchant, the goods id and the shared date. Two descriptions give two rows, in list
     * order.
     */
    private List<GoodsServiceDescRelationPO> getInsertPoByGoodsId(Integer goodsId,List<DescriptionRequestVO> descriptionList,Integer merchantId,Date modifyDate){
        List<GoodsServiceDescRelationPO> list = new ArrayList<>();
        descriptionList.forEach(description->{
            GoodsServiceDescRelationPO goodsServiceDescRelationPo = new GoodsServiceDescRelationPO();
            goodsServiceDescRelationPo.setMerchantId(merchantId);
            goodsServiceDescRelationPo.setGmtCreate(modifyDate);
            goodsServiceDescRelationPo.setGoodsId(goodsId);
            goodsServiceDescRelationPo.setValid(true);
            goodsServiceDescRelationPo.setGoodsServiceDescId(description.getId());
            goodsServiceDescRelationPo.setGoodsServiceName(description.getGoodsServiceName());
            goodsServiceDescRelationPo.setGoodsServiceDesc(description.getGoodsServiceDesc());
            list.add(goodsServiceDescRelationPo);
        });
        return list;
    }
}
