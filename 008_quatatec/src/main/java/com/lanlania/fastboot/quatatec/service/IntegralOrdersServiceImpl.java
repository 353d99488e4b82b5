/*
 * Runs the points-mall order service. It lists orders for admin and member views, places orders
 * after checking exchange limits, stock, coupons and freight, records shipping and logistics
 * updates, audits refund requests and handles returns by giving back points, sales and stock. It
 * also handles cash and coupon payment callbacks. confirm calls handleFreigth, which picks a
 * template area and passes it to getFreight, while refund hands the stock restore to
 * refundSeckillActivityStock when the order has a flash-sale record. Reads and writes go through
 * both the older tk.mybatis mappers and the newer example-based PO mappers. Follow-up pushes run
 * on a shared thread pool after the database update, and a province/city/district tree is cached
 * in Redis at startup.
 */
package com.lanlania.fastboot.quatatec.service;

import cn.hutool.core.bean.BeanUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.quatatec.centerstageservice.models.po.SysBrandPo;
import com.quatatec.centerstageservice.rpc.BrandServiceRpc;
import com.quatatec.utils.responseinfo.ResponseData;
import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;
import com.lanlania.fastboot.quatatec.dto.integral.CityInfoDTO;
import com.lanlania.fastboot.quatatec.dto.integral.ProvinceInfoDTO;
import com.lanlania.fastboot.quatatec.entity.IntegralCourierCompany;
import com.lanlania.fastboot.quatatec.entity.IntegralGoods;
import com.lanlania.fastboot.quatatec.entity.IntegralGoodsSku;
import com.lanlania.fastboot.quatatec.entity.IntegralOrders;
import com.lanlania.fastboot.quatatec.entity.IntegralOrdersDetails;
import com.lanlania.fastboot.quatatec.entity.IntegralRefundOrder;
import com.lanlania.fastboot.quatatec.enums.CalcTemplateWay;
import com.lanlania.fastboot.quatatec.enums.IntegralOrdersStatusEnum;
import com.lanlania.fastboot.quatatec.enums.IntegralStore.goods.IntegralGoodsTypeEnum;
import com.lanlania.fastboot.quatatec.enums.integral.IntegralCashPayChannelEnum;
import com.lanlania.fastboot.quatatec.enums.integral.IntegralGoodsFeightTypeEnum;
import com.lanlania.fastboot.quatatec.enums.integral.IntegralOrderSyncOfflineStatusEnum;
import com.lanlania.fastboot.quatatec.enums.integral.IntegralOrderTypeEnum;
import com.lanlania.fastboot.quatatec.enums.integral.PayOrderStatusEnum;
import com.lanlania.fastboot.quatatec.enums.newseckill.SeckillActivityStatus;
import com.lanlania.fastboot.quatatec.enums.skyworth.IntegralGoodsPriceTypeEnum;
import com.lanlania.fastboot.quatatec.mapper.IntegralCourierCompanyMapper;
import com.lanlania.fastboot.quatatec.mapper.IntegralGoodsMapper;
import com.lanlania.fastboot.quatatec.mapper.IntegralGoodsSkuMapper;
import com.lanlania.fastboot.quatatec.mapper.IntegralOrdersDetailsMapper;
import com.lanlania.fastboot.quatatec.mapper.IntegralOrdersMapper;
import com.lanlania.fastboot.quatatec.mapper.IntegralRefundOrderMapper;
import com.lanlania.fastboot.quatatec.newmapper.CompanyBrandRelationPOMapper;
import com.lanlania.fastboot.quatatec.newmapper.IntegralCouponPayRecordPOMapper;
import com.lanlania.fastboot.quatatec.newmapper.IntegralExpressTemplateAreaPOMapper;
import com.lanlania.fastboot.quatatec.newmapper.IntegralExpressTemplatePOMapper;
import com.lanlania.fastboot.quatatec.newmapper.IntegralGoodsByDesignerPOMapper;
import com.lanlania.fastboot.quatatec.newmapper.IntegralGoodsPOMapper;
import com.lanlania.fastboot.quatatec.newmapper.IntegralGoodsSkuPOMapper;
import com.lanlania.fastboot.quatatec.newmapper.IntegralOrdersDetailsPOMapper;
import com.lanlania.fastboot.quatatec.newmapper.IntegralOrdersPOMapper;
import com.lanlania.fastboot.quatatec.newmapper.SeckillActivityConfigMapper;
import com.lanlania.fastboot.quatatec.newmapper.SeckillActivityOrderRecordMapper;
import com.lanlania.fastboot.quatatec.newmapper.SeckillActivitySkuMapper;
import com.lanlania.fastboot.quatatec.po.CompanyBrandRelationPO;
import com.lanlania.fastboot.quatatec.po.CompanyBrandRelationPOExample;
import com.lanlania.fastboot.quatatec.po.IntegralCouponPayRecordPO;
import com.lanlania.fastboot.quatatec.po.IntegralExpressTemplateAreaPO;
import com.lanlania.fastboot.quatatec.po.IntegralExpressTemplateAreaPOExample;
import com.lanlania.fastboot.quatatec.po.IntegralExpressTemplatePO;
import com.lanlania.fastboot.quatatec.po.IntegralGoodsPO;
import com.lanlania.fastboot.quatatec.po.IntegralGoodsPOWithBLOBs;
import com.lanlania.fastboot.quatatec.po.IntegralGoodsSkuPO;
import com.lanlania.fastboot.quatatec.po.IntegralGoodsSkuPOExample;
import com.lanlania.fastboot.quatatec.po.IntegralOrdersDetailsPO;
import com.lanlania.fastboot.quatatec.po.IntegralOrdersDetailsPOExample;
import com.lanlania.fastboot.quatatec.po.IntegralOrdersPO;
import com.lanlania.fastboot.quatatec.po.IntegralOrdersPOExample;
import com.lanlania.fastboot.quatatec.po.SeckillActivityOrderRecordPO;
import com.lanlania.fastboot.quatatec.po.SeckillActivitySkuPO;
import com.lanlania.fastboot.quatatec.service.Integralstore.IntegralOrdersNewService;
import com.lanlania.fastboot.quatatec.service.api.integaralstore.ErpOrderApiService;
import com.lanlania.fastboot.quatatec.service.fegin.IntegralApiService;
import com.lanlania.fastboot.quatatec.service.fegin.impl.IntegralOrderPushService;
import com.lanlania.fastboot.quatatec.service.newseckill.SeckillActivityService;
import com.lanlania.fastboot.quatatec.service.seckill.vo.SeckillActivitySearchResponseVO;
import com.lanlania.fastboot.quatatec.util.IntegralOrderNoUtil;
import com.lanlania.fastboot.quatatec.util.SysBrandUtils;
import com.lanlania.fastboot.quatatec.utils.DateUtil;
import com.lanlania.fastboot.quatatec.utils.response.ResponseUtil;
import com.lanlania.fastboot.quatatec.vo.Integralstore.goods.GoodsCouponResponseVO;
import com.lanlania.fastboot.quatatec.vo.Integralstore.goods.GoodsCouponSelectLimitRequestVO;
import com.lanlania.fastboot.quatatec.vo.Integralstore.order.IntegralOrderFeightVO;
import com.lanlania.fastboot.quatatec.vo.integral_shop.GetPushIntegralOrderToErpRequestVO;
import com.lanlania.fastboot.quatatec.vo.integral_shop.IntegralOrderWrapperVO;
import com.lanlania.fastboot.quatatec.vo.integral_shop.OrderMessageVO;
import com.lanlania.fastboot.config.MallAdminException;
import com.lanlania.fastboot.core.exception.CustomException;
import com.lanlania.fastboot.core.rest.RestResult;
import com.lanlania.fastboot.starter.common.entity.CityInfo;
import com.lanlania.fastboot.starter.common.mapper.CityInfoMapper;
import com.lanlania.fastboot.util.InputValidator;
import com.lanlania.fastboot.util.StringUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.annotation.PostConstruct;
import javax.annotation.Resource;

import org.redisson.api.RLock;
import org.redisson.api.RedissonClient;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.Assert;
import org.springframework.util.CollectionUtils;

import tk.mybatis.mapper.entity.Example;

/**
 * Spring singleton with no mutable state of its own; every order, refund, goods and sku value
 * lives in the database, and the region tree lives in Redis, so the methods can run on many
 * threads at once.
 */
@Service
public class IntegralOrdersServiceImpl implements IntegralOrdersService {

    private static final Logger log = LoggerFactory.getLogger(IntegralOrdersServiceImpl.class);

    @Resource
    private IntegralOrdersMapper integralOrdersMapper;
    @Resource
    private IntegralRefundOrderMapper integralRefundOrderMapper;
    @Resource
    private QuatatecInterface quatatecInterface;
    @Resource
    private IntegralGoodsSkuPOMapper integralGoodsSkuPOMapper;
    @Resource
    private IntegralGoodsByDesignerPOMapper integralGoodsByDesignerPOMapper;
    @Resource
    private IntegralOrdersDetailsMapper integralOrdersDetailsMapper;
    @Resource
    private IntegralGoodsMapper integralGoodsMapper;
    @Resource
    private IntegralGoodsSkuMapper integralGoodsSkuMapper;
    @Resource
    private CityInfoMapper cityInfoMapper;
    /**
     * Raw-typed template used only for the "city" key: getProvince writes the region tree there at
     * startup and getCity reads it back.
     */
    @Resource
    private RedisTemplate redisTemplate;
    /**
     * Supplies the per-order locks used by refund and refundByAudit, keyed as the order number
     * followed by "orderLock".
     */
    @Autowired
    private RedissonClient redisson;
    @Lazy
    @Autowired
    private IntegralOrdersService integralOrdersService;
    @Resource
    private IntegralCourierCompanyMapper courierCompanyMapper;
    /**
     * Pool for fire-and-forget work: the shipping message in setCourier and the push of approved
     * mail orders in auditIntegralOrders. Tasks run after the submitting method has returned, so
     * their failures never reach the caller.
     */
    @Autowired
    private ThreadPoolExecutor scheduledThreadPoolExecutor;
    @Resource
    private IntegralOrderPushService integralOrderPushService;
    @Resource
    private CompanyBrandRelationPOMapper companyBrandRelationPOMapper;
    @Resource
    private IntegralCouponPayRecordPOMapper integralCouponPayRecordPOMapper;
    @Resource
    private IntegralExpressTemplatePOMapper integralExpressTemplatePOMapper;
    @Resource
    private IntegralExpressTemplateAreaPOMapper integralExpressTemplateAreaPOMapper;
    @Autowired
    private ErpOrderApiService erpOrderApiService;
    @Autowired
    private BrandServiceRpc brandServiceRpc;
    @Autowired
    private IntegralApiService integralApiService;
    /**
     * Lazy, like the self-reference; confirm uses it only to read the cash and points totals of an
     * order awaiting payment for the points change text.
     */
    @Lazy
    @Autowired
    private IntegralOrdersNewService integralOrdersNewService;
    @Resource
    SeckillActivityOrderRecordMapper seckillActivityOrderRecordMapper;

    @Resource
    SeckillActivityService seckillActivityService;

    @Resource
    SeckillActivityConfigMapper seckillActivityConfigMapper;

    @Resource
    SeckillActivitySkuMapper seckillActivitySkuMapper;

    @Autowired
    private IntegralRefundOrderService integralRefundOrderService;

    @Resource
    private IntegralOrdersPOMapper integralOrdersPOMapper;

    @Resource
    private IntegralOrdersDetailsPOMapper integralOrdersDetailsPOMapper;

    @Resource
    private IntegralGoodsPOMapper integralGoodsPOMapper;

    /**
     * Admin order list. The brand named by merchantId decides the filter: for a brand
     * SysBrandUtils reports as a master card, merchantId is cleared so the query runs by company,
     * and otherwise sysCompanyId is cleared so it runs by merchant. Both ids must be present
     * before either is cleared. Each returned row is then filled with totals, coupon codes,
     * distributor name and a sync-state text.
     */
    @Override
    public PageInfo<IntegralOrders> getOrdersList(IntegralOrders integralOrders, Boolean pageJudge) {
        Integer merchantId = integralOrders.getMerchantId();
        Long sysCompanyId = integralOrders.getSysCompanyId();
        //集团与商户判断
        InputValidator.checkEmpty(merchantId, "品牌id");
        InputValidator.checkEmpty(sysCompanyId, "企业id");
        // The remote brand lookup happens on every call, and its response is passed to
        // SysBrandUtils as is.
        ResponseData<SysBrandPo> brandByID = brandServiceRpc.getBrandByID((long) merchantId);
        Boolean isMasterCard = SysBrandUtils.isMasterCard(brandByID);
        if (isMasterCard) {
            log.info("进入集团逻辑");
            integralOrders.setMerchantId(null);
        } else {
            log.info("进入一般商户逻辑");
            integralOrders.setSysCompanyId(null);
        }

        List<IntegralOrders> orders = new ArrayList<>();
        PageInfo<IntegralOrders> result = new PageInfo<>();
        // PageHelper.startPage only affects the next query on the same thread, so it must stay
        // directly before getOrders. Without paging, the PageInfo carries only the list and keeps
        // its default counters.
        if (pageJudge) {
            PageHelper.startPage(integralOrders.getPageIndex(), integralOrders.getPageSize());
            orders = integralOrdersMapper.getOrders(integralOrders);
            result = new PageInfo<>(orders);
        } else {
            orders = integralOrdersMapper.getOrders(integralOrders);
            result.setList(orders);
        }
        log.info("orders:{}", JSON.toJSONString(orders));
        // Derived totals: saleIntegral 200 with quantity 3 gives totalIntegral 600, and salePrice
        // 9.90 with quantity 2 gives totalPrice 19.80. A zero sale price leaves totalPrice as the
        // mapper returned it.
        orders.forEach(e -> {
            if (e.getSaleIntegral() != null && e.getSaleQuantity() != null) {
                e.setTotalIntegral(e.getSaleIntegral() * e.getSaleQuantity());

            }
            if (e.getSalePrice().compareTo(BigDecimal.ZERO) != 0 && e.getSaleQuantity() != null) {
                e.setTotalPrice(e.getSalePrice().multiply(BigDecimal.valueOf(e.getSaleQuantity())));
            }
            //订单类型为0时不返回门店号
            if ("0".equals(e.getOrderType())) {
                e.setStoreCode(null);
            }

            // Coupon orders get their coupon codes attached, which costs one extra query per
            // coupon row on the page.
            if (IntegralGoodsTypeEnum.COUPON.getCode().equals(e.getGoodsType())) {
                addCoupons(e);
            }

            // The distributor name is fetched remotely, once per row, only when the query left it
            // empty.
            if (StringUtils.isEmpty(e.getDistributorName())) {
                e.setDistributorName(quatatecInterface.getIntegralShopGetDistributorName(e.getMemberCode()));
            }
            //同步线下异常描述
            e.setSyncOfflineStateDesc(IntegralOrderSyncOfflineStatusEnum.getMessageByCode(e.getSyncOfflineState()));
        });
        return result;

    }

    /**
     * Looks up the coupon codes of one order. Codes are stored as valid sku rows carrying the
     * order number, which confirm passes to exchangeCouponsLimit when it claims coupons. Each row
     * becomes a response item whose code is the sku number and whose start and end times are
     * formatted with DateUtil.ymdhms. When nothing matches, an empty list is set, not null, and
     * the same order object is returned.
     */
    public IntegralOrders addCoupons(IntegralOrders orders) {
        List<GoodsCouponResponseVO> couponCodes = new ArrayList<>();

        IntegralGoodsSkuPOExample checkCouponCodesExample = new IntegralGoodsSkuPOExample();
        checkCouponCodesExample.createCriteria()
                .andValidEqualTo(Boolean.TRUE)
                .andOrderNoEqualTo(orders.getOrderNo())
        ;
        List<IntegralGoodsSkuPO> integralGoodsSkuPOS = integralGoodsSkuPOMapper.selectByExample(checkCouponCodesExample);
        log.info("integralGoodsCouponSkuPOS:{}", JSON.toJSONString(integralGoodsSkuPOS));
        if (!CollectionUtils.isEmpty(integralGoodsSkuPOS)) {
            for (IntegralGoodsSkuPO po : integralGoodsSkuPOS) {
                GoodsCouponResponseVO vo = new GoodsCouponResponseVO();
                vo.setCouponCode(po.getSkuNo());
                vo.setStartTime(DateUtil.format(po.getStartTime(), DateUtil.ymdhms));
                vo.setEndTime(DateUtil.format(po.getEndTime(), DateUtil.ymdhms));
                couponCodes.add(vo);
            }
        }
        orders.setCouponCodes(couponCodes);
        return orders;
    }

    /**
     * 设置快递信息
     * 设置信息承接setCourierCompanyName物流公司名称  如顺丰
     * setCourierCompanyCode 物流公司编码 如SF
     *
     * @param integralOrders
     */
    @Override
    public IntegralOrders setCourier(IntegralOrders integralOrders) {
        // Marks an order as shipped. Only an order still UN_SHIPPED passes: a SHIPPED order is
        // rejected as already shipped, and every other status is reported as cancelled. The order
        // is reloaded by id so that the other columns keep their stored values through the
        // full-row update below.
        IntegralOrders orders = integralOrdersMapper.selectByPrimaryKey(integralOrders.getId());
        if (orders == null) {
            throw new MallAdminException("无此订单");
        }
        if (!(orders.getOrderStatus().equals(IntegralOrdersStatusEnum.UN_SHIPPED.getCode()))) {
            if (orders.getOrderStatus().equals(IntegralOrdersStatusEnum.SHIPPED.getCode())) {
                throw new MallAdminException("该订单已经发货");
            } else {
                throw new MallAdminException("该订单已取消");
            }
        }
        orders.setCourierCompanyName(integralOrders.getCourierCompanyName());
        orders.setCourierCompanyCode(integralOrders.getCourierCompanyCode());
        orders.setCourierNo(integralOrders.getCourierNo());
        orders.setGmtModified(new Date());
        orders.setOrderStatus(IntegralOrdersStatusEnum.SHIPPED.getCode());
        orders.setSendGoodTime(new Date());
        // updateByPrimaryKey writes every column, so this relies on the row loaded above rather
        // than on the sparse request object.
        integralOrdersMapper.updateByPrimaryKey(orders);

        // The member message is built and sent after the update has been issued. The merchant must
        // have exactly one valid company-brand relation with non-null company and brand ids, or
        // the task throws. Every exception inside is caught and logged here, so a missing relation
        // or a failed push never undoes or fails the shipment.
        scheduledThreadPoolExecutor.execute(() -> {
            try {
                CompanyBrandRelationPOExample searchCompanyRelationExample = new CompanyBrandRelationPOExample();
                searchCompanyRelationExample
                        .createCriteria()
                        .andValidEqualTo(Boolean.TRUE)
                        .andMerchantIdEqualTo(orders.getMerchantId());
                List<CompanyBrandRelationPO> companyBrandRelationPOS = companyBrandRelationPOMapper.selectByExample(searchCompanyRelationExample);
                log.info("查询出的商户信息为:{}", JSON.toJSONString(companyBrandRelationPOS));
                if (CollectionUtils.isEmpty(companyBrandRelationPOS)) {
                    throw new MallAdminException("商户信息未找到");
                }
                if (companyBrandRelationPOS.size() > 1) {
                    throw new MallAdminException("多个相同merchantId商户");
                }
                CompanyBrandRelationPO companyBrandRelationPO = companyBrandRelationPOS.get(0);
                OrderMessageVO orderMessageVO = new OrderMessageVO();

                if (companyBrandRelationPO.getCompanyId() == null) {
                    throw new MallAdminException("商户CompanyId为空");
                }
                if (companyBrandRelationPO.getBrandId() == null) {
                    throw new MallAdminException("商户BrandId为空");
                }

                // The goods row is read only to put the goods name into the message.
                IntegralGoodsPOWithBLOBs integralGoodsPOWithBLOBs = integralGoodsPOMapper.selectByPrimaryKey(orders.getGoodId());

                orderMessageVO.setSysCompanyId(companyBrandRelationPO.getCompanyId().longValue());
                orderMessageVO.setSysBrandId(companyBrandRelationPO.getBrandId().longValue());
                orderMessageVO.setMemberPhone(orders.getMemberPhone());
                orderMessageVO.setOrderNo(orders.getOrderNo());
                // The logistics number and company come from the request; they are the same values
                // copied onto the order above.
                orderMessageVO.setLogisticsNo(integralOrders.getCourierNo());
                orderMessageVO.setLogisticsCompanyName(integralOrders.getCourierCompanyName());
                orderMessageVO.setMemberCode(orders.getMemberCode());
                orderMessageVO.setIntegralGoodName(integralGoodsPOWithBLOBs.getGoodsName());
                orderMessageVO.setFieldText("积分订单:" + orders.getOrderNo());
                integralOrderPushService.sendOrderMessage(orderMessageVO);
            } catch (Exception e) {
                e.printStackTrace();
                log.info(e.getMessage());
            }

        });

        return orders;
    }

    /**
     * Syncs logistics from an external caller by order number, taking the first valid match. Only
     * the id and the changed fields are set on newOrders, and updateByPrimaryKeySelective skips
     * null fields, so anything left unset keeps its stored value. An UN_SHIPPED order needs every
     * courier and address field. For any other status, hutool's BeanUtil.isEmpty with "orderNo" as
     * an ignored field throws when every field except orderNo is empty, because there would be
     * nothing to overwrite.
     */
    @Override
    public RestResult synLogisticsInfo(IntegralOrders integralOrders) {
        Example example = new Example(IntegralOrders.class);
        example.createCriteria().andEqualTo("orderNo", integralOrders.getOrderNo()).andEqualTo("valid", true);
        List<IntegralOrders> integralOrdersList = integralOrdersMapper.selectByExample(example);

        if (CollectionUtils.isEmpty(integralOrdersList)) {
            throw new MallAdminException("没有此订单");
        }

        IntegralOrders orders = integralOrdersList.get(0);
        IntegralOrders newOrders = new IntegralOrders();

        newOrders.setId(orders.getId());
        // 对未发货的订单物流同步必填参数格外校验

        if (orders.getOrderStatus().equals(IntegralOrdersStatusEnum.UN_SHIPPED.getCode())) {
            log.info(integralOrders.getOrderNo() + "未发货订单物流同步执行");
            InputValidator.checkEmpty(integralOrders.getCourierCompanyName(), "调用来同步物流信息时快递公司名称");
            InputValidator.checkEmpty(integralOrders.getCourierNo(), "调用来同步物流信息时快递单号");
            InputValidator.checkEmpty(integralOrders.getSendGoodTime(), "调用来同步物流信息时发货时间");
            InputValidator.checkEmpty(integralOrders.getShippingName(), "调用来同步物流信息时收货人姓名");
            InputValidator.checkEmpty(integralOrders.getShippingMobile(), "调用来同步物流信息时收货人电话");
            InputValidator.checkEmpty(integralOrders.getShippingProvince(), "调用来同步物流信息时收货省份");
            InputValidator.checkEmpty(integralOrders.getShippingCity(), "调用来同步物流信息时收货城市");
            InputValidator.checkEmpty(integralOrders.getShippingDistrict(), "调用来同步物流信息时收货行政区");
            InputValidator.checkEmpty(integralOrders.getShippingAddress(), "调用来同步物流信息时收货具体地址");
        } else {
            log.info(integralOrders.getOrderNo() + "非未发货订单物流覆盖执行");
            boolean orderNo = BeanUtil.isEmpty(integralOrders, "orderNo");
            if (orderNo) {
                throw new MallAdminException("覆盖所需数据不可为空!");
            }
        }

        /*
        快递公司编号为空时按快递公司名称查询编号
        */
        if (StringUtils.isEmpty(integralOrders.getCourierCompanyCode())) {
            log.info("快递公司编号:{}", integralOrders.getCourierCompanyCode());
            Example courierCompanyExample = new Example(IntegralCourierCompany.class);
            courierCompanyExample.createCriteria().andEqualTo("name", integralOrders.getCourierCompanyName());
            List<IntegralCourierCompany> courierCompanies = courierCompanyMapper.selectByExample(courierCompanyExample);
            if (!CollectionUtils.isEmpty(courierCompanies)) {
                newOrders.setCourierCompanyCode(courierCompanies.get(0).getCode());
            }
        } else {
            newOrders.setCourierCompanyCode(integralOrders.getCourierCompanyCode());
        }

        newOrders.setCourierCompanyName(integralOrders.getCourierCompanyName());
        newOrders.setCourierNo(integralOrders.getCourierNo());
        newOrders.setSendGoodTime(integralOrders.getSendGoodTime());

        // Each address field is copied only when it is given and differs from the stored value. A
        // field equal to the stored one stays null, so the selective update leaves it alone.
        if (integralOrders.getShippingName() != null && !integralOrders.getShippingName().equals(orders.getShippingName())) {
            newOrders.setShippingName(integralOrders.getShippingName());
        }
        if (integralOrders.getShippingMobile() != null && !integralOrders.getShippingMobile().equals(orders.getShippingMobile())) {
            newOrders.setShippingMobile(integralOrders.getShippingMobile());
        }
        if (integralOrders.getShippingProvince() != null && !integralOrders.getShippingProvince().equals(orders.getShippingProvince())) {
            newOrders.setShippingProvince(integralOrders.getShippingProvince());
        }
        if (integralOrders.getShippingCity() != null && !integralOrders.getShippingCity().equals(orders.getShippingCity())) {
            newOrders.setShippingCity(integralOrders.getShippingCity());
        }

        if (integralOrders.getShippingDistrict() != null && !integralOrders.getShippingDistrict().equals(orders.getShippingDistrict())) {
            newOrders.setShippingDistrict(integralOrders.getShippingDistrict());
        }

        if (integralOrders.getShippingAddress() != null && !integralOrders.getShippingAddress().equals(orders.getShippingAddress())) {
            newOrders.setShippingAddress(integralOrders.getShippingAddress());
        }

        // Remarks are copied only when non-empty and different from the stored remarks.
        if (!StringUtils.isEmpty(integralOrders.getUserComments()) && !integralOrders.getUserComments().equals(orders.getUserComments())) {
            newOrders.setUserComments(StringUtils.isEmpty(integralOrders.getUserComments()) ? orders.getUserComments() : integralOrders.getUserComments());
        }

        // A request without a status moves the order to SHIPPED. A status supplied in the request
        // is never copied, so in that case the stored status is not changed.
        if (StringUtils.isEmpty(integralOrders.getOrderStatus())) {
            log.info("订单状态空，默认为已发货");
            newOrders.setOrderStatus(IntegralOrdersStatusEnum.SHIPPED.getCode());
        }


        newOrders.setGmtModified(new Date());

        /*
        同步完成直接返回
        */

        integralOrdersMapper.updateByPrimaryKeySelective(newOrders);
        log.info("同步入库的数据:{}", JSON.toJSONString(newOrders));
        // Returns code 1 with a success message and no order data.
        return RestResult.msg(1, "同步成功");
    }


    /**
     * Replaces the delivery address of an order that has not shipped yet, with the same status
     * guard as setCourier. All six address fields are overwritten with the request values, nulls
     * included, because the whole row is written back.
     */
    @Override
    public IntegralOrders updateCourierAddress(IntegralOrders integralOrders) {
        IntegralOrders orders = integralOrdersMapper.selectByPrimaryKey(integralOrders.getId());
        if (orders == null) {
            throw new MallAdminException("无此订单");
        }
        if (!(orders.getOrderStatus().equals(IntegralOrdersStatusEnum.UN_SHIPPED.getCode()))) {
            if (orders.getOrderStatus().equals(IntegralOrdersStatusEnum.SHIPPED.getCode())) {
                throw new MallAdminException("该订单已经发货");
            } else {
                throw new MallAdminException("该订单已取消");
            }
        }
        orders.setShippingName(integralOrders.getShippingName());
        orders.setShippingMobile(integralOrders.getShippingMobile());
        orders.setShippingProvince(integralOrders.getShippingProvince());
        orders.setShippingCity(integralOrders.getShippingCity());
        orders.setShippingDistrict(integralOrders.getShippingDistrict());
        orders.setShippingAddress(integralOrders.getShippingAddress());
        orders.setGmtModified(new Date());
        integralOrdersMapper.updateByPrimaryKey(orders);
        return orders;
    }

    /**
     * 退货审核设置
     *
     * @param integralRefundOrder
     */
    @Override
    @Transactional
    public IntegralOrders auditor(IntegralRefundOrder integralRefundOrder) {

        // Records the audit of a refund request. The refund row is loaded by id, and its merchant
        // and order number find the valid order. Approval sets audit status "1" with a default
        // note of approval. Rejection sets audit status "2" and refund status "2" with a default
        // note of rejection. The order itself only gets a new modified time. Both selective
        // updates run in one transaction.
        Integer refundId = integralRefundOrder.getId();//退货单id
        IntegralRefundOrder refundOrder = integralRefundOrderMapper.selectByPrimaryKey(refundId);
        String orderNo = refundOrder.getOrderNo();
        Integer brandId = refundOrder.getMerchantId();
        Example example = new Example(IntegralOrders.class);
        example.createCriteria().andEqualTo("merchantId", brandId).andEqualTo("orderNo", orderNo).andEqualTo("valid", true);
        IntegralOrders orders = integralOrdersMapper.selectOneByExample(example);
        if (orders == null) {
            throw new MallAdminException("此退货订单无订单！");
        }

        refundOrder.setAuditor(integralRefundOrder.getAuditor());
        refundOrder.setAuditTime(new Date());
        refundOrder.setAuditReback(integralRefundOrder.getAuditReback());
        refundOrder.setGmtModified(new Date());

        if (integralRefundOrder.getAuditType().equals(true)) {//同意退货：退货单审核状态改为通过
            if (StringUtils.isEmpty(integralRefundOrder.getAuditReback())) {
                refundOrder.setAuditReback("审批通过！");
            }
            orders.setGmtModified(new Date());
            refundOrder.setAuditStatus("1");
        } else {
            if (StringUtils.isEmpty(integralRefundOrder.getAuditReback())) {
                refundOrder.setAuditReback("审批驳回！");
            }
            orders.setGmtModified(new Date());
            refundOrder.setAuditStatus("2");
            refundOrder.setRefundStatus("2");
        }


        integralOrdersMapper.updateByPrimaryKeySelective(orders);
        integralRefundOrderMapper.updateByPrimaryKeySelective(refundOrder);
        return orders;
    }

    /**
     * Completes a return. A Redisson lock keyed by order number, leased for 1000 ms so it frees
     * itself after a second even without unlock, covers only the lookup and the checks that the
     * order exists, has a valid refund record and is not already refunded. The lock is released on
     * every exit from that block, and before any write. The amount due is refundCash plus freight,
     * with null read as zero: 30.00 plus 8.00 gives 38.00.
     */
    @Override
    @Transactional
    public IntegralOrders refund(String orderNo, Integer merchantId, String staffName, String storeName, Boolean refundMoney) {

        IntegralOrders order = new IntegralOrders();
        order.setOrderNo(orderNo);
        order.setValid(true);
        order.setMerchantId(merchantId);


        RLock orderLock = redisson.getLock(orderNo + "orderLock");

        log.info("加订单锁-----------1   orderNo={} ", orderNo);
        orderLock.lock((long) 1000, TimeUnit.MILLISECONDS);
        List<IntegralOrders> ordersList = integralOrdersMapper.getOrders(order);

        if (ordersList.size() == 0) {
            orderLock.unlock();
            throw new CustomException("此订单号不存在！");
        }

        IntegralOrders orders = ordersList.get(0);
        String orderStatus = orders.getOrderStatus();
        log.info("订单信息为：{}", JSONObject.toJSONString(orders));
        //验证退货申请单是否存在
        Example refundExample = new Example(IntegralRefundOrder.class);
        refundExample.createCriteria().andEqualTo("orderNo", orderNo).andEqualTo("valid", true);

        IntegralRefundOrder refundOrder = null;

        refundOrder = integralRefundOrderMapper.selectOneByExample(refundExample);
        if (refundOrder == null) {
            orderLock.unlock();
            throw new MallAdminException("此订单号不存在退货信息！");
        }
        if ("1".equals(refundOrder.getRefundStatus())) {
            orderLock.unlock();
            throw new MallAdminException("此订单已经成功退货，请不要重复退货！");
        }

        refundOrder.setMemberCode(orders.getMemberCode());
        orderLock.unlock();

        //更改订单状态
        orders.setGmtModified(new Date());
        orders.setStoreName(storeName);
        orders.setStaffName(staffName);
        BigDecimal refundCash = refundOrder.getRefundCash() == null ? BigDecimal.ZERO : refundOrder.getRefundCash();
        BigDecimal freight = orders.getFreight() == null ? BigDecimal.ZERO : orders.getFreight();
        BigDecimal money = refundCash.add(freight);

        boolean needRefundMoney = money.compareTo(BigDecimal.ZERO) == 1;
        log.info("needRefundMoney:{},refundMoney:{}", needRefundMoney, refundMoney);
        // Cash branch, taken only when the amount is above zero, refundMoney is given, and the
        // order is neither PAY_AWAIT nor REFUND. It calls refundMoney, stores the freight refunded
        // and returns early. The points, sales and stock steps below do not run here, and the
        // returned object is the query template built at the top, which is the object given
        // REFUND.
        if (needRefundMoney && refundMoney != null && !(IntegralOrdersStatusEnum.PAY_AWAIT.getCode().equalsIgnoreCase(orderStatus) || IntegralOrdersStatusEnum.REFUND.getCode().equalsIgnoreCase(orderStatus))) {
            integralRefundOrderService.refundMoney(refundOrder);
            refundOrder.setRefundTime(new Date());
            refundOrder.setGmtModified(new Date());
            if (freight.compareTo(BigDecimal.ZERO) == 1) {
                refundOrder.setRefundFreight(orders.getFreight());
            }
            order.setGmtModified(new Date());
            order.setOrderStatus(IntegralOrdersStatusEnum.REFUND.getCode());
            integralOrdersMapper.updateByPrimaryKeySelective(orders);
            integralRefundOrderMapper.updateByPrimaryKeySelective(refundOrder);
            return order;
        } else {
            // Claims the refund record with a conditional update: refundStatus becomes "1" only
            // where the id matches and the status is not "1" or is null. The null case needs its
            // own OR because SQL "<> '1'" is never true for NULL. A row count of 0 means another
            // call finished first, so the duplicate is rejected.
            Example claimExample = new Example(IntegralRefundOrder.class);
            claimExample.createCriteria().andEqualTo("id", refundOrder.getId()).andNotEqualTo("refundStatus", "1");
            claimExample.or().andEqualTo("id", refundOrder.getId()).andIsNull("refundStatus");
            IntegralRefundOrder claim = new IntegralRefundOrder();
            claim.setRefundStatus("1");
            if (integralRefundOrderMapper.updateByExampleSelective(claim, claimExample) == 0) {
                throw new MallAdminException("此订单已经成功退货，请不要重复退货！");
            }
            orders.setOrderStatus(IntegralOrdersStatusEnum.RETURNED_GOODS.getCode());
        }



        // Points are returned only for a positive refundIntegral. Any result code other than
        // RestResult.success() makes the method throw.
        Integer refundIntegral = refundOrder.getRefundIntegral();
        if (refundIntegral > 0) {
            RestResult result = quatatecInterface.refundIntegralChange(refundOrder);
            if (RestResult.success().getCode() != result.getCode()) {
                throw new CustomException("积分扣减失败！");
            }
        }

        refundOrder.setRefundStatus("1");
        refundOrder.setRefundTime(new Date());
        refundOrder.setGmtModified(new Date());

        //	------------------------------	积分商品回补库存逻辑------------------------------

        try {
            // If the order came from a flash-sale activity, the rest of the return, including
            // stock, pay status and both saves, is handed to refundSeckillActivityStock and its
            // result returned. Any exception from the lookup or from that method is logged and the
            // normal path below runs instead.
            SeckillActivityOrderRecordPO record = seckillActivityOrderRecordMapper.selectOrderRecordByOrderNo(orders.getOrderNo());
            log.info("IntegralOrdersServiceImpl|seckillOrderRecord:{}", JSONObject.toJSONString(record));
            if (record != null) {
                SeckillActivitySearchResponseVO activity = seckillActivityService.queryActivityStatus(record.getActivityCode());
                return refundSeckillActivityStock(orders, activity, refundMoney, refundOrder, orderStatus);
            }
        } catch (Exception e) {
            log.error("IntegralOrdersServiceImpl|秒杀活动回补失败:{},{}", e.getMessage(), e);
            //秒杀回补失败不中断退货
        }

        //更改库存
        IntegralGoods integralGoods = integralGoodsMapper.selectByPrimaryKey(orders.getGoodId());
        // Sales go down by the returned quantity, for example 120 minus 2 gives 118, and the goods
        // row is written back in full.
        integralGoods.setActualSales(integralGoods.getActualSales() - orders.getSaleQuantity());
        int actualSaleUpdate = integralGoodsMapper.updateByPrimaryKey(integralGoods);
        log.info("IntegralOrdersServiceImpl#refund#actualSaleUpdate:{}", actualSaleUpdate);
        // Stock goes back to the sku matching both sku number and goods id. If no sku matches,
        // stock is unchanged.
        Example exampleSku = new Example(IntegralGoodsSku.class);
        exampleSku.createCriteria().andEqualTo("skuNo", orders.getGoodSkuNo()).andEqualTo("goodsId", orders.getGoodId());
        IntegralGoodsSku sku = integralGoodsSkuMapper.selectOneByExample(exampleSku);
        if (sku != null) {
            int stockUpdate = integralGoodsSkuMapper.addStockBySkuId(sku.getId(), orders.getSaleQuantity());
            log.info("IntegralOrdersServiceImpl#refund#stockUpdate:{}", stockUpdate);
        }

        // A null refundMoney, or an order still awaiting payment, closes the order and invalidates
        // the refund record instead of leaving it RETURNED_GOODS. refundCash passes false, which
        // is not null, so its returns stay RETURNED_GOODS.
        if (refundMoney == null || IntegralOrdersStatusEnum.PAY_AWAIT.getCode().equalsIgnoreCase(orderStatus)) {
            orders.setOrderStatus(IntegralOrdersStatusEnum.CLOSE.getCode());
            refundOrder.setValid(Boolean.FALSE);
        }
        order.setGmtModified(new Date());
        integralOrdersMapper.updateByPrimaryKeySelective(orders);
        integralRefundOrderMapper.updateByPrimaryKeySelective(refundOrder);
        return orders;
    }

    /**
     * Restores stock for a flash-sale order. If the activity has not started or is still running
     * and has an activity sku for this sku number and goods id, the quantity goes back to the
     * activity stock. In every other case, including a null activity or no activity sku, it goes
     * back to the normal sku stock. Then the flash-sale record's pay status, the order and the
     * refund record are saved.
     */
    private IntegralOrders refundSeckillActivityStock(IntegralOrders orders, SeckillActivitySearchResponseVO activity, Boolean refundMoney, IntegralRefundOrder refundOrder, String orderStatus) {
        if (activity != null) {
            if (SeckillActivityStatus.HAVE_NOT_START.getCode().equals(activity.getStatus().getCode()) ||
                    SeckillActivityStatus.ON_GOING.getCode().equals(activity.getStatus().getCode())) {
                //活动未开始或进行中，退货之后 回补到秒杀库存里去
                SeckillActivitySkuPO po = new SeckillActivitySkuPO();
                po.setActivityCode(activity.getActivityCode());
                po.setSkuNo(orders.getGoodSkuNo());
                po.setGoodsId(orders.getGoodId());
                SeckillActivitySkuPO skuPO = seckillActivitySkuMapper.selectActivitySku(po);
                if (skuPO != null) {
                    seckillActivitySkuMapper.addSkuStock(skuPO.getId(), orders.getSaleQuantity());
                    log.info("IntegralOrdersServiceImpl|refund|addSkuStock:{}", orders.getSaleQuantity());
                } else {
                    log.info("IntegralOrdersServiceImpl|updateStock1");
                    updateNormalStock(orders);
                }
            } else {
                log.info("IntegralOrdersServiceImpl|updateStock2");
                //其他情况 走正常回补库存
                updateNormalStock(orders);
            }
        } else {
            log.info("IntegralOrdersServiceImpl|updateStock3");
            updateNormalStock(orders);
        }

        // The pay status defaults to PAY_REFUND. The same null-refundMoney or PAY_AWAIT rule as in
        // refund switches it to PAY_CANCEL and closes the order.
        Integer orderPayStatus = PayOrderStatusEnum.PAY_REFUND.getCode();
        if (refundMoney == null || IntegralOrdersStatusEnum.PAY_AWAIT.getCode().equalsIgnoreCase(orderStatus)) {
            orderPayStatus = PayOrderStatusEnum.PAY_CANCEL.getCode();
            orders.setOrderStatus(IntegralOrdersStatusEnum.CLOSE.getCode());
            refundOrder.setValid(Boolean.FALSE);
        }

        //更新秒杀订单记录的支付状态
        seckillActivityOrderRecordMapper.updateByOrderNo(orders.getOrderNo(),orderPayStatus);
        integralOrdersMapper.updateByPrimaryKeySelective(orders);
        integralRefundOrderMapper.updateByPrimaryKeySelective(refundOrder);
        return orders;
    }

    /**
     * Adds the order quantity back to the sku matching sku number and goods id; a missing sku is
     * skipped. Sales are not touched here.
     */
    private void updateNormalStock(IntegralOrders orders) {
        //更改库存
        Example exampleSku = new Example(IntegralGoodsSku.class);
        exampleSku.createCriteria().andEqualTo("skuNo", orders.getGoodSkuNo()).andEqualTo("goodsId", orders.getGoodId());
        IntegralGoodsSku sku = integralGoodsSkuMapper.selectOneByExample(exampleSku);
        if (sku != null) {
            int stockUpdate = integralGoodsSkuMapper.addStockBySkuId(sku.getId(), orders.getSaleQuantity());
            log.info("IntegralOrdersServiceImpl#refund#stockUpdate:{}", stockUpdate);
        }
    }

    /**
     * Undoes an order rejected in audit, reached from auditIntegralOrders. The same per-order lock
     * as refund guards only the lookup. A conditional update then claims the order by setting
     * RETURNED_GOODS where the status is not already RETURNED_GOODS, and 0 rows means a duplicate
     * return. After that, sales drop, sku stock rises, points are returned if the sale used any,
     * and the cash refund is requested.
     */
    @Override
    @Transactional
    public IntegralOrders refundByAudit(IntegralOrders orders1) {
        IntegralOrders order = new IntegralOrders();
        order.setOrderNo(orders1.getOrderNo());
        order.setValid(true);
        order.setMerchantId(orders1.getMerchantId());
        RLock orderLock = redisson.getLock(orders1.getOrderNo() + "orderLock");
        log.info("加订单锁-----------1   orderNo={} ", orders1.getOrderNo());
        orderLock.lock((long) 1000, TimeUnit.MILLISECONDS);
        List<IntegralOrders> ordersList = integralOrdersMapper.getOrders(order);

        if (ordersList.size() == 0) {
            orderLock.unlock();
            throw new MallAdminException("此订单号不存在！");
        }

        IntegralOrders orders = ordersList.get(0);
        log.info("订单信息为：{}", JSONObject.toJSONString(orders));

        orderLock.unlock();
        Example claimExample = new Example(IntegralOrders.class);
        claimExample.createCriteria().andEqualTo("id", orders.getId())
                .andNotEqualTo("orderStatus", IntegralOrdersStatusEnum.RETURNED_GOODS.getCode());
        IntegralOrders claim = new IntegralOrders();
        claim.setOrderStatus(IntegralOrdersStatusEnum.RETURNED_GOODS.getCode());
        if (integralOrdersMapper.updateByExampleSelective(claim, claimExample) == 0) {
            throw new MallAdminException("此订单已经退货，请不要重复退货！");
        }
        //更改订单状态
        orders.setOrderStatus(IntegralOrdersStatusEnum.RETURNED_GOODS.getCode());
        orders.setGmtModified(new Date());
        //更改销量
        IntegralGoods integralGoods = integralGoodsMapper.selectByPrimaryKey(orders.getGoodId());
        integralGoods.setActualSales(integralGoods.getActualSales() - orders.getSaleQuantity());
        integralGoodsMapper.updateByPrimaryKey(integralGoods);
        //更改库存
        Example exampleSku = new Example(IntegralGoodsSku.class);
        exampleSku.createCriteria().andEqualTo("skuNo", orders.getGoodSkuNo()).andEqualTo("goodsId", orders.getGoodId());
        IntegralGoodsSku sku = integralGoodsSkuMapper.selectOneByExample(exampleSku);
        if (sku != null) {
            integralGoodsSkuMapper.addStockBySkuId(sku.getId(), orders.getSaleQuantity());
        }

        Integer saleIntegral = orders.getSaleIntegral();
        if (saleIntegral > 0) {
            // Only orders with a positive saleIntegral call the points service. A non-success code
            // makes the method throw before the cash refund and the final order update.
            RestResult result = quatatecInterface.refundIntegralChangeFor361(orders);
            if (RestResult.success().getCode() != result.getCode()) {
                throw new CustomException("积分扣减失败！");
            }

        }
        order.setGmtModified(new Date());

        integralRefundOrderService.refundMoney(orders);
        integralOrdersMapper.updateByPrimaryKeySelective(orders);
        return orders;
    }

    /**
     * Adds a display type to each refund row, checking the cases in order. Audit "0" with no
     * refund status gives "0", refund "0" gives "1", refund "1" gives "2", and audit "2" gives
     * "3". A row rejected by auditor has audit "2" and refund "2", so it falls through to "3".
     * Rows matching none of the cases keep their orderType.
     */
    @Override
    public List<IntegralRefundOrder> getRefundOrders(IntegralRefundOrder integralRefundOrder) {
        List<IntegralRefundOrder> list = integralRefundOrderMapper.getRefundOrders(integralRefundOrder);

        if (list.size() > 0) {
            for (IntegralRefundOrder refundOrder : list) {
                if ("0".equals(refundOrder.getAuditStatus()) && StringUtils.isEmpty(refundOrder.getRefundStatus())) {
                    refundOrder.setOrderType("0");
                    //未审核
                    continue;
                }
                if (!StringUtils.isEmpty(refundOrder.getRefundStatus()) && "0".equals(refundOrder.getRefundStatus())) {
                    //未退款
                    refundOrder.setOrderType("1");
                    continue;
                }
                if (!StringUtils.isEmpty(refundOrder.getRefundStatus()) && "1".equals(refundOrder.getRefundStatus())) {
                    //已退款
                    refundOrder.setOrderType("2");
                    continue;
                }
                if ("2".equals(refundOrder.getAuditStatus())) {
                    refundOrder.setOrderType("3");
                }
            }
        }


        return list;
    }

    /**
     * Places an order. The status is first chosen from order type and delivery check, then
     * overridden step by step. A price type other than pure points sets PAY_AWAIT, a coupon sets
     * SIGN, and a coupon with cash above zero or goods with freight above zero sets PAY_AWAIT
     * again. Then the limits, stock and coupons are checked and claimed, the order, detail and
     * sales rows are written, and the points are deducted last.
     */
    @Override
    @Transactional
    public IntegralOrders confirm(IntegralOrders integralOrders) {
        log.info("confirm 生成订单入参：{}", JSON.toJSONString(integralOrders));

        // Type "0" with isDeliverCheck "1" starts as AUDITING, type "0" otherwise as UN_SHIPPED,
        // and every other type as UN_SHIPPED.
        if (integralOrders.getOrderType().equals("0")) {
            if (integralOrders.getIsDeliverCheck().equals("1")) {
                integralOrders.setOrderStatus(IntegralOrdersStatusEnum.AUDITING.getCode());
            } else {
                integralOrders.setOrderStatus(IntegralOrdersStatusEnum.UN_SHIPPED.getCode());
            }
        } else {
            integralOrders.setOrderStatus(IntegralOrdersStatusEnum.UN_SHIPPED.getCode());
        }

        if (!IntegralGoodsPriceTypeEnum.INTEGRAL.getType().equalsIgnoreCase(integralOrders.getIntegralGoods().getPriceType())) {
            integralOrders.setOrderStatus(IntegralOrdersStatusEnum.PAY_AWAIT.getCode());
        }

        integralOrders.setOrderTime(new Date());
        integralOrders.setGmtCreate(new Date());
        // The order number is made before any check, because the coupon claim below tags coupons
        // with it.
        String orderNo = IntegralOrderNoUtil.getOrderNo();
        integralOrders.setOrderNo(orderNo);

        log.info("加锁-----------1   用户名={} membercode={}", integralOrders.getMemberName());

        //商品id判断是否存在
        IntegralGoods goods = integralGoodsMapper.selectByPrimaryKey(integralOrders.getGoodId());
        if (goods == null) {
            throw new MallAdminException("无此商品");
        }

        //校验商品限兑总数
        int restrict = integralOrdersMapper.selectAlreadyByGoodId(integralOrders.getGoodId());
        log.info("IntegralOrdersServiceImpl#confirm#restrict:{}", restrict);
        if (restrict + integralOrders.getSaleQuantity() > goods.getRestrictedNum()) {
            throw new MallAdminException("此商品限兑数量为" + goods.getRestrictedNum() + "个,已超出兑换数量");
        }

        //限兑验证

        if (Integer.parseInt(integralOrders.getExchangeStatus()) == 1) {
            //如果开启限兑状态   就去判断是否此用户在次数达到上限
            int selectCount = integralOrdersMapper.selectCountByMcode(integralOrders.getMemberCode(), integralOrders.getGoodId());
            // Per-member cap, applied only when the request's exchangeStatus parses to 1. A member
            // holding 2 with a limit of "3" who orders 2 more reaches 4 and is rejected. Both the
            // status and the limit are parsed from request strings.
            if (selectCount + integralOrders.getSaleQuantity() > Integer.parseInt(integralOrders.getExchangeCount())) {
                throw new MallAdminException("此商品已经超过兑换数量,一名用户只能兑换" + integralOrders.getExchangeCount() + "个");
            }
        }
        // Valid, enabled skus of the goods; none means the goods are off the shelf. The sku with
        // the ordered sku number is picked, falling back to the first, and it is used only for the
        // purchase price on the detail row.
        IntegralGoodsSkuPOExample integralGoodsSkuPOExample = new IntegralGoodsSkuPOExample();
        integralGoodsSkuPOExample.createCriteria()
                .andValidEqualTo(Boolean.TRUE)
                .andEnabledEqualTo(Boolean.TRUE)
                .andGoodsIdEqualTo(integralOrders.getGoodId());
        List<IntegralGoodsSkuPO> integralGoodsSkuPOS = integralGoodsSkuPOMapper.selectByExample(integralGoodsSkuPOExample);
        if (CollectionUtils.isEmpty(integralGoodsSkuPOS)) {
            throw new MallAdminException("该商品已下架，请刷新重试");
        }
        IntegralGoodsSkuPO integralGoodsSkuPO = integralGoodsSkuPOS.get(0);
        for (IntegralGoodsSkuPO skuPO : integralGoodsSkuPOS) {
            if (Objects.equals(skuPO.getSkuNo(), integralOrders.getGoodSkuNo())) {
                integralGoodsSkuPO = skuPO;
                break;
            }
        }

        // The goods price is the starting points price. Goods orders overwrite it with the sku
        // price below, while coupon orders keep it.
        integralOrders.setSaleIntegral(goods.getPrice().intValue());

        integralOrders.setGoodNo(goods.getGoodsNo());
        if ("1".equals(integralOrders.getOrderType())) {
            integralOrders.setOrderStoreName(integralOrders.getStoreName());
        }

        BigDecimal skuCashPrice = BigDecimal.ZERO;

        // Coupon branch. exchangeCouponsLimit claims up to the quantity of coupons for this order
        // number and returns how many it got, and fewer than ordered aborts with an error. The
        // cash price comes from the goods rather than from a sku.
        if (integralOrders.getIntegralGoods().getGoodsType().equals(IntegralGoodsTypeEnum.COUPON.getCode())) {
            integralOrders.setOrderStatus(IntegralOrdersStatusEnum.SIGN.getCode());
            integralOrders.setGoodsType(IntegralGoodsTypeEnum.COUPON.getCode());
            GoodsCouponSelectLimitRequestVO exchangeVo = new GoodsCouponSelectLimitRequestVO();
            exchangeVo.setNum(integralOrders.getSaleQuantity());
            exchangeVo.setGoodsId(integralOrders.getGoodId());
            exchangeVo.setOrderNo(integralOrders.getOrderNo());
            int i = integralGoodsByDesignerPOMapper.exchangeCouponsLimit(exchangeVo);
            if (i < integralOrders.getSaleQuantity()) {
                throw new MallAdminException("有效优惠券数量不足");
            }
            skuCashPrice = goods.getCashPrice();
            if (skuCashPrice.compareTo(BigDecimal.ZERO) == 1) {
                integralOrders.setOrderStatus(IntegralOrdersStatusEnum.PAY_AWAIT.getCode());
            }
        } else {
            // Goods branch. Freight is computed for every order type except RAISING, and the sku
            // is looked up by sku number, goods id and validity.
            integralOrders.setGoodsType(IntegralGoodsTypeEnum.GOODS.getCode());
            Example example = new Example(IntegralGoodsSku.class);
            example.createCriteria().andEqualTo("skuNo", integralOrders.getGoodSkuNo()).andEqualTo("valid", true).andEqualTo("goodsId",integralOrders.getGoodId());
            IntegralGoodsSku sku = integralGoodsSkuMapper.selectOneByExample(example);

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

            BigDecimal feight = BigDecimal.ZERO;

            /*
            处理快递费
            */

            if (!IntegralOrderTypeEnum.RAISING.getCode().equals(integralOrders.getOrderType())) {
                feight = handleFreigth(integralOrderFeightVO);
            }

            if (feight.compareTo(BigDecimal.ZERO) > 0) {
                integralOrders.setOrderStatus(IntegralOrdersStatusEnum.PAY_AWAIT.getCode());
            }
            integralOrders.setFreight(feight);
            log.info("进入锁----------2  用户名={} membercode={}", integralOrders.getMemberName(), integralOrders.getMemberCode());

            // The sku check comes after the freight has been computed, so a missing sku fails only
            // here.
            if (sku == null) {
                throw new MallAdminException("无此商品规格");
            }

            // A fast check against the stock just read, followed by the decrement itself. A return
            // of 0 from updateStockBySkuId is treated as stock running out at the database, which
            // covers another order taking the stock between the read and the write.
            if (integralOrders.getSaleQuantity() > sku.getStock()) {
                log.info("逻辑库存判断");
                throw new MallAdminException("商品库存仅剩" + sku.getStock() + "件!");
            }
            integralOrders.setSaleIntegral(sku.getPrice().intValue());
            integralOrders.setGoodSkuSpecNames(sku.getSpecNames());
            int i = integralGoodsSkuMapper.updateStockBySkuId(sku.getId(), integralOrders.getSaleQuantity());
            log.info("更新的库存量={}", i);

            if (i == 0) {
                log.info("数据库库存判断");
                throw new MallAdminException("商品库存仅剩" + sku.getStock() + "件!");
            }

            skuCashPrice = sku.getCashPrice();
        }
        // The detail row and queryOrderWrapper both read integralOrders.getId() after this insert,
        // so they depend on the generated key being written back onto the object.
        integralOrdersMapper.insertSelective(integralOrders);


        /*
        订单详细表插入
        */
        IntegralOrdersDetails details = new IntegralOrdersDetails();
        details.setMerchantId(integralOrders.getMerchantId());
        details.setOrderId(integralOrders.getId());
        details.setOrderNo(integralOrders.getOrderNo());
        details.setGoodId(integralOrders.getGoodId());
        details.setGoodsSkuNo(integralOrders.getGoodSkuNo());
        details.setGoodsSkuSpecNames(integralOrders.getGoodSkuSpecNames());
        details.setSaleIntegral(integralOrders.getSaleIntegral());
        details.setPurchasePrice(integralGoodsSkuPO.getPurchasePrice());
        details.setSaleQuantity(integralOrders.getSaleQuantity());
        details.setSysCompanyId(integralOrders.getSysCompanyId());
        details.setGmtCreate(new Date());
        // Cash prices are stored on the detail only for price types other than pure points.
        if (!IntegralGoodsPriceTypeEnum.INTEGRAL.getType().equalsIgnoreCase(integralOrders.getIntegralGoods().getPriceType())) {
            details.setSalePrice(skuCashPrice);
            details.setCashPrice(skuCashPrice);
        }

        integralOrdersDetailsMapper.insertSelective(details);


        IntegralGoods integralGoods = integralGoodsMapper.selectByPrimaryKey(integralOrders.getGoodId());
        // Sales rise by the ordered quantity, for example 118 plus 2 gives 120.
        integralGoods.setActualSales(integralGoods.getActualSales() + integralOrders.getSaleQuantity());
        integralGoodsMapper.updateByPrimaryKey(integralGoods);
        // Points are deducted last, as saleIntegral times quantity, so 200 times 3 deducts 600.
        // For orders awaiting payment, the change text also carries the cash and points totals. An
        // exception, a null result or a non-success code all surface as the same "please retry
        // later" error.
        if (integralOrders.getSaleIntegral() != null && integralOrders.getSaleIntegral() > 0) {

            String changeDetail = null;
            if (IntegralOrdersStatusEnum.PAY_AWAIT.getCode().equals(integralOrders.getOrderStatus())) {
                IntegralOrderWrapperVO integralOrderWrapperVO = integralOrdersNewService.queryOrderWrapper(integralOrders.getId());
                BigDecimal totalFee = integralOrderWrapperVO.getTotalFee();
                Integer totalIntegral = integralOrderWrapperVO.getTotalIntegral();
                changeDetail = "积分订单(积分+现金):" + integralOrders.getOrderNo() + "\t\t现金:" + totalFee + "\t\t积分:" + totalIntegral;
            }
            RestResult result = null;
            try {
                result = quatatecInterface.consumeIntegralChange(integralOrders.getMemberCode(),
                        integralOrders.getSaleIntegral() * integralOrders.getSaleQuantity(), integralOrders.getOrderNo(), changeDetail);
            } catch (Exception e) {
                log.info("手机号为:{}的客户下积分订单扣减积分异常------->下单商品数据:{}，异常msg:{}", integralOrders.getMemberPhone(), integralOrders.getGoodId(), e.getMessage());
                throw new MallAdminException("系统升级中，请稍后再试");
            }

            log.info("解锁----------3  用户名={} membercode={}", integralOrders.getMemberName(), integralOrders.getMemberCode());

            if (result == null) {
                throw new CustomException("系统升级中，请稍后再试");
            }
            if (RestResult.success().getCode() != result.getCode()) {
                throw new CustomException("系统升级中，请稍后再试");
            }

        }
        return integralOrders;

    }

    /*
    按商品统一运费或运费模板计算运费
    */
    private BigDecimal handleFreigth(IntegralOrderFeightVO integralOrderFeightVO) {
        // Computes freight for one sku and quantity. Goods with the uniform freight type return
        // defaultFreight. Otherwise a template is used only for MAIL orders with a template id
        // whose template exists (Spring Assert throws if not), is not the SELLER type and belongs
        // to template-type goods. Every other case returns zero.
        log.info("开始处理积分商品运费参数：{}", JSON.toJSONString(integralOrderFeightVO));
        BigDecimal freight = BigDecimal.ZERO;
        IntegralGoodsPO integralGoodsPO = integralGoodsPOMapper.selectByPrimaryKey(Integer.valueOf(integralOrderFeightVO.getGoodsId()));
        log.info("handleFreigth_integralGoodsPO:{}", JSON.toJSONString(integralGoodsPO));
        //来自商品规格
        IntegralGoodsSkuPOExample integralGoodsSkuPOExample = new IntegralGoodsSkuPOExample();
        integralGoodsSkuPOExample.createCriteria().andMerchantIdEqualTo(Integer.valueOf(integralOrderFeightVO.getMerchantId()))
                .andSkuNoEqualTo(integralOrderFeightVO.getSkuNo())
                .andValidEqualTo(Boolean.TRUE);
        // Takes the first valid sku for this merchant and sku number. Only its volume and weight
        // are used, by the volume and weight rules.
        IntegralGoodsSkuPO sku = integralGoodsSkuPOMapper.selectByExample(integralGoodsSkuPOExample).get(0);
        if (IntegralGoodsFeightTypeEnum.FREIGHT.getCode().equals(integralGoodsPO.getFreightType())) {
            //商品使用统一运费时，直接用默认运费
            log.info("该商品使用统一运费！{}", integralGoodsPO.getDefaultFreight());
            freight = integralGoodsPO.getDefaultFreight();
        } else {
            if (Objects.nonNull(integralOrderFeightVO.getTemplateId()) && IntegralOrderTypeEnum.MAIL.getCode().equals(integralOrderFeightVO.getOrderType())) {
                Integer templateId = Integer.valueOf(integralOrderFeightVO.getTemplateId());
                IntegralExpressTemplatePO integralExpressTemplatePO = integralExpressTemplatePOMapper.selectByPrimaryKey(templateId);
                Assert.notNull(integralExpressTemplatePO, "您无法购买该商品，因为商家对该商品的运费模板设置有误");
                log.info("该商品运费模板信息：{}", JSON.toJSONString(integralExpressTemplatePO));
                if ((CalcTemplateWay.SELLER.getValue() != integralExpressTemplatePO.getFreight())
                        && IntegralGoodsFeightTypeEnum.TEMPLATE.getCode().equals(integralGoodsPO.getFreightType())) {
                    log.info("该商品使用运费模板!");
                    List<IntegralExpressTemplateAreaPO> areaPOList = new ArrayList<>();
                    // Suffixes are stripped before matching, so "广东省" becomes "广东", which still
                    // matches template text such as "广东省,广西壮族自治区".
                    String province = filterRegionName(integralOrderFeightVO.getShippingProvince(), "省");
                    String city = filterRegionName(integralOrderFeightVO.getShippingCity(), "市");
                    String district = filterRegionName(integralOrderFeightVO.getShippingDistrict(), "区");
                    InputValidator.checkEmpty(province, "省份");
                    InputValidator.checkEmpty(city, "城市");
                    InputValidator.checkEmpty(district, "地区");
                    log.info("用户收货地址信息:{}，省:{}，市:{}，区:{}", province, city, district);
                    // Area lookup falls back from city to province. Both use LIKE '%name%', so any
                    // valid area text of the template containing the name matches, and the first
                    // match is used.
                    IntegralExpressTemplateAreaPOExample cityPOExample = new IntegralExpressTemplateAreaPOExample();
                    cityPOExample
                            .createCriteria()
                            .andValidEqualTo(Boolean.TRUE)
                            .andTemplateIdEqualTo(templateId)
                            .andTextLike("%" + city + "%");

                    areaPOList = integralExpressTemplateAreaPOMapper.selectByExample(cityPOExample);
                    if (CollectionUtils.isEmpty(areaPOList)) {
                        IntegralExpressTemplateAreaPOExample cityPO = new IntegralExpressTemplateAreaPOExample();
                        cityPO
                                .createCriteria()
                                .andValidEqualTo(Boolean.TRUE)
                                .andTemplateIdEqualTo(templateId)
                                .andTextLike("%" + province + "%");

                        areaPOList = integralExpressTemplateAreaPOMapper.selectByExample(cityPO);
                    }

                    if (CollectionUtils.isEmpty(areaPOList)) {
                        IntegralExpressTemplateAreaPOExample templateAreaPOExample = new IntegralExpressTemplateAreaPOExample();
                        templateAreaPOExample
                                .createCriteria()
                                .andValidEqualTo(Boolean.TRUE)
                                .andTemplateIdEqualTo(templateId)
                                .andTextLike("全国");
                        areaPOList = integralExpressTemplateAreaPOMapper.selectByExample(templateAreaPOExample);
                    }
                    if (CollectionUtils.isEmpty(areaPOList)) {
                        return freight;
                    }
                    IntegralExpressTemplateAreaPO integralExpressTemplateAreaPO = areaPOList.get(0);
                    log.info("该商品运费模板下的所有地区：{}", JSON.toJSONString(areaPOList));
                    BigDecimal saleQuantity = new BigDecimal(integralOrderFeightVO.getSaleQuantity());
                    Byte valuation = integralExpressTemplatePO.getValuation();
                    //按运费模板内容进行计算
                    if (CalcTemplateWay.NUMBER_OF_PACKAGES.getValue() == valuation) {
                        log.info("件数计算 件数:{}", saleQuantity);
                        freight = getFreight(freight, saleQuantity, integralExpressTemplateAreaPO);
                    }
                    if (CalcTemplateWay.VOLUME.getValue() == valuation
                            && Objects.nonNull(sku.getVolume())) {
                        BigDecimal volume = sku.getVolume().multiply(saleQuantity);
                        log.info("按体积计算 体积:{}", volume);
                        freight = getFreight(freight, volume, integralExpressTemplateAreaPO);
                    }

                    if (CalcTemplateWay.WEIGHT.getValue() == valuation
                            && Objects.nonNull(sku.getWeight())) {
                        BigDecimal weight = sku.getWeight().multiply(saleQuantity);
                        log.info("按重量计算 重量:{}", weight);
                        freight = getFreight(freight, weight, integralExpressTemplateAreaPO);
                    }
                }
            }
        }

        return freight;
    }

    /**
     * 按计费数量（件数、体积或重量）累加运费，数量不大于0时不计费
     *
     * @param freight
     * @param numberOfPackage
     * @param integralExpressTemplateAreaPO
     * @return
     */
    private BigDecimal getFreight(BigDecimal freight, BigDecimal numberOfPackage, IntegralExpressTemplateAreaPO integralExpressTemplateAreaPO) {
        // Adds the area charge to freight. With start 1, postage 10, plus 2 and postageplus 5, a
        // quantity of 6 is 5 over start, so 10 plus floor(5/2)=2 steps times 5 gives 20. A
        // quantity of 4 gives 10 plus 1 step times 5, or 15, because partial steps are not
        // charged. A quantity at or below start pays postage only, a non-positive plus skips the
        // steps, and a quantity of zero or less adds nothing.
        log.info("get freight params : {},{},{} ", freight, numberOfPackage, JSONObject.toJSONString(integralExpressTemplateAreaPO));
        if (numberOfPackage.compareTo(BigDecimal.ZERO) > 0) {
            if (numberOfPackage.subtract(integralExpressTemplateAreaPO.getStart()).compareTo(BigDecimal.ZERO) > 0) {
                freight = freight.add(integralExpressTemplateAreaPO.getPostage());
                if (integralExpressTemplateAreaPO.getPlus().signum() > 0) {
                freight = freight.add(
                        numberOfPackage
                                .subtract(integralExpressTemplateAreaPO.getStart())
                                .divide(integralExpressTemplateAreaPO.getPlus(), 0, RoundingMode.DOWN)
                                .multiply(integralExpressTemplateAreaPO.getPostageplus())
                );
                }
            } else if ((numberOfPackage.subtract(integralExpressTemplateAreaPO.getStart()).compareTo(BigDecimal.ZERO)) <= 0) {
                freight = freight.add(integralExpressTemplateAreaPO.getPostage());
            }
        }
        return freight;
    }

    /**
     * Cuts the name at the last occurrence of the suffix and drops everything from there on, so
     * "广州市" with "市" gives "广州" and "内蒙古自治区" with "区" gives "内蒙古自治". Names without the suffix, and
     * null or empty names, come back unchanged.
     */
    private String filterRegionName(String name, String filter) {
        if (com.mzlion.core.lang.StringUtils.isEmpty(name)) {
            return name;
        }
        int filterId = name.lastIndexOf(filter);
        if (filterId != -1) {
            return name.substring(0, filterId);
        }
        return name;
    }

    /**
     * Paged member list. A null page number defaults to 0 and a null size to 20. Codes "1" to "4"
     * map to UN_SHIPPED, SHIPPED, SIGN and RETURNED_GOODS, with "4" also asking for refunds in
     * descending order. "10" removes the status filter, and any other value is passed through as a
     * raw status.
     */
    @Override
    public PageInfo<IntegralOrders> getOrderListByStatus(Long sysCompanyId, Integer merchantId, String orderStatus, String memberCode, Integer pageNum, Integer pageSize) {
        if (pageNum == null) {
            pageNum = 0;
        }
        if (pageSize == null) {
            pageSize = 20;
        }

        IntegralOrders params = new IntegralOrders();
        if ("1".equals(orderStatus)) {
            orderStatus = IntegralOrdersStatusEnum.UN_SHIPPED.getCode();
        } else if ("2".equals(orderStatus)) {
            orderStatus = IntegralOrdersStatusEnum.SHIPPED.getCode();
        } else if ("3".equals(orderStatus)) {
            orderStatus = IntegralOrdersStatusEnum.SIGN.getCode();
        } else if ("4".equals(orderStatus)) {
            orderStatus = IntegralOrdersStatusEnum.RETURNED_GOODS.getCode();
            params.setRefundSort("DESC");
        }

        params.setSysCompanyId(sysCompanyId);
        params.setMemberCode(memberCode);
        params.setOrderStatus(orderStatus);
        if (!StringUtils.isEmpty(orderStatus) && "10".equals(orderStatus)) {
            params.setOrderStatus(null);
        }
        PageHelper.startPage(pageNum, pageSize);
        List<IntegralOrders> list = integralOrdersMapper.getOrders(params);

        PageInfo<IntegralOrders> result = new PageInfo<>(list);

        // Rows whose stored status string is "4" get their valid refund record attached, one query
        // per row.
        list.stream().forEach(e -> {
            if ("4".equals(e.getOrderStatus())) {
                Example reExample = new Example(IntegralRefundOrder.class);
                reExample.createCriteria().andEqualTo("orderNo", e.getOrderNo()).andEqualTo("valid", true);

                IntegralRefundOrder refundOrder = integralRefundOrderMapper.selectOneByExample(reExample);
                e.setRefundOrder(refundOrder);
            }
        });

        for (IntegralOrders orders : list) {
            //商品名为空时用旧字段补全
            if (StringUtils.isEmpty(orders.getGoodsName())) {
                orders.setGoodsName(orders.getGoodName());
                orders.setCoverImg("https://static.example/TP/149881997658968.png");
            }
        }

        return result;
    }

    /**
     * Unpaged member list. It accepts only codes "1" to "4" and throws on anything else, including
     * "10". After mapping, orderStatus holds the enum code, and refund records are attached only
     * when that code equals "4".
     */
    @Override
    public List<IntegralOrders> getOrderListByStatus(Long sysCompanyId, Integer merchantId, String orderStatus, String memberCode) {
        IntegralOrders params = new IntegralOrders();
        if ("1".equals(orderStatus)) {
            orderStatus = IntegralOrdersStatusEnum.UN_SHIPPED.getCode();
        } else if ("2".equals(orderStatus)) {
            orderStatus = IntegralOrdersStatusEnum.SHIPPED.getCode();
        } else if ("3".equals(orderStatus)) {
            orderStatus = IntegralOrdersStatusEnum.SIGN.getCode();
        } else if ("4".equals(orderStatus)) {
            orderStatus = IntegralOrdersStatusEnum.RETURNED_GOODS.getCode();
            params.setRefundSort("DESC");
        } else {
            throw new CustomException("无此订单状态！");
        }
        params.setSysCompanyId(sysCompanyId);
        params.setMemberCode(memberCode);
        params.setOrderStatus(orderStatus);

        List<IntegralOrders> list = integralOrdersMapper.getOrders(params);
        //如果是退货单，查询退货信息
        if ("4".equals(orderStatus)) {

            for (IntegralOrders orders : list) {
                Example reExample = new Example(IntegralRefundOrder.class);
                reExample.createCriteria().andEqualTo("orderNo", orders.getOrderNo()).andEqualTo("valid", true);
                IntegralRefundOrder refundOrder = integralRefundOrderMapper.selectOneByExample(reExample);
                orders.setRefundOrder(refundOrder);
            }
        }


        for (IntegralOrders orders : list) {
            //商品名为空时用旧字段补全
            if (StringUtils.isEmpty(orders.getGoodsName())) {
                orders.setGoodsName(orders.getGoodName());
                orders.setCoverImg("https://static.example/TP/149881997658968.png");
            }
        }


        return list;
    }

    /**
     * 根据订单id获取订单信息
     *
     * @param orderId
     * @return
     */
    @Override
    public IntegralOrders getOrderById(Integer orderId) {
        // Loads one order through the list query filtered by id, returning null when none matches.
        // Returned or signed orders get their valid refund record, empty goods names get the
        // fallback name and cover, and coupon orders get their codes.
        IntegralOrders params = new IntegralOrders();
        params.setId(orderId);
        List<IntegralOrders> ordersList = integralOrdersMapper.getOrders(params);
        IntegralOrders orders = CollectionUtils.isEmpty(ordersList) ? null : ordersList.get(0);

        if (orders != null) {
            if (orders.getOrderStatus().equals(IntegralOrdersStatusEnum.RETURNED_GOODS.getCode()) || orders.getOrderStatus().equals(IntegralOrdersStatusEnum.SIGN.getCode())) {
                Example reeExample = new Example(IntegralRefundOrder.class);
                reeExample.createCriteria().andEqualTo("valid", true).andEqualTo("orderNo", orders.getOrderNo());
                IntegralRefundOrder refundOrder = integralRefundOrderMapper.selectOneByExample(reeExample);
                orders.setRefundOrder(refundOrder);
            }
            //商品名为空时用旧字段补全
            if (StringUtils.isEmpty(orders.getGoodsName())) {
                orders.setGoodsName(orders.getGoodName());
                orders.setCoverImg("https://static.example/TP/149881997658968.png");
            }
            if (orders.getGoodsType() != null && IntegralGoodsTypeEnum.COUPON.getCode().equals(orders.getGoodsType())) {
                addCoupons(orders);
            }
        }

        return orders;


    }

    /**
     * Runs once after injection. It builds the region tree from city rows of type "0" (province),
     * "1" (city) and "2" (district), linked by pid, with one query per province and per city. The
     * whole tree then overwrites the Redis key "city" in one value, so region data changed later
     * is picked up only on the next startup.
     */
    @PostConstruct
    public void getProvince() {
        log.info("初始化加载省市区数据列表，并放至redis中。");
        Example example = new Example(CityInfo.class);
        example.createCriteria().andEqualTo("type", "0");
        List<CityInfo> provinceList = cityInfoMapper.selectByExample(example);
        List<ProvinceInfoDTO> provinceInfoDTOList = new ArrayList<>();
        for (CityInfo cityInfo : provinceList) {
            ProvinceInfoDTO provinceInfoDTO = new ProvinceInfoDTO();
            provinceInfoDTO.setName(cityInfo.getName());

            Example cityExample = new Example(CityInfo.class);
            cityExample.createCriteria().andEqualTo("type", "1").andEqualTo("pid", cityInfo.getId());
            List<CityInfo> cityList = cityInfoMapper.selectByExample(cityExample);
            List<CityInfoDTO> cityInfoDTOS = new ArrayList<>();
            for (CityInfo cityInfo1 : cityList) {
                CityInfoDTO cityInfoDTO = new CityInfoDTO();
                cityInfoDTO.setName(cityInfo1.getName());
                List<String> dNames = new ArrayList<>();
                Example districtExample = new Example(CityInfo.class);
                districtExample.createCriteria().andEqualTo("type", "2").andEqualTo("pid", cityInfo1.getId());
                List<CityInfo> districtList = cityInfoMapper.selectByExample(districtExample);
                for (CityInfo cityInfo2 : districtList) {
                    dNames.add(cityInfo2.getName());
                }
                cityInfoDTO.setChildNames(dNames);
                cityInfoDTOS.add(cityInfoDTO);
            }
            provinceInfoDTO.setChildNames(cityInfoDTOS);
            provinceInfoDTOList.add(provinceInfoDTO);
        }
        redisTemplate.opsForValue().set("city", provinceInfoDTOList);
    }

    @Override
    public List<ProvinceInfoDTO> getCity() {
        // Unchecked cast of whatever getProvince stored; it returns null if the key is absent.
        List<ProvinceInfoDTO> city = (List<ProvinceInfoDTO>) redisTemplate.opsForValue().get("city");
        return city;

    }

    /**
     * 根据sku 获取配送方式
     *
     * @param skuNo
     * @return
     */
    @Override
    public String getDistributionModeBySkuNo(String skuNo, Integer goodsId) {
        // Returns "0" when no sku matches the sku number and goods id. Otherwise it returns the
        // distribution mode of the sku's goods, which is the given goods id because of the filter.
        String mode = "0";
        Example skuExample = new Example(IntegralGoodsSku.class);
        skuExample.createCriteria().andEqualTo("skuNo", skuNo).andEqualTo("goodsId", goodsId);
        IntegralGoodsSku sku = integralGoodsSkuMapper.selectOneByExample(skuExample);
        if (sku == null) {
            return mode;
        }

        IntegralGoods goods = integralGoodsMapper.selectByPrimaryKey(sku.getGoodsId());
        mode = goods.getDistributionMode();

        return mode;
    }

    /**
     * 审核积分订单接口 1：通过审核 0：订单取消
     */
    @Override
    public void auditIntegralOrders(IntegralOrders integralOrders) {
        // An isAuditPass of 1 updates the audit status, then for MAIL orders pushes the order to
        // the connector on the pool. An isAuditPass of 0 first undoes the order through
        // refundByAudit on the proxy, so it runs in its own transaction, and then updates the
        // audit status. Any other value does nothing.
        log.info("IntegralOrderServiceImpl#auditIntegralOrders integralOrders:{}", JSON.toJSONString(integralOrders));
        if (integralOrders.getIsAuditPass() == 1) {
            integralOrdersMapper.updateOrdersStatusByAudit(integralOrders);
            //审核通过后 邮寄订单异步推送到ERP
            scheduledThreadPoolExecutor.execute(() -> {
                log.info(integralOrders.getOrderNo() + "审核通过推伯俊");
                if (IntegralOrderTypeEnum.MAIL.getCode().equals(integralOrders.getOrderType())) {
                    integralApiService.pushOrderToConnector(integralOrders.getOrderNo());
                }
            });
        } else if (integralOrders.getIsAuditPass() == 0) {
            integralOrdersService.refundByAudit(integralOrders);
            integralOrdersMapper.updateOrdersStatusByAudit(integralOrders);
        }
    }


    /**
     * Builds the request for pushing one order by id or order number. When the request has no
     * merchant id, the merchant id, order number and id are all taken from the stored row instead.
     */
    private GetPushIntegralOrderToErpRequestVO convertPushIntegralOrderOf361ToErpParams(IntegralOrders integralOrders) {
        GetPushIntegralOrderToErpRequestVO vo = new GetPushIntegralOrderToErpRequestVO();
        if (integralOrders.getMerchantId() == null) {
            IntegralOrdersPO integralOrdersPo = integralOrdersPOMapper.selectByPrimaryKey(integralOrders.getId());
            vo.setMerchantId(integralOrdersPo.getMerchantId());
            vo.setOrderNo(integralOrdersPo.getOrderNo());
            vo.setOrderId(integralOrdersPo.getId());
        } else {
            vo.setMerchantId(integralOrders.getMerchantId());
            vo.setOrderNo(integralOrders.getOrderNo());
            vo.setOrderId(integralOrders.getId());
        }
        vo.setExecuteType("pushByIdOrOrderNo");
        return vo;
    }

    /**
     * Marks pickup orders as verified, acting only when the order type parses to 1 and the status
     * to 0. Non-numeric values make parseInt throw.
     */
    @Override
    public void verifyIntegralOrders(IntegralOrders integralOrders) {
        //判断 订单类型为自提
        if (Integer.parseInt(integralOrders.getOrderType()) ==1){
            if (Integer.parseInt(integralOrders.getOrderStatus()) ==0){
                integralOrdersMapper.updateVerfify(integralOrders.getOrderNo());
            }
        }
    }
        /**
         * Returns the first valid order with this number, or null when there is none.
         */
        @Override
        public IntegralOrdersPO findByOrderNo (String orderNo){
            IntegralOrdersPOExample integralOrdersPOExample = new IntegralOrdersPOExample();
            integralOrdersPOExample.createCriteria().andOrderNoEqualTo(orderNo)
                    .andValidEqualTo(Boolean.TRUE);
            List<IntegralOrdersPO> integralOrdersPOS = integralOrdersPOMapper.selectByExample(integralOrdersPOExample);
            if (CollectionUtils.isEmpty(integralOrdersPOS)) {
                return null;
            }
            return integralOrdersPOS.get(0);
        }

        /**
         * Entry for a cash-refund request. It follows order, then its first valid detail for the
         * merchant, then the goods, and returns null if any is missing. Goods priced with points
         * plus a non-zero cash price also return null, so the points are handled later by the
         * refund callback. Pure-points or zero-cash goods go straight to refund with refundMoney
         * false. With refundCash 0 and freight 0 the amount is 0, so refund takes the claim
         * branch; a positive freight sends it down the cash branch.
         */
        @Transactional
        public IntegralOrders refundCash (String orderNo, Integer merchantId, String staffName, String storeName){
            IntegralOrdersPO integralOrdersPO = findByOrderNo(orderNo);
            if (integralOrdersPO == null) {
                return null;
            }
            IntegralOrdersDetailsPOExample integralOrdersDetailsPOExample = new IntegralOrdersDetailsPOExample();
            integralOrdersDetailsPOExample.createCriteria()
                    .andMerchantIdEqualTo(merchantId)
                    .andOrderIdEqualTo(integralOrdersPO.getId())
                    .andValidEqualTo(Boolean.TRUE);
            List<IntegralOrdersDetailsPO> integralOrdersDetailsPOS = integralOrdersDetailsPOMapper.selectByExample(integralOrdersDetailsPOExample);
            if (CollectionUtils.isEmpty(integralOrdersDetailsPOS)) {
                return null;
            }
            IntegralOrdersDetailsPO integralOrdersDetailsPO = integralOrdersDetailsPOS.get(0);
            Integer goodId = integralOrdersDetailsPO.getGoodId();
            IntegralGoodsPOWithBLOBs integralGoodsPOWithBLOBs = integralGoodsPOMapper.selectByPrimaryKey(goodId);
            if (integralGoodsPOWithBLOBs == null) {
                return null;
            }
            String priceType = integralGoodsPOWithBLOBs.getPriceType();
            BigDecimal cashPrice = integralGoodsPOWithBLOBs.getCashPrice();
            if (!IntegralGoodsPriceTypeEnum.INTEGRAL.getType().equals(priceType) &&
                    BigDecimal.ZERO.compareTo(cashPrice) != 0) {
                log.info("积分+现金商品先等退款回调再扣减积分.");
                return null;
            }
            log.info("纯积分商品,或现金为0商品直接扣减积分");
            return refund(orderNo, merchantId, staffName, storeName, false);
        }

        /**
         * Payment callback. It acts only on an order still PAY_AWAIT and otherwise returns 0, so a
         * repeated callback after success changes nothing. The new status follows the same type
         * and delivery-check rules as confirm, coupon goods go straight to SIGN, and the pay
         * channel is recorded. It returns the number of rows updated.
         */
        @Override
        public Integer paySuccess (String orderNo, IntegralCashPayChannelEnum integralCashPayChannelEnum){
            Integer result = 0;
            IntegralOrdersPO integralOrdersPO = findByOrderNo(orderNo);
            Integer goodId = integralOrdersPO.getGoodId();
            String orderStatus = integralOrdersPO.getOrderStatus();
            if (IntegralOrdersStatusEnum.PAY_AWAIT.getCode().equals(orderStatus)) {
                IntegralOrdersPO integralOrdersPOParam = new IntegralOrdersPO();
                integralOrdersPOParam.setId(integralOrdersPO.getId());
                integralOrdersPOParam.setGmtModified(new Date());
                // 支付成功后按订单类型设置订单状态
                if (integralOrdersPO.getOrderType().equals("0")) {
                    if (integralOrdersPO.getIsDeliverCheck().equals("1")) {
                        integralOrdersPOParam.setOrderStatus(IntegralOrdersStatusEnum.AUDITING.getCode());
                    } else {
                        integralOrdersPOParam.setOrderStatus(IntegralOrdersStatusEnum.UN_SHIPPED.getCode());
                    }
                } else {
                    integralOrdersPOParam.setOrderStatus(IntegralOrdersStatusEnum.UN_SHIPPED.getCode());
                }


                IntegralGoodsPOWithBLOBs integralGoodsPOWithBLOBs = integralGoodsPOMapper.selectByPrimaryKey(goodId);
                if (integralGoodsPOWithBLOBs.getGoodsType().equals(IntegralGoodsTypeEnum.COUPON.getCode())) {
                    integralOrdersPOParam.setOrderStatus(IntegralOrdersStatusEnum.SIGN.getCode());
                }
                integralOrdersPOParam.setCashPayChannel(integralCashPayChannelEnum.getCode());
                result = integralOrdersPOMapper.updateByPrimaryKeySelective(integralOrdersPOParam);
            }
            return result;
        }

        /**
         * Saves the transaction id on the coupon pay record with a selective update. It then
         * notifies the points service by order id whatever the update count, and returns that
         * count.
         */
        @Override
        public Integer payCouponSuccess (IntegralCouponPayRecordPO integralCouponPayRecordPO, String tranId){
            Integer result = null;
            IntegralCouponPayRecordPO integralCouponPayRecordPOParam = new IntegralCouponPayRecordPO();
            integralCouponPayRecordPOParam.setId(integralCouponPayRecordPO.getId());
            integralCouponPayRecordPOParam.setTranId(tranId);
            result = integralCouponPayRecordPOMapper.updateByPrimaryKeySelective(integralCouponPayRecordPOParam);
            quatatecInterface.payCouponSuccess(integralCouponPayRecordPO.getOrderId());
            return result;
        }

        /*
        查询商品运费及运费模板计价方式
         */
        @Override
        public com.lanlania.fastboot.quatatec.utils.response.ResponseData getFeight (IntegralOrderFeightVO integralOrderFeightVO){
            // Freight quote for the order page. Missing goods give a failure response. Otherwise
            // the goods' default freight is set on the request, freight is computed by
            // handleFreigth except for RAISING orders, and the template's valuation is looked up
            // when a template id is given. The result map carries the keys "feight" and
            // "valuation", the latter null without a template.
            Integer goodsId = Integer.valueOf(integralOrderFeightVO.getGoodsId());
            IntegralGoodsPO integralGoodsPO = integralGoodsPOMapper.selectByPrimaryKey(goodsId);
            if (Objects.isNull(integralGoodsPO)) {
                return ResponseUtil.getFailedMsg("该商品不存在！");
            }
            //设置商品默认运费
            integralOrderFeightVO.setDefaultFreight(String.valueOf(integralGoodsPO.getDefaultFreight()));
            integralOrderFeightVO.setTemplateId(integralOrderFeightVO.getTemplateId());
            BigDecimal feight = BigDecimal.ZERO;

            /*
            处理快递费
            */

            if (!IntegralOrderTypeEnum.RAISING.getCode().equals(integralOrderFeightVO.getOrderType())) {
                feight = handleFreigth(integralOrderFeightVO);
            }
            IntegralExpressTemplatePO integralExpressTemplatePO = Objects.isNull(integralOrderFeightVO.getTemplateId()) ? null : integralExpressTemplatePOMapper.selectByPrimaryKey(Integer.valueOf(integralOrderFeightVO.getTemplateId()));
            Map<String, Object> params = new HashMap<>();
            params.put("feight", feight);
            params.put("valuation", integralExpressTemplatePO == null ? null : integralExpressTemplatePO.getValuation());
            return ResponseUtil.getSuccessData(params);
        }
    }
