/*
 * Serves the client-facing side of a flash-sale activity: paged lists and detail views of activity
 * goods and exchange coupons, a dry-run order check, and order creation. Each read path first
 * fetches the activity through SeckillActivityService.queryActivityStatus and stops early when
 * SeckillActivityStatus.checkStatus returns true for its status. Order creation runs
 * checkIntegralOrder (parameters, ongoing status, purchase limits, goods and SKU lookup with
 * activity prices and stock, member scope, shipping fields), then buildOrderParam (order type,
 * status, freight, order number), then SeckillActivityOrderSevice.createOrder, and finally queues
 * a cancel job on a thread pool. The IntegralOrders inside the search VO is shared state:
 * validation writes goods, SKU and price into it, and the later steps and checkOrder read them
 * back.
 */
package com.lanlania.fastboot.quatatec.service.newseckill.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;
import com.google.common.collect.Lists;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanlania.fastboot.quatatec.dto.SysStoreVo;
import com.lanlania.fastboot.quatatec.dto.integral.GoodSkuSpecDTO;
import com.lanlania.fastboot.quatatec.entity.IntegralClassify;
import com.lanlania.fastboot.quatatec.entity.IntegralConfig;
import com.lanlania.fastboot.quatatec.entity.IntegralGoods;
import com.lanlania.fastboot.quatatec.entity.IntegralGoodsSku;
import com.lanlania.fastboot.quatatec.entity.IntegralOrders;
import com.lanlania.fastboot.quatatec.entity.IntegralSpec;
import com.lanlania.fastboot.quatatec.enums.CalcTemplateWay;
import com.lanlania.fastboot.quatatec.enums.IntegralOrdersStatusEnum;
import com.lanlania.fastboot.quatatec.enums.IntegralStore.goods.IntegralGoodsTypeEnum;
import com.lanlania.fastboot.quatatec.enums.integral.IntegralGoodsFeightTypeEnum;
import com.lanlania.fastboot.quatatec.enums.integral.IntegralOrderTypeEnum;
import com.lanlania.fastboot.quatatec.enums.integral.PayOrderStatusEnum;
import com.lanlania.fastboot.quatatec.enums.newseckill.SeckillActivityStatus;
import com.lanlania.fastboot.quatatec.enums.skyworth.IntegralGoodsPriceTypeEnum;
import com.lanlania.fastboot.quatatec.mapper.IntegralClassifyMapper;
import com.lanlania.fastboot.quatatec.mapper.IntegralConfigMapper;
import com.lanlania.fastboot.quatatec.mapper.IntegralGoodsMapper;
import com.lanlania.fastboot.quatatec.mapper.IntegralGoodsSkuMapper;
import com.lanlania.fastboot.quatatec.mapper.IntegralSpecMapper;
import com.lanlania.fastboot.quatatec.newmapper.IntegralExpressTemplateAreaPOMapper;
import com.lanlania.fastboot.quatatec.newmapper.IntegralExpressTemplatePOMapper;
import com.lanlania.fastboot.quatatec.newmapper.IntegralGoodsPOMapper;
import com.lanlania.fastboot.quatatec.newmapper.IntegralGoodsSkuPOMapper;
import com.lanlania.fastboot.quatatec.newmapper.SeckillActivityConponPOMapper;
import com.lanlania.fastboot.quatatec.newmapper.SeckillActivityGoodsMapper;
import com.lanlania.fastboot.quatatec.newmapper.SeckillActivityOrderRecordMapper;
import com.lanlania.fastboot.quatatec.newmapper.SeckillActivitySkuMapper;
import com.lanlania.fastboot.quatatec.po.IntegralExpressTemplateAreaPO;
import com.lanlania.fastboot.quatatec.po.IntegralExpressTemplateAreaPOExample;
import com.lanlania.fastboot.quatatec.po.IntegralExpressTemplatePO;
import com.lanlania.fastboot.quatatec.po.IntegralGoodsPO;
import com.lanlania.fastboot.quatatec.po.IntegralGoodsSkuPO;
import com.lanlania.fastboot.quatatec.po.IntegralGoodsSkuPOExample;
import com.lanlania.fastboot.quatatec.po.SeckillActivityConponPO;
import com.lanlania.fastboot.quatatec.po.SeckillActivityOrderRecordPO;
import com.lanlania.fastboot.quatatec.po.SeckillActivitySkuPO;
import com.lanlania.fastboot.quatatec.po.SeckillActivityStatisticsPO;
import com.lanlania.fastboot.quatatec.service.IntegralOrdersService;
import com.lanlania.fastboot.quatatec.service.Integralstore.IntegralOrderJobService;
import com.lanlania.fastboot.quatatec.service.newseckill.SeckillActivityOrderSevice;
import com.lanlania.fastboot.quatatec.service.newseckill.SeckillActivityService;
import com.lanlania.fastboot.quatatec.service.seckill.SeckillActivityRpcService;
import com.lanlania.fastboot.quatatec.service.seckill.vo.SeckillActivityBaseSearchVO;
import com.lanlania.fastboot.quatatec.service.seckill.vo.SeckillActivityCouponDTO;
import com.lanlania.fastboot.quatatec.service.seckill.vo.SeckillActivityGoodsRpcVO;
import com.lanlania.fastboot.quatatec.service.seckill.vo.SeckillActivityResponseRpcVO;
import com.lanlania.fastboot.quatatec.service.seckill.vo.SeckillActivitySearchResponseVO;
import com.lanlania.fastboot.quatatec.util.IntegralOrderNoUtil;
import com.lanlania.fastboot.quatatec.utils.response.Result;
import com.lanlania.fastboot.quatatec.vo.Integralstore.order.IntegralOrderFeightVO;
import com.lanlania.fastboot.config.MallAdminException;
import com.lanlania.fastboot.util.InputValidator;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.Assert;

import tk.mybatis.mapper.entity.Example;

/**
 * Spring bean behind SeckillActivityRpcService; every field is an injected mapper, service or
 * executor, and no per-request data is kept on the instance between calls.
 */
@Service
public class SeckillActivityRpcServiceImpl implements SeckillActivityRpcService {

    private static final Logger log = LoggerFactory.getLogger(SeckillActivityRpcServiceImpl.class);

    @Resource
    SeckillActivityGoodsMapper seckillActivityGoodsMapper;

    @Resource
    SeckillActivityOrderRecordMapper seckillActivityOrderRecordMapper;

    @Resource
    private IntegralGoodsMapper integralGoodsMapper;

    @Resource
    private IntegralGoodsSkuMapper integralGoodsSkuMapper;

    @Resource
    private IntegralSpecMapper integralSpecMapper;

    @Resource
    private IntegralClassifyMapper integralClassifyMapper;
    @Resource
    private IntegralConfigMapper integralConfigMapper;

    @Autowired
    SeckillActivityRpcService seckillActivityRpcService;

    @Autowired
    private IntegralOrdersService integralOrdersService;

    /**
     * In this class the executor is used only in createOrder to register the unpaid-order cancel
     * job, so that registration runs off the calling thread and createOrder returns without
     * waiting for it.
     */
    @Resource
    private ThreadPoolExecutor scheduledThreadPoolExecutor;

    @Autowired
    private IntegralOrderJobService integralOrderJobService;

    @Resource
    SeckillActivityService seckillActivityService;

    @Resource
    SeckillActivitySkuMapper seckillActivitySkuMapper;

    @Resource
    SeckillActivityOrderSevice seckillActivityOrderSevice;

    @Resource
    private IntegralExpressTemplatePOMapper integralExpressTemplatePOMapper;

    @Resource
    private IntegralExpressTemplateAreaPOMapper integralExpressTemplateAreaPOMapper;

    @Resource
    private IntegralGoodsPOMapper integralGoodsPOMapper;

    @Resource
    private IntegralGoodsSkuPOMapper integralGoodsSkuPOMapper;

    @Resource
    private SeckillActivityConponPOMapper seckillActivityConponPOMapper;

    /**
     * 获取商品列表
     *
     * @param searchVO
     * @return
     */
    @Override
    public Result<SeckillActivityResponseRpcVO> getSeckillActivityGoodsList(SeckillActivityBaseSearchVO searchVO) {
        log.info("SeckillActivityRpcServiceImpl|getSeckillActivityGoodsList:{}", JSON.toJSONString(searchVO));

        //1、获取活动
        SeckillActivitySearchResponseVO responseVO = seckillActivityService.queryActivityStatus(searchVO.getActivityCode());
        // When checkStatus returns true the list is refused with an "activity ended" failure,
        // while getGoodsDetail and getExchangeCouponsDetail return an empty success in the same
        // case.
        if (SeckillActivityStatus.checkStatus(responseVO.getStatus())) {
            return Result.failure("秒杀活动已结束");
        }
        //2、获取活动商品列表
        PageHelper.startPage(searchVO.getPageIndex(), searchVO.getPageSize());
        // PageHelper.startPage applies to the next query run on this thread, so
        // getSeckillGoodsList must stay the first mapper call after it; a query placed in between
        // would be paged instead.
        List<SeckillActivityGoodsRpcVO> seckillGoodsList = seckillActivityGoodsMapper.getSeckillGoodsList(searchVO.getActivityCode());
        log.info("SeckillActivityRpcServiceImpl|seckillGoodsList:{}", JSONObject.toJSONString(seckillGoodsList));
        // An empty page is reported as a failure rather than as an empty success, so callers
        // cannot tell "no goods" from "page past the end".
        if (CollectionUtils.isEmpty(seckillGoodsList)) {
            return Result.failure("未查到秒杀商品");
        }
        // PageInfo reads the total row count that PageHelper attached to the list, and that total
        // is returned next to the page through Result.success(response, total).
        PageInfo<SeckillActivityGoodsRpcVO> pageInfo = new PageInfo<>(seckillGoodsList);

        //3、获取sku库存 计算库存总和
        List<Integer> goodsIdList = pageInfo.getList().stream().map(SeckillActivityGoodsRpcVO::getActivityGoodsId).collect(Collectors.toList());
        // Only the activity SKUs of goods on this page are loaded; they are summed per goodsId, so
        // two SKUs of goods 12 with activity stock 3 and 7 give 12 → 10 in stockMap.
        List<SeckillActivitySkuPO> skuList = seckillActivitySkuMapper.selectActivitySkuList(searchVO.getActivityCode(), goodsIdList);
        if (CollectionUtils.isEmpty(skuList)) {
            return Result.failure("未查到秒杀商品");
        }
        Map<Integer, Integer> stockMap = skuList.stream().collect(Collectors.groupingBy(SeckillActivitySkuPO::getGoodsId,
                Collectors.summingInt(SeckillActivitySkuPO::getActivityStock)));
        //4、获取订单统计信息
        List<SeckillActivityStatisticsPO> statisticsPOList = seckillActivityOrderRecordMapper.selectSeckillOrderRecordList(searchVO.getActivityCode(), goodsIdList);
        // With no order statistics at all, every goods on the page shows 0 ordered pieces.
        if (CollectionUtils.isEmpty(statisticsPOList)) {
            pageInfo.getList().forEach(goods -> {
                goods.setOrderGoodsNum(0);
                // Stock is looked up by goods.getId(); a goods with no key in stockMap gets a null
                // total stock rather than 0.
                goods.setTotalStock(stockMap.get(goods.getId()));
            });
        } else {
            // Collectors.toMap without a merge function throws IllegalStateException if two
            // statistics rows share a goodsId, so the mapper must return one row per goods.
            Map<Integer, Integer> statisticsPOMap = statisticsPOList.stream()
                    .collect(Collectors.toMap(SeckillActivityStatisticsPO::getGoodsId, SeckillActivityStatisticsPO::getGoodsOrderPieceNum));
            pageInfo.getList().forEach(goods -> {
                // Goods absent from the statistics map show 0 ordered pieces instead of null.
                goods.setOrderGoodsNum(statisticsPOMap.get(goods.getId()) == null ? 0 : statisticsPOMap.get(goods.getId()));
                goods.setTotalStock(stockMap.get(goods.getId()));
            });
        }
        SeckillActivityResponseRpcVO response = new SeckillActivityResponseRpcVO();
        response.setGoodsRpcVOList(pageInfo.getList());
        response.setActivityVO(responseVO);
        // The response pairs the page of goods with the activity VO so the caller can show status
        // and goods together; the second argument is the unpaged total.
        return Result.success(response, pageInfo.getTotal());
    }

    @Override
    public Result<SeckillActivityResponseRpcVO> getGoodsDetail(SeckillActivityBaseSearchVO searchVO) {
        log.info("SeckillActivityRpcServiceImpl|getGoodsDetail:{}", JSON.toJSONString(searchVO));
        SeckillActivitySearchResponseVO responseVO = seckillActivityService.queryActivityStatus(searchVO.getActivityCode());
        // Unlike the list methods, a finished activity here yields a success carrying no data.
        if (SeckillActivityStatus.checkStatus(responseVO.getStatus())) {
            return Result.success();
        }
        // getGoodsById throws when the goods is missing, invalid or off the shelf, or has no
        // activity SKU; it returns null when the merchant has no integral config, leaving
        // integralGoods null in the response.
        IntegralGoods goods = getGoodsById(searchVO);
        SeckillActivityResponseRpcVO vo = new SeckillActivityResponseRpcVO();
        vo.setIntegralGoods(goods);
        vo.setActivityVO(responseVO);
        return Result.success(vo);
    }

    /**
     * 兑换券列表
     *
     * @param searchVO
     * @return
     */
    @Override
    public Result<SeckillActivityResponseRpcVO> getExchangeCouponsList(SeckillActivityBaseSearchVO searchVO) {
        log.info("SeckillActivityRpcServiceImpl|getExchangeCouponsList:{}", JSON.toJSONString(searchVO));
        SeckillActivitySearchResponseVO responseVO = seckillActivityService.queryActivityStatus(searchVO.getActivityCode());
        if (SeckillActivityStatus.checkStatus(responseVO.getStatus())) {
            return Result.failure("秒杀活动已结束");
        }
        // Same PageHelper rule as the goods list: selectByActivityCode must be the very next query
        // so that it is the one paged.
        PageHelper.startPage(searchVO.getPageIndex(), searchVO.getPageSize());
        // Passes null as the exchange id, whereas the detail method passes
        // searchVO.getExchangeId() to the same mapper method.
        List<SeckillActivityConponPO> conponList = seckillActivityConponPOMapper.selectByActivityCode(searchVO.getActivityCode(), null);
        if (CollectionUtils.isEmpty(conponList)) {
            return Result.failure("未查到秒杀兑换券");
        }
        PageInfo<SeckillActivityConponPO> pageInfo = new PageInfo<>(conponList);
        SeckillActivityResponseRpcVO response = new SeckillActivityResponseRpcVO();
        response.setCoupons(convertCoupons(pageInfo.getList()));
        response.setActivityVO(responseVO);
        return Result.success(response, pageInfo.getTotal());
    }

    /**
     * 兑换券详情
     *
     * @param searchVO
     * @return
     */
    @Override
    public Result<SeckillActivityResponseRpcVO> getExchangeCouponsDetail(SeckillActivityBaseSearchVO searchVO) {
        log.info("SeckillActivityRpcServiceImpl|getExchangeCouponsDetail:{}", JSON.toJSONString(searchVO));
        SeckillActivitySearchResponseVO responseVO = seckillActivityService.queryActivityStatus(searchVO.getActivityCode());
        if (SeckillActivityStatus.checkStatus(responseVO.getStatus())) {
            return Result.success();
        }
        // The detail is fetched through the list query filtered by exchange id and is returned as
        // a list, possibly with more than one coupon.
        List<SeckillActivityConponPO> conponList = seckillActivityConponPOMapper.selectByActivityCode(searchVO.getActivityCode(), searchVO.getExchangeId());
        if (CollectionUtils.isEmpty(conponList)) {
            return Result.failure("未查到秒杀兑换券");
        }
        SeckillActivityResponseRpcVO response = new SeckillActivityResponseRpcVO();
        response.setCoupons(convertCoupons(conponList));
        response.setActivityVO(responseVO);
        return Result.success(response);
    }

    /**
     * Copies each coupon PO into a DTO with BeanUtils.copyProperties, which matches readable and
     * writable properties by name and assignable type; unmatched DTO properties keep their
     * defaults. Input order is kept and an empty input gives an empty list.
     */
    private List<SeckillActivityCouponDTO> convertCoupons(List<SeckillActivityConponPO> conponList) {
        List<SeckillActivityCouponDTO> coupons = new ArrayList<>();
        conponList.forEach(conpon -> {
            SeckillActivityCouponDTO dto = new SeckillActivityCouponDTO();
            BeanUtils.copyProperties(conpon, dto);
            coupons.add(dto);
        });
        return coupons;
    }

    /**
     * 用户校验活动 秒杀抢购：与下单相同的校验，不下单
     *
     * @param searchVO
     * @return
     */
    @Override
    public Result<SeckillActivityResponseRpcVO> checkOrder(SeckillActivityBaseSearchVO searchVO) {
        log.info("SeckillActivityRpcServiceImpl|checkOrder:{}", JSON.toJSONString(searchVO));
        try {
            // Runs the exact validation chain of createOrder but builds and saves nothing; as a
            // side effect it stores the goods on searchVO.getIntegralOrders(), which the response
            // reads below.
            checkIntegralOrder(searchVO);
        } catch (Exception e) {
            // Any failure, including a MallAdminException raised by validation, is rethrown as a
            // new MallAdminException carrying only the message, so the caller sees the validation
            // text while the original stack trace survives only in the log.
            log.error("SeckillActivityRpcServiceImpl|checkOrder:{},{}", e.getMessage(), e);
            throw new MallAdminException(e.getMessage());
        }
        SeckillActivityResponseRpcVO response = new SeckillActivityResponseRpcVO();
        response.setIntegralGoods(searchVO.getIntegralOrders().getIntegralGoods());
        // The activity is queried a second time here; checkIntegralOrder already fetched it but
        // does not hand it back.
        response.setActivityVO(seckillActivityService.queryActivityStatus(searchVO.getActivityCode()));
        return Result.success(response);
    }

    /**
     * 按订单号查询活动订单记录
     *
     * @param integralActivityOrderRecordPO
     * @return
     */
    @Override
    public Result<SeckillActivityOrderRecordPO> getActivityOrderRecordList(SeckillActivityOrderRecordPO integralActivityOrderRecordPO) {
        // Only the order number of the argument is used for the lookup; its other fields are
        // ignored.
        return Result.success(seckillActivityOrderRecordMapper.selectOrderRecordByOrderNo(integralActivityOrderRecordPO.getOrderNo()));
    }

    /**
     * 按订单号更新活动订单的支付状态
     *
     * @param integralActivityOrderRecordPO
     * @return
     */
    @Override
    public Result<Boolean> updateActivityOrderRecord(SeckillActivityOrderRecordPO integralActivityOrderRecordPO) {
        // Only orderNo and orderPayStatus are used; zero updated rows gives a success carrying
        // false rather than a failure.
        int count = seckillActivityOrderRecordMapper.updateByOrderNo(integralActivityOrderRecordPO.getOrderNo(), integralActivityOrderRecordPO.getOrderPayStatus());
        return Result.success(count > 0);
    }

    /**
     * 创建订单
     *
     * @param searchVO
     * @return
     */
    @Override
    public Result<IntegralOrders> createOrder(SeckillActivityBaseSearchVO searchVO) {
        log.info("Step1|SeckillActivityRpcServiceImpl|createOrder:{}", JSON.toJSONString(searchVO));
        // The steps must run in this order: buildOrderParam reads the goods that
        // checkIntegralOrder stored on the order (its price type) and the SKU number it confirmed,
        // and the order service receives the order number and status that buildOrderParam sets.
        try {
            //1、校验
            checkIntegralOrder(searchVO);
            log.info("Step2|SeckillActivityRpcServiceImpl:{}", JSON.toJSONString(searchVO));
            //2、设置订单属性
            buildOrderParam(searchVO.getIntegralOrders());
            log.info("Step3|SeckillActivityRpcServiceImpl:{}", JSON.toJSONString(searchVO));
            //3、下单
            IntegralOrders orders = seckillActivityOrderSevice.createOrder(searchVO);
            // The cancel job is queued only after the order service returned; an exception thrown
            // inside the queued task happens on a pool thread and never reaches the catch block
            // below.
            log.info("Step4|SeckillActivityRpcServiceImpl:{}", JSON.toJSONString(orders));
            //4、订单待支付进入定时取消
            scheduledThreadPoolExecutor.execute(() -> {
                log.info("订单待支付进入job定时取消[" + orders.getOrderNo() + "]" + new Date());
                integralOrderJobService.addCustomizedIntegralOrderCancelJob(orders.getMerchantId(), orders.getOrderNo());
            });
            // Validation, parameter building and order-service failures all end in the catch,
            // which logs and rethrows them as MallAdminException with the original message.
            return Result.success(orders);
        } catch (Exception e) {
            log.error("SeckillActivityRpcServiceImpl|checkOrder:{},{}", e.getMessage(), e);
            throw new MallAdminException(e.getMessage());
        }
    }

    /**
     * Looks up one goods row that matches the id and has valid and shelf both true, then overlays
     * activity SKU data, the classify list and the merchant's whole-store flag. Callers must put
     * the goods id on searchVO first, which checkIntegralOrder does before calling.
     */
    private IntegralGoods getGoodsById(SeckillActivityBaseSearchVO searchVO) {
        Example example = new Example(IntegralGoods.class);
        Example.Criteria criteria = example.createCriteria();
        criteria.andEqualTo("id", searchVO.getGoodsId());
        criteria.andEqualTo("valid", true);
        criteria.andEqualTo("shelf", true);
        IntegralGoods integralGoods = integralGoodsMapper.selectOneByExample(example);
        if (integralGoods == null) {
            throw new MallAdminException("商品已下架或删除~");
        }
        log.info("SeckillActivityRpcServiceImpl|integralGoods:{}", JSONObject.toJSONString(integralGoods));
        // buildGoodsSku runs before the config lookup, so a goods without activity SKUs fails with
        // the SKU error even when its merchant has no config.
        buildGoodsSku(integralGoods, searchVO.getGoodsId(), searchVO.getActivityCode());
        buildIntegralClassify(integralGoods);

        Example example1 = new Example(IntegralConfig.class);
        example1.createCriteria().andEqualTo("merchantId", integralGoods.getMerchantId());
        List<IntegralConfig> integralConfigs = integralConfigMapper.selectByExample(example1);
        // With no config row the method logs and returns null; checkIntegralOrder then stores a
        // null goods and checkGoodsSku fails with "无此商品规格".
        if (CollectionUtils.isEmpty(integralConfigs)) {
            log.error("SeckillActivityRpcServiceImpl|未初始化积分商城配置:{}", JSONObject.toJSONString(searchVO));
            return null;
        }
        // When a merchant has several config rows, the first one returned decides isWholeStore.
        integralGoods.setIsWholeStore(integralConfigs.get(0).getIsWholeStore());
        log.info("SeckillActivityRpcServiceImpl|result:{}", JSONObject.toJSONString(integralGoods));
        return integralGoods;
    }

    /**
     * 设置商品规格
     *
     * @param integralGoods
     */
    private void buildGoodsSku(IntegralGoods integralGoods, Integer goodsId, String activityCode) {
        //活动商品的sku库存
        List<SeckillActivitySkuPO> activitySkuList = seckillActivitySkuMapper.selectActivitySkuList(activityCode, Lists.newArrayList(goodsId));
        // A goods with no activity SKU in this activity cannot be shown or ordered; the exception
        // stops both paths.
        if (CollectionUtils.isEmpty(activitySkuList)) {
            log.error("SeckillActivityRpcServiceImpl|buildGoodsSku is null:{}", activitySkuList);
            throw new MallAdminException("未查询到商品sku信息");
        }
        // Activity SKUs are keyed by skuNo; when two share a skuNo, the merge function keeps the
        // first one returned.
        Map<String, SeckillActivitySkuPO> activitySkuMap = activitySkuList.stream()
                .collect(Collectors.toMap(SeckillActivitySkuPO::getSkuNo, a -> a, (a, b) -> a));

        Example skuExample = new Example(IntegralGoodsSku.class);
        skuExample.createCriteria()
                .andEqualTo("goodsId", goodsId)
                .andEqualTo("valid", true)
                .andEqualTo("enabled", true);
        // Only goods SKUs that are both valid and enabled are candidates for the activity overlay.
        List<IntegralGoodsSku> skuList = integralGoodsSkuMapper.selectByExample(skuExample);
        log.info("SeckillActivityRpcServiceImpl|buildGoodsSku|skuList:{}", JSON.toJSONString(skuList));
        // Goods SKUs without an activity SKU of the same skuNo are dropped here, which is why the
        // activitySkuMap.get calls below cannot miss.
        skuList.removeIf(sku -> !activitySkuMap.containsKey(sku.getSkuNo()));
        for (IntegralGoodsSku sku : skuList) {
            List<GoodSkuSpecDTO> list = new ArrayList<>();
            // getPidList receives the SKU's specIds string, and the pid of each returned row names
            // a main spec that is loaded by primary key.
            List<IntegralSpec> specMainList = integralSpecMapper.getPidList(sku.getSpecIds());
            for (IntegralSpec mainSpec : specMainList) {
                GoodSkuSpecDTO goodSkuSpecDTO = new GoodSkuSpecDTO();
                IntegralSpec specMain = integralSpecMapper.selectByPrimaryKey(mainSpec.getPid());
                goodSkuSpecDTO.setMainSpec(specMain);
                List<IntegralSpec> child = new ArrayList<>();
                Example specExample = new Example(IntegralSpec.class);
                // specIds is placed into the condition as a comma-separated id list, so for
                // specIds "3,7" the query loads specs 3 and 7.
                specExample.createCriteria().andCondition("id in (" + sku.getSpecIds() + ")");
                // The same child query runs once per main spec; each pass keeps only the children
                // whose pid equals that main spec's id, so with main specs 1 and 2, spec 3 (pid 1)
                // and spec 7 (pid 2) each land under their own parent.
                List<IntegralSpec> specList = integralSpecMapper.selectByExample(specExample);
                for (IntegralSpec childSpec : specList) {
                    if (childSpec.getPid().equals(specMain.getId())) {
                        child.add(childSpec);
                    }
                }
                goodSkuSpecDTO.setChilds(child);
                list.add(goodSkuSpecDTO);
            }
            // Prices, stock and id come from the activity SKU with the same skuNo. Goods SKUs
            // without a matching activity SKU were removed above.
            sku.setCashPrice(activitySkuMap.get(sku.getSkuNo()).getCashPrice());
            sku.setPrice(activitySkuMap.get(sku.getSkuNo()).getPrice());
            //取活动sku的库存信息
            sku.setStock(activitySkuMap.get(sku.getSkuNo()).getActivityStock());
            // The goods SKU id is replaced by the activity SKU id narrowed to int; checkGoodsSku
            // later copies this id into searchVO.skuId, so the order service sees the activity SKU
            // id.
            sku.setId(activitySkuMap.get(sku.getSkuNo()).getId().intValue());
            sku.setGoodSkuSpecDetails(list);
        }
        // The total sums every activity SKU of the goods, including ones whose skuNo matched no
        // valid enabled goods SKU: activity SKUs A (5) and B (3) with only A left in skus still
        // give 8.
        int totalStock = activitySkuList.stream().mapToInt(SeckillActivitySkuPO::getActivityStock).sum();
        integralGoods.setTotalStock(totalStock);
        integralGoods.setSkus(skuList);
    }

    /**
     * 设置商品分类
     *
     * @param integralGoods
     */
    private void buildIntegralClassify(IntegralGoods integralGoods) {
        // classifyId is treated as a comma-separated id list, e.g. "4,9" yields two lookups, while
        // a value without a comma is looked up as one id; ids with no row are skipped without
        // error.
        List<IntegralClassify> integralClassifyList = new ArrayList<>();
        String classifyStr = integralGoods.getClassifyId();
        if (classifyStr.contains(",")) {
            String[] classifyArray = classifyStr.split(",");
            for (String classify : classifyArray) {
                IntegralClassify integralClassify = integralClassifyMapper.selectByPrimaryKey(classify);
                if (integralClassify != null) {
                    integralClassifyList.add(integralClassify);
                }
            }
        } else {
            IntegralClassify integralClassify = integralClassifyMapper.selectByPrimaryKey(classifyStr);
            if (integralClassify != null) {
                integralClassifyList.add(integralClassify);
            }
        }
        integralGoods.setClassifyList(integralClassifyList);
        // The shelf time is formatted in the JVM default time zone; a new SimpleDateFormat is
        // built per call because the class is not thread-safe.
        if (integralGoods.getUpperShelfTime() != null) {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String time = f.format(integralGoods.getUpperShelfTime());
            integralGoods.setUpperShelfTimeStr(time);
        }
    }

    /**
     * Each of the six shipping fields must be non-empty and not the literal text "undefined";
     * whitespace-only values pass, since StringUtils.isEmpty does not trim.
     */
    private void checkEmptyByShipping(IntegralOrders integralOrders) {
        if (StringUtils.isEmpty(integralOrders.getShippingName()) || StringUtils.isEmpty(integralOrders.getShippingMobile())
                || StringUtils.isEmpty(integralOrders.getShippingProvince()) || StringUtils.isEmpty(integralOrders.getShippingCity())
                || StringUtils.isEmpty(integralOrders.getShippingDistrict())
                || StringUtils.isEmpty(integralOrders.getShippingAddress())
                || "undefined".equals(integralOrders.getShippingName())
                || "undefined".equals(integralOrders.getShippingMobile())
                || "undefined".equals(integralOrders.getShippingProvince())
                || "undefined".equals(integralOrders.getShippingCity())
                || "undefined".equals(integralOrders.getShippingDistrict())
                || "undefined".equals(integralOrders.getShippingAddress())) {
            throw new MallAdminException("请完善收货信息！");
        }
    }

    /**
     * 校验会员是否满足商品的可售门店和等级范围
     */
    public void checkMember(IntegralOrders integralOrders, IntegralGoods integralGoods) {
        // A null goods or a memberScope of 0 skips both checks; otherwise the store whitelist and
        // the level list are each enforced only when non-empty.
        log.info("checkMember入参:{},{}", JSON.toJSON(integralOrders), JSON.toJSON(integralGoods));
        // 卡等级是否可用
        if (integralGoods != null && integralGoods.getMemberScope() != 0) {
            log.info("该商品需要校验是否适用等级和店铺");
            // 指定店铺
            if (StringUtils.isNotEmpty(integralGoods.getStoreWhiteList())) {
                String storeWhiteList = integralGoods.getStoreWhiteList();
                Gson s = new Gson();
                Object list = s.fromJson(storeWhiteList, new TypeToken<List<SysStoreVo>>() {
                }.getType());
                List<SysStoreVo> list1 = (List<SysStoreVo>) list;
                if (CollectionUtils.isNotEmpty(list1)) {
                    boolean any = list1.stream().noneMatch(e -> integralOrders.getStoreId() != null && integralOrders.getStoreId().toString().equals(e.getSysStoreId()));
                    if (any) {
                        throw new MallAdminException("您目前的开卡门店不属于商品可售门店范围");
                    }
                }

            }
            // 会员等级
            if (!StringUtils.isEmpty(integralGoods.getMemberLevelNames())) {
                // Level names are split on commas without trimming and matched exactly, so with
                // "Gold, Silver" a member whose level is "Silver" is refused because the listed
                // entry is " Silver"; a null level name never matches.
                boolean any = Arrays.stream(integralGoods.getMemberLevelNames().split(",")).noneMatch(e -> e.equals(integralOrders.getLevelName()));
                if (any) {
                    throw new MallAdminException("您目前的卡等级不属于商品可售等级范围");
                }
            }

        }

        // Reached only when neither rule threw.
        log.info("商品通过校验:_商品Id:[{}]", integralOrders.getGoodId());
    }

    private void checkIntegralOrder(SeckillActivityBaseSearchVO searchVO) {
        // Basic parameters are checked first, so the later steps can read goods id, SKU number and
        // sale quantity without null checks.
        IntegralOrders integralOrders = searchVO.getIntegralOrders();
        //0、基本参数校验
        checkOrderParam(integralOrders);
        //1、校验活动时间
        SeckillActivitySearchResponseVO activity = seckillActivityService.queryActivityStatus(searchVO.getActivityCode());
        // Only the ON_GOING status passes; any other status is reported as "秒杀活动" followed by that
        // status's own message.
        if (!SeckillActivityStatus.ON_GOING.getCode().equals(activity.getStatus().getCode())) {
            throw new MallAdminException("秒杀活动" + activity.getStatus().getMessage());
        }
        //3. 校验购买数量
        checkPurchase(activity, integralOrders);
        //4、校验商品
        searchVO.setGoodsId(integralOrders.getGoodId());
        // getGoodsById reads the goods id from searchVO, which is why it is copied from the order
        // just above.
        IntegralGoods integralGoods = getGoodsById(searchVO);
        // The goods stored here is read by checkGoodsSku, buildOrderParam and the checkOrder
        // response.
        integralOrders.setIntegralGoods(integralGoods);
        //5、校验规格
        checkGoodsSku(integralOrders, searchVO);
        //6、校验个人 等级开放 和店铺开放
        checkMember(integralOrders, integralGoods);
        //7、校验收货信息
        checkDelivery(integralOrders);
    }


    private void checkOrderParam(IntegralOrders integralOrders) {
        InputValidator.checkEmpty(integralOrders.getMerchantId(), "品牌id");
        InputValidator.checkEmpty(integralOrders.getSysCompanyId(), "企业id");
        InputValidator.checkEmpty(integralOrders.getMerchantId(), "品牌id");
        InputValidator.checkEmpty(integralOrders.getMemberCode(), "会员code");
        InputValidator.checkEmpty(integralOrders.getMemberCardNo(), "会员卡号");
        InputValidator.checkEmpty(integralOrders.getMemberPhone(), "会员电话");
        InputValidator.checkEmpty(integralOrders.getGoodId(), "商品id");
        InputValidator.checkEmpty(integralOrders.getSaleQuantity(), "购买数量");
        InputValidator.checkEmpty(integralOrders.getGoodSkuNo(), "商品sku编号");
        // The quantity is passed shifted down by one, so a quantity of 1 reaches
        // checkNaturalNumber as 0 and a quantity of 0 as -1; the checkEmpty call above has already
        // required a non-null value before this unboxing.
        InputValidator.checkNaturalNumber(integralOrders.getSaleQuantity() - 1, "购买数量");
    }

    private void checkDelivery(IntegralOrders integralOrders) {
        // The distribution mode comes from the order's SKU number and goods id; MAIL always
        // requires the shipping fields, OPTIONAL requires them only when the order itself is MAIL,
        // and any other mode requires none.
        String distributionMode = integralOrdersService.getDistributionModeBySkuNo(integralOrders.getGoodSkuNo(), integralOrders.getGoodId());
        if (IntegralOrderTypeEnum.MAIL.getCode().equals(distributionMode)) {
            checkEmptyByShipping(integralOrders);
        } else if (IntegralOrderTypeEnum.OPTIONAL.getCode().equals(distributionMode)) {
            if (IntegralOrderTypeEnum.MAIL.getCode().equals(integralOrders.getOrderType())) {
                checkEmptyByShipping(integralOrders);
            }
        }
    }

    /**
     * 秒杀限购校验
     *
     * @param activity
     * @param integralOrders
     */
    private void checkPurchase(SeckillActivitySearchResponseVO activity, IntegralOrders integralOrders) {
        // A limit of -1 means unlimited, and when both limits are -1 no records are read.
        // purchaseLimit caps pieces over paid and waiting-for-payment records: with a limit of 5
        // and 3 pieces already held, ordering 3 gives 6 and is refused, while ordering 2 passes.
        // countLimit is compared with every record returned, whatever its pay status. When no
        // records come back, the pieces already held count as zero.
        Integer purchaseLimit = activity.getActivityPurchaseLimit();
        Integer countLimit = activity.getActivityCountLimit();
        // -1 表示不限制
        if (!(purchaseLimit == -1 && countLimit == -1)) {
            List<SeckillActivityOrderRecordPO> recordPOList = seckillActivityOrderRecordMapper.selectOrderRecordList(activity.getActivityCode(), integralOrders.getMemberCode());
            // A null record list skips both limits; an empty list passes both, since the total is
            // 0 and the size is 0.
            if (recordPOList != null) {
                int orderNumTotal = recordPOList.stream()
                        .filter(record -> PayOrderStatusEnum.PAY_SUCCESS.getCode().equals(record.getOrderPayStatus())
                                || PayOrderStatusEnum.WAIT_PAY.getCode().equals(record.getOrderPayStatus()))
                        .mapToInt(SeckillActivityOrderRecordPO::getOrderPieceNum).sum();

                if (purchaseLimit != -1 && orderNumTotal + integralOrders.getSaleQuantity() > purchaseLimit) {
                    throw new MallAdminException("已达商品兑换上限，无法下单");
                }

                // Uses >=, so with a count limit of 3 and 3 records already present the fourth
                // order is refused, while 2 records still allow it.
                if (countLimit != -1 && recordPOList.size() >= countLimit) {
                    throw new MallAdminException("已达今日秒杀次数上限，无法下单");
                }
            }
        }
    }

    /**
     * 进一步校验商品规格
     *
     * @param integralOrders
     * @param searchVO
     */
    private void checkGoodsSku(IntegralOrders integralOrders, SeckillActivityBaseSearchVO searchVO) {
        // Searches the goods' SKUs, already reduced to activity SKUs and carrying activity prices
        // and stock, for the requested SKU number; a null goods or a null SKU list becomes an
        // empty list and ends in "无此商品规格".
        IntegralGoodsSku goodsSku =
                Optional.ofNullable(integralOrders.getIntegralGoods())
                        .map(IntegralGoods::getSkus)
                        .orElse(new ArrayList<>())
                        .stream()
                        .filter(sku -> integralOrders.getGoodSkuNo().equals(sku.getSkuNo()))
                        .findFirst()
                        .orElse(null);
        if (goodsSku == null) {
            throw new MallAdminException("无此商品规格");
        }
        // 判断库存是否充足
        if (integralOrders.getSaleQuantity() > goodsSku.getStock()) {
            // The stock here is the activity stock set in buildGoodsSku; ordering exactly the
            // remaining stock passes, while stock 2 and quantity 3 gives "商品库存仅剩2件!".
            log.error("当前下单数量大于库存数量");
            throw new MallAdminException("商品库存仅剩" + goodsSku.getStock() + "件!");
        }
        // The activity price is truncated to an int to become the order's sale integral, so 99.9
        // becomes 99.
        integralOrders.setSaleIntegral(goodsSku.getPrice().intValue());
        integralOrders.setGoodSkuSpecNames(goodsSku.getSpecNames());
        integralOrders.setIntegralGoodsSku(goodsSku);
        // The chosen SKU's id, which is the activity SKU id, is passed back to the caller through
        // searchVO.
        searchVO.setSkuId(goodsSku.getId());
    }


    /**
     * 设置订单属性
     */
    private void buildOrderParam(IntegralOrders integralOrders) {
        // 处理自提的订单
        if (IntegralOrderTypeEnum.RAISING.getCode().equals(integralOrders.getOrderType())
                && StringUtils.isNotBlank(integralOrders.getSelfPickTimeStr())) {
            // The self-pick time string is read as epoch milliseconds; a non-numeric value throws
            // NumberFormatException, which createOrder rewraps as MallAdminException.
            integralOrders.setSelfPickTime(new Date(Long.parseLong(integralOrders.getSelfPickTimeStr())));
        }
        // Only the literal text "null" triggers inference: a shipping address makes the order
        // MAIL, otherwise it becomes RAISING (self-pick).
        if ("null".equals(integralOrders.getOrderType())) {
            //判断订单属于配送还是自提,有收货信息就是配送
            if (StringUtils.isNotBlank(integralOrders.getShippingAddress())) {
                integralOrders.setOrderType(IntegralOrderTypeEnum.MAIL.getCode());
            } else {
                integralOrders.setOrderType(IntegralOrderTypeEnum.RAISING.getCode());
            }
        }
        if (IntegralOrderTypeEnum.MAIL.getCode().equals(integralOrders.getOrderType())) {
            // A MAIL order with isDeliverCheck "1" starts as AUDITING; other MAIL orders and all
            // non-MAIL orders start as UN_SHIPPED.
            if ("1".equals(integralOrders.getIsDeliverCheck())) {
                //是否需要订单审核
                integralOrders.setOrderStatus(IntegralOrdersStatusEnum.AUDITING.getCode());
            } else {
                integralOrders.setOrderStatus(IntegralOrdersStatusEnum.UN_SHIPPED.getCode());
            }
        } else {
            integralOrders.setOrderStatus(IntegralOrdersStatusEnum.UN_SHIPPED.getCode());
        }
        //非纯积分商品需要待支付
        if (!IntegralGoodsPriceTypeEnum.INTEGRAL.getType().equalsIgnoreCase(integralOrders.getIntegralGoods().getPriceType())) {
            // Any goods whose price type is not pure integral overrides the status set above with
            // PAY_AWAIT; this reads the goods stored on the order during validation.
            integralOrders.setOrderStatus(IntegralOrdersStatusEnum.PAY_AWAIT.getCode());
        }
        //自提订单使用用户选择的门店名称
        if (IntegralOrderTypeEnum.RAISING.getCode().equals(integralOrders.getOrderType())) {
            // Only self-pick orders take the user's chosen store name as the order store name.
            integralOrders.setOrderStoreName(integralOrders.getStoreName());
        }
        //2、计算运费
        BigDecimal feight = BigDecimal.ZERO;
        // Self-pick orders keep zero freight; every other order type is priced through
        // handleFreigth.
        if (!IntegralOrderTypeEnum.RAISING.getCode().equals(integralOrders.getOrderType())) {
            feight = handleFreigth(buildIntegralOrderFreight(integralOrders));
        }
        // Positive freight forces PAY_AWAIT even for pure-integral goods, because the freight has
        // to be paid.
        if (feight.compareTo(BigDecimal.ZERO) > 0) {
            integralOrders.setOrderStatus(IntegralOrdersStatusEnum.PAY_AWAIT.getCode());
        }
        integralOrders.setFreight(feight);
        integralOrders.setGoodsType(IntegralGoodsTypeEnum.GOODS.getCode());
        integralOrders.setOrderTime(new Date());
        integralOrders.setGmtCreate(new Date());
        // The order number is generated last, after every field that depends on validation has
        // been set.
        integralOrders.setOrderNo(IntegralOrderNoUtil.getOrderNo());
    }

    /**
     * 封装积分商城订单运费参数
     *
     * @param integralOrders
     * @return
     */
    private IntegralOrderFeightVO buildIntegralOrderFreight(IntegralOrders integralOrders) {
        // Merchant id, goods id and sale quantity are turned into strings here, and handleFreigth
        // parses them back with Integer.valueOf and new BigDecimal.
        IntegralOrderFeightVO integralOrderFeightVO = new IntegralOrderFeightVO();
        integralOrderFeightVO.setTemplateId(integralOrders.getTemplateId());
        integralOrderFeightVO.setMerchantId(String.valueOf(integralOrders.getMerchantId()));
        integralOrderFeightVO.setGoodsId(String.valueOf(integralOrders.getGoodId()));
        integralOrderFeightVO.setOrderType(integralOrders.getOrderType());
        integralOrderFeightVO.setSaleQuantity(String.valueOf(integralOrders.getSaleQuantity()));
        integralOrderFeightVO.setShippingProvince(integralOrders.getShippingProvince());
        integralOrderFeightVO.setShippingCity(integralOrders.getShippingCity());
        integralOrderFeightVO.setShippingDistrict(integralOrders.getShippingDistrict());
        integralOrderFeightVO.setSkuNo(integralOrders.getGoodSkuNo());
        return integralOrderFeightVO;
    }

    /**
     * 处理积分商品运费
     *
     * @param integralOrderFeightVO
     * @return
     */
    private BigDecimal handleFreigth(IntegralOrderFeightVO integralOrderFeightVO) {
        log.info("开始处理积分商品运费参数：{}", JSON.toJSONString(integralOrderFeightVO));
        BigDecimal freight = BigDecimal.ZERO;
        // The goods row supplies the freight type and default freight, and the SKU below supplies
        // weight and volume.
        IntegralGoodsPO integralGoodsPO = integralGoodsPOMapper.selectByPrimaryKey(Integer.valueOf(integralOrderFeightVO.getGoodsId()));
        log.info("handleFreigth_integralGoodsPO:{}", JSON.toJSONString(integralGoodsPO));
        IntegralGoodsSkuPOExample integralGoodsSkuPOExample = new IntegralGoodsSkuPOExample();
        integralGoodsSkuPOExample.createCriteria().andMerchantIdEqualTo(Integer.valueOf(integralOrderFeightVO.getMerchantId()))
                .andSkuNoEqualTo(integralOrderFeightVO.getSkuNo())
                .andValidEqualTo(true);
        // Takes the first valid SKU that matches the merchant and SKU number; its volume and
        // weight feed the VOLUME and WEIGHT pricing.
        IntegralGoodsSkuPO sku = integralGoodsSkuPOMapper.selectByExample(integralGoodsSkuPOExample).get(0);
        // Goods with the FREIGHT type always pay their default freight, whatever the template or
        // order type.
        if (IntegralGoodsFeightTypeEnum.FREIGHT.getCode().equals((integralGoodsPO.getFreightType()))) {
            log.info("该商品使用统一运费！{}", integralGoodsPO.getDefaultFreight());
            freight = integralGoodsPO.getDefaultFreight();
        } else if (Objects.nonNull(integralOrderFeightVO.getTemplateId()) && IntegralOrderTypeEnum.MAIL.getCode().equals(integralOrderFeightVO.getOrderType())) {
            Integer templateId = Integer.valueOf(integralOrderFeightVO.getTemplateId());
            IntegralExpressTemplatePO integralExpressTemplatePO = integralExpressTemplatePOMapper.selectByPrimaryKey(templateId);
            // Spring's Assert.notNull throws IllegalArgumentException with this message when the
            // template id has no row.
            Assert.notNull(integralExpressTemplatePO, "您无法购买该商品，因为商家对该商品的运费模板设置有误");
            log.info("该商品运费模板信息：{}", JSON.toJSONString(integralExpressTemplatePO));
            //处理运费模板规则
            if (CalcTemplateWay.SELLER.getValue() != integralExpressTemplatePO.getFreight() && IntegralGoodsFeightTypeEnum.TEMPLATE.getCode().equals(integralGoodsPO.getFreightType())) {
                log.info("该商品使用运费模板!");
                List<IntegralExpressTemplateAreaPO> areaPOList = new ArrayList<>();
                // Region names lose their trailing administrative suffix, so "Xx省" becomes "Xx",
                // to allow the fuzzy text match below; empty results fail the checkEmpty calls.
                String province = filterRegionName(integralOrderFeightVO.getShippingProvince(), "省");
                String city = filterRegionName(integralOrderFeightVO.getShippingCity(), "市");
                String district = filterRegionName(integralOrderFeightVO.getShippingDistrict(), "区");
                InputValidator.checkEmpty(province, "省份");
                InputValidator.checkEmpty(city, "城市");
                InputValidator.checkEmpty(district, "地区");
                log.info("用户收货地址信息:{}，省:{}，市:{}，区:{}", province, city, district);
                // 依次按城市、省份匹配运费模板地区
                IntegralExpressTemplateAreaPOExample cityPOExample = new IntegralExpressTemplateAreaPOExample();
                // Template areas are matched by text containing the city, then the province, then
                // the exact text "全国"; the first level that returns rows wins.
                cityPOExample.createCriteria().andValidEqualTo(true).andTemplateIdEqualTo(templateId).andTextLike("%" + city + "%");
                areaPOList = integralExpressTemplateAreaPOMapper.selectByExample(cityPOExample);

                if (CollectionUtils.isEmpty(areaPOList)) {
                    IntegralExpressTemplateAreaPOExample cityPO = new IntegralExpressTemplateAreaPOExample();
                    cityPO.createCriteria().andValidEqualTo(true).andTemplateIdEqualTo(templateId).andTextLike("%" + province + "%");
                    areaPOList = integralExpressTemplateAreaPOMapper.selectByExample(cityPO);
                }
                // 未查询到配置的邮费模板，使用全局配置的
                if (CollectionUtils.isEmpty(areaPOList)) {
                    IntegralExpressTemplateAreaPOExample templateAreaPOExample = new IntegralExpressTemplateAreaPOExample();
                    templateAreaPOExample.createCriteria().andValidEqualTo(true).andTemplateIdEqualTo(templateId).andTextLike("全国");
                    areaPOList = integralExpressTemplateAreaPOMapper.selectByExample(templateAreaPOExample);
                }
                // When no area matches at any level, the order pays no template freight.
                if (CollectionUtils.isEmpty(areaPOList)) {
                    return freight;
                }
                // Only the first matching area row is used for pricing, even if several match.
                IntegralExpressTemplateAreaPO integralExpressTemplateAreaPO = areaPOList.get(0);
                log.info("该商品运费模板下的所有地区：{}", JSON.toJSONString(areaPOList));
                //根据运费模板的规则计算运费
                BigDecimal saleQuantity = new BigDecimal(integralOrderFeightVO.getSaleQuantity());
                Byte valuation = integralExpressTemplatePO.getValuation();
                // The amount is the piece count for NUMBER_OF_PACKAGES, SKU volume × quantity for
                // VOLUME and SKU weight × quantity for WEIGHT; e.g. volume 0.5 and 4 pieces give
                // 2. A null volume or weight leaves the freight at zero.
                if (CalcTemplateWay.NUMBER_OF_PACKAGES.getValue() == valuation) {
                    //按件数计算
                    BigDecimal numberOfPackage = saleQuantity;
                    log.info("件数计算 件数:{}", numberOfPackage);
                    freight = getFreight(freight, numberOfPackage, integralExpressTemplateAreaPO);
                }
                if (CalcTemplateWay.VOLUME.getValue() == valuation && !Objects.isNull(sku.getVolume())) {
                    //按体积计算
                    BigDecimal volume = sku.getVolume().multiply(saleQuantity);
                    log.info("按体积计算 体积:{}", volume);
                    freight = getFreight(freight, volume, integralExpressTemplateAreaPO);
                }
                if (CalcTemplateWay.WEIGHT.getValue() == valuation && !Objects.isNull(sku.getWeight())) {
                    //按重量计算
                    BigDecimal weight = sku.getWeight().multiply(saleQuantity);
                    log.info("按重量计算 重量:{}", weight);
                    freight = getFreight(freight, weight, integralExpressTemplateAreaPO);
                }
            }
        }
        return freight;
    }

    /**
     * Cuts the name at the last occurrence of the suffix, so "A市B市" with "市" gives "A市B"; a null
     * or empty name, or one without the suffix, is returned unchanged.
     */
    private String filterRegionName(String name, String filter) {
        if (StringUtils.isEmpty(name)) return name;
        int filterId = name.lastIndexOf(filter);
        if (filterId != -1) {
            return name.substring(0, filterId);
        }
        return name;
    }

    /**
     * 计算各种情况下的运费
     *
     * @param freight
     * @param numberOfPackage
     * @param integralExpressTemplateAreaPO
     * @return
     */
    private BigDecimal getFreight(BigDecimal freight, BigDecimal numberOfPackage, IntegralExpressTemplateAreaPO integralExpressTemplateAreaPO) {
        // The freight passed in is the starting value to add to; an amount of zero or less returns
        // it unchanged.
        log.info("get freight params : {},{},{} ", freight, numberOfPackage, JSONObject.toJSONString(integralExpressTemplateAreaPO));
        //总数量大于0 才需要计算运费
        if (numberOfPackage.compareTo(BigDecimal.ZERO) > 0) {
            //当总数量大于首件或首重或首体积
            if (numberOfPackage.subtract(integralExpressTemplateAreaPO.getStart()).compareTo(BigDecimal.ZERO) > 0) {

                // The first-unit postage is always charged once, and the steps below only add to
                // it.
                freight = freight.add(integralExpressTemplateAreaPO.getPostage());
                // Extra units are charged in whole steps of plus, rounded down. Example: start 1,
                // postage 10, plus 2, postageplus 5 and an amount of 6 give 10 + floor(5 / 2) × 5
                // = 20, while an amount of 2 gives 10 + 0 × 5 = 10. A plus of zero adds no steps.
                if (integralExpressTemplateAreaPO.getPlus().signum() > 0) {
                freight = freight.add(
                        (numberOfPackage.subtract(integralExpressTemplateAreaPO.getStart()))
                                .divide(integralExpressTemplateAreaPO.getPlus(), 0, RoundingMode.DOWN)
                                .multiply(integralExpressTemplateAreaPO.getPostageplus()));
                }
                //当总数量小于等于首件或首重或首体积
            } else if (numberOfPackage.subtract(integralExpressTemplateAreaPO.getStart()).compareTo(BigDecimal.ZERO) <= 0) {

                // This branch is the complement of the one above, so any positive amount at or
                // below start pays exactly the first-unit postage, e.g. start 1 and amount 1 give
                // 10 with postage 10.
                freight = freight.add(integralExpressTemplateAreaPO.getPostage());
            }
        }
        return freight;
    }

}
