/*
 * Implements the merchant-facing customization service on top of MyBatis mappers. It lists the
 * customizations a merchant may use and creates a merchant–customization relation row on first
 * access. It also manages categories (styles), their details and the links between goods and
 * categories under that relation. The customizationRelationId returned by
 * searchAvailableCustomizationList scopes the later calls, and updateCategory and
 * searchCategoryList re-check it against the merchant id before acting. deleteCategory flips valid
 * to false instead of removing rows, list queries filter on valid=true, and paged queries use
 * PageHelper, which applies to the next query run on the same thread.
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
import com.lanlania.fastboot.quatatec.po.CustomizationGoodsRelationPO;
import com.lanlania.fastboot.quatatec.po.CustomizationGoodsRelationPOExample;
import com.lanlania.fastboot.quatatec.po.CustomizationPO;
import com.lanlania.fastboot.quatatec.po.CustomizationPOExample;
import com.lanlania.fastboot.quatatec.po.CustomizationRelationPO;
import com.lanlania.fastboot.quatatec.po.CustomizationRelationPOExample;
import com.lanlania.fastboot.quatatec.service.customization.CustomizationService;
import com.lanlania.fastboot.quatatec.utils.response.ResponseData;
import com.lanlania.fastboot.quatatec.utils.response.ResponseUtil;
import com.lanlania.fastboot.quatatec.vo.customization.CustomizationCategoryAddRequestVO;
import com.lanlania.fastboot.quatatec.vo.customization.CustomizationCategoryAndGoodRelationAddRequestVO;
import com.lanlania.fastboot.quatatec.vo.customization.CustomizationCategoryDetailListAddRequestVO;
import com.lanlania.fastboot.quatatec.vo.customization.CustomizationCategoryDetailListSearchRequestVO;
import com.lanlania.fastboot.quatatec.vo.customization.CustomizationCategoryListSearchRequestVO;
import com.lanlania.fastboot.quatatec.vo.customization.CustomizationSearchResponseVO;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

/**
 * @Description 定制服务
 */
@Service
public class CustomizationServiceImpl implements CustomizationService {

    private static final Logger log = LoggerFactory.getLogger(CustomizationServiceImpl.class);


    /**
     * Mapper for customization rows, plus the custom batch statements used below: batch insert and
     * update of details, batch insert, activate and delete of goods links, and the detail list
     * across one relation.
     */
    @Resource
    private CustomizationByDesignerPOMapper customizationByDesignerPOMapper;
    /**
     * Used only to look up the brand id a merchant works with, for customizations limited to
     * certain brands.
     */
    @Resource
    private CompanyBrandRelationPOMapper companyBrandRelationPOMapper;
    /**
     * Merchant-to-customization relation rows; the id of such a row is the key that categories and
     * goods links hang under.
     */
    @Resource
    private CustomizationRelationPOMapper customizationRelationPOMapper;
    /**
     * Category (style) rows, each tied to one relation id.
     */
    @Resource
    private CustomizationCategoryPOMapper customizationCategoryPOMapper;
    /**
     * Detail rows, each tied to one category id.
     */
    @Resource
    private CustomizationDetailPOMapper customizationDetailPOMapper;
    /**
     * Links between a good and a category, carrying a valid flag.
     */
    @Resource
    private CustomizationGoodsRelationPOMapper customizationGoodsRelationPOMapper;


    /**
     * @param merchantId 商户id
     * @return com.lanlania.fastboot.quatatec.utils.response.ResponseData
     * @method searchAvailableCustomizationList
     * @descrption 查询出可用的定制服务
     */
    @Override
    public ResponseData searchAvailableCustomizationList(Integer merchantId) {
        // Works in two passes: first it narrows the valid customizations to those the merchant's
        // brand may use, then it makes sure a relation row exists for each one left and returns
        // each customization with its relation id.
        log.info("CustomizationServiceImpl#searchAvailableCustomizationList:{}", merchantId);
        //1.查询所有有效的定制服务
        CustomizationPOExample customizationPOExample = new CustomizationPOExample();
        CustomizationPOExample.Criteria criteria = customizationPOExample.createCriteria();
        // Only rows flagged valid are candidates; invalid ones are never returned or linked.
        criteria.andValidEqualTo(true);
        List<CustomizationPO> customizationPOS = customizationByDesignerPOMapper.selectByExample(customizationPOExample);
        log.info("查询出可用的定制服务列表:{}", JSON.toJSONString(customizationPOS));

        // An empty result ends the call with a failure message before any relation row is written.
        if (CollectionUtils.isEmpty(customizationPOS)) {
            //没有可用的定制服务
            return ResponseUtil.getFailedMsg("没有可用的定制服务");
        }

        //返回给前端的数据
        List<CustomizationSearchResponseVO> responseVOS = new ArrayList<>();

        //2.遍历所用的可用的定制服务集合，判断执行限制的品牌Id后，根据商户id查询商户与定制服务关联关系表，有无数据,没有就新增一条
        Iterator<CustomizationPO> checkCouldUse = customizationPOS.iterator();

        // An explicit Iterator is used so that entries can be removed during the loop; removing
        // from the list inside a for-each would throw ConcurrentModificationException.
        while (checkCouldUse.hasNext()) {
            CustomizationPO check = checkCouldUse.next();
            // A false limit flag means the customization is open to every brand, so it is kept
            // without a brand lookup.
            if (!check.getCustomizationLimit()) {
                //不限制品牌
                continue;
            }
            // A limited customization with no brand list is dropped, so limiting without naming
            // brands hides it from every merchant.
            if (StringUtils.isEmpty(check.getCustomizationLimitBrandIds())) {
                log.info("该定制服务需要校验，但是没有限制brandId数组，id：{}", check.getCustomizationId());
                //如果该定制服务限制了品牌，但是却未记录限制使用的品牌
                checkCouldUse.remove();
                continue;
            }
            //查询商户使用的品牌
            Integer sysBrandId = companyBrandRelationPOMapper.selectBrandIdByMerchantId(merchantId);
            // The merchant's brand id is fetched once for each limited customization and compared
            // with the JSON array stored on the row. For example, a stored "[3,7]" keeps the entry
            // for brand 7 and removes it for brand 5.
            List<Integer> list = JSON.parseObject(check.getCustomizationLimitBrandIds(), List.class);
            log.info("限制商户品牌使用范围数组：{}", JSON.toJSONString(list));
            // contains compares with equals, so a null brand id never matches a list without
            // nulls, and an element parsed as a Long would not match an Integer brand id; in both
            // cases the customization is removed.
            if (!list.contains(sysBrandId)) {
                //使用商户的品牌不在该定制服务范围内
                checkCouldUse.remove();
                continue;
            }
        }

        //接下来，拿着处理过后的定制服务集合，处理关联关系
        for (CustomizationPO checkRelation : customizationPOS) {
            //根据customizationId，merchantId查询关联关系表中是否存在该关联关系
            CustomizationRelationPOExample customizationRelationPOExample = new CustomizationRelationPOExample();
            // Looks for a valid relation between this merchant and this customization; when one
            // exists, it is reused instead of creating another.
            CustomizationRelationPOExample.Criteria criteria1 = customizationRelationPOExample.createCriteria();
            criteria1.andValidEqualTo(true);
            criteria1.andCustomizationIdEqualTo(checkRelation.getCustomizationId());
            criteria1.andMerchantIdEqualTo(merchantId);
            List<CustomizationRelationPO> customizationRelationPOS = customizationRelationPOMapper.selectByExample(customizationRelationPOExample);
            log.info("查询出的关联关系的集合数据为:{}", JSON.toJSONString(customizationRelationPOS));
            Integer relationId;
            // No relation yet means this merchant is seeing this customization for the first time.
            // The inserted row sets only customization, merchant and creation time, and
            // insertSelective leaves other columns, valid included, to the table's defaults.
            if (CollectionUtils.isEmpty(customizationRelationPOS)) {
                log.info("商户:{}第一次进入：{}", merchantId, checkRelation.getCustomizationName());
                //说明该商户为第一次点击该菜单
                CustomizationRelationPO insertPo = new CustomizationRelationPO();
                insertPo.setCustomizationId(checkRelation.getCustomizationId());
                insertPo.setGmtCreate(new Date());
                insertPo.setMerchantId(merchantId);
                log.info("插入的数据为:{}", JSON.toJSON(insertPo));
                customizationRelationPOMapper.insertSelective(insertPo);
                // relationId is read back from insertPo, so it is non-null only if the insert
                // writes the generated key into the object.
                relationId = insertPo.getCustomizationRelationId();

            } else {
                //说明已存在关联关系
                relationId = customizationRelationPOS.get(0).getCustomizationRelationId();
            }

            CustomizationSearchResponseVO responseVO = new CustomizationSearchResponseVO();
            // Copies same-named properties from the customization row into the response, then adds
            // the relation id that the client passes to the category calls.
            BeanUtils.copyProperties(checkRelation, responseVO);
            responseVO.setCustomizationRelationId(relationId);
            responseVOS.add(responseVO);
        }
        // Returns success even when the brand filter removed every customization; the list is then
        // empty.
        return ResponseUtil.getSuccessData(responseVOS);
    }


    /**
     * @param vo 新增详情接收对象
     * @return com.lanlania.fastboot.quatatec.utils.response.ResponseData
     * @method updateCategory
     * @descrption 新增或更新款式
     */
    @Override
    @Transactional
    public ResponseData updateCategory(CustomizationCategoryAddRequestVO vo) {
        // Confirms that the requested relation is valid and belongs to the merchant before
        // inserting or renaming a category; if it does not, the call returns a message and no
        // category is touched.
        log.info("CustomizationServiceImpl#updateCategory:{}", JSON.toJSONString(vo));
        //1.先校验商户的关联关系是否存在
        CustomizationRelationPOExample customizationRelationPOExample = new CustomizationRelationPOExample();
        CustomizationRelationPOExample.Criteria criteria = customizationRelationPOExample.createCriteria();
        criteria.andValidEqualTo(true);
        criteria.andCustomizationRelationIdEqualTo(vo.getCustomizationRelationId());
        criteria.andMerchantIdEqualTo(vo.getMerchantId());
        List<CustomizationRelationPO> customizationRelationPOS = customizationRelationPOMapper.selectByExample(customizationRelationPOExample);
        log.info("查询出的关联关系的集合数据为:{}", JSON.toJSONString(customizationRelationPOS));
        if (CollectionUtils.isEmpty(customizationRelationPOS)) {
            //关联关系不存在
            return ResponseUtil.getFailedMsg("没有可用的定制服务");
        } else {
            //说明存在关系
            vo.setCustomizationRelationId(customizationRelationPOS.get(0).getCustomizationRelationId());
        }


        //customizationCategoryId为空新增
        if (StringUtils.isEmpty(vo.getCustomizationCategoryId())) {
            // Create path, reached when the category id is null (StringUtils.isEmpty on an Integer
            // is true only for null). The new row gets the name, the checked relation id and a
            // creation time, and other columns keep their defaults.
            CustomizationCategoryPO insertVo = new CustomizationCategoryPO();
            insertVo.setCustomizationCategoryName(vo.getCustomizationCategoryName());
            insertVo.setCustomizationRelationId(vo.getCustomizationRelationId());
            insertVo.setGmtCreate(new Date());
            int insertNum = customizationCategoryPOMapper.insertSelective(insertVo);
            log.info("插入数量:{}", insertNum);
            // Returns here so that the update path below runs only when a category id was sent.
            return ResponseUtil.getSuccessData("");
        }
        //customizationCategoryId不为空更改
        CustomizationCategoryPO updateVo = new CustomizationCategoryPO();
        // Update path: only the name is set and updateByPrimaryKeySelective writes non-null fields
        // only, so relation, validity and creation time keep their stored values. The row is
        // matched by category id alone.
        updateVo.setCustomizationCategoryName(vo.getCustomizationCategoryName());
        updateVo.setCustomizationCategoryId(vo.getCustomizationCategoryId());
        int updateNum = customizationCategoryPOMapper.updateByPrimaryKeySelective(updateVo);
        log.info("插入数量:{}", updateNum);
        return ResponseUtil.getSuccessData("");
    }


    /**
     * @param vo 入参对象
     * @return com.lanlania.fastboot.quatatec.utils.response.ResponseData
     * @method searchCategoryDetailList
     * @descrption 查询对应样式详情列表
     */
    @Override
    public ResponseData searchCategoryDetailList(CustomizationCategoryDetailListSearchRequestVO vo) {
        // Returns one page of valid details for a category, newest first, wrapped in a PageInfo
        // with its totals.
        log.info("CustomizationServiceImpl#searchCategoryDetailLis vo:{}", JSON.toJSONString(vo));
        CustomizationDetailPOExample searchListExample = new CustomizationDetailPOExample();
        CustomizationDetailPOExample.Criteria criteria = searchListExample.createCriteria();
        criteria.andCustomizationCategoryIdEqualTo(vo.getCustomizationCategoryId());
        criteria.andValidEqualTo(true);
        // The ordering is raw SQL placed in the example, so the column name must match the table.
        searchListExample.setOrderByClause("gmt_create desc");

        // startPage is bound to the current thread and pages the very next query. Nothing may run
        // between it and selectByExample, or that other query would be paged instead.
        PageHelper.startPage(vo.getPageNum(), vo.getPageSize());
        List<CustomizationDetailPO> customizationDetailPOS = customizationDetailPOMapper.selectByExample(searchListExample);
        // PageInfo takes page number, size and total count from the Page list returned by the
        // paged query.
        PageInfo pageInfo = new PageInfo(customizationDetailPOS);
        log.info("customizationDetailPOS:{}", JSON.toJSONString(customizationDetailPOS));
        return ResponseUtil.getSuccessData(pageInfo);
    }


    /**
     * @param vo 入参对象
     * @return com.lanlania.fastboot.quatatec.utils.response.ResponseData
     * @method updateCategoryDetail
     * @descrption 更改或新增对应款式详情数据
     */
    @Override
    @Transactional
    public ResponseData updateCategoryDetail(CustomizationCategoryDetailListAddRequestVO vo) {
        // Splits the submitted details into inserts (no id) and updates (with id), then sends each
        // group as one batch statement inside the same transaction.
        log.info("CustomizationServiceImpl#updateCategoryDetail vo:{}", JSON.toJSONString(vo));
        List<CustomizationDetailPO> updatePos = new ArrayList<>();
        List<CustomizationDetailPO> insertPos = new ArrayList<>();
        for (CustomizationDetailPO po : vo.getDetailPOS()) {
            // The request's category id overrides whatever each detail carried, so one call can
            // only target one category; the submitted objects are changed in place.
            po.setCustomizationCategoryId(vo.getCustomizationCategoryId());
            if (po.getCustomizationDetailId() == null) {
                insertPos.add(po);
            } else {
                updatePos.add(po);
            }
        }

        // Empty groups are skipped, so no batch statement ever runs with an empty list.
        if (!CollectionUtils.isEmpty(insertPos)) {
            log.info("insertPos:{}", JSON.toJSONString(insertPos));
            int insertNum = customizationByDesignerPOMapper.insertSelectiveDetailById(insertPos);
            log.info("插入详情数量:{}", insertNum);
        }

        if (!CollectionUtils.isEmpty(updatePos)) {
            log.info("updatePos:{}", JSON.toJSONString(updatePos));
            int insertNum = customizationByDesignerPOMapper.updateSelectiveDetailById(updatePos);
            log.info("修改详情数量:{}", insertNum);
        }

        // Success is returned whatever the counts are; a runtime exception from either batch rolls
        // back both.
        return ResponseUtil.getSuccessData("修改成功");

    }


    /**
     * @param vo 请求对象
     * @return boolean
     * @method checkCategoryName
     * @descrption 校验重复名称
     */
    @Override
    public boolean checkCategoryName(CustomizationCategoryAddRequestVO vo) {
        // Returns true when another valid category under the same relation already has this exact
        // name, so true means duplicate.
        log.info("CustomizationServiceImpl#checkCategoryName:{}", JSON.toJSONString(vo));
        CustomizationCategoryPOExample checkExample = new CustomizationCategoryPOExample();
        CustomizationCategoryPOExample.Criteria criteria = checkExample.createCriteria();
        criteria.andValidEqualTo(true);
        criteria.andCustomizationRelationIdEqualTo(vo.getCustomizationRelationId());
        criteria.andCustomizationCategoryNameEqualTo(vo.getCustomizationCategoryName());

        //新增和更新区别，此处有ID代表更改，如果更改相同则有值，这种情况不应该算重复的
        if (vo.getCustomizationCategoryId() != null) {
            // On a rename, the row being edited is excluded, so saving a category under its
            // current name is not a duplicate. For example, saving id 5 as "A" while it is already
            // "A" finds only row 5, which this filter drops.
            criteria.andCustomizationCategoryIdNotEqualTo(vo.getCustomizationCategoryId());
        }
        List<CustomizationCategoryPO> result = customizationCategoryPOMapper.selectByExample(checkExample);
        log.info("checkCategoryName_result:{}", JSON.toJSONString(result));
        //如果返回的集合为空，则不重复
        return !CollectionUtils.isEmpty(result);
    }


    /**
     * @param customizationCategoryId 分类id
     * @return com.lanlania.fastboot.quatatec.utils.response.ResponseData
     * @method checkCategoryInUsed
     * @descrption 校验分类删除后是否还有关联商品
     */
    @Override
    public ResponseData checkCategoryInUsed(Integer customizationCategoryId) {
        // Returns a failure (a confirmation prompt) when any valid goods link still points at the
        // category, and success when none does. It only reads and changes nothing.
        log.info("CustomizationServiceImpl#checkCategoryInUsed:{}", customizationCategoryId);
        CustomizationGoodsRelationPOExample checkExample = new CustomizationGoodsRelationPOExample();
        CustomizationGoodsRelationPOExample.Criteria criteria = checkExample.createCriteria();
        criteria.andValidEqualTo(true);
        criteria.andCustomizationCategoryIdEqualTo(customizationCategoryId);
        List<CustomizationGoodsRelationPO> customizationGoodsRelationPOS = customizationGoodsRelationPOMapper.selectByExample(checkExample);
        log.info("使用中的customizationGoodsRelationPOS:{}", JSON.toJSONString(customizationGoodsRelationPOS));
        if (CollectionUtils.isEmpty(customizationGoodsRelationPOS)) {
            return ResponseUtil.getSuccessData("");
        } else {
            return ResponseUtil.getFailedMsg("该样式下有关联商品，是否删除");
        }
    }


    /**
     * @param customizationCategoryId 分类id
     * @return com.lanlania.fastboot.quatatec.utils.response.ResponseData
     * @method deleteCategory
     * @descrption 删除样式并失效其与商品的关联关系
     */
    @Override
    @Transactional
    public ResponseData deleteCategory(Integer customizationCategoryId) {
        // Deletes a category logically with two updates in one transaction: first all of its valid
        // goods links, then the category row itself.
        log.info("CustomizationServiceImpl#deleteCategory:{}", customizationCategoryId);

        // Only links that are still valid are matched, so the count is the number of links
        // switched off by this call.
        CustomizationGoodsRelationPOExample goodsRelationPOExample = new CustomizationGoodsRelationPOExample();
        goodsRelationPOExample.createCriteria()
                .andCustomizationCategoryIdEqualTo(customizationCategoryId)
                .andValidEqualTo(true);

        CustomizationGoodsRelationPO goodsRelationUpdatePo = new CustomizationGoodsRelationPO();
        goodsRelationUpdatePo.setValid(false);
        // updateByExampleSelective writes only non-null fields, and the category id set here
        // equals the one in the filter, so valid=false is the only effective change.
        goodsRelationUpdatePo.setCustomizationCategoryId(customizationCategoryId);

        int goodsRelationUpdateNum = customizationGoodsRelationPOMapper.updateByExampleSelective(goodsRelationUpdatePo, goodsRelationPOExample);
        log.info("删除分类和商品关联关系数量：{}", goodsRelationUpdateNum);

        //逻辑删除分类
        CustomizationCategoryPO categoryUpdatePO = new CustomizationCategoryPO();
        categoryUpdatePO.setCustomizationCategoryId(customizationCategoryId);
        categoryUpdatePO.setValid(false);
        // The category is found by primary key; an unknown id updates zero rows and the call still
        // reports success.
        int categoryUpdateNum = customizationCategoryPOMapper.updateByPrimaryKeySelective(categoryUpdatePO);

        log.info("删除分类数量:{}", categoryUpdateNum);

        return ResponseUtil.getSuccessData("");
    }


    /**
     * Checks ownership by walking category, then relation, then merchant; a missing category or
     * relation gives false instead of an exception. Validity flags are not checked, and equals is
     * called on the stored merchant id, so a relation with a null merchant id throws
     * NullPointerException.
     */
    @Override
    public boolean checkCategoryMerchant(Integer merchantId, Integer customizationCategoryId) {
        CustomizationCategoryPO categoryPO = customizationCategoryPOMapper.selectByPrimaryKey(customizationCategoryId);
        CustomizationRelationPO relationPO = categoryPO == null ? null : customizationRelationPOMapper.selectByPrimaryKey(categoryPO.getCustomizationRelationId());
        return relationPO != null && relationPO.getMerchantId().equals(merchantId);
    }


    /**
     * Looks up the detail's category and delegates to checkCategoryMerchant, so a detail is owned
     * when its category's relation belongs to the merchant.
     */
    @Override
    public boolean checkDetailMerchant(Integer merchantId, Integer customizationDetailId) {
        CustomizationDetailPO detailPO = customizationDetailPOMapper.selectByPrimaryKey(customizationDetailId);
        return detailPO != null && checkCategoryMerchant(merchantId, detailPO.getCustomizationCategoryId());
    }


    /**
     * @param vo 入参对象
     * @return com.lanlania.fastboot.quatatec.utils.response.ResponseData
     * @method searchCategoryList
     * @descrption 查询下列的所有款式
     */
    @Override
    public ResponseData searchCategoryList(CustomizationCategoryListSearchRequestVO vo) {
        // Confirms that the relation belongs to the merchant, then lists its valid categories
        // newest first, optionally filtered by name and optionally paged.
        log.info("CustomizationServiceImpl#searchCategoryList vo:{}", JSON.toJSONString(vo));

        //1.先查询商户定制服务关联关系
        CustomizationRelationPOExample checkRelation = new CustomizationRelationPOExample();
        CustomizationRelationPOExample.Criteria relationCriteria = checkRelation.createCriteria();
        relationCriteria.andValidEqualTo(true);
        relationCriteria.andCustomizationRelationIdEqualTo(vo.getCustomizationRelationId());
        relationCriteria.andMerchantIdEqualTo(vo.getMerchantId());
        List<CustomizationRelationPO> customizationRelationPOS = customizationRelationPOMapper.selectByExample(checkRelation);
        log.info("查询出的关联关系集合:{}", JSON.toJSONString(customizationRelationPOS));

        if (CollectionUtils.isEmpty(customizationRelationPOS)) {
            return ResponseUtil.getFailedMsg("商户定制服务关联关系未创建");
        }

        // Exactly one matching relation is required; two or more rows end the call with a failure
        // message.
        if (customizationRelationPOS.size() > 1) {
            return ResponseUtil.getFailedMsg("商户定制服务关联关系过多");
        }

        Integer customizationRelationId = customizationRelationPOS.get(0).getCustomizationRelationId();

        CustomizationCategoryPOExample searchListExample = new CustomizationCategoryPOExample();
        CustomizationCategoryPOExample.Criteria criteria1 = searchListExample.createCriteria();
        criteria1.andCustomizationRelationIdEqualTo(customizationRelationId);
        criteria1.andValidEqualTo(true);
        // Starts as an empty PageInfo so the unpaged branch can return it with only the list
        // filled and the page fields left at their defaults.
        PageInfo pageInfo = new PageInfo();
        // The name is wrapped in % for a contains match; any % or _ typed by the user is not
        // escaped and keeps its LIKE meaning.
        if (!StringUtils.isEmpty(vo.getCustomizationCategoryName())) {
            //说明有模糊查询名称
            criteria1.andCustomizationCategoryNameLike("%" + vo.getCustomizationCategoryName() + "%");
        }
        searchListExample.setOrderByClause("gmt_create desc");
        List<CustomizationCategoryPO> customizationCategoryPOS = new ArrayList<>();
        // Paged branch: startPage must come directly before the select, for the same reason as in
        // searchCategoryDetailList.
        if (vo.getPageJudge()) {
            PageHelper.startPage(vo.getPageNum(), vo.getPageSize());
            customizationCategoryPOS = customizationCategoryPOMapper.selectByExample(searchListExample);
            pageInfo = new PageInfo(customizationCategoryPOS);
        } else {
            //不分页
            customizationCategoryPOS = customizationCategoryPOMapper.selectByExample(searchListExample);
            // Unpaged branch: every match goes into PageInfo's list.
            pageInfo.setList(customizationCategoryPOS);
        }
        return ResponseUtil.getSuccessData(pageInfo);
    }


    /**
     * @param vo
     * @return com.lanlania.fastboot.quatatec.utils.response.ResponseData
     * @method addCategoryAndGoodsRelation
     * @descrption 新增商品和样式关联关系
     */
    @Override
    public ResponseData addCategoryAndGoodsRelation(CustomizationCategoryAndGoodRelationAddRequestVO vo) {
        // Syncs the categories linked to one good with the ids the client sends. It loads every
        // existing link for the good, valid or not, limited to the relation when one is given. It
        // then inserts, reactivates or deletes links so the valid set matches the request.
        log.info("CustomizationServiceImpl#addCategoryAndGoodsRelation:{}", JSON.toJSONString(vo));
        CustomizationGoodsRelationPOExample checkRelationExistsExample = new CustomizationGoodsRelationPOExample();
        CustomizationGoodsRelationPOExample.Criteria checkRelationExistsExampleCriteria = checkRelationExistsExample.createCriteria();

        checkRelationExistsExampleCriteria.andGoodIdEqualTo(vo.getGoodId());
        // Without a relation id, the lookup covers the good's links under any relation.
        if (vo.getCustomizationRelationId() != null) {
            checkRelationExistsExampleCriteria.andCustomizationRelationIdEqualTo(vo.getCustomizationRelationId());
        }

        List<CustomizationGoodsRelationPO> customizationGoodsRelationPOS = customizationGoodsRelationPOMapper.selectByExample(checkRelationExistsExample);
        log.info("addCategoryAndGoodsRelation_customizationGoodsRelationPOS:{}", JSON.toJSONString(customizationGoodsRelationPOS));

        List<CustomizationGoodsRelationPO> validRelationPos = new ArrayList<>();
        List<CustomizationGoodsRelationPO> unValidRelationPos = new ArrayList<>();
        // Existing links are split by validity; only the valid list is used later, in the
        // clear-all branch.
        if (!CollectionUtils.isEmpty(customizationGoodsRelationPOS)) {
            for (CustomizationGoodsRelationPO po : customizationGoodsRelationPOS) {
                if (po.getValid()) {
                    validRelationPos.add(po);
                } else {
                    unValidRelationPos.add(po);
                }
            }
        }
        log.info("有效关联关系：{}", JSON.toJSONString(validRelationPos));
        log.info("无效关联关系：{}", JSON.toJSONString(unValidRelationPos));

        // Case 1: no ids were sent and some valid links exist, so all valid links go to
        // deleteAllRelation. If no ids were sent and no valid link exists, no branch matches and
        // the call just returns success.
        if (CollectionUtils.isEmpty(vo.getCategoryIds()) && !CollectionUtils.isEmpty(validRelationPos)) {
            int deleteAllNum = customizationByDesignerPOMapper.deleteAllRelation(validRelationPos);
            log.info("商品不存在关联关系且存在有效关联关系数据，删除数量为:{}", deleteAllNum);
            return ResponseUtil.getSuccessData("");
        } else if (!CollectionUtils.isEmpty(vo.getCategoryIds()) && CollectionUtils.isEmpty(customizationGoodsRelationPOS)) {
            //3.如果前端传来的categoryId不为空，且后台查询出来的关联关系为空
            List<CustomizationGoodsRelationPO> insertPos = new ArrayList<>();
            // Case 2: ids were sent and the good has no link history at all, so one link per id is
            // batch-inserted with the request's good and relation ids. An id sent twice produces
            // two rows.
            for (Integer categoryId : vo.getCategoryIds()) {
                CustomizationGoodsRelationPO po = new CustomizationGoodsRelationPO();
                po.setGoodId(vo.getGoodId());
                po.setCustomizationCategoryId(categoryId);
                po.setGmtCreate(new Date());
                po.setCustomizationRelationId(vo.getCustomizationRelationId());
                insertPos.add(po);
            }
            log.info("insertPos:{}", JSON.toJSONString(insertPos));
            int insertAllNum = customizationByDesignerPOMapper.insertAllRelation(insertPos);
            log.info("商品存在关联关系但不存在关联关系数据，插入数量为:{}", insertAllNum);
            return ResponseUtil.getSuccessData("");
        } else if (!CollectionUtils.isEmpty(vo.getCategoryIds()) && !CollectionUtils.isEmpty(customizationGoodsRelationPOS)) {
            // Case 3: ids were sent and some history exists. Matching leaves the request list
            // holding the ids to insert and the loaded list holding the links to delete.
            log.info("商品有关联关系且存在关联历史记录");
            Iterator<Integer> categoryIdsIterator = vo.getCategoryIds().iterator();

            List<CustomizationGoodsRelationPO> updatePos = new ArrayList<>();
            List<CustomizationGoodsRelationPO> insertPos = new ArrayList<>();
            List<CustomizationGoodsRelationPO> deletePos = new ArrayList<>();

            // For each sent id, the first stored link with the same category id is removed from
            // both lists, and queued for reactivation if it is invalid. Example: sent [1,2],
            // stored links for 2 (valid) and 3 (invalid): 2 is matched and kept as is, 1 is left
            // to insert, and link 3 is left to delete.
            while (categoryIdsIterator.hasNext()) {
                //先拿到发送过来的categoryID
                Integer sendId = categoryIdsIterator.next();
                Iterator<CustomizationGoodsRelationPO> relationPOSIterator = customizationGoodsRelationPOS.iterator();
                while (relationPOSIterator.hasNext()) {
                    //再拿到数据库集合中的categoryId，与发送过来的id做对比
                    CustomizationGoodsRelationPO po = relationPOSIterator.next();
                    //2.如果前端传来的categoryId和后台查询的categoryId相同则保留该关联关系
                    if (sendId.equals(po.getCustomizationCategoryId())) {
                        if (po.getValid().equals(false)) {
                            //2.1如果存在数据并因为有效性为false则变为true
                            updatePos.add(po);
                        }

                        //已处理的关联关系从两个集合中移除，剩下的分别为待插入和待删除的数据
                        categoryIdsIterator.remove();
                        // Both removals go through their iterators, so vo.getCategoryIds() itself
                        // shrinks. That list must support remove, and the caller sees it changed
                        // after this call.
                        relationPOSIterator.remove();
                        // break moves on to the next sent id once a match is used, so one id
                        // matches at most one stored link.
                        break;
                    }
                }
            }

            if (!CollectionUtils.isEmpty(updatePos)) {
                log.info("updatePos：{}", JSON.toJSONString(updatePos));
                // activeAllRelation receives only matched links that were invalid; matched valid
                // links need no write.
                int updateNum = customizationByDesignerPOMapper.activeAllRelation(updatePos);
                log.info("激活数量为:{}", updateNum);
            }

            // Ids left unmatched become new links, built the same way as in Case 2.
            if (!CollectionUtils.isEmpty(vo.getCategoryIds())) {
                for (Integer categoryId : vo.getCategoryIds()) {
                    CustomizationGoodsRelationPO insertPo = new CustomizationGoodsRelationPO();
                    insertPo.setGoodId(vo.getGoodId());
                    insertPo.setCustomizationCategoryId(categoryId);
                    insertPo.setGmtCreate(new Date());
                    insertPo.setCustomizationRelationId(vo.getCustomizationRelationId());
                    insertPos.add(insertPo);
                }
                log.info("insertPos:{}", JSON.toJSONString(insertPos));
                int insertAllNum = customizationByDesignerPOMapper.insertAllRelation(insertPos);
                log.info("插入数量为:{}", insertAllNum);
            }
            // Every stored link left unmatched goes to deleteAllRelation, including links that
            // were already invalid.
            if (!CollectionUtils.isEmpty(customizationGoodsRelationPOS)) {
                log.info("deletePos:{}", JSON.toJSONString(customizationGoodsRelationPOS));
                int deleteAllNum = customizationByDesignerPOMapper.deleteAllRelation(customizationGoodsRelationPOS);
                log.info("商品不存在关联关系且存在有效关联关系数据，删除数量为:{}", deleteAllNum);
            }

        }
        // Every branch, including the one that changes nothing, reports success.
        return ResponseUtil.getSuccessData("");
    }


    /**
     * @param vo 请求对象
     * @return com.lanlania.fastboot.quatatec.utils.response.ResponseData
     * @method searchAllCategoryDetailList
     * @descrption 查询该关联关系下所有的详情数据
     */
    @Override
    public ResponseData searchAllCategoryDetailList(CustomizationCategoryDetailListSearchRequestVO vo) {
        // Lists the details across all categories of one relation through a custom mapper query,
        // paged unless the request turns paging off.
        log.info("CustomizationServiceImpl#searchAllCategoryDetailList vo:{}", JSON.toJSONString(vo));
        // A missing pageJudge defaults to paged, and the default is written back into the request
        // object.
        if (vo.getPageJudge() == null) {
            vo.setPageJudge(true);
        }
        List<CustomizationDetailPO> pos = new ArrayList<>();
        PageInfo<CustomizationDetailPO> pageInfo = new PageInfo<>();
        if (vo.getPageJudge()) {
            // startPage comes directly before the custom select so that PageHelper pages that
            // query.
            PageHelper.startPage(vo.getPageNum(), vo.getPageSize());
            pos = customizationByDesignerPOMapper.selectAllCategoryDetailList(vo.getCustomizationRelationId());
            pageInfo = new PageInfo(pos);
        } else {
            pos = customizationByDesignerPOMapper.selectAllCategoryDetailList(vo.getCustomizationRelationId());
            // Unpaged: the full list is placed in an otherwise empty PageInfo.
            pageInfo.setList(pos);
        }

        return ResponseUtil.getSuccessData(pageInfo);
    }

}
