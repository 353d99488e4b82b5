/*
 * Manages a merchant's combination activities. Saving takes a PostActivityDataContainer: with no
 * activity id it inserts a new activity between the router's before and after add hooks, then
 * registers two scheduled jobs for the begin and end dates through XxlJobUtil. With an id it
 * updates between the update hooks, after checking that the stored row belongs to the same
 * merchant. Reading builds the activity with its goods and market prices. Deleting marks the
 * activity and its goods invalid instead of removing rows, and listing is paged with PageHelper.
 */
package com.lanlania.fastboot.quatatec.service.activity.impl;

import com.alibaba.fastjson.JSON;
import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;
import com.lanlania.fastboot.quatatec.activity.PostActivityDataContainer;
import com.lanlania.fastboot.quatatec.activity.PostActivityProcessorRouter;
import com.lanlania.fastboot.quatatec.entity.GoodsSkuDetail;
import com.lanlania.fastboot.quatatec.enums.ActivitySanEnum;
import com.lanlania.fastboot.quatatec.enums.activity.ActivityCombinationJobStatusEnum;
import com.lanlania.fastboot.quatatec.enums.seckill.MarketActivitySecKillStatusEnum;
import com.lanlania.fastboot.quatatec.exception.MallCommonException;
import com.lanlania.fastboot.quatatec.mapper.GoodsSkuDetailMapper;
import com.lanlania.fastboot.quatatec.newmapper.ActivityCombinationGoodsPOMapper;
import com.lanlania.fastboot.quatatec.newmapper.ActivityPOMapper;
import com.lanlania.fastboot.quatatec.newmapper.GoodsPOMapper;
import com.lanlania.fastboot.quatatec.po.ActivityCombinationGoodsPO;
import com.lanlania.fastboot.quatatec.po.ActivityCombinationGoodsPOExample;
import com.lanlania.fastboot.quatatec.po.ActivityPO;
import com.lanlania.fastboot.quatatec.po.GoodsPO;
import com.lanlania.fastboot.quatatec.service.activity.ActivityNewService;
import com.lanlania.fastboot.quatatec.utils.jobutils.XxlJobUtil;
import com.lanlania.fastboot.quatatec.utils.response.ResponseData;
import com.lanlania.fastboot.quatatec.utils.response.ResponseUtil;
import com.lanlania.fastboot.quatatec.vo.CombinationActivityGoodsVO;
import com.lanlania.fastboot.quatatec.vo.CombinationActivityVO;
import com.lanlania.fastboot.quatatec.vo.activity.CombinationActivityListVO;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * <p>Description:组合活动</p>
 */
@Service
public class ActivityNewServiceImpl implements ActivityNewService {

    private static final Logger log = LoggerFactory.getLogger(ActivityNewServiceImpl.class);


    /**
     * Runs the hooks around inserts and updates; each hook gets the same container that the insert
     * or update step then reads.
     */
    @Autowired
    private PostActivityProcessorRouter postActivityProcessorRouter;

    @Autowired
    private ActivityPOMapper activityPOMapper;

    @Autowired
    private ActivityCombinationGoodsPOMapper activityCombinationGoodsPOMapper;

    @Autowired
    private GoodsSkuDetailMapper goodsSkuDetailMapper;

    @Autowired
    private GoodsPOMapper goodsPOMapper;

    /**
     * Application name from Spring configuration, passed to every scheduled job this service
     * registers.
     */
    @Value("${spring.application.name}")
    private String appName;

    @Autowired
    private XxlJobUtil xxlJobUtil;
    /**
     * 新增或修改活动
     */

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void addOrupdateCombinationActivity(PostActivityDataContainer dataContainer) throws MallCommonException {
        log.info("ActivityNewServiceImpl_addOrupdateCombinationActivity:{}", JSON.toJSONString(dataContainer));
        // Whether the incoming activity has an id decides insert or update: a caller editing an
        // activity must supply its id, and a new activity must leave it null.
        if (dataContainer.getActivityPO().getId() == null) {
            addCombinationActivity(dataContainer);
        } else {
            updateCombinationActivity(dataContainer);
        }
    }

    /**
     * 根据id查询活动详情
     * @param id
     * @return
     */
    @Override
    public ResponseData getActivitybyId(Integer merchantId,Integer id) {
        CombinationActivityVO combinationActivityVO=new CombinationActivityVO();

       ActivityPO activityPO=activityPOMapper.selectByPrimaryKey(id);
       // An activity owned by another merchant is blanked out rather than reported, so the caller
       // sees the same result as for a missing id.
       if (activityPO != null && !merchantId.equals(activityPO.getMerchantId())) {
           activityPO = null;
       }

       combinationActivityVO.setActivityPO(activityPO);

        // Goods must be valid and match both the activity id and the merchant.
        ActivityCombinationGoodsPOExample activityCombinationGoodsPOExample=new ActivityCombinationGoodsPOExample();
        // Filtering goods by merchant as well means a foreign activity id yields an empty goods
        // list, never another merchant's goods.
        activityCombinationGoodsPOExample.createCriteria().andValidEqualTo(true)
                .andActivityIdEqualTo(id).andMerchantIdEqualTo(merchantId);

        List<CombinationActivityGoodsVO> goodsList =new ArrayList<>();
        // Each goods row costs two more queries (the goods and its SKUs), so the query count grows
        // with the size of the combination.
        List<ActivityCombinationGoodsPO> activityCombinationGoodsPOList=activityCombinationGoodsPOMapper.selectByExample(activityCombinationGoodsPOExample);
           activityCombinationGoodsPOList.stream().forEach(e ->{
                GoodsPO goodsPO=goodsPOMapper.selectByPrimaryKey(e.getGoodsId());
               List<GoodsSkuDetail> goodsSkuDetailPOList=goodsSkuDetailMapper.findByGoodsId(goodsPO.getId());

               CombinationActivityGoodsVO combinationActivityGoodsVO=new CombinationActivityGoodsVO();
               combinationActivityGoodsVO.setGoodsId(e.getGoodsId());
               combinationActivityGoodsVO.setGoodsName(goodsPO.getGoodsName());
               combinationActivityGoodsVO.setGoodsNo(goodsPO.getGoodsNo());
               combinationActivityGoodsVO.setImage(goodsPO.getCoverImg());
               //活动sku价格
               combinationActivityGoodsVO.setSalePrice(e.getSalePrice());
               //是否主商品
               combinationActivityGoodsVO.setIsMainGoods(e.getIsMainGoods());
               //是否必购
               combinationActivityGoodsVO.setIsMustSale(e.getIsMustBuy());
               //主商品市场价
               combinationActivityGoodsVO.setMarketPrice(goodsPO.getSalePrice());

               if(CollectionUtils.isNotEmpty(goodsSkuDetailPOList)){
                   // Market price becomes the lowest SKU sales price, skipping SKUs with no price;
                   // if no SKU has a price it stays the goods sale price. Example: SKU prices 30,
                   // null and 25 give 25.
                   BigDecimal minPrice=goodsSkuDetailPOList.stream().filter(o -> o.getSalesPrice()!=null).map(GoodsSkuDetail::getSalesPrice).min(BigDecimal::compareTo).orElse(goodsPO.getSalePrice());
                   combinationActivityGoodsVO.setMarketPrice(minPrice);
               }

               goodsList.add(combinationActivityGoodsVO);
           });

        combinationActivityVO.setGoodsList(goodsList);
       return ResponseUtil.getSuccessData(combinationActivityVO);
    }

    /**
     * 删除活动
     * @param id
     * @return
     */
    @Override
    public ResponseData deleteActivity(Integer merchantId,Integer id) {
        ActivityPO activityPO=activityPOMapper.selectByPrimaryKey(id);
        // A missing activity and one owned by another merchant raise the same error, so the caller
        // cannot tell them apart.
        if (activityPO == null || !merchantId.equals(activityPO.getMerchantId())) {
            throw new MallCommonException("活动不存在");
        }
        // Soft delete: the row stays and is only marked invalid; the selective update writes the
        // loaded fields back, with valid now false.
        activityPO.setValid(false);
        activityPOMapper.updateByPrimaryKeySelective(activityPO);

        ActivityCombinationGoodsPOExample activityCombinationGoodsPOExample=new ActivityCombinationGoodsPOExample();
        // Only goods rows that are still valid for this activity and merchant are touched; one
        // statement marks each invalid and deleted and stamps a fresh modification time.
        activityCombinationGoodsPOExample.createCriteria().andMerchantIdEqualTo(activityPO.getMerchantId())
                .andValidEqualTo(true).andActivityIdEqualTo(activityPO.getId());
        ActivityCombinationGoodsPO activityCombinationGoodsPO=new ActivityCombinationGoodsPO();
        activityCombinationGoodsPO.setValid(false);
        activityCombinationGoodsPO.setIsDel(true);
        activityCombinationGoodsPO.setGmtModified(new Date());
        activityCombinationGoodsPOMapper.updateByExampleSelective(activityCombinationGoodsPO,activityCombinationGoodsPOExample);

        return ResponseUtil.getSuccessData("删除成功");
    }

    @Override
    public PageInfo<CombinationActivityListVO> getActivityList(CombinationActivityListVO combinationActivityListVO) {

        // PageHelper applies the page to the next query run on this thread, so startPage must come
        // right before the mapper call.
        PageHelper.startPage(combinationActivityListVO.getPage(), combinationActivityListVO.getPageSize());

        List<CombinationActivityListVO> activityPOList=activityPOMapper.getActivityList(combinationActivityListVO);

        // PageInfo reads the paged list to fill in the total and page counts next to the rows.
        PageInfo<CombinationActivityListVO> pageInfo=new PageInfo<CombinationActivityListVO>(activityPOList);

        log.info("查出的组合活动列表：{}", JSON.toJSONString(pageInfo));

        return pageInfo;
    }

    @Transactional(rollbackFor = Exception.class)
    void addCombinationActivity(PostActivityDataContainer dataContainer) {
        // The hooks surround the insert: the before hook runs ahead of it, and the after hook runs
        // once the activity row has been inserted.
        postActivityProcessorRouter.beforeAddActivity(dataContainer);
        ActivityPO activityPO = addActvity(dataContainer);
        postActivityProcessorRouter.afterAddActivity(dataContainer);

        // Two jobs are registered, one at the begin date and one at the end date; each builds its
        // parameters from the activity's id as it stands after the insert.
        createCombinationActivityJob(activityPO, ActivityCombinationJobStatusEnum.ACTIVITY_COMBINATION_START_JOB, activityPO.getBeginDate());
        createCombinationActivityJob(activityPO, ActivityCombinationJobStatusEnum.ACTIVITY_COMBINATION_ENDED_JOB, activityPO.getEndDate());

    }

    private ActivityPO addActvity(PostActivityDataContainer dataContainer) {
        ActivityPO activityPO = dataContainer.getActivityPO();
        activityPO.setGmtCreate(new Date());
        activityPO.setValid(true);
        // Type and starting status are always overwritten here, whatever the caller sent, so every
        // new activity starts as a combination activity that has not yet started.
        activityPO.setType(ActivitySanEnum.COMBINATION.getCode());
        activityPO.setActivityStatusValue(MarketActivitySecKillStatusEnum.HAVE_NOT_START.getCode());
        activityPOMapper.insertSelective(activityPO);
        return activityPO;
    }

    private void createCombinationActivityJob(ActivityPO activityPO, ActivityCombinationJobStatusEnum activityCombinationJobStatusEnum, Date jobTime) {
        log.info("createCombinationActivityJob merchantId:{}", JSON.toJSONString(activityPO));
        // A missing id becomes an empty string, so the job texts then carry only the enum's fixed
        // parts.
        String id = activityPO.getId() == null ? "" : String.valueOf(activityPO.getId());
        String jobHandler = activityCombinationJobStatusEnum.getJobHandler();
        // The description and the business code both embed the activity id in the enum's text
        // pieces; for id 42 the job parameter is "42" and the business code is "42" followed by
        // the enum's getLastName value.
        String jobDesc = activityCombinationJobStatusEnum.getPrefix() + id + activityCombinationJobStatusEnum.getLastNameCn();
        String author = activityCombinationJobStatusEnum.getAuthor();
        String param = id;
        String appName = this.appName;
        int businessType = ActivitySanEnum.COMBINATION.getCode();
        String bizCode = id + activityCombinationJobStatusEnum.getLastName();
        xxlJobUtil.addJob(jobTime, jobDesc, param, author, jobHandler, businessType, bizCode, appName);
    }

    @Transactional(rollbackFor = Exception.class)
    void updateCombinationActivity(PostActivityDataContainer dataContainer) {
        // The update runs between the update hooks; no jobs are registered on this path.
        postActivityProcessorRouter.beforeUpdateActivity(dataContainer);
        updateActivity(dataContainer);
        postActivityProcessorRouter.afterUpdateActivity(dataContainer);

    }

    private ActivityPO updateActivity(PostActivityDataContainer dataContainer) {
        ActivityPO activityPO = dataContainer.getActivityPO();
        // Guard for direct calls, since the save method only chooses the update path when an id is
        // present.
        if (activityPO.getId() == null) {
            throw new MallCommonException("活动id为空");
        }
        ActivityPO storedPO = activityPOMapper.selectByPrimaryKey(activityPO.getId());
        // The incoming activity must carry a merchant id that matches the stored row; otherwise
        // the update is refused, just as for an unknown id.
        if (storedPO == null || !activityPO.getMerchantId().equals(storedPO.getMerchantId())) {
            throw new MallCommonException("活动不存在");
        }
        // The selective update writes only the incoming activity's non-null fields and leaves the
        // rest of the stored row as it was; the row is then read back.
        activityPOMapper.updateByPrimaryKeySelective(activityPO);
        return activityPOMapper.selectByPrimaryKey(activityPO.getId());
    }
}
