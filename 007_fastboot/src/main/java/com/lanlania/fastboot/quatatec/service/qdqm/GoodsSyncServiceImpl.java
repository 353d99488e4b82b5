/*
 * Copies goods, each loaded by id, into a merchant's goods list, matching by goods number, and
 * records every attempt. addGoodsSyncRecordBatch is the first pass: it adds goods the merchant
 * lacks and reports back those it already holds. modifySyncRecordBatch is the confirming pass: it
 * updates goods the merchant already holds. Both passes resolve the merchant's non-default
 * CompanyBrandRelation and hand the copy itself and the per-goods sync record to
 * GoodsSyncChildService. Each then ends by writing one request/response log row through
 * saveSyncLog, tagged "first" or "second". click only rewrites one goods' sync record with a false
 * status and no date.
 */
package com.lanlania.fastboot.quatatec.service.qdqm;

import com.alibaba.fastjson.JSON;
import com.lanlania.fastboot.quatatec.entity.CompanyBrandRelation;
import com.lanlania.fastboot.quatatec.entity.LoginUser;
import com.lanlania.fastboot.quatatec.entity.MerchantGoodsSyncLogWithBLOBs;
import com.lanlania.fastboot.quatatec.mapper.CompanyBrandRelationMapper;
import com.lanlania.fastboot.quatatec.mapper.MerchantGoodsSyncLogMapper;
import com.lanlania.fastboot.quatatec.newmapper.GoodsPOMapper;
import com.lanlania.fastboot.quatatec.po.GoodsPO;
import com.lanlania.fastboot.quatatec.po.GoodsPOExample;
import com.lanlania.fastboot.quatatec.utils.response.ResponseData;
import com.lanlania.fastboot.quatatec.utils.response.ResponseUtil;
import com.lanlania.fastboot.quatatec.vo.qdqm.GoodsClickRequestVO;
import com.lanlania.fastboot.quatatec.vo.qdqm.GoodsSyncConfirmResponseVO;
import com.lanlania.fastboot.quatatec.vo.qdqm.GoodsSyncRequestVO;
import com.lanlania.fastboot.quatatec.vo.qdqm.GoodsSyncResponseVO;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.slf4j.MDC;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

import tk.mybatis.mapper.entity.Example;

@Component
public class GoodsSyncServiceImpl implements GoodsSyncService {
    private static final Logger log = LoggerFactory.getLogger(GoodsSyncServiceImpl.class);

    @Autowired
    private GoodsSyncChildService goodsSyncChildService;

    @Resource
    private CompanyBrandRelationMapper companyBrandRelationMapper;

    @Resource
    private GoodsPOMapper goodsPOMapper;

    @Resource
    private MerchantGoodsSyncLogMapper merchantGoodsSyncLogMapper;


    @Override
    public ResponseData<GoodsSyncResponseVO> addGoodsSyncRecordBatch(GoodsSyncRequestVO requestVO, LoginUser loginUser) {
        
        Integer merchantId = requestVO.getMerchantId();
        if (merchantId == null) {
            return ResponseUtil.getFailedMsg("merchantId不能为空!");
        }

        // The merchant needs at least one brand relation with isDefault false. Only the first row
        // returned is used, so with several matches the choice follows the mapper's result order.
        Example companyBrandRelationExample = new Example(CompanyBrandRelation.class);
        companyBrandRelationExample.createCriteria()
                .andEqualTo("merchantId", merchantId)
                .andEqualTo("isDefault", Boolean.FALSE);
        List<CompanyBrandRelation> companyBrandRelations = companyBrandRelationMapper.selectByExample(companyBrandRelationExample);
        if (CollectionUtils.isEmpty(companyBrandRelations)) {
            return ResponseUtil.getFailedMsg("当前商户没有配置信息,或非主商城!");
        }
        CompanyBrandRelation companyBrandRelation = companyBrandRelations.get(0);


        List<Long> goodsIdList = requestVO.getGoodsIdList();
        // An empty or null id list ends the call here with a failed response, before any goods is
        // read.
        if (CollectionUtils.isEmpty(goodsIdList)) {
            return ResponseUtil.getFailedMsg("选中商品为空,返回同步成功！");
        }


        // This first loop is a pre-check. If any selected goods number already has a valid,
        // undeleted row for this merchant, the whole batch is rejected before anything is added or
        // recorded.
        for (Long goodsId : goodsIdList) {
            GoodsPO mainGoods = goodsPOMapper.selectByPrimaryKey(goodsId.intValue());
            GoodsPOExample goodsPOExample = new GoodsPOExample();
            goodsPOExample.createCriteria().andGoodsNoEqualTo(mainGoods.getGoodsNo()).andMerchantIdEqualTo(requestVO.getMerchantId()).andValidEqualTo(Boolean.TRUE).andIsDelEqualTo(false);
            List<GoodsPO> goodsPOList = goodsPOMapper.selectByExample(goodsPOExample);
            if (CollectionUtils.isNotEmpty(goodsPOList)) {
                return ResponseUtil.getFailedMsg("商城中已存在该商品，请删除该商品再重新同步！");
            }
        }
        // The three goods lists go into the response. errorList only reaches the sync log, never
        // the caller.
        List<GoodsPO> failGoodsResult = new ArrayList<>();
        List<GoodsPO> successGoodsResult = new ArrayList<>();
        List<GoodsPO> existGoodsResult = new ArrayList<>();
        List<String> errorList = new ArrayList<>();
        for (Long goodsId : goodsIdList) {
            GoodsPO mainGoods = goodsPOMapper.selectByPrimaryKey(goodsId.intValue());
            Boolean syncStatus = Boolean.FALSE;
            String goodsNo = mainGoods.getGoodsNo();
            //判断goods是否已存在
            GoodsPOExample goodsPOExampleChild = new GoodsPOExample();
            goodsPOExampleChild
                    .createCriteria()
                    .andGoodsNoEqualTo(goodsNo)
                    .andMerchantIdEqualTo(merchantId)
                    .andIsDelEqualTo(Boolean.FALSE);
            // This lookup drops the valid filter used in the pre-check. A match here is therefore
            // an undeleted row not marked valid, or one added earlier in this loop when the same
            // id appears twice in goodsIdList.
            List<GoodsPO> childGoods = goodsPOMapper.selectByExample(goodsPOExampleChild);
            if (CollectionUtils.isEmpty(childGoods)) {
                //直接新增
                log.info("商品:{}不存在,直接同步新增商品", goodsNo);
                // A failure in syncAddGoods is caught per goods, so one bad item lands in
                // failGoodsResult while the loop goes on with the rest.
                try {
                    //同步新增
                    goodsSyncChildService.syncAddGoods(mainGoods, merchantId, companyBrandRelation);
                    syncStatus=Boolean.TRUE;
                    successGoodsResult.add(mainGoods);
                } catch (Exception e) {
                    errorList.add("商品:" + goodsNo + "同步失败:" + e.getMessage());
                    log.error("同步失败:", e);
                    failGoodsResult.add(mainGoods);
                }

            } else {
                // Existing goods are left untouched here. They are returned so the caller can
                // confirm them through modifySyncRecordBatch.
                existGoodsResult.add(mainGoods);
                GoodsPO childGood = childGoods.get(0);
                log.info("商品:{}已存在,返回前端待确认,id:{}", goodsNo, childGood.getId());
            }

            // A sync record is written for every goods, whether added, failed or already existing.
            // syncStatus is true only after a successful add.
            Date syncDate = new Date();
            //同步记录表新增数据
            goodsSyncChildService.addOrModifyGoodsSyncRecord(mainGoods, merchantId, companyBrandRelation,syncStatus, syncDate);
        }

        GoodsSyncResponseVO goodsSyncResponseVO = new GoodsSyncResponseVO();
        goodsSyncResponseVO.setFailGoodsResult(failGoodsResult);
        goodsSyncResponseVO.setSuccessGoodsResult(successGoodsResult);
        goodsSyncResponseVO.setExistGoodsResult(existGoodsResult);
        // The response is a success even when every goods failed; the outcome per goods is carried
        // by the three lists.
        ResponseData responseData = ResponseUtil.getSuccessData(goodsSyncResponseVO);
        //保存同步记录日志
        saveSyncLog(merchantId, JSON.toJSONString(requestVO), JSON.toJSONString(responseData), JSON.toJSONString(errorList), loginUser, "first");
        return responseData;
    }

    /**
     * Confirm pass for goods the first pass reported as existing. Each goods found by goods number
     * for the merchant is re-synced through syncModifyGoods, and goods not found count as
     * failures. There is no whole-batch pre-check here, and the result carries only success and
     * fail counts.
     */
    @Override
    public ResponseData<GoodsSyncConfirmResponseVO> modifySyncRecordBatch(GoodsSyncRequestVO requestVO, LoginUser loginUser) {
        
        Integer merchantId = requestVO.getMerchantId();
        if (merchantId == null) {
            return ResponseUtil.getFailedMsg("merchantId不能为空!");
        }

        Example companyBrandRelationExample = new Example(CompanyBrandRelation.class);
        companyBrandRelationExample.createCriteria()
                .andEqualTo("merchantId", merchantId)
                .andEqualTo("isDefault", Boolean.FALSE);
        List<CompanyBrandRelation> companyBrandRelations = companyBrandRelationMapper.selectByExample(companyBrandRelationExample);
        if (CollectionUtils.isEmpty(companyBrandRelations)) {
            return ResponseUtil.getFailedMsg("当前商户没有配置信息,或非主商城!");
        }
        CompanyBrandRelation companyBrandRelation = companyBrandRelations.get(0);


        List<Long> goodsIdList = requestVO.getGoodsIdList();
        if (CollectionUtils.isEmpty(goodsIdList)) {
            return ResponseUtil.getFailedMsg("选中商品为空,返回同步成功！");
        }


        Integer successCount = 0;
        Integer failCount = 0;
        List<String> errorList = new ArrayList<>();
        for (Long goodsId : goodsIdList) {
            // Goods are reloaded by primary key; the Long id is narrowed with intValue to fit the
            // mapper's Integer key.
            GoodsPO mainGoods = goodsPOMapper.selectByPrimaryKey(goodsId.intValue());
            Boolean syncStatus = Boolean.FALSE;
            String goodsNo = mainGoods.getGoodsNo();
            //判断goods是否已存在
            GoodsPOExample goodsPOExampleChild = new GoodsPOExample();
            goodsPOExampleChild
                    .createCriteria()
                    .andGoodsNoEqualTo(goodsNo)
                    .andMerchantIdEqualTo(merchantId)
                    .andIsDelEqualTo(Boolean.FALSE);
            List<GoodsPO> childGoods = goodsPOMapper.selectByExample(goodsPOExampleChild);
            // Goods not found leave the loop through continue, so they get no sync record. Each id
            // still raises exactly one of successCount or failCount, so the two counts add up to
            // the number of ids.
            if (CollectionUtils.isEmpty(childGoods)) {
                //不存在则直接失败,不写同步记录
                log.info("商品:{}不存在,默认失败", goodsNo);
                errorList.add("商品:" + goodsNo + "不存在,直接失败!");
                failCount++;
                syncStatus = Boolean.FALSE;
                continue;
            } else {
                if (!syncStatus) {
                    try {
                        //同步修改
                        goodsSyncChildService.syncModifyGoods(mainGoods, merchantId, companyBrandRelation);
                        successCount++;
                        syncStatus = Boolean.TRUE;
                    } catch (Exception e) {
                        errorList.add("商品:" + goodsNo + "同步失败:" + e.getMessage());
                        log.error("同步失败:{}", e);
                        failCount++;
                    }
                }
            }
            Date syncDate = new Date();
            //同步记录表新增数据
            goodsSyncChildService.addOrModifyGoodsSyncRecord(mainGoods, merchantId, companyBrandRelation, syncStatus,syncDate);
        }

        GoodsSyncConfirmResponseVO goodsSyncConfirmResponseVO = new GoodsSyncConfirmResponseVO();
        goodsSyncConfirmResponseVO.setFailCount(failCount);
        goodsSyncConfirmResponseVO.setSuccessCount(successCount);

        ResponseData responseData = ResponseUtil.getSuccessData(goodsSyncConfirmResponseVO);
        //保存同步记录日志
        saveSyncLog(merchantId, JSON.toJSONString(requestVO), JSON.toJSONString(responseData), JSON.toJSONString(errorList), loginUser, "second");
        return responseData;
    }

    /**
     * Writes one MerchantGoodsSyncLog row per batch call. request and response are stored as given
     * when they are already strings, and serialized to JSON otherwise. The trace id is read from
     * the current thread's MDC, so it is null when no traceId was put there. loginUser is
     * dereferenced first to read its account code.
     */
    public void saveSyncLog(Integer merchantId, Object request, Object response, String errorMsg, LoginUser loginUser,String type) {
        String accountCode = loginUser.getAccountCode();

        log.info("新增子商城同步记录日志开始");
        MerchantGoodsSyncLogWithBLOBs merchantGoodsSyncLog = new MerchantGoodsSyncLogWithBLOBs();
        merchantGoodsSyncLog.setMerchantId(merchantId);
        merchantGoodsSyncLog.setRequestMsg(request instanceof String ? (String) request : JSON.toJSONString(request));
        merchantGoodsSyncLog.setResultMsg(response instanceof String ? (String) response : JSON.toJSONString(response));
        merchantGoodsSyncLog.setGmtCreate(new Date());
        merchantGoodsSyncLog.setValid(Boolean.TRUE);
        merchantGoodsSyncLog.setType(type);
        merchantGoodsSyncLog.setTrace(MDC.get("traceId"));
        merchantGoodsSyncLog.setErrorMsg(errorMsg);
        merchantGoodsSyncLog.setAccountcode(accountCode);

        merchantGoodsSyncLogMapper.insertSelective(merchantGoodsSyncLog);
        log.info("新增子商城同步记录日志结束");
    }

    /**
     * Records a click on a single goods: after the same merchant and brand-relation checks as the
     * batch methods, it rewrites that goods' sync record with status false and a null sync date.
     */
    @Override
    public ResponseData click(GoodsClickRequestVO requestVO) {


        Integer merchantId = requestVO.getMerchantId();
        Integer goodsId = requestVO.getGoodsId();
        if (merchantId == null) {
            return ResponseUtil.getFailedMsg("merchantId不能为空!");
        }

        Example companyBrandRelationExample = new Example(CompanyBrandRelation.class);
        companyBrandRelationExample.createCriteria()
                .andEqualTo("merchantId", merchantId)
                .andEqualTo("isDefault", Boolean.FALSE);
        List<CompanyBrandRelation> companyBrandRelations = companyBrandRelationMapper.selectByExample(companyBrandRelationExample);
        if (CollectionUtils.isEmpty(companyBrandRelations)) {
            return ResponseUtil.getFailedMsg("当前商户没有配置信息,或非主商城!");
        }
        CompanyBrandRelation companyBrandRelation = companyBrandRelations.get(0);


        GoodsPO mainGoods = goodsPOMapper.selectByPrimaryKey(goodsId);


        //同步记录表新增数据
        goodsSyncChildService.addOrModifyGoodsSyncRecord(mainGoods, merchantId, companyBrandRelation, Boolean.FALSE,null);

        return ResponseUtil.getSuccessData(null, "更新点击状态成功");
    }
}
