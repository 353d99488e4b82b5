/*
 * Serves a merchant's customization data as a chain of lookups. searchCustomizationList lists the
 * valid customization services and gives each one a merchant relation id, creating the relation
 * row on the merchant's first visit. searchCategoryList takes such a relation id and lists its
 * categories, and searchCategoryDetailList lists the detail rows of one category id. List queries
 * are paged through PageHelper, which applies to the next mapper query on the same thread.
 * searchCategoryListByGoodId hands its request straight to a custom mapper query, and all results
 * and errors are wrapped with ResponseUtil.
 */
package com.lanlania.fastboot.quatatec.service.customization.impl;

import com.alibaba.fastjson.JSON;
import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;
import com.lanlania.fastboot.quatatec.newmapper.CompanyBrandRelationPOMapper;
import com.lanlania.fastboot.quatatec.newmapper.CustomizationByDesignerPOMapper;
import com.lanlania.fastboot.quatatec.newmapper.CustomizationCategoryPOMapper;
import com.lanlania.fastboot.quatatec.newmapper.CustomizationDetailPOMapper;
import com.lanlania.fastboot.quatatec.newmapper.CustomizationGoodsRelationPOMapper;
import com.lanlania.fastboot.quatatec.newmapper.CustomizationRelationPOMapper;
import com.lanlania.fastboot.quatatec.po.CustomizationCategoryPO;
import com.lanlania.fastboot.quatatec.po.CustomizationCategoryPOExample;
import com.lanlania.fastboot.quatatec.po.CustomizationDetailPO;
import com.lanlania.fastboot.quatatec.po.CustomizationDetailPOExample;
import com.lanlania.fastboot.quatatec.po.CustomizationPO;
import com.lanlania.fastboot.quatatec.po.CustomizationPOExample;
import com.lanlania.fastboot.quatatec.po.CustomizationRelationPO;
import com.lanlania.fastboot.quatatec.po.CustomizationRelationPOExample;
import com.lanlania.fastboot.quatatec.service.customization.CustomizationService;
import com.lanlania.fastboot.quatatec.utils.response.ResponseData;
import com.lanlania.fastboot.quatatec.utils.response.ResponseUtil;
import com.lanlania.fastboot.quatatec.vo.customization.CategoryListByGoodIdSearchRequestVO;
import com.lanlania.fastboot.quatatec.vo.customization.CustomizationCategoryDetailListSearchRequestVO;
import com.lanlania.fastboot.quatatec.vo.customization.CustomizationCategoryListSearchRequestVO;
import com.lanlania.fastboot.quatatec.vo.customization.CustomizationSearchResponseVO;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

@Service
public class CustomizationServiceImpl implements CustomizationService {
    private static final Logger log = LoggerFactory.getLogger(CustomizationServiceImpl.class);

    /**
     * Reads the customization service rows and runs the by-goods category query.
     */
    @Resource
    private CustomizationByDesignerPOMapper customizationByDesignerPOMapper;

    @Resource
    private CompanyBrandRelationPOMapper companyBrandRelationPOMapper;

    /**
     * Links a merchant to a customization; the relation id is the key the later calls use to find
     * categories.
     */
    @Resource
    private CustomizationRelationPOMapper customizationRelationPOMapper;


    @Resource
    private CustomizationCategoryPOMapper customizationCategoryPOMapper;

    @Resource
    private CustomizationDetailPOMapper customizationDetailPOMapper;

    @Resource
    private CustomizationGoodsRelationPOMapper customizationGoodsRelationPOMapper;

    /**
     * 查询可用的定制服务列表，商户首次进入时创建关联关系
     */
    @Override
    public ResponseData searchCustomizationList(Integer merchantId) {
        log.info("CustomizationServiceImpl#searchCustomizationList:{}",merchantId);
        CustomizationPOExample customizationPOExample = new CustomizationPOExample();
        // Only the valid flag filters services, so every merchant sees the same set; the merchant
        // affects only the relation rows.
        customizationPOExample.createCriteria().andValidEqualTo(true);
        List<CustomizationPO> customizationPOS = customizationByDesignerPOMapper.selectByExample(customizationPOExample);
        log.info("查询出可用的定制服务列表:{}", JSON.toJSONString(customizationPOS));
        // When no valid service exists, a failure response is returned rather than an empty
        // success list.
        if(CollectionUtils.isEmpty(customizationPOS)){
            return ResponseUtil.getFailedMsg("没有可用的定制服务");
        }
        List<CustomizationSearchResponseVO> responseVOS = new ArrayList<>();
        for(CustomizationPO checkRelation : customizationPOS){
            CustomizationRelationPOExample customizationRelationPOExample = new CustomizationRelationPOExample();
            customizationRelationPOExample.createCriteria()
                    .andValidEqualTo(true)
                    .andCustomizationIdEqualTo(checkRelation.getCustomizationId())
                    .andMerchantIdEqualTo(merchantId);

            List<CustomizationRelationPO> customizationRelationPOS = customizationRelationPOMapper.selectByExample(customizationRelationPOExample);
            log.info("查询出的关联关系的集合数据为:{}", JSON.toJSONString(customizationRelationPOS));
            Integer relationId;
            // On a merchant's first visit to a service, a relation row is inserted so that the
            // returned id can be passed to searchCategoryList.
            if(CollectionUtils.isEmpty(customizationRelationPOS)){
                log.info("商户:{}第一次进入：{}",merchantId,checkRelation.getCustomizationName());
                CustomizationRelationPO insertPo = new CustomizationRelationPO();
                insertPo.setCustomizationId(checkRelation.getCustomizationId());
                insertPo.setGmtCreate(new Date());
                insertPo.setMerchantId(merchantId);
                log.info("插入的数据为:{}",JSON.toJSON(insertPo));
                customizationRelationPOMapper.insertSelective(insertPo);
                // The id is read back from insertPo, so it is non-null only if the insert writes
                // the generated key onto the object.
                relationId = insertPo.getCustomizationRelationId();
            }else {
                // With several valid relation rows, the first one returned is used.
                relationId = customizationRelationPOS.get(0).getCustomizationRelationId();
            }
            CustomizationSearchResponseVO responseVO = new CustomizationSearchResponseVO();
            // Copies the matching properties of the service row into the response, then adds the
            // merchant-specific relation id.
            BeanUtils.copyProperties(checkRelation,responseVO);
            responseVO.setCustomizationRelationId(relationId);
            responseVOS.add(responseVO);
        }
        return ResponseUtil.getSuccessData(responseVOS);
    }

    /**
     * 查询定制服务分类列表
     */
    @Override
    public ResponseData searchCategoryList(CustomizationCategoryListSearchRequestVO vo) {
        log.info("CustomizationServiceImpl#searchCategoryList vo:{}", JSON.toJSONString(vo));
        CustomizationRelationPOExample checkRelation = new CustomizationRelationPOExample();

        // Checks that the relation id names exactly one valid row, failing on none or on more than
        // one; the merchant is not part of this check.
        checkRelation.createCriteria().andValidEqualTo(true).andCustomizationRelationIdEqualTo(vo.getCustomizationRelationId());
        List<CustomizationRelationPO> customizationRelationPOS = customizationRelationPOMapper.selectByExample(checkRelation);
        log.info("查询出的关联关系集合:{}",JSON.toJSONString(customizationRelationPOS));
        if(CollectionUtils.isEmpty(customizationRelationPOS)){
            return ResponseUtil.getFailedMsg("商户定制服务关联关系未创建");
        }
        if(customizationRelationPOS.size() > 1){
            return ResponseUtil.getFailedMsg("商户定制服务关联关系过多");
        }
        Integer customizationRelationId = customizationRelationPOS.get(0).getCustomizationRelationId();

        CustomizationCategoryPOExample searchListExample  = new CustomizationCategoryPOExample();
        // Categories are filtered by relation id rather than by service, so each merchant-service
        // pair has its own category list.
        CustomizationCategoryPOExample.Criteria criteria1 = searchListExample.createCriteria().andCustomizationRelationIdEqualTo(customizationRelationId).andValidEqualTo(true);

        PageInfo pageInfo = new PageInfo();
        if(!StringUtils.isEmpty(vo.getCustomizationCategoryName())){
            // The name is matched as a substring with LIKE, so any % or _ inside it also acts as a
            // wildcard.
            criteria1.andCustomizationCategoryNameLike("%"+vo.getCustomizationCategoryName()+"%");
        }
        // Newest categories come first.
        searchListExample.setOrderByClause("gmt_create desc");
        List<CustomizationCategoryPO> customizationCategoryPOS = new ArrayList<>();
        if(vo.getPageJudge()){
            // startPage must come right before the select, because PageHelper pages only the next
            // query; PageInfo then carries the page totals.
            PageHelper.startPage(vo.getPageNum(),vo.getPageSize());
            customizationCategoryPOS =customizationCategoryPOMapper.selectByExample(searchListExample);
            pageInfo = new PageInfo(customizationCategoryPOS);
        }else{
            customizationCategoryPOS =customizationCategoryPOMapper.selectByExample(searchListExample);
            // Without paging, every match is returned inside an otherwise empty PageInfo, so its
            // totals and page fields keep their defaults.
            pageInfo.setList(customizationCategoryPOS);
        }
        return ResponseUtil.getSuccessData(pageInfo);
    }

    /**
     * 分页查询定制服务分类详情列表
     */
    @Override
    public ResponseData searchCategoryDetailList(CustomizationCategoryDetailListSearchRequestVO vo) {
        log.info("CustomizationServiceImpl#searchCategoryDetailLis vo:{}", JSON.toJSONString(vo));
        CustomizationDetailPOExample searchListExample = new CustomizationDetailPOExample();
        // There is no relation check here: the valid detail rows of the category id are returned,
        // ordered by sort ascending.
        searchListExample.createCriteria().andCustomizationCategoryIdEqualTo(vo.getCustomizationCategoryId()).andValidEqualTo(true);
        searchListExample.setOrderByClause("sort asc");
        // Paging is always applied, with pageNum and pageSize taken straight from the request.
        PageHelper.startPage(vo.getPageNum(),vo.getPageSize());
        List<CustomizationDetailPO> customizationDetailPOS = customizationDetailPOMapper.selectByExample(searchListExample);
        PageInfo pageInfo = new PageInfo(customizationDetailPOS);
        log.info("customizationDetailPOS:{}",JSON.toJSONString(customizationDetailPOS));
        return  ResponseUtil.getSuccessData(pageInfo);
    }

    /**
     * 根据goodId查询定制分类
     */
    @Override
    public ResponseData searchCategoryListByGoodId(CategoryListByGoodIdSearchRequestVO vo) {
        // The whole request VO is the query parameter, and the result list is returned as it is,
        // whether empty or not.
        List<CustomizationCategoryPO> result = customizationByDesignerPOMapper.searchCategoryListByGoodId(vo);
        return ResponseUtil.getSuccessData(result);
    }

}
