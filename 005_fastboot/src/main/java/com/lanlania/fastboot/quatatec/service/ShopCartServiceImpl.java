/*
 * Manages a user's shopping cart rows: adding a SKU after a stock check, deleting one or several
 * rows, counting them, and building a paged, priced listing. add() validates the request, checks
 * stock and holds a per-user, per-SKU Redis key as a lock, then inserts a new row or increments
 * the existing one. The event and notification that follow an add are failure-tolerant and never
 * undo the write. The delete methods load rows before removing them so the DEL event can still
 * carry their contents. getAllShopCard marks each row valid for the merchant, fills prices and
 * stock by the merchant's price display setting, attaches customization groups and sorts valid
 * rows first.
 */
package com.lanlania.fastboot.quatatec.service;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.github.pagehelper.PageInfo;
import com.lanlania.fastboot.quatatec.config.QuatatecProperties;
import com.lanlania.fastboot.quatatec.config.QuatatecSecurityContext;
import com.lanlania.fastboot.quatatec.config.MallWechatException;
import com.lanlania.fastboot.quatatec.dto.ShopCartDTO;
import com.lanlania.fastboot.quatatec.dto.UserDiscountDTO;
import com.lanlania.fastboot.quatatec.entity.CompanyBrandRelation;
import com.lanlania.fastboot.quatatec.entity.Config;
import com.lanlania.fastboot.quatatec.entity.Goods;
import com.lanlania.fastboot.quatatec.entity.GoodsSkuDetail;
import com.lanlania.fastboot.quatatec.entity.ShopCart;
import com.lanlania.fastboot.quatatec.entity.StorePriceStock;
import com.lanlania.fastboot.quatatec.entity.User;
import com.lanlania.fastboot.quatatec.enums.PurchasedTypeEnum;
import com.lanlania.fastboot.quatatec.event.purchased.GoodPurchasedEvent;
import com.lanlania.fastboot.quatatec.exception.UserException;
import com.lanlania.fastboot.quatatec.mapper.CompanyBrandRelationMapper;
import com.lanlania.fastboot.quatatec.mapper.GoodsMapper;
import com.lanlania.fastboot.quatatec.mapper.HotGoodsMapper;
import com.lanlania.fastboot.quatatec.mapper.ShopCartMapper;
import com.lanlania.fastboot.quatatec.newmapper.CompanyBrandRelationPOMapper;
import com.lanlania.fastboot.quatatec.newmapper.CustomizationByDesignerPOMapper;
import com.lanlania.fastboot.quatatec.newmapper.CustomizationCategoryPOMapper;
import com.lanlania.fastboot.quatatec.newmapper.CustomizationDetailPOMapper;
import com.lanlania.fastboot.quatatec.newmapper.CustomizationRelationPOMapper;
import com.lanlania.fastboot.quatatec.newmapper.GoodsSkuDetailPOMapper;
import com.lanlania.fastboot.quatatec.newmapper.GoodsSyncRecordPOMapper;
import com.lanlania.fastboot.quatatec.newmapper.ShopCartPOMapper;
import com.lanlania.fastboot.quatatec.po.CustomizationCategoryPO;
import com.lanlania.fastboot.quatatec.po.CustomizationDetailPO;
import com.lanlania.fastboot.quatatec.po.CustomizationPO;
import com.lanlania.fastboot.quatatec.po.CustomizationRelationPO;
import com.lanlania.fastboot.quatatec.po.GoodsSkuDetailPO;
import com.lanlania.fastboot.quatatec.po.ShopCartPO;
import com.lanlania.fastboot.quatatec.po.ShopCartPOExample;
import com.lanlania.fastboot.quatatec.service.wrapper.BrowseWrapperService;
import com.lanlania.fastboot.quatatec.vo.ViewShareGoodsInformRequestVO;
import com.lanlania.fastboot.quatatec.vo.customization.CategoryListByGoodIdSearchRequestVO;
import com.lanlania.fastboot.quatatec.vo.customization.CustomizationCategoryGoodRelationResponseVO;
import com.lanlania.fastboot.quatatec.vo.purchased.PurchasedEventVO;
import com.lanlania.fastboot.core.context.PageContext;
import com.lanlania.fastboot.core.exception.CustomException;
import com.lanlania.fastboot.starter.security.context.SecurityContext;
import com.lanlania.fastboot.util.InputValidator;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

import tk.mybatis.mapper.entity.Example;

@Service
public class ShopCartServiceImpl implements ShopCartService {
    private static final Logger log = LoggerFactory.getLogger(ShopCartServiceImpl.class);

    @Resource
    private CustomizationRelationPOMapper customizationRelationPOMapper;

    @Resource
    private CustomizationCategoryPOMapper customizationCategoryPOMapper;

    @Resource
    private CustomizationDetailPOMapper customizationDetailPOMapper;

    /**
     * Works with the ShopCart entity and tk.mybatis Example criteria to count, insert, increment,
     * select and delete cart rows.
     */
    @Resource
    private ShopCartMapper shopCartMapper;

    @Resource
    private GoodsSkuDetailService goodsSkuDetailService;

    @Resource
    private CustomizationByDesignerPOMapper customizationByDesignerPOMapper;

    /**
     * Used only as a lock store in add(): a key is set if absent before the cart is touched and
     * deleted again in the finally block.
     */
    @Resource
    private StringRedisTemplate stringRedisTemplate;
    @Autowired
    private QuatatecInterface quatatecInterface;
    @Autowired
    private GoodsMapper goodsMapper;
    @Autowired
    private CompanyBrandRelationMapper companyBrandRelationMapper;
    @Autowired
    private StorePriceStockService storePriceStockService;
    @Autowired
    private ConfigService configService;
    @Autowired
    private UserService userService;
    @Autowired
    private QuatatecProperties quatatecProperties;
    @Autowired
    private HotGoodsMapper hotGoodsMapper;
    @Autowired
    private CompanyBrandRelationPOMapper companyBrandRelationPOMapper;
    @Autowired
    private GoodsSyncRecordPOMapper goodsSyncRecordPOMapper;
    @Autowired
    private  GoodsSkuDetailPOMapper goodsSkuDetailPOMapper;
    @Autowired
    private BrowseWrapperService browseWrapperService;

    @Autowired
    private ApplicationContext applicationContext;

    /**
     * Loads cart rows by id as ShopCartPO objects, the form that the add and delete events carry.
     */
    @Resource
    private ShopCartPOMapper shopCartPOMapper;



    /**
     * True only when none of the three identifiers is present. Any single one of user number,
     * WeChat openid or user id makes it false, so assertUserInfo accepts any of them.
     */
    private boolean isEmptyUser(ShopCart shopCart){
        return StringUtils.isEmpty(shopCart.getUserNo()) &&
                StringUtils.isEmpty(shopCart.getWechatOpenid())
                &&
                shopCart.getUserId() == null;
    }

    /**
     * Returns true when both user number and user id are absent. The openid is not consulted, so a
     * cart carrying only an openid also returns true and is rejected by assertUserLogin.
     */
    private boolean isLogin(ShopCart shopCart) {
        return StringUtils.isEmpty(shopCart.getUserNo()) &&
                shopCart.getUserId() == null;
    }

    /**
     * Picks the identifier for the lock key in the order openid, then user number, then user id as
     * text. Example: openid empty, userNo empty and userId 42 give "42". add() calls this only
     * after assertUserLogin has required userNo or userId.
     */
    private String getUserFlag(ShopCart shopCart){
        if (StringUtils.isEmpty(shopCart.getWechatOpenid())) {
            return StringUtils.isEmpty(shopCart.getUserNo()) ? shopCart.getUserId() + "" : shopCart.getUserNo();
        }else{
            return shopCart.getWechatOpenid();
        }
    }


    private void assertUserInfo(ShopCart shopCart){
        if(isEmptyUser(shopCart)){
            throw new UserException("user info is missing");
        }
    }

    private void assertUserLogin(ShopCart shopCart) {
        if (isLogin(shopCart)) {
            throw new UserException("user info is missing");
        }
    }
    /**
     * Adds a SKU to the cart or raises its quantity. Validation and the stock check run before the
     * lock is taken, so their exceptions leave no Redis key behind. From the lock onward, the
     * finally block removes the key on every exit, including a failed increment.
     */
    @Override
    public ShopCart add(ShopCart shopCart) {
        log.info("添加购物车入参:[{}]", JSON.toJSON(shopCart));
        // 判断是否登录 没登陆视为异常,并且需要已登录user的信息
        assertUserLogin(shopCart);

        // 判断必要信息
        if(shopCart.getMerchantId() == null){
            throw new CustomException("品牌ID不可为空");
        }

        if(shopCart.getGoodsId() == null){
            throw new CustomException("商品ID不可为空");
        }

        if(StringUtils.isEmpty(shopCart.getSkuNo())){
            throw new CustomException("商品规格不可为空");
        }

        if (shopCart.getQuantity() == null){
            throw new CustomException("数量不可为空");
        }
        //判断商品库存，若库存不足则不让加进购物车
        GoodsSkuDetail goodsSkuDetail = new GoodsSkuDetail();
        goodsSkuDetail.setGoodsId(shopCart.getGoodsId());
        goodsSkuDetail.setSkuNo(shopCart.getSkuNo());

        // Merchants listed in the configured storeSelfPrice array are checked against local store
        // stock for the requested quantity, with sysStoreId parsed as an int, so a missing or
        // non-numeric store id fails here with NumberFormatException. Other merchants only need
        // the SKU's stock to be at least 1: with stock 1, a quantity of 5 still passes.
        Integer[] storeSelfPrice = quatatecProperties.getStoreSelfPrice();
        if(storeSelfPrice !=  null && storeSelfPrice.length != 0 && Arrays.asList(storeSelfPrice).contains(shopCart.getMerchantId())){
            boolean stockEnough = storePriceStockService.checkStockLocal(shopCart.getSkuNo(),Integer.parseInt(shopCart.getSysStoreId()),shopCart.getQuantity());
            if(!stockEnough){
                throw new MallWechatException("库存不足");
            }
        }else{
            GoodsSkuDetail skuDetail = goodsSkuDetailService.findOneByCondition(goodsSkuDetail);
            if(skuDetail.getStock() < 1){
                throw new MallWechatException("库存不足");
            }
        }

        // Key example: openid "o1" and SKU "S100" give user:o1:cartCheck:S100. Concurrent adds of
        // the same SKU by the same user therefore collide, while different SKUs do not.
        String key = String.format("user:%s:cartCheck:%s", getUserFlag(shopCart), shopCart.getSkuNo());

        // 加锁
        if(!stringRedisTemplate.opsForValue().setIfAbsent(key , "")) {
            throw new MallWechatException("您的操作过于频繁");
        }
        try {
            // 检查数据库中是否有此商品的购物车
            ShopCart checkCountDTO = new ShopCart();
            checkCountDTO.setGoodsId(shopCart.getGoodsId());
            checkCountDTO.setSkuNo(shopCart.getSkuNo());
            checkCountDTO.setWechatOpenid(shopCart.getWechatOpenid());
            if (StringUtils.isEmpty(shopCart.getWechatOpenid())) {
                checkCountDTO.setUserNo(shopCart.getUserNo());
                checkCountDTO.setUserId(shopCart.getUserId());
            }


            int selectCount = shopCartMapper.selectCount(checkCountDTO);
            // 没有数据 新增
            if(selectCount == 0){
                shopCart.setGmtCreate(new Date());
                shopCart.setIsInvalid(false);
                shopCartMapper.insertSelective(shopCart);
                // sendEventAdd looks the row up by shopCart.getId(), so it relies on the insert
                // having put the new id on this object. Any exception from the notification is
                // logged at warn level, and the inserted row is kept.
                try{
                    // 这里必须注入 sysStaffId -> 业务员id   和  -> sysStoreId ,
                    // 业务员id 意味着 告知引导人, 即购物车调用人
                    shopCart.setSysStaffId(shopCart.getGuiderStaffId());
                    // sysStoreId is overwritten only here, after the local stock check above has
                    // already used the caller's value.
                    shopCart.setSysStoreId(shopCart.getGuiderStoreId());

                    sendEventAdd(shopCart);
                    notifyAddCartInfoQW(shopCart);
                }catch(Exception e) {
                    log.warn("添加购物车通知企微失败:msg[{}]_[{}]", e.getMessage(), e);
                }

                return shopCart;
            } else {
                // 有数据 更新
                shopCart.setGmtModified(new Date());
                log.info("ShopCartServiceImpl#add shopCart:{}", JSON.toJSONString(shopCart));
                // An existing row is updated through incrementCount. Zero affected rows raises an
                // exception, and the finally block still releases the key.
                int result = shopCartMapper.incrementCount(shopCart);
                if (result == 0) { throw new CustomException("添加购物车失败"); }

                try{
                    // The row is re-read with the same probe so the event and the notification see
                    // the stored id and current values. The caller still gets back its own input
                    // object.
                    ShopCart shopCartSearch = shopCartMapper.selectOne(checkCountDTO);
                    shopCartSearch.setSysStaffId(shopCart.getGuiderStaffId());
                    shopCartSearch.setSysStoreId(shopCart.getGuiderStoreId());
                    sendEventAdd(shopCartSearch);
                    notifyAddCartInfoQW(shopCartSearch);
                }catch (Exception e){
                    log.warn("添加购物车通知企微失败:msg[{}]_[{}]", e.getMessage(), e);
               }

                return shopCart;

            }

        } finally {
            stringRedisTemplate.delete(key);
        }


    }

    /**
     * Builds the notification from the goods row and the company mapped to the cart's merchant. If
     * either lookup finds nothing it throws, which add() catches and logs. The staff and store ids
     * it sends are the guider values that add() copied in just before.
     */
    private void notifyAddCartInfoQW(ShopCart shopCart) {
        log.info("添加购物车推送企微入参:[{}]", JSON.toJSON(shopCart));
        Goods goods = goodsMapper.selectByPrimaryKey(shopCart.getGoodsId());

        CompanyBrandRelation companyBrandRelation = new CompanyBrandRelation();
        companyBrandRelation.setMerchantId(shopCart.getMerchantId());
        companyBrandRelation = companyBrandRelationMapper.selectOne(companyBrandRelation);
        if(goods == null || companyBrandRelation == null){
            throw new CustomException("查询商品或companyId失败,请检查");
        }

        // The member code comes from the user in QuatatecSecurityContext, not from the cart's own
        // identifiers.
        User user = QuatatecSecurityContext.getUser();

        ViewShareGoodsInformRequestVO build = ViewShareGoodsInformRequestVO.builder()
                .goodsName(goods.getGoodsName())
                .goodsNo(goods.getGoodsNo())
                .sysStaffId(shopCart.getSysStaffId())
                .sysStoreId(shopCart.getSysStoreId())
                .memberCode(user.getUserNo())
                .sysCompanyId(companyBrandRelation.getCompanyId())
                .build();
        log.info("添加购物车推送企微数据处理完成:[{}]", JSON.toJSON(shopCart));
        // Both the cart and the outgoing request pass through fillBrowse with the user before the
        // external call.
        browseWrapperService.fillBrowse(shopCart,user);
        browseWrapperService.fillBrowse(build,user);
        quatatecInterface.notifyAddCartInfoQW(build);
    }

    /**
     * Reloads the cart row by id so the event carries the stored ShopCartPO, then publishes an ADD
     * GoodPurchasedEvent for the current user. Spring publishes synchronously unless an
     * asynchronous multicaster is configured, so listener exceptions surface here. They are logged
     * at error level and never reach add().
     */
    private void sendEventAdd(ShopCart shopCart){
        try{
            Integer shopCartId = shopCart.getId();
            ShopCartPO shopCartPO = shopCartPOMapper.selectByPrimaryKey(shopCartId);

            User user = (User) SecurityContext.getUser();

            PurchasedEventVO purchasedEventVO = new PurchasedEventVO();
            purchasedEventVO.setMerchantId(user.getMerchantId());
            purchasedEventVO.setMemberCode(user.getUserNo());
            purchasedEventVO.setUser(user);

            List<ShopCartPO> shopCartPOS  = new ArrayList<>();
            shopCartPOS.add(shopCartPO);

            purchasedEventVO.setShopCartPOs(shopCartPOS);

            GoodPurchasedEvent goodPurchasedEvent = new GoodPurchasedEvent(applicationContext, PurchasedTypeEnum.ADD.getCode(),purchasedEventVO);
            applicationContext.publishEvent(goodPurchasedEvent);
        }catch (Exception e){
            log.error("添加加购事件调用error:{}",e);
        }

    }

    /**
     * Uses the same event shape as sendEventAdd with the DEL code. The caller passes rows it
     * loaded before deleting them, since those rows can no longer be read afterwards. Failures are
     * logged and swallowed.
     */
    private void sendEventDel(List<ShopCartPO> shopCartPOS){
        try{
            User user = (User) SecurityContext.getUser();

            PurchasedEventVO purchasedEventVO = new PurchasedEventVO();
            purchasedEventVO.setMerchantId(user.getMerchantId());
            purchasedEventVO.setMemberCode(user.getUserNo());
            purchasedEventVO.setUser(user);
            purchasedEventVO.setShopCartPOs(shopCartPOS);

            GoodPurchasedEvent goodPurchasedEvent = new GoodPurchasedEvent(applicationContext, PurchasedTypeEnum.DEL.getCode(),purchasedEventVO);
            applicationContext.publishEvent(goodPurchasedEvent);

        }catch (Exception e){
            log.error("取消加购事件调用error:{}",e);
        }
    }

    /**
     * Deletes the row whose id is condition.getId(). It first requires at least one user
     * identifier and a non-null id.
     */
    @Override
    public int delete(Integer id,ShopCart condition) {
        assertUserInfo(condition);

        InputValidator.checkNull(condition.getId(), "shop cart id");

        // Loaded before the delete so the DEL event can still describe the row.
        ShopCartPO shopCartPO = shopCartPOMapper.selectByPrimaryKey(condition.getId());

        Example example = new Example(ShopCart.class);
        // The owner fields go into the criteria together with the id, so the delete only reaches a
        // row that belongs to the given user.
        example.createCriteria()
            .andEqualTo("wechatOpenid", condition.getWechatOpenid())
            .andEqualTo("userNo", condition.getUserNo())
            .andEqualTo("userId", condition.getUserId())
            .andEqualTo("id", condition.getId());

        int result = shopCartMapper.deleteByExample(example);
        // Zero affected rows means there is no such row for this user. The exception is thrown
        // before any event is sent.
        if(result == 0){
            throw new CustomException("删除失败");
        }

        List<ShopCartPO> shopCartPOS = new ArrayList<>();
        shopCartPOS.add(shopCartPO);
        sendEventDel(shopCartPOS);
        return result;
    }

    /**
     * Requires one user identifier. The returned ShopCartDTO rows are the ones that getAllShopCard
     * then enriches in place.
     */
    public List<ShopCartDTO> queryShopCartGoods(ShopCart condition) {
        assertUserInfo(condition);
        List<ShopCartDTO> cartList = shopCartMapper.selects(condition);
        return cartList;
    }

    /**
     * Deletes several rows, but only those owned by the current user's openid. Example: for ids
     * [3, 7, 9] where the user owns 3 and 9, the owned ids are [3, 9], both PO rows are loaded for
     * the event, the delete removes 2 rows and 2 is returned.
     */
    @Override
    public int delete(Integer[] idArr) {
        if(idArr == null || idArr.length == 0){
            throw new CustomException("没有删除任何选项");
        } else {
            List<Integer> integers = Arrays.asList(idArr);
            User user = (User) SecurityContext.getUser();

            Example example = new Example(ShopCart.class);

            example.createCriteria()
                    .andIn("id", integers)
                    .andEqualTo("wechatOpenid", user.getOpenid());

            // Ids not owned by this openid drop out here. If none remain, the call fails before
            // anything is deleted.
            List<Integer> userCartIds = shopCartMapper.selectByExample(example).stream()
                    .map(ShopCart::getId)
                    .collect(Collectors.toList());
            if(userCartIds.isEmpty()){
                throw new CustomException("没有删除任何选项");
            }

            ShopCartPOExample shopCartPOExample = new ShopCartPOExample();
            shopCartPOExample.createCriteria()
                    .andIdIn(userCartIds);
            List<ShopCartPO> shopCartPOS = shopCartPOMapper.selectByExample(shopCartPOExample);

            // The delete reuses the same criteria, so it targets the owned rows found above.
            int result = shopCartMapper.deleteByExample(example);
            if(result == 0){
                throw new CustomException("没有删除任何选项");
            }

            sendEventDel(shopCartPOS);

            return result;
        }


    }

    /**
     * Counts by loading the full matching list and taking its size, after the same identifier
     * check as the listing query.
     */
    @Override
    public Integer queryCount(ShopCart condition) {
        assertUserInfo(condition);
        List<ShopCartDTO> cartList = shopCartMapper.selects(condition);
        return cartList.size();
    }

    /**
     * Builds the current user's cart page for a merchant and brand. Each row is first checked
     * against the merchant's goods by goodsNo. The merchant's price display setting then decides
     * where prices and stock come from, a discount may add a VIP price, and the page is sorted
     * with valid rows first.
     */
    @Override
    @JsonInclude(JsonInclude.Include.NON_NULL)
    public PageInfo<ShopCartDTO> getAllShopCard(Integer merchantId, Integer brandId) {
        log.info("ShopCartServiceImpl#getAllShopCard merchantId:{},brandId:{}",merchantId,brandId);
        User user = (User)SecurityContext.getUser();
        log.info("ShopCartServiceImpl#getAllShopCard user:{}", JSON.toJSONString(user));
        ShopCart shopCart = new ShopCart();
        shopCart.setWechatOpenid(user.getOpenid());
        shopCart.setMerchantId(merchantId);
        shopCart.setBrandId(brandId);
        PageContext.startPage();
        List<ShopCartDTO> list = this.queryShopCartGoods(shopCart);
        log.info("ShopCartServiceImpl#getAllShopCard list:{}",JSON.toJSONString(list));
        List<Integer> mainGoodsList = goodsSyncRecordPOMapper.selectMainGoods(merchantId);
        log.info("ShopCartServiceImpl#getAllShopCard mainGoodsList:{}",JSON.toJSONString(mainGoodsList));
        // A row counts as valid only if the merchant has goods with its goodsNo. Valid rows take
        // cover image, name and shipping mode from that goods row; invalid rows keep their own
        // values.
        list.forEach(cart -> {
             log.info("ShopCartServiceImpl#getAllShopCard cart:{}",JSON.toJSONString(cart));
             Goods goods = goodsMapper.selectSalePriceByMerchantId(merchantId,cart.getGoodsNo());
             log.info("ShopCartServiceImpl#getAllShopCard goods:{}",JSON.toJSON(goods));
             if (goods != null){
                 cart.setIsValidGood(true);
                 cart.setCoverImg(goods.getCoverImg());
                 cart.setGoodsName(goods.getGoodsName());
                 cart.setShippingMode(goods.getShippingMode());
             }else {
                 cart.setIsValidGood(false);
             }

        });
        log.info("ShopCartServiceImpl#getAllShopCard aftre foreach list:{}",JSONObject.toJSONString(list));
        // With an empty list, the config, pricing and customization steps are all skipped and an
        // empty page is returned.
        if (!CollectionUtils.isEmpty(list)){
            Config config = configService.findSysConfig(merchantId);
            log.info("ShopCartServiceImpl#getAllShopCard config:{}",JSON.toJSON(config));
            // Display mode 2 uses store-level prices, fetched in one batch lookup by the page's
            // SKU numbers and the user's sysStoreId. This branch treats valid and invalid rows
            // alike.
            if (config != null && config.getPriceDisplay().equals(2)){

                List<String> skuNos = list.stream().map(ShopCart::getSkuNo).collect(Collectors.toList());
                log.info("ShopCartServiceImpl#getAllShopCard skuNos:{}",JSON.toJSON(skuNos));
                List<StorePriceStock> storePriceStocks = this.storePriceStockService.listBySkuNos(skuNos,user.getSysStoreId(),merchantId);
                log.info("ShopCartServiceImpl#getAllShopCard storePriceStocks:{}",JSON.toJSON(storePriceStocks));
                list.forEach(shopCartDTO -> {
                    if (shopCartDTO.getCustomizationDetailId() != null){
                        shopCartDTO.setCustomizationCategoryId(this.shopCartAddCusDetailId(shopCartDTO.getCustomizationDetailId()));
                    }
                    this.addShopCartCustomization(shopCartDTO);
                    // Stock and saleOut default to 0 and are replaced by any StorePriceStock whose
                    // skuCode equals the row's SKU, with the last match winning. Example: SKU S1
                    // with store stock 4 and store price 99 gives stock 4, saleOut 4 and
                    // salesPrice 99. A SKU with no entry keeps 0 and the price from the cart
                    // query.
                    shopCartDTO.setStock(0);
                    shopCartDTO.setSaleOut(0);
                        storePriceStocks.forEach(priceStock -> {
                            if (priceStock.getSkuCode().equals(shopCartDTO.getSkuNo())){
                                shopCartDTO.setSaleOut(priceStock.getStoreStock());
                                shopCartDTO.setStock(priceStock.getStoreStock());
                                shopCartDTO.setSalesPrice(priceStock.getStorePrice());
                            }
                        });
                    });
            }else {
                // For any other display mode, or with no config, only valid rows get the
                // merchant's SKU prices and stock.
                list.forEach(e -> {
                    log.info("ShopCartServiceImpl#getAllShopCard e:{}",JSON.toJSON(e));
                    if (e.getIsValidGood()){
                        Goods goods1 = goodsMapper.selectSalePriceByMerchantId(merchantId,e.getGoodsNo());
                        log.info("ShopCartServiceImpl#getAllShopCard goods1:{}",JSON.toJSON(goods1));
                        if (goods1 == null){
                            // return inside the lambda skips only the rest of this row, including
                            // the customization lookup below; the same holds for the SKU check
                            // that follows.
                            return;
                        }
                        e.setMerchantId(merchantId);
                        GoodsSkuDetailPO goodsSkuDetailPO = goodsSkuDetailPOMapper.selectBySkuNoAndMerchantId(goods1.getId(),e.getSkuNo(),merchantId);
                        log.info("ShopCartServiceImpl#getAllShopCard goodsSkuDetailPO:{}",JSON.toJSON(goodsSkuDetailPO));
                        if (goodsSkuDetailPO == null){
                            return;
                        }
                        e.setGoodsId(goodsSkuDetailPO.getGoodsId());
                        e.setMarketPrice(goodsSkuDetailPO.getMarketPrice());
                        e.setSalesPrice(goodsSkuDetailPO.getSalesPrice());
                        e.setStock(goodsSkuDetailPO.getStock());
                        // If any gift is not sold by this merchant, the whole gift list is set to
                        // null rather than just that gift being removed.
                        if (e.getGifts().size() > 0){
                            List<Goods> gifts = e.getGifts();
                            gifts.forEach(gift -> {
                                Goods gift1 = goodsMapper.selectSalePriceByMerchantId(merchantId,gift.getGoodsNo());
                                log.info("gift1:{}",JSON.toJSON(gift1));
                                if (gift1 == null) {
                                    e.setGifts(null);
                                }
                            });
                        }
                    }
                    // Invalid rows still reach this point and get their customization data.
                    if (e.getCustomizationDetailId() != null){
                        e.setCustomizationCategoryId(this.shopCartAddCusDetailId(e.getCustomizationDetailId()));
                    }
                    this.addShopCartCustomization(e);
                });
            }
            // Display mode 1 adds a VIP price: salesPrice times the user's discount, rounded half
            // up to two places. Example: 99.99 × 0.88 = 87.9912 becomes 87.99.
            if (config != null && user != null){
                if (config.getPriceDisplay().equals(1)){
                    UserDiscountDTO userDiscountDTO = userService.getUserDiscountInfo(user);
                    log.info("userDiscountDTO:{}",JSON.toJSON(userDiscountDTO));
                    if (userDiscountDTO != null && userDiscountDTO.getDiscount() != null){
                        list.forEach(shopCartDTO -> {
                            shopCartDTO.setVipPrice(shopCartDTO.getSalesPrice().multiply(userDiscountDTO.getDiscount()).setScale(2, BigDecimal.ROUND_HALF_UP));
                        });
                    }
                }
            }
        }

        // Valid rows move ahead of invalid ones. The comparator returns 0 for equal validity, and
        // List.sort is stable, so each group keeps its query order. Only the rows of the current
        // page are reordered.
        list.sort((s1, s2) -> {
            boolean good1 = s1.getIsValidGood();
            boolean good2 = s2.getIsValidGood();
            if (good1 ^ good2) {
                return good1 ? -1 : 1;
            }
            return 0;
        });

        // PageInfo is built from the list returned by the paged query, which has by now been
        // enriched and reordered in place.
        PageInfo<ShopCartDTO> pageInfo = new PageInfo<>(list);
        log.info("ShopCartServiceImpl#getAllShopCard pageInfo:{}",pageInfo);
        return pageInfo;
    }


    /**
     * Maps a customization detail id to the category it belongs to. The caller stores the result
     * as the row's customizationCategoryId.
     */
    private Integer shopCartAddCusDetailId(Integer customizationDetailId){
        CustomizationDetailPO customizationDetailPO = customizationDetailPOMapper.selectByPrimaryKey(customizationDetailId);

        return customizationDetailPO.getCustomizationCategoryId();

    }
    /**
     * 获取商品定制化数据
     * @param shopCart
     */
    private void addShopCartCustomization(ShopCartDTO shopCart) {

        // Groups the goods' customization categories by relation id. The first category for a
        // relation creates a group carrying the relation id and the customization id and name;
        // later categories are appended to that group. Example: rows (relation 5, category 1), (5,
        // 2) and (8, 3) give groups 5:[1, 2] and 8:[3], in first-seen order. With no rows, the DTO
        // field is left untouched.
        log.info("addGoodCustomization");
        CategoryListByGoodIdSearchRequestVO searchRequestVO = new CategoryListByGoodIdSearchRequestVO();
        searchRequestVO.setGoodId(shopCart.getGoodsId());

        List<CustomizationCategoryPO> customizationCategoryPOS = customizationByDesignerPOMapper.searchCategoryListByGoodId(searchRequestVO);

        log.info("customizationCategoryPOS_pos:{}",JSON.toJSONString(customizationCategoryPOS));
        if (!CollectionUtils.isEmpty(customizationCategoryPOS)){
            List<Integer> customizationRelationIds = new ArrayList<>();
            List<CustomizationCategoryGoodRelationResponseVO> customizationCategoryGoodRelationResponseVOS = new ArrayList<>();

            for (CustomizationCategoryPO categoryPo:customizationCategoryPOS) {
                // Each category is reloaded by its own id, so the groups hold full category rows
                // rather than the search results.
                CustomizationCategoryPO customizationCategoryPO = customizationCategoryPOMapper.selectByPrimaryKey(categoryPo.getCustomizationCategoryId());
                log.info("customizationCategoryPO:{}",JSON.toJSONString(customizationCategoryPO));
                if (!customizationRelationIds.contains(categoryPo.getCustomizationRelationId())){
                    CustomizationCategoryGoodRelationResponseVO categoryGoodRelationResponseVO = new CustomizationCategoryGoodRelationResponseVO();
                    customizationRelationIds.add(categoryPo.getCustomizationRelationId());
                    CustomizationRelationPO customizationRelationPO = customizationRelationPOMapper.selectByPrimaryKey(categoryPo.getCustomizationRelationId());
                    CustomizationPO customizationPO = customizationByDesignerPOMapper.selectByPrimaryKey(customizationRelationPO.getCustomizationId());
                    log.info("customizationRelationPO:{},customizationPO:{}",JSON.toJSONString(customizationRelationPO),JSON.toJSONString(customizationPO));
                    categoryGoodRelationResponseVO.setCustomizationRelationId(categoryPo.getCustomizationRelationId());
                    categoryGoodRelationResponseVO.setCustomizationId(customizationRelationPO.getCustomizationId());
                    categoryGoodRelationResponseVO.setCustomizationName(customizationPO.getCustomizationName());
                    List<CustomizationCategoryPO> categoryPOList = new ArrayList<>();
                    categoryPOList.add(customizationCategoryPO);
                    categoryGoodRelationResponseVO.setCustomizationCategories(categoryPOList);
                    customizationCategoryGoodRelationResponseVOS.add(categoryGoodRelationResponseVO);
                } else {
                    for (CustomizationCategoryGoodRelationResponseVO goodRelationResponseVO:customizationCategoryGoodRelationResponseVOS){
                        if (goodRelationResponseVO.getCustomizationRelationId().equals(categoryPo.getCustomizationRelationId())){
                            goodRelationResponseVO.getCustomizationCategories().add(customizationCategoryPO);
                        }
                    }
                }
            }
            shopCart.setCustomizationCategoryGoodRelations(customizationCategoryGoodRelationResponseVOS);
        }
    }
}
