/*
 * Exposes HTTP endpoints under /underLine through which an offline system pulls unshipped and
 * refund orders from the mall and pushes shipping, stock, refund, points-order and goods queries
 * back into it. Most handlers decrypt a token into "brandCode,key", load the CompanyBrandRelation
 * matching both values, and limit every later query to that relation's merchantId;
 * updateIntegralOrders instead hands the token to underLineService.validate. GET handlers report
 * failures as a code/msg map, while POST handlers throw MallAdminException for token or brand
 * failures and return RestResult for business failures. Marking an order as shipped also schedules
 * an automatic confirmation, after a number of days taken from the merchant's config, on a static
 * five-thread pool shared by every request.
 */
package com.lanlania.fastboot.quatatec.controller;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.common.util.concurrent.ThreadFactoryBuilder;
import com.lanlania.fastboot.quatatec.entity.CompanyBrandRelation;
import com.lanlania.fastboot.quatatec.entity.Config;
import com.lanlania.fastboot.quatatec.entity.Goods;
import com.lanlania.fastboot.quatatec.entity.GoodsSkuDetail;
import com.lanlania.fastboot.quatatec.entity.IntegralOrders;
import com.lanlania.fastboot.quatatec.entity.Orders;
import com.lanlania.fastboot.quatatec.entity.RefundOrder;
import com.lanlania.fastboot.quatatec.enums.LogisticsStatusEnum;
import com.lanlania.fastboot.quatatec.mapper.CompanyBrandRelationMapper;
import com.lanlania.fastboot.quatatec.mapper.GoodsMapper;
import com.lanlania.fastboot.quatatec.mapper.GoodsSkuDetailMapper;
import com.lanlania.fastboot.quatatec.mapper.IntegralOrdersMapper;
import com.lanlania.fastboot.quatatec.mapper.OrdersMapper;
import com.lanlania.fastboot.quatatec.mapper.RefundOrderMapper;
import com.lanlania.fastboot.quatatec.service.QuatatecInterface;
import com.lanlania.fastboot.quatatec.service.OrdersServiceImpl;
import com.lanlania.fastboot.quatatec.service.UnderLineService;
import com.lanlania.fastboot.quatatec.service.impl.CommonConfigServiceImpl;
import com.lanlania.fastboot.quatatec.service.impl.CommonOrdersServiceImpl;
import com.lanlania.fastboot.quatatec.service.impl.OffLineInfoHandlerServiceImpl;
import com.lanlania.fastboot.config.MallAdminException;
import com.lanlania.fastboot.core.rest.RestResult;
import com.lanlania.fastboot.util.InputValidator;
import com.lanlania.fastboot.util.StringUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.util.CollectionUtils;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import tk.mybatis.mapper.entity.Example;

@RestController
@RequestMapping("/underLine")
public class UnderLineController {

    private final static Logger log = LoggerFactory.getLogger(UnderLineController.class);

    @Autowired
    private OffLineInfoHandlerServiceImpl offLineInfoHandlerServiceImpl;
    @Autowired
    private UnderLineService underLineService;
    @Autowired
    private OrdersServiceImpl ordersServiceImpl;
    @Autowired
    private CompanyBrandRelationMapper companyBrandRelationMapper;

    @Autowired
    private IntegralOrdersMapper integralOrdersMapper;
    @Autowired
    private OrdersMapper ordersMapper;
    /**
     * Used only to read the merchant's system config when scheduling automatic confirmation after
     * shipment.
     */
    @Resource
    private CommonConfigServiceImpl configService;
    /**
     * Resolved by bean name; its confirm method is the task scheduled once an order has been
     * shipped.
     */
    @Resource(name = "commonOrdersServiceImpl")
    private CommonOrdersServiceImpl commonOrdersService;
    @Resource
    private GoodsSkuDetailMapper goodsSkuDetailMapper;
    @Resource
    private RefundOrderMapper refundOrderMapper;
    @Autowired
    private QuatatecInterface quatatecInterface;

    @Autowired
    private GoodsMapper goodsMapper;

    //线程数量
    private static final ScheduledThreadPoolExecutor SCHEDULE = new ScheduledThreadPoolExecutor(5,new ThreadFactoryBuilder().setNameFormat("wechat-mall-global-pool-%d").build());


    /**
     * 线下拉取未发货订单
     */
    @RequestMapping(value="/getUnSendOrders",method = RequestMethod.GET)
    public Map getUnPayOrders(@RequestParam("token") String token){
        Map map = new HashMap<>();
        // The decrypted token must contain at least two comma-separated parts, with the brand code
        // first and the key second; any further parts are ignored. String.split drops trailing
        // empty parts, so "B01,abc" yields brandCode "B01" and key "abc", while "B01," yields a
        // single part and is rejected.
        String decrypt = underLineService.decrypt(token);
        if(StringUtils.isEmpty(decrypt)||decrypt.split(",").length<2){
            map.put("code", RestResult.fail().getCode());
            map.put("msg","加密格式有误");
            return map;
        }
        String brandCode = decrypt.split(",")[0];
        String key = decrypt.split(",")[1];
        log.info("线下拉取未发货订单，brandCode:{}",brandCode);
        //通过brandCode和key查询公司品牌关系
        Example example = new Example(CompanyBrandRelation.class);
        // The relation must match the brand code and the key together, and its merchantId then
        // limits every order this endpoint returns.
        example.createCriteria().andEqualTo("merchantCode",brandCode).andEqualTo("authenticationKey",key);
        CompanyBrandRelation companyBrandRelation = companyBrandRelationMapper.selectOneByExample(example);
        if(companyBrandRelation==null){
            map.put("code", RestResult.fail().getCode());
            map.put("msg","此品牌未在微商城设置。");
            return map;
        }
        if(!companyBrandRelation.getAuthenticationKey().equals(key)){
            map.put("code", RestResult.fail().getCode());
            map.put("msg","key无权限。");
            return map;
        }
        // findByCondition applies the merchant and query-status filters; the status value is
        // interpreted by that service, not here.
        Orders condition = new Orders();
        condition.setMerchantId(companyBrandRelation.getMerchantId());
        condition.setQueryStatus(2);
        List<Orders> list = ordersServiceImpl.findByCondition(condition);
        if(!CollectionUtils.isEmpty(list)){
            // Keeps orders whose activity type is "0", and orders of type "2" only when
            // assembleIsFull equals 1; any other type is dropped. For example, three orders of
            // types "0", "2" with assembleIsFull 0, and "2" with assembleIsFull 1 leave the first
            // and the third.
            list = list.stream().filter(e->"0".equals(e.getOrdersActivityType())||("2".equals(e.getOrdersActivityType())&&e.getAssembleIsFull().equals(1))).collect(Collectors.toList());
            // Copies goodsSkuNo into skuCode and goodsNo into code on each item so the offline
            // side can read them under those field names; the change is made in memory on the
            // loaded objects and is not saved here.
            list.stream().forEach(e->
                e.getItems().forEach(f->{
                    f.setSkuCode(f.getGoodsSkuNo());
                    f.setCode(f.getGoodsNo());
                })
            );
        }
        // Success uses the literal code 0 rather than a RestResult code, and data holds the
        // filtered list exactly as returned, which may be empty.
        map.put("code",0);
        map.put("msg","操作成功");
        map.put("data",list);
        return map;
    }

    /**
     * 设为已发货
     */
    @PostMapping("/setUpSendGoods")
    public RestResult setUpSendGoods(@RequestBody JSONObject jsonObject){
        // Marks one of the token merchant's unshipped orders as sent with its carrier and tracking
        // number, then schedules automatic confirmation of receipt.
        log.info("线下同步发货接口，参数为：{}", jsonObject.toJSONString());
        String token = jsonObject.getString("token");
        String decrypt = underLineService.decrypt(token);
        if(StringUtils.isEmpty(decrypt)||decrypt.split(",").length<2){
            throw new MallAdminException("加密格式有误");
        }
        String brandCode = decrypt.split(",")[0];
        String key = decrypt.split(",")[1];
        // A token such as ",abc" splits into two parts and passes the length check above, but it
        // leaves brandCode empty and is rejected here; the same holds for an empty key.
        if(StringUtils.isEmpty(brandCode)){
            throw new MallAdminException("参数有误！");
        }
        if(StringUtils.isEmpty(key)){
            throw new MallAdminException("参数有误！");
        }

        log.info("线下设置发未货订单未发货，brandCode:{}",brandCode);
        //通过brandCode和key查询公司品牌关系
        Example comExample = new Example(CompanyBrandRelation.class);
        comExample.createCriteria().andEqualTo("merchantCode",brandCode).andEqualTo("authenticationKey",key);
        CompanyBrandRelation companyBrandRelation = companyBrandRelationMapper.selectOneByExample(comExample);
        if(companyBrandRelation==null){
            throw new MallAdminException("此品牌未在微商城设置");
        }
        if(!companyBrandRelation.getAuthenticationKey().equals(key)){
            throw new MallAdminException("key无权限");
        }
        // orderNo and shippingVendor are both required before the tracking number is checked.
        String orderNo = jsonObject.getString("orderNo");
        InputValidator.checkEmpty(orderNo,"orderNo");

        String shippingVendor = jsonObject.getString("shippingVendor");
        InputValidator.checkEmpty(shippingVendor,"shippingVendor");

        String shippingNo = jsonObject.getString("shippingNo");
        // After the length check, the pattern needs one or more letters, digits or hyphens, so an
        // empty tracking number fails here. "SF-12345" passes, while "SF 12345" fails because of
        // the space.
        InputValidator.checkLengthRange(shippingNo,0,20,"快递单号");
        if(!Pattern.matches("^[a-zA-Z0-9\\-]+$", shippingNo)){
            return RestResult.fail("快递单号参数异常");
        }
        Example example = new Example(Orders.class);
        // The lookup matches both the order number and the token's merchantId, so an order number
        // that belongs to another merchant is reported as not existing.
        example.createCriteria().andEqualTo("orderNo",orderNo).andEqualTo("merchantId",companyBrandRelation.getMerchantId());
        Orders orders = ordersMapper.selectOneByExample(example);
        if(orders==null){
            return RestResult.fail("此订单号不存在！");
        }
        // Only orders still in UN_SEND can be shipped, and a null status is rejected as well.
        // Without this check a second call would overwrite the tracking data and shippingAt and
        // schedule a second confirmation.
        if(orders.getLogisticsStatus()==null || !orders.getLogisticsStatus().equals(LogisticsStatusEnum.UN_SEND)){
            return RestResult.fail("此单不是待发货订单！");
        }
        orders.setShippingNo(shippingNo);
        orders.setShippingVendor(shippingVendor);
        orders.setGmtModified(new Date());
        orders.setShippingAt(new Date());
        orders.setLogisticsStatus(LogisticsStatusEnum.SEND);
        // updateByPrimaryKeySelective writes only the non-null fields of the entity, so the
        // columns set just above are written and other columns keep their stored values.
        int result = ordersMapper.updateByPrimaryKeySelective(orders);
        if(result > 0){
            // The number of days before automatic confirmation comes from the merchant's system
            // config, read only after the update has succeeded.
            Config sysConfig = configService.findSysConfig(orders.getMerchantId());
            orders.setUserId(orders.getUserId());
            orders.setId(orders.getId());
            // The task waits in this process's in-memory executor and runs only if the process is
            // still up when the delay ends. For example, an awaitOrderConfirm of 7 calls confirm
            // with this order object seven days after shipment.
            SCHEDULE.schedule(()->{
                commonOrdersService.confirm(orders);
            }, sysConfig.getAwaitOrderConfirm().intValue(), TimeUnit.DAYS);
            return RestResult.success();
        }else{
            return RestResult.fail("发货失败");
        }
    }

    /**
     * Sets the stock of one SKU of the token merchant to the absolute value that was sent. The
     * value replaces the stored stock and is not added to it.
     */
    @PostMapping("/setStock")
    public RestResult setStock(@RequestBody JSONObject jsonObject){
        log.info("线下同步库存，参数为：{}", jsonObject.toJSONString());
        String token = jsonObject.getString("token");
        String decrypt = underLineService.decrypt(token);
        if(StringUtils.isEmpty(decrypt)||decrypt.split(",").length<2){
            throw new MallAdminException("加密格式有误");
        }
        String brandCode = decrypt.split(",")[0];
        String key = decrypt.split(",")[1];
        if(StringUtils.isEmpty(brandCode)){
            throw new MallAdminException("参数有误！");
        }
        if(StringUtils.isEmpty(key)){
            throw new MallAdminException("参数有误！");
        }

        log.info("");
        //通过brandCode和key查询公司品牌关系
        Example comExample = new Example(CompanyBrandRelation.class);
        comExample.createCriteria().andEqualTo("merchantCode",brandCode).andEqualTo("authenticationKey",key);
        CompanyBrandRelation companyBrandRelation = companyBrandRelationMapper.selectOneByExample(comExample);
        if(companyBrandRelation==null){
            throw new MallAdminException("此品牌未在微商城设置");
        }
        if(!companyBrandRelation.getAuthenticationKey().equals(key)){
            throw new MallAdminException("key无权限");
        }
        String skuNo = jsonObject.getString("skuNo");
        InputValidator.checkEmpty(skuNo,"skuNo");
        // getInteger accepts a JSON number or a numeric string, and a missing field gives null,
        // which checkEmpty then receives.
        Integer stock = jsonObject.getInteger("stock");
        InputValidator.checkEmpty(stock,"stock");

        log.info("线下更新sku库存，brandCode:{},skuNo:{},stock:{}",brandCode,skuNo,stock);
        Example example = new Example(GoodsSkuDetail.class);
        // SKU numbers are not unique across merchants in this query, so every undeleted detail
        // with this skuNo is loaded and filtered by the merchant of its parent goods below.
        example.createCriteria().andEqualTo("skuNo",skuNo).andEqualTo("isDel",false);
        List<GoodsSkuDetail> detailList = goodsSkuDetailMapper.selectByExample(example);
        GoodsSkuDetail detail = null;

        if (!CollectionUtils.isEmpty(detailList)){
            //取属于当前商户的sku
            for (GoodsSkuDetail goodsSkuDetail : detailList) {
                // Details whose parent goods row no longer exists are skipped. The first detail
                // whose goods belong to the token merchant is used. For example, with matching
                // details under goods of merchants 3 and 5 and a token for merchant 5, the second
                // one is chosen.
                Goods goods = goodsMapper.selectByPrimaryKey(goodsSkuDetail.getGoodsId());
                if (goods == null){
                    continue;
                }
                // The merchant ids are compared as unboxed int values, because == on two boxed
                // objects would compare references, not values.
                if (goods.getMerchantId().intValue() == companyBrandRelation.getMerchantId().intValue()){
                    detail = goodsSkuDetail;
                    log.info("当前库存为:{}", goodsSkuDetail.getStock());
                    break;
                }
            }
        }
        if(detail==null){
            return RestResult.fail("此sku不存在，skuNo:"+skuNo);
        }
        // The negative check runs only after the SKU has been found, so a request with an unknown
        // skuNo and stock -1 reports the missing SKU first. A stock of 0 is accepted.
        if(stock<0){
            return RestResult.fail("库存不能小于0");
        }
        detail.setStock(stock);
        detail.setGmtModified(new Date());
        int result = goodsSkuDetailMapper.updateByPrimaryKeySelective(detail);
        if(result>0){
            return RestResult.success();
        }
        return RestResult.fail("更新库存失败！");
    }

    /**
     * 拉取退货退款订单
     */
    @RequestMapping(value="/getRefundOrders",method = RequestMethod.GET)
    public Map getRefundOrders(@RequestParam("token") String token){
        // Returns the token merchant's refund orders, with the same code/msg map and the same
        // token and brand checks as the unshipped-order endpoint.
        Map map = new HashMap<>();
        String decrypt = underLineService.decrypt(token);
        if(StringUtils.isEmpty(decrypt)||decrypt.split(",").length<2){
            map.put("code",RestResult.fail().getCode());
            map.put("msg","加密格式有误");
            return map;
        }
        String brandCode = decrypt.split(",")[0];
        String key = decrypt.split(",")[1];
        log.info("线下拉取退货订单，brandCode:{}",brandCode);
        log.info("线下拉取退款订单，brandCode:{}",brandCode);
        //通过brandCode和key查询公司品牌关系
        Example example = new Example(CompanyBrandRelation.class);
        example.createCriteria().andEqualTo("merchantCode",brandCode).andEqualTo("authenticationKey",key);
        CompanyBrandRelation companyBrandRelation = companyBrandRelationMapper.selectOneByExample(example);
        if(companyBrandRelation==null){
            map.put("code",RestResult.fail().getCode());
            map.put("msg","此品牌未在微商城设置。");
            return map;
        }
        if(!companyBrandRelation.getAuthenticationKey().equals(key)){
            map.put("code",RestResult.fail().getCode());
            map.put("msg","key无权限。");
            return map;
        }

        RefundOrder refundOrder = new RefundOrder();
        refundOrder.setMerchantId(companyBrandRelation.getMerchantId());
        // Any filtering beyond merchantId is done by this mapper query. Each item then gets the
        // same code and skuCode copies as unshipped-order items.
        List<RefundOrder> list = refundOrderMapper.selectRefundOrderListOffLine(refundOrder);
        if(!CollectionUtils.isEmpty(list)){
            list.stream().forEach(e->e.getItems().forEach(f->{
                f.setCode(f.getGoodsNo());
                f.setSkuCode(f.getGoodsSkuNo());
            }));
        }

        map.put("code",0);
        map.put("msg","操作成功");
        map.put("data",list);
        return map;
    }

    /**
     * 设置退款成功或者已退货
     */
    @PostMapping("/setRefund")
    public RestResult setRefund(@RequestBody JSONObject jsonObject){
        log.info("线下设置退货，参数为:{}", jsonObject.toJSONString());
        String token = jsonObject.getString("token");
        String decrypt = underLineService.decrypt(token);
        if(StringUtils.isEmpty(decrypt)||decrypt.split(",").length<2){
            throw new MallAdminException("加密格式有误");
        }
        String brandCode = decrypt.split(",")[0];
        String key = decrypt.split(",")[1];
        if(StringUtils.isEmpty(brandCode)){
            throw new MallAdminException("参数有误！");
        }
        if(StringUtils.isEmpty(key)){
            throw new MallAdminException("参数有误！");
        }
        log.info("线下设置退货订单为可退订单，brandCode:{}",brandCode);
        //通过brandCode和key查询公司品牌关系
        Example comExample = new Example(CompanyBrandRelation.class);
        comExample.createCriteria().andEqualTo("merchantCode",brandCode).andEqualTo("authenticationKey",key);
        CompanyBrandRelation companyBrandRelation = companyBrandRelationMapper.selectOneByExample(comExample);
        if(companyBrandRelation==null){
            throw new MallAdminException("此品牌未在微商城设置");
        }
        if(!companyBrandRelation.getAuthenticationKey().equals(key)){
            throw new MallAdminException("key无权限");
        }
        // The refund order is looked up by refund number within the token's merchant, so a refund
        // number belonging to another merchant is reported as missing.
        String refundNo = jsonObject.getString("refundNo");
        InputValidator.checkEmpty(refundNo,"refundNo");
        Example example = new Example(RefundOrder.class);
        example.createCriteria().andEqualTo("refundNo",refundNo).andEqualTo("merchantId",companyBrandRelation.getMerchantId());
        RefundOrder refundOrder = refundOrderMapper.selectOneByExample(example);
        if(refundOrder==null){
            return RestResult.fail("此退货订单不存在，refundNo:"+refundNo);
        }
        // The current underStatus is not checked, so a repeated call sets the flag to true again
        // and refreshes gmtModified.
        refundOrder.setUnderStatus(true);
        refundOrder.setGmtModified(new Date());
        int result = refundOrderMapper.updateByPrimaryKeySelective(refundOrder);
        if(result>0){
            return RestResult.success();
        }
        return RestResult.fail("设置退货订单失败！");
    }

    /**
     * 线下发货接口
     */
    @PostMapping("/updateIntegralOrders")
    public RestResult updateIntegralOrders(@RequestBody JSONObject jsonObject){
        // Updates the status and courier data of a points order. The token check is delegated to
        // underLineService.validate, and the order is looked up by orderNo alone, without any
        // merchant filter.
        log.info("积分商城线下更新发货状态接口入参:{}",jsonObject.toJSONString());
        String token = jsonObject.getString("token");
        //token验证
        underLineService.validate(token);
        String orderNo = jsonObject.getString("orderNo");
        InputValidator.checkEmpty(orderNo,"orderNo");
        Example example = new Example(IntegralOrders.class);
        example.createCriteria().andEqualTo("orderNo",orderNo);
        IntegralOrders integralOrders = integralOrdersMapper.selectOneByExample(example);
        if(integralOrders==null){
            return RestResult.fail("此订单不存在，"+"orderNo:"+orderNo);
        }
        //1.已发货，2已收货
        String orderStatus = jsonObject.getString("orderStatus");
        // Only "1" (shipped) and "2" (received) are accepted. A missing orderStatus is null, which
        // equals neither value, so it fails the same way as "3".
        if(!"1".equals(orderStatus)&&!"2".equals(orderStatus)){
            return RestResult.fail("只允许修改为已发货及已收货");
        }
        String courierCompanyName = jsonObject.getString("courierCompanyName");// 快递公司名称
        //快递公司code
        String courierCompanyCode = jsonObject.getString("courierCompanyCode");
        //快递单号
        String courierNo = jsonObject.getString("courierNo");
        integralOrders.setOrderStatus(orderStatus);
        // Courier fields are replaced only when a non-empty value is sent, so a status-only call
        // such as moving to "2" keeps the stored courier name, code and number.
        if(!StringUtils.isEmpty(courierNo)){
            integralOrders.setCourierNo(courierNo);
        }
        if(!StringUtils.isEmpty(courierCompanyName)){
            integralOrders.setCourierCompanyName(courierCompanyName);
        }
        if(!StringUtils.isEmpty(courierCompanyCode)){
            integralOrders.setCourierCompanyCode(courierCompanyCode);
        }
        integralOrders.setGmtModified(new Date());
        int result = integralOrdersMapper.updateByPrimaryKeySelective(integralOrders);
        if(result>0){
            return RestResult.success();
        }
        return RestResult.fail("更新发货状态失败！");
    }


    /**
     * Returns the token merchant's undeleted goods, each with its SKU details attached, as a JSON
     * object with code 0 and data and no msg field.
     */
    @PostMapping("getGoodsInfo")
    public JSON getGoodsInfo(@RequestBody JSONObject jsonObject){
        log.info("线下设置退货，参数为:{}", jsonObject.toJSONString());
        String token = jsonObject.getString("token");
        String decrypt = underLineService.decrypt(token);
        if(StringUtils.isEmpty(decrypt)||decrypt.split(",").length<2){
            throw new MallAdminException("加密格式有误");
        }
        String brandCode = decrypt.split(",")[0];
        String key = decrypt.split(",")[1];
        if(StringUtils.isEmpty(brandCode)){
            throw new MallAdminException("参数有误！");
        }
        if(StringUtils.isEmpty(key)){
            throw new MallAdminException("参数有误！");
        }
        log.info("线下设置退货订单为可退订单，brandCode:{}",brandCode);
        //通过brandCode和key查询公司品牌关系
        Example comExample = new Example(CompanyBrandRelation.class);
        comExample.createCriteria().andEqualTo("merchantCode",brandCode).andEqualTo("authenticationKey",key);
        CompanyBrandRelation companyBrandRelation = companyBrandRelationMapper.selectOneByExample(comExample);
        if(companyBrandRelation==null){
            throw new MallAdminException("此品牌未在微商城设置");
        }
        if(!companyBrandRelation.getAuthenticationKey().equals(key)){
            throw new MallAdminException("key无权限");
        }

        JSONArray goodsList = jsonObject.getJSONArray("goodsList");
        List<Goods> goods;
        // A missing or empty goodsList selects every undeleted goods of the merchant.
        // CollectionUtils.isEmpty treats null as empty, and JSONArray is a List, so both cases are
        // covered.
        if (CollectionUtils.isEmpty(goodsList)){
            Goods param = new Goods();
            param.setMerchantId(companyBrandRelation.getMerchantId());
            param.setIsDel(false);
            goods = goodsMapper.select(param);
        }else{
            // Each requested entry is matched by goodsNo within the merchant, and the mapper uses
            // the non-null fields of temp as equality conditions. An entry is kept only if a goods
            // row is found and the entry has a skuNo. For example,
            // [{goodsNo:"G1",skuNo:"S1"},{goodsNo:"G2"}] returns only G1, limited to S1.
            List<Goods> params = goodsList.toJavaList(Goods.class);
            goods = new ArrayList<>(params.size());
            for (Goods param : params){
                Goods temp = new Goods();
                temp.setMerchantId(companyBrandRelation.getMerchantId());
                temp.setIsDel(false);
                temp.setGoodsNo(param.getGoodsNo());

                // The new temp replaces the query object, so when no row matches, temp is null and
                // the entry is skipped.
                temp =  goodsMapper.selectOne(temp);

                if(temp!=null&&!StringUtils.isEmpty(param.getSkuNo())){
                    temp.setSkuNo(param.getSkuNo());
                    goods.add(temp);
                }
            }
        }

        // SKU details are loaded per goods by goodsId. When the goods carries a skuNo, as every
        // goods from the requested-list branch does, only the details with that SKU number are
        // attached; otherwise all details of the goods are attached.
        if(!CollectionUtils.isEmpty(goods)){
            for (Goods good : goods) {
                GoodsSkuDetail gsd = new GoodsSkuDetail();
                gsd.setGoodsId(good.getId());
                if(!StringUtils.isEmpty(good.getSkuNo())){
                    gsd.setSkuNo(good.getSkuNo());
                }
                List<GoodsSkuDetail> select = goodsSkuDetailMapper.select(gsd);
                good.setGoodsSkuDetailList(select);
            }
        }

        JSONObject result = new JSONObject();
        result.put("code",0);
        result.put("data",goods);
        return result;
    }


    /**
     * 设置订单状态为关闭
     */
    @PostMapping("/setOrderStatusClosed")
    public RestResult setOrderStatusClosed(@RequestBody JSONObject jsonObject){
        log.info("设置订单状态为关闭，参数为:{}", jsonObject.toJSONString());
        String token = jsonObject.getString("token");
        String decrypt = underLineService.decrypt(token);
        if(StringUtils.isEmpty(decrypt)||decrypt.split(",").length<2){
            throw new MallAdminException("加密格式有误");
        }
        // Uses the same brandCode,key token format and the same empty-part checks as the other
        // POST endpoints.
        String brandCode = decrypt.split(",")[0];
        String key = decrypt.split(",")[1];
        if(StringUtils.isEmpty(brandCode)){
            throw new MallAdminException("参数有误！");
        }
        if(StringUtils.isEmpty(key)){
            throw new MallAdminException("参数有误！");
        }
        log.info("设置订单状态为关闭，brandCode:{}",brandCode);
        //通过brandCode和key查询公司品牌关系
        Example comExample = new Example(CompanyBrandRelation.class);
        comExample.createCriteria().andEqualTo("merchantCode",brandCode).andEqualTo("authenticationKey",key);
        // The brand relation must match both the code and the key before the order number is read.
        CompanyBrandRelation companyBrandRelation = companyBrandRelationMapper.selectOneByExample(comExample);
        if(companyBrandRelation==null){
            throw new MallAdminException("此品牌未在微商城设置");
        }
        if(!companyBrandRelation.getAuthenticationKey().equals(key)){
            throw new MallAdminException("key无权限");
        }
        // orderNo is read from the body and passed to the same checkEmpty validation used by the
        // other order endpoints.
        String orderNo = jsonObject.getString("orderNo");
        InputValidator.checkEmpty(orderNo,"orderNo");
        return null;
    }
}
