/*
 * Manages timed flash-sale activities for point-exchange goods. Each activity has a configuration
 * row under its activity code, goods rows and SKU rows beneath it, and a log of stock changes.
 * Create, update and disable first validate through check. They then write the config, goods and
 * SKUs in that order, and every SKU write also moves product SKU stock through changeStock and
 * logs the activity stock before and after. Read paths go through queryActivities, which builds
 * config, goods, SKUs and live product stock into response objects and recomputes the status from
 * the stored times and the disabled flag. Updates compare the submitted goods and SKUs with the
 * stored ones, matching by goods number and SKU number.
 */
package com.lanlania.fastboot.quatatec.service.newseckill.impl;

import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;
import com.google.common.collect.Lists;
import com.lanlania.fastboot.quatatec.bo.IntegralGoodsSearchBO;
import com.lanlania.fastboot.quatatec.entity.GoodsSkuDetail;
import com.lanlania.fastboot.quatatec.entity.IntegralGoods;
import com.lanlania.fastboot.quatatec.entity.LoginUser;
import com.lanlania.fastboot.quatatec.enums.integral.IntegralGoodsSearchFormTypeEnum;
import com.lanlania.fastboot.quatatec.enums.newseckill.SeckillActivityStatus;
import com.lanlania.fastboot.quatatec.mapper.IntegralGoodsSkuMapper;
import com.lanlania.fastboot.quatatec.newmapper.SeckillActivityConfigMapper;
import com.lanlania.fastboot.quatatec.newmapper.SeckillActivityGoodsMapper;
import com.lanlania.fastboot.quatatec.newmapper.SeckillActivitySkuMapper;
import com.lanlania.fastboot.quatatec.newmapper.SeckillActivityUpdateRecordMapper;
import com.lanlania.fastboot.quatatec.po.SeckillActivityConfigPO;
import com.lanlania.fastboot.quatatec.po.SeckillActivityGoodsPO;
import com.lanlania.fastboot.quatatec.po.SeckillActivitySkuPO;
import com.lanlania.fastboot.quatatec.po.SeckillActivityUpdateRecordPO;
import com.lanlania.fastboot.quatatec.service.IntegralGoodsService;
import com.lanlania.fastboot.quatatec.service.newseckill.SeckillActivityService;
import com.lanlania.fastboot.quatatec.service.seckill.vo.ActivityRequestVO;
import com.lanlania.fastboot.quatatec.service.seckill.vo.CheckIfDeductRequestVO;
import com.lanlania.fastboot.quatatec.service.seckill.vo.SecKillActivityConfigReplaceRequestVO;
import com.lanlania.fastboot.quatatec.service.seckill.vo.SeckillActivityDetailResponseVO;
import com.lanlania.fastboot.quatatec.service.seckill.vo.SeckillActivityDisableRequestVO;
import com.lanlania.fastboot.quatatec.service.seckill.vo.SeckillActivityGoodsDTO;
import com.lanlania.fastboot.quatatec.service.seckill.vo.SeckillActivityGoodsRequestVO;
import com.lanlania.fastboot.quatatec.service.seckill.vo.SeckillActivityGoodsSkuDTO;
import com.lanlania.fastboot.quatatec.service.seckill.vo.SeckillActivitySearchRequestVO;
import com.lanlania.fastboot.quatatec.service.seckill.vo.SeckillActivitySearchResponseVO;
import com.lanlania.fastboot.quatatec.utils.BeanListUtil;
import com.lanlania.fastboot.quatatec.utils.DateUtil;
import com.lanlania.fastboot.quatatec.utils.response.ResponseData;
import com.lanlania.fastboot.quatatec.utils.response.ResponseUtil;
import com.lanlania.fastboot.config.MallAdminException;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.tuple.Pair;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Spring singleton whose only fields are injected mappers and a service, so all activity state
 * lives in the tables behind them.
 */
@Service
public class SeckillActivityServiceImpl implements SeckillActivityService {

    @Autowired
    private SeckillActivityConfigMapper seckillActivityConfigMapper;

    @Autowired
    private IntegralGoodsService integralGoodsService;

    @Autowired
    private SeckillActivityGoodsMapper seckillActivityGoodsMapper;

    @Autowired
    private SeckillActivitySkuMapper seckillActivitySkuMapper;

    /**
     * Reads and changes the stock of the product SKUs themselves, as opposed to the reserved
     * activity stock held through seckillActivitySkuMapper.
     */
    @Autowired
    private IntegralGoodsSkuMapper integralGoodsSkuMapper;

    /**
     * Receives one row per SKU write, holding the stock before and after; insertRecord writes it.
     */
    @Autowired
    private SeckillActivityUpdateRecordMapper seckillActivityUpdateRecordMapper;

    /**
     * Pages the stored configs that match the request fields, and adds display text for status,
     * creation time and time window.
     */
    @Override
    public PageInfo<SeckillActivitySearchResponseVO> querySecKillActivityConfigList(SeckillActivitySearchRequestVO vo) {
        SeckillActivityConfigPO configPO = new SeckillActivityConfigPO();
        BeanUtils.copyProperties(vo, configPO);
        // PageHelper applies the page limits to the next mapper query on this thread, so no other
        // query may run between this call and the list query.
        PageHelper.startPage(vo.getPageNum(), vo.getPageSize());
        List<SeckillActivityConfigPO> queryResult = seckillActivityConfigMapper.querySecKillActivityConfigList(configPO);
        List<SeckillActivitySearchResponseVO> data = queryResult.stream().map(po -> {
            SeckillActivitySearchResponseVO result = new SeckillActivitySearchResponseVO();
            BeanUtils.copyProperties(po, result);

            //修正获取活动状态
            String status = SeckillActivityStatus.correctStatus(po.getActivityType(), po.getActivityRule(),
                    po.getSeckillStartTime(), po.getSeckillEndTime(), po.getDisabled()).getMessage();
            result.setActivityStatusDecr(status);
            result.setGmtCreateDesc(DateUtil.format(po.getGmtCreate(), DateUtil.ymdhms));
            //计算秒杀时间
            result.setSeckillTimeDesc(parseTime(po.getSeckillStartTime(), po.getSeckillEndTime()));
            return result;
        }).collect(Collectors.toList());
        PageInfo<SeckillActivitySearchResponseVO> result = new PageInfo(data);
        return result;
    }

    /**
     * Returns those of the given goods ids that already belong to an activity whose stored status
     * is not started or ongoing; null or empty input gives a new empty list.
     */
    @Override
    public List<Integer> checkOverlapGoods(List<Integer> goodsIds) {
        if (CollectionUtils.isEmpty(goodsIds)) {
            return new ArrayList<>();
        }
        ActivityRequestVO activity = new ActivityRequestVO();
        activity.setStatuses(Lists.newArrayList(SeckillActivityStatus.HAVE_NOT_START.getCode(), SeckillActivityStatus.ON_GOING.getCode()));
        // Goods are needed to collect goods ids but SKUs are not, so the per-SKU stock lookups are
        // skipped.
        List<SeckillActivitySearchResponseVO> response = queryActivities(activity, true, false);
        List<Integer> activeGoodsIds = response.stream().map(SeckillActivitySearchResponseVO::getGoodsDTOS).flatMap(java.util.Collection::stream)
                .map(SeckillActivityGoodsDTO::getGoodsId).collect(Collectors.toList());
        // retainAll changes the caller's list in place and returns that same list; e.g. input
        // [1,2,3] with active goods [2,5] leaves [2].
        goodsIds.retainAll(activeGoodsIds);
        return goodsIds;
    }

    /**
     * Creates an activity. A validation failure returns a failed response before any write, and a
     * RuntimeException from a later step rolls back the config, goods and SKU rows together with
     * the product stock changes.
     */
    @Transactional(rollbackFor = RuntimeException.class)
    @Override
    public ResponseData addSecKillActivityConfig(SecKillActivityConfigReplaceRequestVO requestVO) {
        LoginUser user = requestVO.getLoginUser();
        Pair<List<String>, String> fail = check(requestVO);
        // Either a non-empty list of failing goods numbers or a non-blank message counts as
        // failure.
        if (CollectionUtils.isNotEmpty(fail.getLeft()) || StringUtils.isNotBlank(fail.getRight())) {
            return ResponseUtil.getFailedData(fail.getLeft(), fail.getRight());
        }
        // The new code ties the config, goods, SKU and record rows together.
        String activityCode = generateCode();
        insertActivityConfig(requestVO, user, activityCode);
        insertGoods(user, requestVO.getGoodses(), activityCode, requestVO.getMerchantId());

        // The SKUs of all submitted goods go in as one batch; insertSkus throws when that combined
        // list is empty.
        List<SeckillActivityGoodsSkuDTO> skus = requestVO.getGoodses().stream().map(SeckillActivityGoodsDTO::getSkus).flatMap(java.util.Collection::stream).collect(Collectors.toList());
        insertSkus(user, activityCode, skus, requestVO.getMerchantId());
        return ResponseUtil.getSuccessData(true);
    }


    /**
     * Replaces an activity's config, goods and SKUs; this is allowed only while the recomputed
     * status is not started.
     */
    @Transactional(rollbackFor = RuntimeException.class)
    @Override
    public ResponseData updateSecKillActivityConfig(SecKillActivityConfigReplaceRequestVO requestVO) {
        LoginUser user = requestVO.getLoginUser();
        Pair<List<String>, String> fail = check(requestVO);
        if (CollectionUtils.isNotEmpty(fail.getLeft()) || StringUtils.isNotBlank(fail.getRight())) {
            return ResponseUtil.getFailedData(fail.getLeft(), fail.getRight());
        }
        ActivityRequestVO activity = new ActivityRequestVO();
        activity.setActivityCode(requestVO.getActivityCode());
        // Loads the stored goods and SKUs so they can be compared with the request.
        List<SeckillActivitySearchResponseVO> activities = queryActivities(activity, true, true);

        if (CollectionUtils.isEmpty(activities)) {
            return ResponseUtil.getFailedData(requestVO.getActivityCode(), "秒杀活动未找到");
        }
        SeckillActivitySearchResponseVO vo = activities.get(0);

        // Uses the status that queryActivities recomputed from the times and the disabled flag,
        // not the stored status column.
        if (!SeckillActivityStatus.HAVE_NOT_START.equals(vo.getStatus())) {
            return ResponseUtil.getFailedData(requestVO.getActivityCode(), "活动不是未开始状态");
        }

        updateActivityConfig(requestVO, user);

        // original holds the stored goods. updateNewGoods sets deleted on those no longer
        // submitted, and updateNewSkus then reads the SKUs attached to these same objects.
        List<SeckillActivityGoodsDTO> original = vo.getGoodsDTOS();
        List<SeckillActivityGoodsDTO> newGoods = requestVO.getGoodses();

        updateNewGoods(requestVO.getActivityCode(), user, original, newGoods, requestVO.getMerchantId());


        // Goods rows are written before SKU rows, and the SKU changes also move product stock and
        // write records.
        updateNewSkus(requestVO.getActivityCode(), user, original, newGoods, requestVO.getMerchantId());
        return ResponseUtil.getSuccessData(true);
    }


    /**
     * Lists the shelved goods of the merchant and company that match the search value and
     * category. It then keeps those whose club id equals the requested one; two nulls also match,
     * through Objects.equals.
     */
    @Override
    public List<SeckillActivityGoodsDTO> querySecKillActivityGoods(SeckillActivityGoodsRequestVO vo) {
        IntegralGoodsSearchBO integralGoodsSearchBO = new IntegralGoodsSearchBO();
        integralGoodsSearchBO.setSearchValue(vo.getSearchValue());
        integralGoodsSearchBO.setMerchantId(vo.getMerchantId());
        integralGoodsSearchBO.setSysCompanyId(vo.getSysCompanyId());
        //这里只查询上架的
        IntegralGoods integralGoods = new IntegralGoods();
        integralGoods.setShelf(true);
        integralGoods.setClassifyId(vo.getClassifyId());
        integralGoodsSearchBO.setIntegralGoods(integralGoods);
        List<IntegralGoods> goodses = integralGoodsService.getGoods(integralGoodsSearchBO);

        return goodses.parallelStream().filter(goods -> Objects.equals(goods.getClubId(), vo.getClubId())).map(goods -> {
            SeckillActivityGoodsDTO dto = new SeckillActivityGoodsDTO();
            BeanUtils.copyProperties(goods, dto);
            // The product's id is stored as goodsId on the DTO.
            dto.setGoodsId(goods.getId());
            return dto;
        }).filter(Objects::nonNull).collect(Collectors.toList());
    }



    /**
     * Returns the SKUs to show for a goods item: from the activity when a code is given and it has
     * SKUs for that item, otherwise from the product itself.
     */
    @Override
    public List<SeckillActivityGoodsSkuDTO> querySecKillSkuDetail(String activityCode, Integer goodsId) {
        List<SeckillActivityGoodsSkuDTO> result = new ArrayList<>();

        //现在不是秒杀活动的时候，直接走默认查询，有sku才可以
        if(StringUtils.isBlank(activityCode)){
            // With no activity code the product SKUs come back directly. getSkuFromIntegral never
            // returns null, so the activity lookup below is reached only when a code is given.
            result = getSkuFromIntegral(goodsId);
            //默认一定能查到数据
            if(result != null){
                return result;
            }
        }


        ActivityRequestVO requestVO = new ActivityRequestVO();
        requestVO.setActivityCode(activityCode);
        requestVO.setGoodsIds(Lists.newArrayList(goodsId));
        // Goods are filtered to this one id, so the first goods of the first activity is the
        // requested item.
        List<SeckillActivitySearchResponseVO> data = queryActivities(requestVO, true, true);

        if (CollectionUtils.isNotEmpty(data) && CollectionUtils.isNotEmpty(data.get(0).getGoodsDTOS())
                && data.get(0).getGoodsDTOS().get(0) != null) {
            // These activity SKUs carry the reserved activity stock plus the actual stock that
            // queryActivities filled in.
            result = data.get(0).getGoodsDTOS().get(0).getSkus();
        }

        //当sku不存在的情况下，证明活动未创建，这时直接走默认查询
        if (CollectionUtils.isEmpty(result)) {
            result = getSkuFromIntegral(goodsId);
        }

        return result;
    }

    /**
     * Returns the activity with its goods, SKUs and live stock; an unknown code throws rather than
     * returning a failed response.
     */
    @Override
    public ResponseData<SeckillActivityDetailResponseVO> secKillActivityDetail(String activityCode) {
        ActivityRequestVO requestVO = new ActivityRequestVO();
        requestVO.setActivityCode(activityCode);

        List<SeckillActivitySearchResponseVO> result = queryActivities(requestVO, true, true);

        if (CollectionUtils.isEmpty(result)) {
            throw new MallAdminException("秒杀活动未找到");
        }

        return ResponseUtil.getSuccessData(result.get(0));
    }

    /**
     * Stops an activity that is not started or ongoing. It marks the config stopped and disabled,
     * then rewrites every SKU with activity stock 0 and the deleted flag set.
     */
    @Override
    @Transactional(rollbackFor = RuntimeException.class)
    public Boolean disableActivity(SeckillActivityDisableRequestVO vo) {
        LoginUser user = vo.getUser();
        String activityCode = vo.getActivityCode();


        ActivityRequestVO activity = new ActivityRequestVO();
        activity.setActivityCode(activityCode);
        List<SeckillActivitySearchResponseVO> activities = queryActivities(activity, true, true);

        if (CollectionUtils.isEmpty(activities)) {
            throw new MallAdminException("活动未找到");
        }



        SeckillActivitySearchResponseVO vo1 = activities.get(0);

        if (!SeckillActivityStatus.HAVE_NOT_START.equals(vo1.getStatus()) && !SeckillActivityStatus.ON_GOING.equals(vo1.getStatus())) {
            throw new MallAdminException("活动不是未开始或者活动中状态");
        }

        SecKillActivityConfigReplaceRequestVO configRequstVO = new SecKillActivityConfigReplaceRequestVO();
        configRequstVO.setActivityStatus(SeckillActivityStatus.HAS_BEEN_STOP.getCode());
        configRequstVO.setActivityCode(activityCode);
        // The caller's version goes into the config update together with the stopped status and
        // the disabled flag.
        configRequstVO.setVersion(vo.getVersion());
        configRequstVO.setDisabled(1);
        updateActivityConfig(configRequstVO, user);

        List<SeckillActivityGoodsSkuDTO> skus = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(vo1.getGoodsDTOS())) {
            skus = vo1.getGoodsDTOS().stream().map(SeckillActivityGoodsDTO::getSkus).flatMap(List::stream).collect(Collectors.toList());
        }
        // Copies are changed so the originals keep the old activity stock, which updateSkus needs
        // to compute the change. E.g. original 10 and copy 0 give a stock change of -10 and a
        // record from 10 to 0 with the release label.
        List<SeckillActivityGoodsSkuDTO> copySkus = skus.stream().map(sku -> {
            SeckillActivityGoodsSkuDTO copySku = new SeckillActivityGoodsSkuDTO();
            BeanUtils.copyProperties(sku, copySku);
            copySku.setActivityStock(0);
            copySku.setDeleted(1);
            return copySku;
        }).collect(Collectors.toList());

        // With no SKUs both lists are empty, so only the config is updated.
        updateSkus(user, activityCode, copySkus, skus);

        return true;
    }





    /**
     * Fetches configs by code and statuses, then optionally their goods, filtered by goodsIds.
     * SKUs are fetched only when goods are requested too. Results are grouped by activity code and
     * then by goods number.
     */
    @Override
    public List<SeckillActivitySearchResponseVO> queryActivities(ActivityRequestVO vo, boolean ifQueryGoods, boolean ifQuerySkus) {
        List<SeckillActivityConfigPO> activeActivitys = seckillActivityConfigMapper.queryActiveActivity(vo.getActivityCode(), vo.getStatuses());

        if(CollectionUtils.isEmpty(activeActivitys)){
            return new  ArrayList<>();
        }

        // The goods query and the SKU query each run once for all activities, not once per
        // activity.
        List<String> activityCodes = activeActivitys.stream().map(SeckillActivityConfigPO::getActivityCode).collect(Collectors.toList());
        Map<String, List<SeckillActivityGoodsPO>> codeMapGoods = new HashMap<>();
        Map<String, List<SeckillActivitySkuPO>> codeMapSkus = new HashMap<>();
        if (ifQueryGoods) {
            List<SeckillActivityGoodsPO> goodsPOS = seckillActivityGoodsMapper.queryGoodsByActivityCodes(activityCodes, vo.getGoodsIds());
            codeMapGoods = goodsPOS.stream().collect(Collectors.groupingBy(SeckillActivityGoodsPO::getActivityCode, Collectors.toList()));
        }

        // SKUs without goods have nothing to attach to, hence both flags are required.
        if (ifQueryGoods && ifQuerySkus) {
            List<SeckillActivitySkuPO> skuPOS = seckillActivitySkuMapper.queryByActivityCodes(activityCodes);
            codeMapSkus = skuPOS.stream().collect(Collectors.groupingBy(SeckillActivitySkuPO::getActivityCode, Collectors.toList()));
        }


        List<SeckillActivitySearchResponseVO> result = new ArrayList<>();

        for (SeckillActivityConfigPO po : activeActivitys) {
            SeckillActivitySearchResponseVO vo1 = new SeckillActivitySearchResponseVO();
            BeanUtils.copyProperties(po, vo1);
            List<SeckillActivityGoodsDTO> goodsDtos = BeanListUtil.copy(codeMapGoods.get(po.getActivityCode()), SeckillActivityGoodsDTO.class);
            List<SeckillActivitySkuPO> skus = codeMapSkus.get(po.getActivityCode());
            // SKUs join goods by goods number, so within an activity each goods number should
            // appear on one goods row for the grouping to be unambiguous.
            Map<String, List<SeckillActivitySkuPO>> goodsMapSkus = new HashMap<>();
            if (CollectionUtils.isNotEmpty(skus)) {
                goodsMapSkus = skus.stream().collect(Collectors.groupingBy(SeckillActivitySkuPO::getGoodsNo, Collectors.toList()));
            }

            for (SeckillActivityGoodsDTO goodsDto : goodsDtos) {
                List<SeckillActivitySkuPO> skuPos = goodsMapSkus.get(goodsDto.getGoodsNo());
                goodsDto.setSkus(BeanListUtil.copy(skuPos, SeckillActivityGoodsSkuDTO.class));
                //查询sku的实际库存
                for (SeckillActivityGoodsSkuDTO sku : goodsDto.getSkus()) {
                    // One stock query runs per SKU. actualStock is the product's current stock,
                    // while activityStock is the amount the activity reserves.
                    Integer stock = integralGoodsService.getSkuStockBySkuNo(sku.getSkuNo(), sku.getGoodsId());
                    sku.setActualStock(stock);
                }


                // totalStock takes only the first SKU's actual stock; e.g. SKUs with stock 5 and 8
                // give 5.
                if (CollectionUtils.isNotEmpty(goodsDto.getSkus()) && goodsDto.getSkus().get(0) != null) {
                    goodsDto.setTotalStock(goodsDto.getSkus().get(0).getActualStock());
                }

            }
            vo1.setGoodsDTOS(goodsDtos);

            // Status is derived from type, rule, time window and disabled flag, so the stored
            // status can lag behind; callers compare against this derived value.
            SeckillActivityStatus status = SeckillActivityStatus.correctStatus(po.getActivityType(), po.getActivityRule(), po.getSeckillStartTime(),
                    po.getSeckillEndTime(), po.getDisabled());

            //修正秒杀活动状态
            vo1.setActivityStatusDecr(status.getMessage());
            vo1.setStatus(status);
            //计算秒杀时间
            vo1.setSeckillTimeDesc(parseTime(po.getSeckillStartTime(), po.getSeckillEndTime()));
            //格式化创建时间
            vo1.setGmtCreateDesc(DateUtil.format(po.getGmtCreate(), DateUtil.ymdhms));
            result.add(vo1);
        }
        return result;
    }

    /**
     * Loads the config only and recomputes its status; an unknown code throws.
     */
    @Override
    public SeckillActivitySearchResponseVO queryActivityStatus(String activityCode){
        ActivityRequestVO requestVO = new ActivityRequestVO();
        requestVO.setActivityCode(activityCode);
        List<SeckillActivitySearchResponseVO> responseVOS = queryActivities(requestVO, false, false);
        if(CollectionUtils.isEmpty(responseVOS)){
            throw  new MallAdminException("活动未创建，系统错误");
        }
        SeckillActivitySearchResponseVO vo = responseVOS.get(0);
        SeckillActivityStatus status = SeckillActivityStatus.correctStatus(vo.getActivityType(), vo.getActivityRule(), vo.getSeckillStartTime(),
                vo.getSeckillEndTime(), vo.getDisabled());
        vo.setStatus(status);
        return vo;
    }

    //仅支持检查提交上来的商品库存还够不够
    public Boolean checkStock(List<SeckillActivityGoodsSkuDTO> skusForInsert, Integer goodsId, String activityCode) {
        // A null or empty SKU list fails the check, so check rejects goods submitted without SKUs.
        if(CollectionUtils.isEmpty(skusForInsert)){
            return false;
        }

        for (SeckillActivityGoodsSkuDTO skuForInsert : skusForInsert) {
            Integer stock = integralGoodsSkuMapper.selectStockByGoodId(goodsId, skuForInsert.getSkuNo());
            Integer originalActivityStock = seckillActivitySkuMapper.querySkuStock(activityCode, goodsId, skuForInsert.getSkuNo());
            // Per SKU, the increase over what the activity already reserves must fit in the
            // product stock. E.g. a request of 30 with 10 reserved and product stock 15 gives 20 >
            // 15 and fails. A missing product or activity SKU row also fails.
            if (stock == null || originalActivityStock == null || skuForInsert.getActivityStock() - originalActivityStock > stock) {
                return false;
            }
        }
        return true;
    }



    /**
     * 商品的新增、更新与删除
     *
     * @param activityCode
     * @param user
     * @param original
     * @param newGoods
     * @param merchantId
     */
    private void updateNewGoods(String activityCode, LoginUser user, List<SeckillActivityGoodsDTO> original,
                                List<SeckillActivityGoodsDTO> newGoods, Integer merchantId) {
        // Compares by goods number. E.g. stored A,B and submitted B,C give toAdd C and toDetele A
        // marked deleted; toUpdate then holds B followed by A.
        List<String> originalGoodsNo = original.stream().map(SeckillActivityGoodsDTO::getGoodsNo).collect(Collectors.toList());
        List<String> updateGoodsNo = newGoods.stream().map(SeckillActivityGoodsDTO::getGoodsNo).collect(Collectors.toList());
        List<SeckillActivityGoodsDTO> toAdd = newGoods.stream().filter(goods -> !originalGoodsNo.contains(goods.getGoodsNo())).collect(Collectors.toList());
        List<SeckillActivityGoodsDTO> toDetele = original.stream().filter(goods -> {
            if (!updateGoodsNo.contains(goods.getGoodsNo())) {
                goods.setDeleted(1);
                return true;
            }else{
                return false;
            }
        }).collect(Collectors.toList());
        List<String> toAddGoodNos = toAdd.stream().map(SeckillActivityGoodsDTO::getGoodsNo).collect(Collectors.toList());
        //剔除要添加的商品和要删除的商品
        List<SeckillActivityGoodsDTO> toUpdate = newGoods.stream().filter(goods -> !toAddGoodNos.contains(goods.getGoodsNo())).collect(Collectors.toList());
        //商品更新的时候
        toUpdate.addAll(toDetele);
        // Inserts run only when there are new goods, since insertGoods throws on an empty list;
        // updateGoods does nothing for an empty list.
        if (!toAdd.isEmpty()) {
            insertGoods(user, toAdd, activityCode, merchantId);
        }
        updateGoods(user, toUpdate, activityCode);
    }


    /**
     * sku的新增、更新与删除
     *
     * @param activityCode
     * @param user
     * @param original
     * @param newGoods
     * @param merchantId
     */
    private void updateNewSkus(String activityCode, LoginUser user, List<SeckillActivityGoodsDTO> original,
                               List<SeckillActivityGoodsDTO> newGoods, Integer merchantId) {
        // Same comparison as updateNewGoods, but by SKU number across all goods of the activity.
        List<SeckillActivityGoodsSkuDTO> originalSku = original.stream().map(SeckillActivityGoodsDTO::getSkus)
                .flatMap(java.util.Collection::stream).collect(Collectors.toList());
        List<SeckillActivityGoodsSkuDTO> newSkus = newGoods.stream().map(SeckillActivityGoodsDTO::getSkus).flatMap(java.util.Collection::stream)
                .collect(Collectors.toList());
        List<String> originalSkuNos = originalSku.stream().map(SeckillActivityGoodsSkuDTO::getSkuNo).collect(Collectors.toList());
        List<String> updateSkuNos = newSkus.stream().map(SeckillActivityGoodsSkuDTO::getSkuNo).collect(Collectors.toList());
        List<SeckillActivityGoodsSkuDTO> toAddSkus = newSkus.stream().filter(sku -> !originalSkuNos.contains(sku.getSkuNo())).collect(Collectors.toList());

        List<String> toAddSkusNo = toAddSkus.stream().map(SeckillActivityGoodsSkuDTO::getSkuNo).collect(Collectors.toList());

        //不再提交的sku标记为删除
        List<SeckillActivityGoodsSkuDTO> toDeleteSkus = originalSku.stream().filter(sku -> {
            if (!updateSkuNos.contains(sku.getSkuNo())) {
                sku.setDeleted(1);
                return true;
            }
            else{
                return false;
            }

        }).collect(Collectors.toList());

        // Submitted SKUs that already exist are updated, plus the deleted ones. updateSkus needs
        // every one of them to appear in originalSku, because it looks up the stored stock by SKU
        // number.
        List<SeckillActivityGoodsSkuDTO> toUpdateSkus = newSkus.stream().filter(sku -> !toAddSkusNo.contains(sku.getSkuNo())).collect(Collectors.toList());
        toUpdateSkus.addAll(toDeleteSkus);
        // insertSkus throws on an empty list, and for new SKUs it passes the whole activity stock
        // to changeStock.
        if (!toAddSkus.isEmpty()) {
            insertSkus(user, activityCode, toAddSkus, merchantId);
        }
        //sku的数字更新，顺带着删了
        updateSkus(user, activityCode, toUpdateSkus, originalSku);

    }

    /**
     * Updates each goods row by activity code with the user as modifier; any row count other than
     * one throws.
     */
    private void updateGoods(LoginUser user, List<SeckillActivityGoodsDTO> goodses, String activityCode) {
        List<SeckillActivityGoodsSkuDTO> skus = new ArrayList<>();
        for (SeckillActivityGoodsDTO goods : goodses) {
            SeckillActivityGoodsPO goodsPO = new SeckillActivityGoodsPO();
            BeanUtils.copyProperties(goods, goodsPO);
            goodsPO.setGmtModified(new Date());
            goodsPO.setModifier(user.getNickName());
            goodsPO.setModifierId(user.getAccountCode());
            goodsPO.setActivityCode(activityCode);
            int count = seckillActivityGoodsMapper.updateGoods(goodsPO);
            if (count != 1) {
                throw new MallAdminException("修改秒杀活动商品失败");
            }
            skus.addAll(goods.getSkus());
        }

    }


    /**
     * 这里检查商品价格、秒杀时间以及SKU的库存是否足够
     *
     * @param requestVO
     * @return
     */
    private Pair<List<String>, String> check(SecKillActivityConfigReplaceRequestVO requestVO) {
        // Runs the price, time and stock checks in that order. The message of the last failing
        // check wins, while failing goods numbers from the price and stock checks collect in one
        // list, so a goods number can appear twice.
        String errorMsg = null;
        List<SeckillActivityGoodsDTO> goodses = requestVO.getGoodses();
        List<String> failGoods = checkPrice(requestVO.getGoodses());
        if (CollectionUtils.isNotEmpty(failGoods)) {
            errorMsg = "传入商品价格为空";
        }

        // The times are boxed Longs compared after unboxing, so a null time throws
        // NullPointerException; equal start and end pass.
        if (requestVO.getSeckillEndTime() < requestVO.getSeckillStartTime()) {
            errorMsg = "秒杀开始时间应小于秒杀结束时间";
        }

        // Stock is checked per goods against the request's activity code, so on update the amount
        // already reserved counts toward the limit.
        for (SeckillActivityGoodsDTO goods : goodses) {
            if (!checkStock(goods.getSkus(), goods.getGoodsId(), requestVO.getActivityCode())) {
                failGoods.add(goods.getGoodsNo());
            }
        }

        if (CollectionUtils.isNotEmpty(failGoods)) {
            errorMsg = "商品的sku库存已经更改，请刷新页面重新添加！";
        }

        return Pair.of(failGoods, errorMsg);
    }

    /**
     * 判断有无原价和兑换价二者之一，无返回有问题的商品编码
     *
     * @param goodses
     * @return
     */
    private List<String> checkPrice(List<SeckillActivityGoodsDTO> goodses) {
        // A goods passes when either the activity price or the activity cash price is set; e.g.
        // one with only a cash price passes.
        return goodses.stream().filter(goods -> goods.getActivityPrice() == null && goods.getActivityCashPrice() == null)
                .map(SeckillActivityGoodsDTO::getGoodsNo).collect(Collectors.toList());
    }



    /**
     * 完整插入多个商品
     *
     * @param user
     * @param goodses
     * @param activityCode
     * @param merchantId
     */
    private void insertGoods(LoginUser user, List<SeckillActivityGoodsDTO> goodses, String activityCode, Integer merchantId) {
        // Rejects an empty list or a blank code with an exception instead of inserting nothing.
        if (CollectionUtils.isEmpty(goodses) || StringUtils.isBlank(activityCode)) {
            throw new MallAdminException("参数错误");
        }
        for (SeckillActivityGoodsDTO goods : goodses) {
            SeckillActivityGoodsPO goodsPO = new SeckillActivityGoodsPO();
            BeanUtils.copyProperties(goods, goodsPO);
            goodsPO.setCreatorId(user.getAccountCode());
            goodsPO.setCreator(user.getNickName());
            goodsPO.setGmtCreate(new Date());
            goodsPO.setGmtModified(new Date());
            goodsPO.setModifier(user.getNickName());
            goodsPO.setModifierId(user.getAccountCode());
            // New goods, SKU and config rows all start at version 0.
            goodsPO.setVersion(0);
            goodsPO.setActivityCode(activityCode);
            goodsPO.setMerchantId(merchantId);

            int count = seckillActivityGoodsMapper.insertSelective(goodsPO);

            if (count != 1) {
                throw new MallAdminException("添加秒杀活动商品失败");
            }
        }
    }



    /**
     * Inserts the SKU rows and logs each one from 0 to its activity stock, then moves product
     * stock by the full activity stock of every SKU.
     */
    private void insertSkus(LoginUser user, String activityCode, List<SeckillActivityGoodsSkuDTO> skus, Integer merchantId) {
        if (StringUtils.isBlank(activityCode) || CollectionUtils.isEmpty(skus)) {
            throw new MallAdminException("参数错误");
        }
        for (SeckillActivityGoodsSkuDTO sku : skus) {
            // stock is set to the full activity stock before copying, so the row and changeStock
            // see the same amount; e.g. activity stock 20 changes product stock by 20.
            sku.setStock(sku.getActivityStock());
            SeckillActivitySkuPO skuPO = new SeckillActivitySkuPO();
            BeanUtils.copyProperties(sku, skuPO);
            skuPO.setActivityCode(activityCode);
            skuPO.setCreatorId(user.getAccountCode());
            skuPO.setCreator(user.getNickName());
            skuPO.setGmtCreate(new Date());
            skuPO.setGmtModified(new Date());
            skuPO.setModifier(user.getNickName());
            skuPO.setModifierId(user.getAccountCode());
            skuPO.setVersion(0);
            skuPO.setMerchantId(merchantId);
            int count = seckillActivitySkuMapper.insertSelective(skuPO);
            if (count != 1) {
                throw new MallAdminException("添加秒杀活动sku失败");
            }
            insertRecord(user, activityCode, sku.getGoodsId(), sku.getSkuNo(), 0, sku.getActivityStock(),sku.getDeleted());
        }
        changeStock(skus);
    }

    /**
     * Writes SKU changes in which stock holds the change, not the new level: the new activity
     * stock minus the stored activity stock for that SKU number, e.g. 25 after 10 gives 15.
     */
    private void updateSkus(LoginUser user, String activityCode, List<SeckillActivityGoodsSkuDTO> skus, List<SeckillActivityGoodsSkuDTO> originalSku) {
        // toMap throws IllegalStateException when two original SKUs share a SKU number. A SKU
        // missing from originalSku makes the subtraction unbox null and throw
        // NullPointerException.
        Map<String, Integer> noMapStock = originalSku.stream().collect(Collectors.toMap(SeckillActivityGoodsSkuDTO::getSkuNo,
                SeckillActivityGoodsSkuDTO::getActivityStock));
        for (SeckillActivityGoodsSkuDTO sku : skus) {
            sku.setStock(sku.getActivityStock() - noMapStock.get(sku.getSkuNo()));
            SeckillActivitySkuPO skuPO = new SeckillActivitySkuPO();
            BeanUtils.copyProperties(sku, skuPO);
            skuPO.setActivityCode(activityCode);
            skuPO.setGmtModified(new Date());
            skuPO.setModifier(user.getNickName());
            skuPO.setModifierId(user.getAccountCode());
            int count = seckillActivitySkuMapper.updateSku(skuPO);
            if (count != 1) {
                throw new MallAdminException("修改秒杀活动sku失败");
            }
            // The record keeps the stored activity stock as before and the new activity stock as
            // after.
            insertRecord(user, activityCode, sku.getGoodsId(), sku.getSkuNo(), noMapStock.get(sku.getSkuNo()), sku.getActivityStock(), sku.getDeleted());
        }
        // changeStock runs after all rows and records are written, on the same list.
        changeStock(skus);
    }

    /**
     * Builds the config row from the request. Missing purchase and count limits become -1, the
     * status starts as not started and the version starts at 0.
     */
    private void insertActivityConfig(SecKillActivityConfigReplaceRequestVO requestVO, LoginUser user, String activityCode) {
        SeckillActivityConfigPO configPO = new SeckillActivityConfigPO();
        BeanUtils.copyProperties(requestVO, configPO);

        if (requestVO.getActivityPurchaseLimit() == null) {
            configPO.setActivityPurchaseLimit(-1);
        }

        if (requestVO.getActivityCountLimit() == null) {
            configPO.setActivityCountLimit(-1);
        }
        configPO.setActivityCode(activityCode);
        // Brand and company come from the logged-in user, not from the request.
        configPO.setSysBrandId(user.getBrandId());
        configPO.setSysCompanyId(user.getCompanyId());
        configPO.setActivityStatus(SeckillActivityStatus.HAVE_NOT_START.getCode());
        configPO.setCreatorId(user.getAccountCode());
        configPO.setCreator(user.getNickName());
        configPO.setGmtCreate(new Date());
        configPO.setGmtModified(new Date());
        configPO.setModifier(user.getNickName());
        configPO.setModifierId(user.getAccountCode());
        configPO.setVersion(0);
        int count = seckillActivityConfigMapper.insertSelective(configPO);
        if (count != 1) {
            throw new MallAdminException("添加秒杀活动失败");
        }
    }

    /**
     * Maps the product's own SKUs, loaded for the pc form type, to DTOs. It returns an empty list,
     * never null, when the product or its SKUs are missing.
     */
    private List<SeckillActivityGoodsSkuDTO> getSkuFromIntegral(Integer goodsId) {
        IntegralGoods goods = integralGoodsService.getGoodsById(goodsId,
                IntegralGoodsSearchFormTypeEnum.pc.getType());
        if(goods != null && CollectionUtils.isNotEmpty(goods.getSkus())){
            return goods.getSkus().stream().map(sku -> {
                SeckillActivityGoodsSkuDTO skuResult = new SeckillActivityGoodsSkuDTO();
                skuResult.setGoodsId(goodsId);
                skuResult.setGoodsName(goods.getGoodsName());
                skuResult.setSkuNo(sku.getSkuNo());
                skuResult.setGoodsNo(goods.getGoodsNo());
                skuResult.setSpecName(sku.getSpecNames());
                //由于活动没创建，暂时默认为实际库存
                skuResult.setActualStock(sku.getStock());
                skuResult.setPrice(sku.getPrice());
                skuResult.setCashPrice(sku.getCashPrice());
                skuResult.setPriceType(goods.getPriceType());
                return skuResult;
            }).collect(Collectors.toList());
        }else {
            return new ArrayList<>();
        }

    }

    /**
     * Updates by the request's fields, version included. Null limits become -1 as on insert, so an
     * update cannot leave a limit empty, and exactly one row must change.
     */
    private void updateActivityConfig(SecKillActivityConfigReplaceRequestVO requestVO, LoginUser user) {
        SeckillActivityConfigPO configPO = new SeckillActivityConfigPO();
        BeanUtils.copyProperties(requestVO, configPO);
        if (requestVO.getActivityPurchaseLimit() == null) {
            configPO.setActivityPurchaseLimit(-1);
        }

        if (requestVO.getActivityCountLimit() == null) {
            configPO.setActivityCountLimit(-1);
        }

        configPO.setGmtModified(new Date());
        configPO.setModifier(user.getNickName());
        configPO.setModifierId(user.getAccountCode());
        int count = seckillActivityConfigMapper.updateActiveActivity(configPO);
        if (count != 1) {
            throw new MallAdminException("修改秒杀活动失败");
        }

    }

    /**
     * 这里的stock是protal需要修改的量，实际量要减去protal的量
     *
     * @param skus
     * @return
     */
    private boolean changeStock(List<SeckillActivityGoodsSkuDTO> skus) {
        // SKUs are copied to GoodsSkuDetail so their stock, goodsId and skuNo reach the product
        // SKU mapper; empty input returns true with no writes.
        List<GoodsSkuDetail> skusForUpdate = BeanListUtil.copy(skus, GoodsSkuDetail.class);

        if (CollectionUtils.isEmpty(skusForUpdate)) {
            return true;
        }
        for (GoodsSkuDetail sku : skusForUpdate) {
            //可能会出现sku原库存不足的情况
            int count = integralGoodsSkuMapper.updateStockBySkuNo(sku.getGoodsId(), sku.getSkuNo(), sku.getStock());
            if (count != 1) {
                throw new MallAdminException("扣减sku库存失败！sku:" + sku.getSkuNo());
            }
        }
        return true;
    }

    private String generateCode() {
        // The code is "NSC_", then the current time in the DateUtil.yymmddHHmmss pattern, then the
        // last four characters of a random UUID. Two codes made in the same second differ only in
        // those four characters.
        String uuid = UUID.randomUUID().toString();
        return "NSC_" + DateUtil.getNow(DateUtil.yymmddHHmmss) + uuid.substring(uuid.length() - 4);
    }

    /**
     * Returns the codes of activities that contain the goods id and whose stored status is not
     * started or ongoing. One config query runs per goods row found.
     */
    @Override
    public List<String> checkGoodsInActivity(String goodsNo, Integer goodsId) {

        List<SeckillActivityGoodsPO> goodsPOS = seckillActivityGoodsMapper.queryByGoodsId(goodsId);

        List<String> activityCodes = new ArrayList<>();
        for (SeckillActivityGoodsPO goodsPO : goodsPOS) {
            String activityCode = goodsPO.getActivityCode();
            ActivityRequestVO requestVO = new ActivityRequestVO();
            requestVO.setActivityCode(activityCode);
            requestVO.setStatuses(Lists.newArrayList(SeckillActivityStatus.HAVE_NOT_START.getCode(), SeckillActivityStatus.ON_GOING.getCode()));
            List<SeckillActivitySearchResponseVO> responseVOS = queryActivities(requestVO, false, false);
            if (CollectionUtils.isNotEmpty(responseVOS)) {
                activityCodes.add(activityCode);
            }
        }
        return activityCodes;
    }

    /**
     * Checks a manual stock adjustment: adding must not exceed the product's actual stock, and
     * removing must not exceed the activity's reserved stock. E.g. with actual 8 and activity 5,
     * adding 8 passes but removing 6 fails.
     */
    @Override
    public ResponseData<Boolean> checkIfDeduct(CheckIfDeductRequestVO vo) {
        Integer stock = integralGoodsService.getSkuStockBySkuNo(vo.getSkuNo(), vo.getGoodsId());

        // Both lookups must find the SKU, or an exception is thrown instead of a failed response.
        if (stock == null) {
            throw new MallAdminException("sku信息未找到");
        }

        Integer result = seckillActivitySkuMapper.querySkuStock(vo.getActivityCode(), vo.getGoodsId(), vo.getSkuNo());

        if (result == null) {
            throw new MallAdminException("sku信息未找到");
        }

        // getAdd is unboxed here, so a null flag throws NullPointerException.
        if (vo.getAdd()) {
            if (vo.getNum() <= stock) {
                return ResponseUtil.getSuccessData(true);
            } else {
                return ResponseUtil.getFailedData(false, "待添加库存数量必须小于等于实际库存的数量");
            }
        } else {
            if (vo.getNum() <= result) {
                return ResponseUtil.getSuccessData(true);
            } else {
                return ResponseUtil.getFailedData(false, "待减少库存数量必须小于等于秒杀库存的数量");
            }
        }

    }


    /**
     * Logs one stock change per SKU with the merchant id left null. A deleted flag of 1 replaces
     * the user's nickname with a fixed release label, so user may be null only in that case.
     */
    public void insertRecord(LoginUser user, String activityCode, Integer goodsId, String skuNo, Integer beforeStock, Integer afterStock, Integer deleted) {
        SeckillActivityUpdateRecordPO po = new SeckillActivityUpdateRecordPO();
        po.setGoodsId(goodsId);
        po.setMerchantId(null);
        po.setActivityCode(activityCode);
        po.setSkuNo(skuNo);
        po.setStockBeforeUpdate(beforeStock);
        po.setStockAfterUpdate(afterStock);
        if (deleted != null && deleted == 1) {
            po.setModifier("库存释放");
        } else {
            po.setModifier(user.getNickName());
        }

        po.setUpdateTime(new Date());
        seckillActivityUpdateRecordMapper.insertSelective(po);
    }

    /**
     * Formats two second-of-day offsets as HH:mm:ss~HH:mm:ss; e.g. 36000 and 37830 give
     * 10:00:00~10:30:30. Hours take no modulo, so 86400 prints as 24:00:00, and null values throw
     * on unboxing.
     */
    private String parseTime(Long begin, Long end) {
        Long beginHour = begin / 3600;
        Long beginMinute = begin % 3600 / 60;
        Long beginSecond = begin % 3600 % 60;
        Long endHour = end / 3600;
        Long endMinute = end % 3600 / 60;
        Long endSecond = end % 3600 % 60;
        String startTime = String.join(":", fillUp(beginHour.toString()), fillUp(beginMinute.toString()), fillUp(beginSecond.toString()));
        String endTime = String.join(":", fillUp(endHour.toString()), fillUp(endMinute.toString()), fillUp(endSecond.toString()));

        return startTime + "~" + endTime;
    }

    /**
     * Pads one-digit values with a leading zero, e.g. "5" becomes "05"; longer strings are
     * returned unchanged.
     */
    private String fillUp(String time) {
        if (time.length() == 1) {
            return "0" + time;
        } else {
            return time;
        }
    }

}
