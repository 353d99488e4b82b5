/*
 * Serves a merchant's sec-kill marketing activities. It offers a paged, filtered list, creation
 * through builder services inside one transaction, goods edits, a single-activity detail view, and
 * status changes (stop, or any given status code). The stop, edit, detail and status methods read
 * the stored row first. They return 0 or a failure response rather than throwing when the row is
 * missing or, where a merchant id is checked, owned by another merchant. Both status-changing
 * methods write a PO holding only id, modified time and new status, and write nothing once the
 * stored status is already the stopped code.
 */
package com.lanlania.fastboot.quatatec.service.seckill.impl;

import com.alibaba.fastjson.JSON;
import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;
import com.lanlania.fastboot.quatatec.dto.seckill.BrandUserDTO;
import com.lanlania.fastboot.quatatec.dto.seckill.MarketActivitySecKillAddDTO;
import com.lanlania.fastboot.quatatec.entity.LoginUser;
import com.lanlania.fastboot.quatatec.enums.MarketActivityEnum;
import com.lanlania.fastboot.quatatec.enums.seckill.MarketActivitySecKillStatusEnum;
import com.lanlania.fastboot.quatatec.newmapper.MarketActivityGoodsSecKillPOMapper;
import com.lanlania.fastboot.quatatec.newmapper.MarketActivityMomentPOMapper;
import com.lanlania.fastboot.quatatec.newmapper.MarketActivityPOMapper;
import com.lanlania.fastboot.quatatec.po.CompanyBrandRelationPO;
import com.lanlania.fastboot.quatatec.po.MarketActivityGoodsSecKillPO;
import com.lanlania.fastboot.quatatec.po.MarketActivityGoodsSecKillPOExample;
import com.lanlania.fastboot.quatatec.po.MarketActivityMomentPO;
import com.lanlania.fastboot.quatatec.po.MarketActivityPO;
import com.lanlania.fastboot.quatatec.po.MarketActivityPOExample;
import com.lanlania.fastboot.quatatec.po.MarketActivityStatisticalPO;
import com.lanlania.fastboot.quatatec.service.CompanyBrandRelationService;
import com.lanlania.fastboot.quatatec.service.seckill.MarketActivityGoodsSecKillBuilderService;
import com.lanlania.fastboot.quatatec.service.seckill.MarketActivitySecKillBuilderService;
import com.lanlania.fastboot.quatatec.service.seckill.MarketActivitySecKillService;
import com.lanlania.fastboot.quatatec.service.seckill.MarketActivityStatisticalBuilderService;
import com.lanlania.fastboot.quatatec.utils.DateUtil;
import com.lanlania.fastboot.quatatec.utils.response.ResponseData;
import com.lanlania.fastboot.quatatec.utils.response.ResponseUtil;
import com.lanlania.fastboot.quatatec.vo.seckill.MarketActivityGoodsSecKillVO;
import com.lanlania.fastboot.quatatec.vo.seckill.MarketActivitySecKillAddRequestVO;
import com.lanlania.fastboot.quatatec.vo.seckill.MarketActivitySecKillGoodsModifyVO;
import com.lanlania.fastboot.quatatec.vo.seckill.MarketActivitySecKillModifyRequestVO;
import com.lanlania.fastboot.quatatec.vo.seckill.MarketActivitySecKillResponseVO;
import com.lanlania.fastboot.quatatec.vo.seckill.MarketActivitySecKillSearchRequestVO;

import java.util.Date;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;

/**
 * 营销活动(秒杀)service 方法实现
 *
 */
@Service
public class MarketActivitySecKillServiceImpl implements MarketActivitySecKillService {

    private static final Logger log = LoggerFactory.getLogger(MarketActivitySecKillServiceImpl.class);

    /**
     * Mapper for the activity table; it backs both the ownership lookups and the selective status
     * updates.
     */
    @Resource
    private MarketActivityPOMapper marketActivityPOMapper;

    @Autowired
    private MarketActivitySecKillBuilderService marketActivitySecKillBuilderService;

    @Autowired
    private MarketActivityGoodsSecKillBuilderService marketActivityGoodsSecKillBuilderService;

    @Autowired
    private CompanyBrandRelationService companyBrandRelationService;

    @Autowired
    private MarketActivityStatisticalBuilderService marketActivityStatisticalBuilderService;

    @Resource
    private MarketActivityMomentPOMapper marketActivityMomentPOMapper;

    @Resource
    private MarketActivityGoodsSecKillPOMapper marketActivityGoodsSecKillPOMapper;

    /**
     * 活动查询-营销活动(组合)
     *
     * @param requestVO
     * @return
     */
    @Override
    public PageInfo<MarketActivityPO> queryMarketActivitySecKillListByCondition(MarketActivitySecKillSearchRequestVO requestVO, Integer merchantId) {

        String marketActivityName = requestVO.getMarketActivityName();
        String marketActivityNum = requestVO.getMarketActivityNum();
        Integer marketActivityStatus = requestVO.getMarketActivityStatus();
        Date createDate = requestVO.getCreateDate();
        Date marketActivityStartTime = requestVO.getMarketActivityStartTime();
        Date marketActivityEndTime = requestVO.getMarketActivityEndTime();

        // Newest-ending activities come first. The fixed criteria below restrict to this merchant,
        // the sec-kill type (the enum's type rendered as a string) and valid rows, and each
        // optional filter is ANDed on only when supplied.
        MarketActivityPOExample marketActivityPOExample = new MarketActivityPOExample();
        marketActivityPOExample.setOrderByClause("activity_end_time desc");
        MarketActivityPOExample.Criteria criteria = marketActivityPOExample.createCriteria();

        criteria.andMerchantIdEqualTo(merchantId);
        criteria.andActivityTypeEqualTo(MarketActivityEnum.SEC_KILL.getType().toString());
        criteria.andValidEqualTo(Boolean.TRUE);

        //活动名称
        if (StringUtils.isNotBlank(marketActivityName)) {
            // Substring match: the name is wrapped in % on both sides, so "flash" matches any name
            // containing it; blank or whitespace-only input adds no filter.
            criteria.andActivityNameLike("%" + marketActivityName + "%");
        }

        //活动编号
        if (StringUtils.isNotBlank(marketActivityNum)) {
            criteria.andActivityNoEqualTo(marketActivityNum);
        }

        //活动状态
        if (marketActivityStatus != null) {
            criteria.andActivityStatusValueEqualTo(marketActivityStatus);
        }

        //创建时间
        if (createDate != null) {
            // A single creation date is widened to the whole day via DateUtil, so a timestamp in
            // the afternoon still selects every activity created on that calendar day.
            Date startDateOfDay = DateUtil.getStartDateOfDay(createDate);
            Date endDateOfDay = DateUtil.getEndDateOfDay(createDate);
            criteria.andGmtCreateBetween(startDateOfDay, endDateOfDay);
        }

        //活动开始时间
        if (marketActivityStartTime != null) {
            // Start and end filters form a window: activities must begin at or after the given
            // start and end at or before the given end, and either bound may be given alone.
            criteria.andActivityBeginTimeGreaterThanOrEqualTo(marketActivityStartTime);
        }

        //活动结束时间
        if (marketActivityEndTime != null) {
            criteria.andActivityEndTimeLessThanOrEqualTo(marketActivityEndTime);
        }

        // PageHelper pages the next query run on this thread, so this call must stay directly
        // before selectByExample; another mapper call placed in between would be paged instead.
        PageHelper.startPage(requestVO.getPageNum(), requestVO.getPageSize());
        List<MarketActivityPO> marketActivityPOS = marketActivityPOMapper.selectByExample(marketActivityPOExample);

        // PageInfo reads the total and page numbers from the paged list the mapper returns.
        PageInfo<MarketActivityPO> marketActivityPOPageInfo = new PageInfo<>(marketActivityPOS);

        return marketActivityPOPageInfo;
    }

    /**
     * 活动操作-终止(单个)
     *
     * @param marketActivityId
     * @return
     */
    @Override
    public Integer stopMarketActivitySecKill(Integer marketActivityId, Integer merchantId) {
        // The update PO is prepared first but written only after the ownership and status checks
        // pass.
        log.info("stopMarketActivitySecKill marketActivityId :{}", marketActivityId);
        MarketActivityPO marketActivityPO = new MarketActivityPO();
        marketActivityPO.setId(marketActivityId);
        marketActivityPO.setGmtModified(new Date());
        marketActivityPO.setActivityStatusValue(MarketActivitySecKillStatusEnum.HAS_BEEN_STOP.getCode());

        // merchantId must be non-null here because equals is called on it in the check below.
        MarketActivityPO marketActivityPO1 = marketActivityPOMapper.selectByPrimaryKey(marketActivityId);

        //非本商户活动不更新
        if (marketActivityPO1 == null || !merchantId.equals(marketActivityPO1.getMerchantId())) {
            // A missing activity and a foreign merchant both return 0, the same value as "nothing
            // changed", so callers cannot tell these cases apart by the result.
            return 0;
        }

        //若已终止则不更新状态
        int i = 0;
        // Stopping an already stopped activity returns 0 without writing. Otherwise the selective
        // update writes only the fields set above (status and modified time) and returns the
        // affected row count.
        if (!marketActivityPO1.getActivityStatusValue().equals(MarketActivitySecKillStatusEnum.HAS_BEEN_STOP.getCode())) {
            i = marketActivityPOMapper.updateByPrimaryKeySelective(marketActivityPO);
        }

        return i;
    }


    /**
     * 活动添加-秒杀 添加结构(组合)
     *
     * @param marketActivitySecKillAddDTO
     * @param loginUser
     * @param merchantId
     * @return
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public ResponseData<MarketActivityPO> addMarketActivitySecKill(MarketActivitySecKillAddDTO marketActivitySecKillAddDTO, LoginUser loginUser, Integer merchantId) throws Exception {
        loginUser.getAccountCode();

        MarketActivitySecKillAddRequestVO requestVO = marketActivitySecKillAddDTO.getRequestVO();

        // The merchant's company-brand relation and the login user are bundled into one
        // BrandUserDTO that each builder below receives.
        CompanyBrandRelationPO companyBrandRelationPO = companyBrandRelationService.getPOByMerchantId(merchantId);
        BrandUserDTO brandUserDTO = new BrandUserDTO();
        brandUserDTO.setLoginUser(loginUser);
        brandUserDTO.setCompanyBrandRelationPO(companyBrandRelationPO);

        // Order matters: the activity PO is built first and the statistics PO is derived from it.
        // Both are stored on the add DTO before the goods builder runs, since that builder is
        // handed the DTO rather than the POs.
        MarketActivityPO marketActivityPO = marketActivitySecKillBuilderService.marketActivityPOBuilder(requestVO, brandUserDTO);

        //营销活动统计
        MarketActivityStatisticalPO marketActivityStatisticalPO = marketActivityStatisticalBuilderService.marketActivityStatisticalPOBuilder(marketActivityPO, brandUserDTO);
        marketActivitySecKillAddDTO.setMarketActivityPO(marketActivityPO);
        marketActivitySecKillAddDTO.setMarketActivityStatisticalPO(marketActivityStatisticalPO);

        //营销活动商品(秒杀)
        marketActivityGoodsSecKillBuilderService.marketActivityGoodsSecKillPOBuilder(marketActivitySecKillAddDTO, brandUserDTO);
        // The method runs in a transaction that rolls back on any Exception, so an exception
        // thrown by any builder rolls back database work done in this call.
        return ResponseUtil.getSuccessData(marketActivityPO);
    }


    /**
     * 编辑活动
     *
     * @param requestVO
     * @return
     */
    @Override
    public Integer modifyMarketActivitySecKill(MarketActivitySecKillModifyRequestVO requestVO, Integer merchantId) {
        //修改

        Integer marketActivityId = requestVO.getMarketActivityId();
        List<MarketActivitySecKillGoodsModifyVO> goodsList = requestVO.getGoodsList();

        // Sum of rows changed across all goods items; a null or empty goods list returns 0.
        Integer impactCount = 0;
        if (!CollectionUtils.isEmpty(goodsList)) {
            for (MarketActivitySecKillGoodsModifyVO marketActivitySecKillGoodsModifyVO : goodsList) {
                // Each item is looked up by its own goods sec-kill id. Items that are missing or
                // belong to another merchant are skipped silently and add nothing to the count.
                MarketActivityGoodsSecKillPO marketActivityGoodsSecKillPO = marketActivityGoodsSecKillPOMapper.selectByPrimaryKey(marketActivitySecKillGoodsModifyVO.getMarketActivityGoodsSeckillId());
                //非本商户活动商品不更新
                if (marketActivityGoodsSecKillPO == null || !merchantId.equals(marketActivityGoodsSecKillPO.getMerchantId())) {
                    continue;
                }
                // The builder's count is logged with the item as JSON and added to the total. For
                // example, 3 items with one foreign give 2 if each update touches one row.
                Integer count = marketActivityGoodsSecKillBuilderService.modifyMarketActivityGoodsSecKillPO(marketActivitySecKillGoodsModifyVO);
                log.info("更新营销活动(秒杀)商品信息:{},result:{}", JSON.toJSONString(marketActivitySecKillGoodsModifyVO), count);

                impactCount = impactCount + count;
            }
        }
        return impactCount;
    }

    /**
     * 秒杀活动查询(单个)
     *
     * @param marketActivityId
     * @return
     */
    @Override
    public ResponseData<MarketActivitySecKillResponseVO> findMarketActivitySecKillOne(Integer marketActivityId, Integer merchantId) {
        // Two distinct failure messages separate a missing activity from one owned by another
        // merchant.
        MarketActivityPO marketActivityPO = marketActivityPOMapper.selectByPrimaryKey(marketActivityId);
        if (marketActivityPO == null) {
            return ResponseUtil.getFailedMsg("此活动不存在!");
        }

        Integer marketActivityMerchantId = marketActivityPO.getMerchantId();
        if (!merchantId.equals(marketActivityMerchantId)) {
            return ResponseUtil.getFailedMsg("无法查询非本商户信息!");
        }

        //营销时刻活动内容
        Integer marketActivityMomentId = marketActivityPO.getMarketActivityMomentId();
        // The moment record is fetched by the id stored on the activity and placed on the response
        // as returned, null included.
        MarketActivityMomentPO marketActivityMomentPO = marketActivityMomentPOMapper.selectByPrimaryKey(marketActivityMomentId);

        //商品信息
        MarketActivityGoodsSecKillPOExample marketActivityGoodsSecKillPOExample = new MarketActivityGoodsSecKillPOExample();
        marketActivityGoodsSecKillPOExample.createCriteria()
                .andMerchantIdEqualTo(merchantId)
                .andMarketActivityIdEqualTo(marketActivityId)
                .andValidEqualTo(Boolean.TRUE);
        marketActivityGoodsSecKillPOExample.setOrderByClause("sort desc");

        // Goods rows come from a custom mapper query keyed by activity id and merchant id,
        // returned directly as VOs.
        List<MarketActivityGoodsSecKillVO> marketActivityGoodsSecKillPOList = marketActivityGoodsSecKillPOMapper.queryMarketActivityVOByMarketActivityId(marketActivityId, merchantId);

        // The response bundles the activity, its moment record and its goods list.
        MarketActivitySecKillResponseVO marketActivitySecKillResponseVO = new MarketActivitySecKillResponseVO();
        marketActivitySecKillResponseVO.setMarketActivityPO(marketActivityPO);
        marketActivitySecKillResponseVO.setMarketActivityMomentPO(marketActivityMomentPO);
        marketActivitySecKillResponseVO.setMarketActivityGoodsSecKillPOList(marketActivityGoodsSecKillPOList);
        return ResponseUtil.getSuccessData(marketActivitySecKillResponseVO);
    }

    /**
     * 立即开始/提前结束(修改活动状态)
     *
     * @param marketActivityId
     * @param statusCode       传入的状态
     * @return
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public Integer updateMarketActivitySecKillActivityStatus(Integer marketActivityId, Integer merchantId, Integer statusCode) {
        log.info("stopMarketActivitySecKill marketActivityId :{}", marketActivityId);
        // Same shape as stopping, but the new status is whatever code the caller passes, for
        // example start now or end early.
        MarketActivityPO marketActivityPO = new MarketActivityPO();
        marketActivityPO.setId(marketActivityId);
        marketActivityPO.setGmtModified(new Date());
        marketActivityPO.setActivityStatusValue(statusCode);

        MarketActivityPO marketActivityPO1 = marketActivityPOMapper.selectByPrimaryKey(marketActivityId);

        // A missing activity returns 0 with no write.
        if (marketActivityPO1 == null) {
            return 0;
        }

        //非本商户活动不更新(定时任务不带商户id)
        if (merchantId != null && !merchantId.equals(marketActivityPO1.getMerchantId())) {
            // Reached only for a non-null id that differs from the stored owner; a null id skips
            // ownership entirely and lets the update proceed for any activity.
            return 0;
        }

        //若已终止则不更新状态
        int i = 0;
        // A stopped activity never leaves that state through this method, whatever code is passed.
        // Every other stored status, ended included, can be overwritten, and the result is the
        // affected row count or 0.
        if (!marketActivityPO1.getActivityStatusValue().equals(MarketActivitySecKillStatusEnum.HAS_BEEN_STOP.getCode())) {
            i = marketActivityPOMapper.updateByPrimaryKeySelective(marketActivityPO);
        }

        return i;
    }
}
