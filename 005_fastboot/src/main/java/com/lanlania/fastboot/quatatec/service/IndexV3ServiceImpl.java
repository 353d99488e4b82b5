/*
 * Builds the mall's home page, product detail and category listing for a merchant, choosing
 * between a plain path and a per-store price path by whether the merchant id appears in the
 * configured store-self-price array. The wrappers route to indexV2/goodDetail or
 * indexV3/goodDetailV3, and each V3 method first runs its plain counterpart and then overwrites
 * prices and stock in place from per-store price/stock rows. The merchant's system Config
 * priceDisplay value drives the branches: 1 adds member (VIP) prices as sale price times the
 * user's discount rounded to two decimals, and 2 switches to store prices. Results are
 * string-keyed maps, or a PageInfo for listings, whose entities are mutated directly.
 */
package com.lanlania.fastboot.quatatec.service;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;
import com.lanlania.fastboot.quatatec.config.QuatatecProperties;
import com.lanlania.fastboot.quatatec.config.QuatatecSecurityContext;
import com.lanlania.fastboot.quatatec.config.MallWechatException;
import com.lanlania.fastboot.quatatec.dto.GoodsQueryDTO;
import com.lanlania.fastboot.quatatec.dto.UserDiscountDTO;
import com.lanlania.fastboot.quatatec.entity.Activity;
import com.lanlania.fastboot.quatatec.entity.Collect;
import com.lanlania.fastboot.quatatec.entity.Config;
import com.lanlania.fastboot.quatatec.entity.Goods;
import com.lanlania.fastboot.quatatec.entity.GoodsGiftRelation;
import com.lanlania.fastboot.quatatec.entity.GoodsSkuDetail;
import com.lanlania.fastboot.quatatec.entity.GoodsSpecRelation;
import com.lanlania.fastboot.quatatec.entity.HotGoods;
import com.lanlania.fastboot.quatatec.entity.IndexSubjectImg;
import com.lanlania.fastboot.quatatec.entity.StorePriceStock;
import com.lanlania.fastboot.quatatec.entity.User;
import com.lanlania.fastboot.quatatec.mapper.GoodsSkuDetailMapper;
import com.lanlania.fastboot.quatatec.mapper.OrdersMapper;
import com.lanlania.fastboot.quatatec.newmapper.CustomizationByDesignerPOMapper;
import com.lanlania.fastboot.quatatec.newmapper.CustomizationCategoryPOMapper;
import com.lanlania.fastboot.quatatec.newmapper.CustomizationGoodsRelationPOMapper;
import com.lanlania.fastboot.quatatec.newmapper.CustomizationRelationPOMapper;
import com.lanlania.fastboot.quatatec.newmapper.GoodsServiceDescRelationPOMapper;
import com.lanlania.fastboot.quatatec.po.CustomizationCategoryPO;
import com.lanlania.fastboot.quatatec.po.CustomizationPO;
import com.lanlania.fastboot.quatatec.po.CustomizationRelationPO;
import com.lanlania.fastboot.quatatec.po.GoodsServiceDescPO;
import com.lanlania.fastboot.quatatec.po.GoodsServiceDescRelationPO;
import com.lanlania.fastboot.quatatec.po.GoodsServiceDescRelationPOExample;
import com.lanlania.fastboot.quatatec.service.seckill.MarketActivitySecKillService;
import com.lanlania.fastboot.quatatec.vo.customization.CategoryListByGoodIdSearchRequestVO;
import com.lanlania.fastboot.quatatec.vo.customization.CustomizationCategoryGoodRelationResponseVO;
import com.lanlania.fastboot.quatatec.vo.seckill.GoodsMarketActivityVO;
import com.lanlania.fastboot.starter.common.entity.RichText;
import com.lanlania.fastboot.starter.common.service.RichTextService;
import com.lanlania.fastboot.starter.security.context.SecurityContext;
import com.lanlania.fastboot.util.InputValidator;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;

/**
 * v3 主体商城服务处理层
 */
@Component
public class IndexV3ServiceImpl {

    private static final Logger log = LoggerFactory.getLogger(IndexV3ServiceImpl.class);
    @Resource
    private CustomizationGoodsRelationPOMapper customizationGoodsRelationPOMapper;
    @Resource
    private CustomizationCategoryPOMapper customizationCategoryPOMapper;
    @Resource
    private CustomizationByDesignerPOMapper customizationByDesignerPOMapper;
    @Resource
    private CustomizationRelationPOMapper customizationRelationPOMapper;
    @Autowired
    private StorePriceStockService storePriceStockService;
    /**
     * Injected by bean name, so this field gets the commonConfigService bean even if other
     * ConfigService beans exist.
     */
    @Resource(name = "commonConfigService")
    private ConfigService configService;
    @Resource
    private IndexSubjectService indexSubjectService;
    @Resource
    private HotGoodsService hotGoodsService;
    @Autowired
    private UserService userService;
    /**
     * Also injected by bean name; supplies the rich-text product introduction in goodDetail.
     */
    @Resource(name = "richTextCommonServiceImpl")
    private RichTextService richTextService;
    @Resource
    private CollectService collectService;
    @Resource
    private GoodsService goodsService;
    /**
     * Supplies the storeSelfPrice merchant-id array that both wrappers consult to pick the plain
     * or the store-price path.
     */
    @Autowired
    private QuatatecProperties quatatecProperties;
    @Autowired
    private OrdersMapper ordersMapper;
    @Autowired
    private GoodsSkuDetailMapper goodsSkuDetailMapper;
    @Autowired
    private GoodsServiceDescRelationPOMapper goodsServiceDescRelationPOMapper;
    @Autowired
    private MarketActivitySecKillService marketActivitySecKillService;

    /**
     * V2版本，就是非自有渠道的首页数据
     *
     * @param merchantId 商户id
     * @return 首页数据
     */
    public Map<String, Object> indexV2(Integer merchantId) {

        log.info("IndexV3ServiceImpl # indexV2:{}", merchantId);

        // 参数校验
        InputValidator.checkEmpty(merchantId, "参数");

        // Keys filled below: indexSubjectImg, list, and title and priceDisplay when a config
        // exists; indexV3 reads list and priceDisplay from this map.
        HashMap<String, Object> map = new HashMap<>(10);
        // 主体图片信息
        IndexSubjectImg indexSubjectImg = indexSubjectService.getIndexSubjectImg(merchantId);

        // Stored even when the lookup yields null, so callers always find the key.
        map.put("indexSubjectImg", indexSubjectImg);

        // 热销商品
        List<HotGoods> list = hotGoodsService.getIndexHotGoods(merchantId);

        // 获得系统配置
        Config config = configService.findSysConfig(merchantId);

        // 配置非空的个人信息进行判断
        try {
            // A missing user skips member pricing, so anonymous callers see hot goods with sale
            // prices only.
            User user = QuatatecSecurityContext.getUser();
            // priceDisplay 1 is the member-price mode; any exception in this block, including from
            // the discount lookup, is caught below and leaves the list without VIP prices.
            if (Objects.nonNull(config) && Objects.nonNull(user) && config.getPriceDisplay().equals(1)) {
                // 获取会员折扣信息
                UserDiscountDTO userDiscountDTO = userService.getUserDiscountInfo(user);
                // Example: sale price 99.90 with discount 0.85 gives 84.915, which HALF_UP at
                // scale 2 turns into a VIP price of 84.92.
                if (userDiscountDTO != null && userDiscountDTO.getDiscount() != null) {
                    // 设置会员价
                    list.forEach(hotGoods -> hotGoods.setVipPrice(hotGoods.getSalePrice().multiply(userDiscountDTO.getDiscount()).setScale(2, BigDecimal.ROUND_HALF_UP)));
                }
            }
        } catch (Exception e) {
            // Logged and swallowed so a pricing failure still lets the home page return.
            log.warn("处理会员价显示失败msg:[{}],[{}]", e.getMessage(), e);
        }

        // 设置标题和价格显示的配置
        if (Objects.nonNull(config)) {
            // title and priceDisplay are absent without a config, and indexV3 treats a missing
            // priceDisplay as not being store-price mode.
            map.put("title", config.getTitle());
            map.put("priceDisplay", config.getPriceDisplay());
        }
        // The hot goods list is added after member pricing, so it carries any VIP prices set
        // above.
        map.put("list", list);
        return map;
    }

    /**
     * Selects the home-page variant: a null or empty storeSelfPrice array, or a merchant not in
     * it, gets indexV2; for example with {3, 7}, merchant 7 gets indexV3 and merchant 5 gets
     * indexV2.
     */
    public Map<String, Object> indexWrapper(Integer merchantId, Integer storeId) {

        Integer[] storeSelfPrice = quatatecProperties.getStoreSelfPrice();
        log.info("IndexV3ServiceImpl # indexWrapper :{}", JSON.toJSONString(storeSelfPrice));
        // Arrays.asList(...).contains compares with Integer.equals, so the match is by value, and
        // a null merchantId only matches a null array entry.
        if (storeSelfPrice == null || storeSelfPrice.length == 0 || !Arrays.asList(storeSelfPrice).contains(merchantId)) {
            return indexV2(merchantId);
        }

        return indexV3(merchantId, storeId);
    }

    /**
     * 返回当前用户可以查询到的页面数据
     *
     * @param merchantId 商户id
     * @param storeId    门店id
     * @return 首页数据
     */
    public Map<String, Object> indexV3(Integer merchantId, Integer storeId) {
        log.info("IndexV3ServiceImpl # indexV3:{},storeId:{}", merchantId, storeId);
        // Starts from the full V2 result and only adjusts its hot goods when store pricing
        // applies.
        Map<String, Object> map = indexV2(merchantId);

        log.info("indexV2：{}", JSON.toJSONString(map));

        // map.get returns Object, and equals(2) boxes 2 to an Integer, so only an Integer value of
        // 2 continues; any other value or a missing key returns the V2 map as is.
        if (!map.containsKey("priceDisplay") || !map.get("priceDisplay").equals(2)) {
            log.info("当前用户查询到的数据为：{}", JSON.toJSONString(map));
            return map;
        }

        // 获取goodId的信息
        List<String> ids = new ArrayList<>();
        ((List<HotGoods>) map.get("list")).forEach(hotGoods -> ids.add(String.valueOf(hotGoods.getGoodsId())));

        // Goods ids are passed as strings because listByStoreId takes them as a list of String.
        log.info("ids:{}", JSON.toJSONString(ids));
        // 所有商品的门店价格和库存信息
        List<StorePriceStock> priceStockList = storePriceStockService.listByStoreId(merchantId, storeId, ids);
        // 遍历热销商品list，并赋值库存和门店价格
        ((List<HotGoods>) map.get("list")).forEach(hotGoods -> {
            // Reset first so goods with no row for this store end up with saleOut 0 instead of an
            // earlier value.
            hotGoods.setSaleOut(0);
            priceStockList.forEach(storePriceStock -> {
                // 设置门店价格和库存
                if (hotGoods.getGoodsId().longValue() == storePriceStock.getGoodsId().longValue()) {
                    // Ids are compared through longValue to compare numbers rather than boxed
                    // references; if several rows share a goods id, the last one's price and stock
                    // win.
                    hotGoods.setSalePrice(storePriceStock.getStorePrice());
                    hotGoods.setSaleOut(storePriceStock.getStoreStock());
                }
            });
        });

        log.info("indexV3:{}", JSON.toJSONString(map));
        log.info("当前用户查询到的数据为：{}", JSON.toJSONString(map));
        return map;
    }


    /**
     * 根据商户是否使用门店价格，选择商品详情的查询方式
     *
     * @param merchantId 商户id
     * @param goodsId    商品id
     * @param storeId    门店id
     * @param memberCode 会员编号
     * @return 商品详情
     */
    public Map<String, Object> goodDetailWrapper(Integer merchantId, Integer goodsId, Integer storeId, String memberCode) {

        // Same routing rule as indexWrapper; storeId is only used on the goodDetailV3 path.
        Integer[] storeSelfPrice = quatatecProperties.getStoreSelfPrice();
        log.info("IndexV3ServiceImpl # goodDetailWrapper :{}", JSON.toJSONString(storeSelfPrice));

        if (storeSelfPrice == null || storeSelfPrice.length == 0 || !Arrays.asList(storeSelfPrice).contains(merchantId)) {
            return goodDetail(merchantId, goodsId, memberCode);
        }

        return goodDetailV3(merchantId, goodsId, storeId, memberCode);
    }

    /**
     * 查询商品详情
     *
     * @param merchantId 商户id
     * @param goodsId    商品id
     * @param memberCode 会员编号
     * @return 商品详情
     */
    public Map<String, Object> goodDetail(Integer merchantId, Integer goodsId, String memberCode) {
        log.info("IndexV3ServiceImp # goodDetail:{}", goodsId);

        // The user is read before validation and later supplies the openid for the favourite
        // lookup and the input for the discount lookup.
        User user = QuatatecSecurityContext.getUser();
        log.info("goodDetail #  user:{}", JSON.toJSONString(user));
        // 参数校验
        InputValidator.checkEmpty(merchantId, "merchantId");
        InputValidator.checkEmpty(goodsId, "goodsId");
        // The query condition pairs merchant id with goods id, so an id belonging to another
        // merchant is reported as not found.
        Goods condition = new Goods();
        condition.setMerchantId(merchantId);
        condition.setId(goodsId);
        HashMap<String, Object> map = new HashMap<>(10);
        // 获取商品信息
        Goods goods = goodsService.findOneByCondition(condition);
        // No match stops the whole detail with a MallWechatException.
        if (null == goods) {
            throw new MallWechatException("商品不存在");
        }

        // 设置商品剩余购买数量
        if (goods.getLimitation() != 0) {

            // A limitation of 0 skips this, leaving remnantCount unset; otherwise it is the limit
            // minus what this member code has bought, e.g. limit 5 with 2 bought gives 3.
            Integer boughtCount = ordersMapper.selectBoughtCount(merchantId, memberCode, goodsId);
            goods.setRemnantCount(goods.getLimitation() - boughtCount);
        }

        // Attaches the goods' valid service descriptions before the goods object is placed in the
        // map.
        handleGoodsService(goods);

        // 商品自定义字段
        addGoodCustomization(goods);

        map.put("goods", goods);

        log.info("商品详情限购数量：{}", JSONObject.toJSONString(goods));
        // 商品详情
        RichText byId = richTextService.findById(goods.getIntroId());

        // Holds the introduction rich text looked up by the goods' introId.
        map.put("richText", byId);
        //赠品信息
        List<GoodsGiftRelation> goodsGiftRelations = goodsService.getGoodsGiftsByGoodsId(goodsId);
        // Only the first gift relation is returned; an empty gift list yields an empty list under
        // goodsGiftsList.
        List<GoodsGiftRelation> resultList = new ArrayList<>();
        if (goodsGiftRelations.size() > 0) {
            resultList.add(goodsGiftRelations.get(0));
        }
        //只返回第一条赠品信息
        map.put("goodsGiftsList", resultList);
        //商品活动信息
        List<Activity> goodsActivityByGoodsId = goodsService.getGoodsActivityByGoodsId(goodsId);
        map.put("goodsActivityList", goodsActivityByGoodsId);
        //商品sku信息
        List<GoodsSkuDetail> goodsSkuList = goodsService.getGoodsSkus(goodsId);
        // Disabled SKUs are shown with stock 0 while keeping their price, so they stay listed but
        // cannot be chosen as in stock.
        goodsSkuList.forEach(skuDetail -> {
            // getIsEnabled is unboxed here, so the SKU flag is read as a boolean.
            skuDetail.setStock(skuDetail.getIsEnabled() ? skuDetail.getStock() : 0);
        });
        map.put("goodsSkus", goodsSkuList);
        log.info("map[1]:{}", JSON.toJSONString(map));
        // Only non-uniform goods get a goodsSpecs entry; uniform goods leave the key out.
        if (!goods.getIsUniform()) {
            //获取商品规格信息
            List<GoodsSpecRelation> list2 = goodsService.getGoodsSpecs(goodsId);
            // list2 holds every spec relation of the goods, before filtering to those the SKUs
            // use.
            log.info("list2:{}", JSON.toJSONString(list2));

            //提取获取到的sku的所有规格id放在列表中
            List<Integer> flatSkuIds = goodsSkuList.stream()
                    .map(sku -> {
                        // Each SKU's specIds is a comma-separated integer list, e.g. SKUs "12,15"
                        // and "12,16" flatten to the distinct ids [12, 15, 16].
                        if (!StringUtils.isEmpty(sku.getSpecIds())) {
                            return Arrays.stream(sku.getSpecIds().split(","))
                                    .map(s -> Integer.parseInt(s));
                        } else {
                            // A single SKU without spec ids aborts the whole detail with an error
                            // naming the goods.
                            throw new MallWechatException("商品:" + sku.getGoodsName() + "规格不存在，请联系管理员");
                        }
                    })
                    .flatMap(specIds -> specIds)
                    .distinct()
                    .collect(Collectors.toList());
            // Keeps specs used by at least one SKU plus every entry whose pid is 0; with the ids
            // above, spec 17 is dropped unless its pid is 0.
            List<GoodsSpecRelation> collect = list2.stream()
                    .filter(spec -> flatSkuIds.contains(spec.getSpecId()) || spec.getPid().equals(0))
                    .collect(Collectors.toList());
            map.put("goodsSpecs", collect);
        }

        // Favourite lookup keyed by merchant, the user's WeChat openid and the goods id as a
        // string.
        Collect collect = new Collect();

        collect.setMerchantId(merchantId);


        // Reads the openid from the user fetched at the start of the method.
        collect.setWechatOpenid(user.getOpenid());
        collect.setFavoriteId(goodsId.toString());
        log.info("查询collect的入参:[{}]", JSON.toJSON(collect));
        // The result of isCollected is returned under isFavorite.
        map.put("isFavorite", collectService.isCollected(collect));

        //获取平台抵扣信息
        Config config = configService.findSysConfig(merchantId);
        // Only the two deduction settings are exposed under config; with no config this is an
        // empty map.
        Map configMap = new HashMap<>();
        if (config != null) {
            configMap.put("balanceDeduction", config.getBalanceDeduction());
            configMap.put("integralDeduction", config.getIntegralDeduction());
        }
        map.put("config", configMap);

        // Member prices are added only in priceDisplay mode 1.
        if (config != null && config.getPriceDisplay().equals(1)) {

            UserDiscountDTO userDiscountDTO;
            // A failing discount lookup falls back to a discount of 1 below, so VIP prices then
            // equal sale prices.
            try {
                userDiscountDTO = userService.getUserDiscountInfo(user);
            } catch (Exception e) {
                // The fallback DTO carries only the discount field.
                userDiscountDTO = new UserDiscountDTO();
                userDiscountDTO.setDiscount(BigDecimal.ONE);
            }

            BigDecimal discount = userDiscountDTO.getDiscount();
            // 将vip价写入商品信息和sku信息中
            Goods discountGoods = (Goods) map.get("goods");
            // The goods VIP price uses the goods-level salePrice, e.g. 120.00 at discount 0.9
            // gives 108.00.
            discountGoods.setVipPrice(discountGoods.getSalePrice().multiply(discount).setScale(2,BigDecimal.ROUND_HALF_UP));
            List<GoodsSkuDetail> goodsSkus = (List<GoodsSkuDetail>) map.get("goodsSkus");
            // Each SKU's VIP price uses that SKU's own salesPrice with the same discount and
            // rounding.
            goodsSkus.forEach(goodsSkuDetail -> goodsSkuDetail.setVipPrice(goodsSkuDetail.getSalesPrice().multiply(discount).setScale(2, BigDecimal.ROUND_HALF_UP)));

        }

        log.info("根据商品id查询商品详情。。。END。。。===返回结果为:{}", map);

        // sysConfig is added after the log line, so the logged map lacks it; goodDetailV3 reads it
        // and removes it, while the plain wrapper path returns it as part of the map.
        map.put("sysConfig", config);
        // 获取秒杀活动数据
        GoodsMarketActivityVO goodsMarketActivityVO = marketActivitySecKillService.queryMarketActivityByGoodsId(merchantId, goodsId);
        // Seckill activity data for this goods is returned under secKill as given by the seckill
        // service.
        map.put("secKill",goodsMarketActivityVO);

        return map;

    }

    /**
     * 获取商品自定义字段
     *
     * @param goods 商品
     */
    private void addGoodCustomization(Goods goods) {
        // Groups the goods' customization category rows by customization relation id into response
        // objects carrying the customization name and its categories.
        log.info("addGoodCustomization");
        // The search request only carries the goods id.
        CategoryListByGoodIdSearchRequestVO searchRequestVO = new CategoryListByGoodIdSearchRequestVO();
        searchRequestVO.setGoodId(goods.getId());
        // Each returned row links one customization relation to one category id.
        List<CustomizationCategoryPO> customizationCategoryPOS = customizationByDesignerPOMapper.searchCategoryListByGoodId(searchRequestVO);
        log.info("customizationCategoryPOS_pos:{}", JSON.toJSONString(customizationCategoryPOS));
        // With no rows, the goods' customization field is left untouched.
        if (!CollectionUtils.isEmpty(customizationCategoryPOS)) {
            List<Integer> customizationRelationIds = new ArrayList<>();
            List<CustomizationCategoryGoodRelationResponseVO> customizationCategoryGoodRelationResponseVOS = new ArrayList<>();
            // Grouping follows row order; for rows (rel 4, cat 10), (rel 4, cat 11), (rel 9, cat
            // 20) the result is two entries, rel 4 with [10, 11] and rel 9 with [20].
            for (CustomizationCategoryPO categoryPo : customizationCategoryPOS) {
                // 将customizationCategoryID转为customizationCategoryName
                CustomizationCategoryPO customizationCategoryPO = customizationCategoryPOMapper.selectByPrimaryKey(categoryPo.getCustomizationCategoryId());
                // The full category record is fetched per row so the response holds category
                // details, not just ids.
                log.info("customizationCategoryPO:{}", JSON.toJSONString(customizationCategoryPO));
                // 转化结构体
                if (!customizationRelationIds.contains(categoryPo.getCustomizationRelationId())){
                    CustomizationCategoryGoodRelationResponseVO categoryGoodRelationResponseVO = new CustomizationCategoryGoodRelationResponseVO();
                    // Marked as seen before the lookups below, so later rows with this id take the
                    // else branch.
                    customizationRelationIds.add(categoryPo.getCustomizationRelationId());
                    // 根据customizationRelationId -> customizationName转化结构体
                    CustomizationRelationPO customizationRelationPO = customizationRelationPOMapper.selectByPrimaryKey(categoryPo.getCustomizationRelationId());
                    // The customization name is reached in two steps: relation row to
                    // customization id, then customization record to its name.
                    CustomizationPO customizationPO = customizationByDesignerPOMapper.selectByPrimaryKey(customizationRelationPO.getCustomizationId());
                    log.info("customizationRelationPO:{},customizationPO:{}",JSON.toJSONString(customizationRelationPO),JSON.toJSONString(customizationPO));
                    // 转化
                    categoryGoodRelationResponseVO.setCustomizationRelationId(categoryPo.getCustomizationRelationId());
                    categoryGoodRelationResponseVO.setCustomizationId(customizationRelationPO.getCustomizationId());
                    categoryGoodRelationResponseVO.setCustomizationName(customizationPO.getCustomizationName());
                    List<CustomizationCategoryPO> categoryPOList = new ArrayList<>();
                    categoryPOList.add(customizationCategoryPO);
                    categoryGoodRelationResponseVO.setCustomizationCategories(categoryPOList);
                    customizationCategoryGoodRelationResponseVOS.add(categoryGoodRelationResponseVO);
                }else {
                    // A linear scan over the groups built so far; the matching group receives this
                    // row's category.
                    for (CustomizationCategoryGoodRelationResponseVO goodRelationResponseVO : customizationCategoryGoodRelationResponseVOS) {
                        // Ids are compared with equals, so boxed values match by value.
                        if (goodRelationResponseVO.getCustomizationRelationId().equals(categoryPo.getCustomizationRelationId())){
                            goodRelationResponseVO.getCustomizationCategories().add(customizationCategoryPO);
                        }
                    }
                }
            }
            //商品详情结果放入自定义字段
            goods.setCustomizationCategoryGoodRelations(customizationCategoryGoodRelationResponseVOS);
        }
    }

    /**
     * Store-price detail: reuses goodDetail and, only in priceDisplay mode 2, overrides SKU prices
     * and stock with the store's rows.
     */
    public Map<String, Object> goodDetailV3(Integer merchantId, Integer goodsId, Integer storeId, String memberCode) {
        log.info("IndexV3ServiceImp # goodDetailV3:{}", goodsId);

        // The detail map is built by goodDetail, including sysConfig, which this method reads and
        // then removes.
        Map<String, Object> detail = goodDetail(merchantId, goodsId, memberCode);

        // The Config is taken from the map rather than fetched again.
        Config config = (Config) detail.get("sysConfig");

        // Outside mode 2 the detail is returned without the sysConfig key.
        if (config == null || config.getPriceDisplay() == null || !config.getPriceDisplay().equals(2)) {
            detail.remove("sysConfig");
            return detail;
        }

        Goods goods = (Goods) detail.get("goods");
        // 设置市场价显示配置
        goods.setMarketPriceDisplay(config.getMarketPriceDisplay());
        // Runs the service-description lookup again; a non-empty result replaces the list
        // goodDetail attached.
        handleGoodsService(goods);

        List<GoodsSkuDetail> skuList = (List<GoodsSkuDetail>) detail.get("goodsSkus");

        // goods.getId() and goodsId refer to the same goods, since goodDetail looked it up by
        // goodsId.
        Integer goodId = goods.getId();
        // 设置商品剩余购买数量
        Integer boughtCount = ordersMapper.selectBoughtCount(merchantId, memberCode, goodsId);
        // Unlike goodDetail, this is computed without first checking whether the limitation is 0.
        goods.setRemnantCount(goods.getLimitation() - boughtCount);
        log.info("goods_id:" + goodId + "    store_id:" + storeId);
        log.info("商品详情限购数量：{}", JSONObject.toJSONString(goods));
        // 门店价格
        List<StorePriceStock> priceStockList = storePriceStockService.listByGoodId(String.valueOf(goodId), storeId);
        // An AtomicInteger holds the running total because the lambdas below cannot assign to a
        // local int.
        AtomicInteger goodsStock = new AtomicInteger();

        // All SKU stock is zeroed first, so SKUs with no row for this store show 0.
        skuList.forEach(skuDetail -> skuDetail.setStock(0));

        // Goods-level stock and saleOut are reset before being replaced by the store total below.
        goods.setStock(0);
        goods.setSaleOut(0);
        // Every store row adds to the goods total, matched SKU or not; e.g. rows for sku 1 (stock
        // 3, price 10) and sku 2 (stock 5, price 12) give SKU stocks 3 and 5 and a goods stock of
        // 8.
        priceStockList.forEach(storePriceStock -> {
            goodsStock.addAndGet(storePriceStock.getStoreStock());
            skuList.forEach(sku -> {
                // SKU ids are compared through longValue; a matched SKU takes the store's stock
                // and price.
                if (sku.getId().longValue() == storePriceStock.getSkuId().longValue()) {
                    sku.setStock(storePriceStock.getStoreStock());
                    sku.setSalesPrice(storePriceStock.getStorePrice());
                }
            });
        });

        // The goods price shown becomes the first SKU's, possibly store-overridden, price; in the
        // example above that is 10.
        if (skuList.size() > 0) {
            goods.setSalePrice(skuList.get(0).getSalesPrice());
        }

        // stock and saleOut both receive the same store total.
        goods.setStock(goodsStock.get());
        goods.setSaleOut(goodsStock.get());

        // The internal Config is dropped before returning so it is not part of the response.
        detail.remove("sysConfig");
        return detail;
    }

    /**
     * 商品对应服务信息查询
     *
     * @param goods 商品
     */
    private void handleGoodsService(Goods goods) {
        // Selects only valid service relations for this goods id and the goods' own merchant id.
        GoodsServiceDescRelationPOExample goodsServiceDescRelationPOExample = new GoodsServiceDescRelationPOExample();
        goodsServiceDescRelationPOExample.createCriteria().andValidEqualTo(true)
                .andGoodsIdEqualTo(goods.getId())
                .andMerchantIdEqualTo(goods.getMerchantId());
        // Each relation row carries the service name and description itself, so no second lookup
        // is needed.
        List<GoodsServiceDescRelationPO> goodsServiceDescRelationPOList = goodsServiceDescRelationPOMapper.selectByExample(goodsServiceDescRelationPOExample);
        // With no matching rows the goods' existing service list is left unchanged.
        if (!CollectionUtils.isEmpty(goodsServiceDescRelationPOList)) {
            List<GoodsServiceDescPO> goodsServiceDescPOList = new ArrayList<>();
            // Each relation row becomes a new GoodsServiceDescPO with the description id, name and
            // text, in query order.
            goodsServiceDescRelationPOList.stream().forEach(e -> {
                GoodsServiceDescPO goodsServiceDescPO = new GoodsServiceDescPO();
                goodsServiceDescPO.setGoodsServiceName(e.getGoodsServiceName());
                goodsServiceDescPO.setId(e.getGoodsServiceDescId());
                goodsServiceDescPO.setGoodsServiceDesc(e.getGoodsServiceDesc());
                goodsServiceDescPOList.add(goodsServiceDescPO);
            });
            goods.setGoodsServiceDescPOList(goodsServiceDescPOList);
        }
    }

    /**
     * Returns its argument unchanged; storeId and merchantId are not read.
     */
    @Deprecated
    public <T extends Goods> T replaceGoods(T goods, int storeId, int merchantId) {

        return goods;
    }

    /**
     * Paged goods listing for a category page, with member prices in mode 1 and store prices and
     * stock in mode 2.
     */
    public PageInfo<Goods> classifyIndex(GoodsQueryDTO goodsQueryDTO, Integer merchantId, Integer storeId) {

        log.info("IndexV3ServiceImpl#classifyIndex goodsQueryDTO:{},merchantId:{},storeId:{}", goodsQueryDTO, merchantId, storeId);
        // Uses the starter SecurityContext rather than QuatatecSecurityContext, casting its user
        // to User; a null user skips member pricing.
        User user = (User) SecurityContext.getUser();
        // The merchant id from the parameter overrides any merchant id already set in the query.
        goodsQueryDTO.setMerchantId(merchantId);
        // Filtering by category also restricts results to goods with isShow set to 1.
        if (goodsQueryDTO.getClassifyId() != null) {
            goodsQueryDTO.setIsShow(1);
        }
        // The config decides which query and which pricing are used below.
        Config config = configService.findSysConfig(merchantId);
        log.info("IndexV3ServiceImpl#classifyIndex config:{}", config);
        // A null config, a null priceDisplay or a value below 2 all take the plain listing path.
        if (config == null || config.getPriceDisplay() == null || config.getPriceDisplay() < 2) {
            log.info("config == null || config.getPriceDisplay() == null || config.getPriceDisplay() < 2");
            // 使用PageHelper包裹查询
            PageHelper.startPage(goodsQueryDTO.getPageIndex(), goodsQueryDTO.getPageSize());
            // PageHelper.startPage above pages the first MyBatis query issued afterwards on this
            // thread, so the paging applies to this lookup.
            List<Goods> list = goodsService.findByCondition(goodsQueryDTO);
            // Member pricing needs a non-empty page and a logged-in user with a unionid.
            if (!CollectionUtils.isEmpty(list) && user != null && !StringUtils.isEmpty(user.getUnionid())) {
                log.info("!CollectionUtils.isEmpty(list) && !StringUtils.isEmpty(user.getUnionid())");
                // 配置非空的个人信息进行判断
                if (config != null && user != null && Objects.equals(config.getPriceDisplay(), 1)) {
                    log.info("config != null && user != null && config.getPriceDisplay().equals(1)");
                    // 获取会员折扣信息
                    UserDiscountDTO userDiscountDTO = userService.getUserDiscountInfo(user);
                    // A discount lookup returning null or a null discount leaves the page without
                    // VIP prices.
                    if (userDiscountDTO != null && userDiscountDTO.getDiscount() != null) {
                        log.info("userDiscountDTO != null && userDiscountDTO.getDiscount() != null");
                        // 设置会员价
                        list.forEach(hotGoods -> hotGoods.setVipPrice(hotGoods.getSalePrice().multiply(userDiscountDTO.getDiscount()).setScale(2, BigDecimal.ROUND_HALF_UP)));
                    }
                }
            }

            // PageInfo reads totals and page numbers from the list PageHelper returned.
            return new PageInfo<>(list);
        }

        // Only reached with priceDisplay 2 or more; exactly 2 uses store prices, and larger values
        // fall through to the empty page.
        if (config != null && config.getPriceDisplay().equals(2)) {
            log.info("config != null && config.getPriceDisplay().equals(2)");
            // 使用PageHelper包裹查询
            PageHelper.startPage(goodsQueryDTO.getPageIndex(), goodsQueryDTO.getPageSize());
            // 获取商品列表
            List<Goods> list = goodsService.findByConditionV1(goodsQueryDTO);
            // An empty page returns an empty PageInfo without querying store prices.
            if (CollectionUtils.isEmpty(list)) {
                log.info("CollectionUtils.isEmpty(list)");
                return new PageInfo<>(new ArrayList<>());
            }

            // 获取goodId的信息
            List<String> ids = new ArrayList<>();
            // Goods ids are collected as strings for the store price lookup.
            list.forEach(hotGoods -> ids.add(String.valueOf(hotGoods.getId())));
            // 所有商品的门店价格和库存信息
            List<StorePriceStock> priceStockList = storePriceStockService.listByStoreId(merchantId, storeId, ids);
            // 遍历商品list，并赋值库存和门店价格
            list.forEach(hotGoods -> {
                // Reset first so goods without a row for this store show saleOut 0.
                hotGoods.setSaleOut(0);
                priceStockList.forEach(storePriceStock -> {
                    // 设置门店价格和库存
                    if (hotGoods.getId().longValue() == storePriceStock.getGoodsId().longValue()) {
                        log.info("hotGoods.getId().longValue() == storePriceStock.getGoodsId().longValue()");
                        // The store price replaces the sale price and the store stock becomes
                        // saleOut; with several matching rows the last one wins.
                        hotGoods.setSalePrice(storePriceStock.getStorePrice());
                        hotGoods.setSaleOut(storePriceStock.getStoreStock());
                    }
                });
            });
            // Built from the paged list after its items were updated in place, so the paging
            // totals are kept.
            return new PageInfo<>(list);
        }

        // A priceDisplay above 2 returns an empty page without running any goods query.
        return new PageInfo<>(new ArrayList<>());
    }
}
