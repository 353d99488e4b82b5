/*
 * Handles points-redemption orders for merchants. It places orders against goods and SKU stock
 * with redemption limits, records shipping and courier data, edits addresses, audits and carries
 * out returns, and lists orders by status. Data goes through MyBatis mappers for orders, order
 * details, goods, SKUs, refund records and courier companies, and points are charged or returned
 * through QuatatecInterface, whose RestResult code is compared with RestResult.success(). Refunds
 * hold a short Redisson lock per order number while reading, then claim the row with a conditional
 * update so that only one caller goes on. getProvince caches a region tree in Redis under the key
 * "city", and getCity reads it back.
 */
package com.lanlania.fastboot.quatatec.service;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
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
import com.lanlania.fastboot.quatatec.enums.IntegralOrdersStatusEnum;
import com.lanlania.fastboot.quatatec.enums.ShippingModeEnum;
import com.lanlania.fastboot.quatatec.mapper.IntegralCourierCompanyMapper;
import com.lanlania.fastboot.quatatec.mapper.IntegralGoodsMapper;
import com.lanlania.fastboot.quatatec.mapper.IntegralGoodsSkuMapper;
import com.lanlania.fastboot.quatatec.mapper.IntegralOrdersDetailsMapper;
import com.lanlania.fastboot.quatatec.mapper.IntegralOrdersMapper;
import com.lanlania.fastboot.quatatec.mapper.IntegralRefundOrderMapper;
import com.lanlania.fastboot.quatatec.newmapper.CompanyBrandRelationPOMapper;
import com.lanlania.fastboot.quatatec.po.CompanyBrandRelationPO;
import com.lanlania.fastboot.quatatec.po.CompanyBrandRelationPOExample;
import com.lanlania.fastboot.quatatec.service.fegin.impl.IntegralOrderPushService;
import com.lanlania.fastboot.quatatec.util.IntegralOrderNoUtil;
import com.lanlania.fastboot.quatatec.vo.integral_shop.OrderMessageVO;
import com.lanlania.fastboot.config.MallAdminException;
import com.lanlania.fastboot.core.exception.CustomException;
import com.lanlania.fastboot.core.rest.RestResult;
import com.lanlania.fastboot.starter.common.entity.CityInfo;
import com.lanlania.fastboot.starter.common.mapper.CityInfoMapper;
import com.lanlania.fastboot.util.InputValidator;
import com.lanlania.fastboot.util.StringUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.annotation.Resource;

import org.redisson.api.RLock;
import org.redisson.api.RedissonClient;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;

import tk.mybatis.mapper.entity.Example;

@Service
public class IntegralOrdersServiceImpl implements IntegralOrdersService {

    private static final   Logger log = LoggerFactory.getLogger(IntegralOrdersServiceImpl.class);

    @Autowired
    private IntegralOrdersMapper integralOrdersMapper;

    @Autowired
    private IntegralRefundOrderMapper integralRefundOrderMapper;

    @Resource
    private QuatatecInterface quatatecInterface;

    @Autowired
    private IntegralOrdersDetailsMapper integralOrdersDetailsMapper;

    @Autowired
    private IntegralGoodsMapper integralGoodsMapper;

    @Autowired
    private IntegralGoodsSkuMapper integralGoodsSkuMapper;

    @Autowired
    private CityInfoMapper cityInfoMapper ;

    /**
     * Used only with the key "city": getProvince writes the region tree there and getCity reads
     * it.
     */
    @Resource
    private RedisTemplate redisTemplate;


    /**
     * Supplies the per-order locks named order number plus "orderLock", used by refund and
     * refundByAudit.
     */
    @Autowired
    private RedissonClient redisson;

    @Autowired
    private IntegralOrdersService integralOrdersService;

    @Autowired
    private IntegralCourierCompanyMapper courierCompanyMapper;

    /**
     * Used only by setCourier to send the shipment message off the request thread.
     */
    @Autowired
    private ScheduledThreadPoolExecutor scheduledThreadPoolExecutor;

    @Resource
    private IntegralOrderPushService integralOrderPushService;

    @Resource
    private CompanyBrandRelationPOMapper companyBrandRelationPOMapper;

    @Override
    public List<IntegralOrders> getOrdersList(IntegralOrders integralOrders) {
        // The merchant id is required; every other field set on the argument is passed to
        // getOrders as a filter.
        InputValidator.checkEmpty(integralOrders.getMerchantId(),"品牌id");
        return integralOrdersMapper.getOrders(integralOrders);
    }

    @Override
    public IntegralOrders setCourier(IntegralOrders integralOrders) {
        // The order is loaded by primary key so that the full-row update below keeps every column
        // the request does not set.
        IntegralOrders orders = integralOrdersMapper.selectByPrimaryKey(integralOrders.getId());
        if (orders == null) {
            throw new MallAdminException("无此订单");
        }
        // Only an unshipped order may be shipped. A shipped order gets its own error, and any
        // other status is reported as cancelled.
        if (!orders.getOrderStatus().equals(IntegralOrdersStatusEnum.UN_SHIPPED.getCode())) {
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
        // updateByPrimaryKey writes all columns of the loaded row, so the three courier fields,
        // the SHIPPED status and both timestamps replace the stored ones together.
        integralOrdersMapper.updateByPrimaryKey(orders);

        /***
         * 发送短息
         */
        scheduledThreadPoolExecutor.execute(()->{
            // This task runs on the executor after the order is already saved as shipped, outside
            // the caller's flow. Every exception inside is caught and logged, so a failed message
            // never undoes the shipment or reaches the caller.
            try {
                //查寻商户消息
                CompanyBrandRelationPOExample searchCompanyRelationExample = new CompanyBrandRelationPOExample();
                searchCompanyRelationExample.createCriteria().
                        andValidEqualTo(Boolean.TRUE)
                        .andMerchantIdEqualTo(orders.getMerchantId());
                List<CompanyBrandRelationPO> companyBrandRelationPOS = companyBrandRelationPOMapper.selectByExample(searchCompanyRelationExample);
                log.info("查询出的商户信息为:{}", JSON.toJSONString(companyBrandRelationPOS));
                // Exactly one valid brand relation must match the order's merchant; with zero or
                // several rows the message is dropped and only the log records why.
                if (CollectionUtils.isEmpty(companyBrandRelationPOS)){
                     throw  new MallAdminException("商户信息未找到");
                }else if (companyBrandRelationPOS.size() > 1){
                     throw  new MallAdminException("多个相同merchantId商户");
                }
                CompanyBrandRelationPO companyBrandRelationPO = companyBrandRelationPOS.get(0);
                OrderMessageVO orderMessageVO = new OrderMessageVO();
                if (companyBrandRelationPO.getCompanyId()==null){
                    throw new MallAdminException("商户CompanyId为空");
                }
                if (companyBrandRelationPO.getBrandId()==null){
                    throw new MallAdminException("商户BrandId为空");
                }
                // Company and brand ids are narrowed with intValue and then widened to long for
                // the message.
                orderMessageVO.setSysCompanyId((long) companyBrandRelationPO.getCompanyId().intValue());
                orderMessageVO.setSysBrandId((long) companyBrandRelationPO.getBrandId().intValue());
                orderMessageVO.setMemberPhone(orders.getMemberPhone());
                orderMessageVO.setOrderNo(orders.getOrderNo());
                // The courier number and company name come from the request argument; they are the
                // same values just copied onto the saved order.
                orderMessageVO.setLogisticsNo(integralOrders.getCourierNo());
                orderMessageVO.setLogisticsCompanyName(integralOrders.getCourierCompanyName());
                orderMessageVO.setMemberCode(orders.getMemberCode());
                integralOrderPushService.sendOrderMessage(orderMessageVO);
            }catch (Exception e){
                e.printStackTrace();
                log.info(e.getMessage());
            }
        });
        return orders;
    }


    @Override
    public RestResult synLogisticsInfo(IntegralOrders integralOrders) {
        // The order is found by order number among valid rows, and the first match is used if
        // there are several.
        Example example = new Example(IntegralOrders.class);
        example.createCriteria().andEqualTo("orderNo",integralOrders.getOrderNo()).andEqualTo("valid",Boolean.TRUE);
        List<IntegralOrders> integralOrdersList = integralOrdersMapper.selectByExample(example);
        if(CollectionUtils.isEmpty(integralOrdersList)){
            throw new MallAdminException("没有此订单");
        }
        IntegralOrders orders = integralOrdersList.get(0);
        // Same status gate as setCourier. Self-pickup orders are refused afterwards, since they
        // have no logistics to sync.
        if (!orders.getOrderStatus().equals(IntegralOrdersStatusEnum.UN_SHIPPED.getCode())) {
            if (orders.getOrderStatus().equals(IntegralOrdersStatusEnum.SHIPPED.getCode())) {
                throw new MallAdminException("该订单已经发货");
            } else {
                throw new MallAdminException("该订单已取消");
            }
        }
        //自提订单禁止。
        if (orders.getOrderType().equals(ShippingModeEnum.SELF_MENTION.getCode())) {
            throw new MallAdminException("该订单为自提订单");
        }
        // A sparse object holding only the id. updateByPrimaryKeySelective writes only its
        // non-null fields, so any field left unset here keeps its stored value.
        IntegralOrders newOrders = new IntegralOrders();
        newOrders.setId(orders.getId());
        // With no courier code in the request, the code is looked up by exact company name and the
        // first match is used. If none matches, the code stays null and the stored code is kept.
        if(StringUtils.isEmpty(integralOrders.getCourierCompanyCode())){
            log.info("快递公司编号:{}",integralOrders.getCourierCompanyCode());
            //快递公司编号为空
            Example courierCompanyExample = new Example(IntegralCourierCompany.class);
            courierCompanyExample.createCriteria().andEqualTo("name",integralOrders.getCourierCompanyName());
            List<IntegralCourierCompany>  courierCompanies = courierCompanyMapper.selectByExample(courierCompanyExample);
            if(!CollectionUtils.isEmpty(courierCompanies)){
                IntegralCourierCompany integralCourierCompany = courierCompanies.get(0);
                newOrders.setCourierCompanyCode(integralCourierCompany.getCode());
            }
        }else{
            newOrders.setCourierCompanyCode(integralOrders.getCourierCompanyCode());
        }
        newOrders.setCourierCompanyName(integralOrders.getCourierCompanyName());
        newOrders.setCourierNo(integralOrders.getCourierNo());
        // The ship time is copied as given. If the request has none, the field is null and the
        // stored time is left unchanged.
        newOrders.setSendGoodTime(integralOrders.getSendGoodTime());
        // Each shipping field is set only when it differs from the stored one; equal fields stay
        // null and are skipped by the selective update. equals is called on the request's value,
        // so each of these six fields must be non-null.
        if(!integralOrders.getShippingName().equals(orders.getShippingName())){
            newOrders.setShippingName(integralOrders.getShippingName());
        }
        if(!integralOrders.getShippingMobile().equals(orders.getShippingMobile())){
            newOrders.setShippingMobile(integralOrders.getShippingMobile());
        }
        if(!integralOrders.getShippingProvince().equals(orders.getShippingProvince())){
            newOrders.setShippingProvince(integralOrders.getShippingProvince());
        }
        if(!integralOrders.getShippingCity().equals(orders.getShippingCity())){
            newOrders.setShippingCity(integralOrders.getShippingCity());
        }
        if(!integralOrders.getShippingDistrict().equals(orders.getShippingDistrict())){
            newOrders.setShippingDistrict(integralOrders.getShippingDistrict());
        }
        if(!integralOrders.getShippingAddress().equals(orders.getShippingAddress())){
            newOrders.setShippingAddress(integralOrders.getShippingAddress());
        }
        // Only a non-empty, changed comment is written. Inside this branch the comment is known to
        // be non-empty, so the conditional picks the request's value.
        if(!StringUtils.isEmpty(integralOrders.getUserComments()) && !integralOrders.getUserComments().equals(orders.getUserComments())){
            newOrders.setUserComments(StringUtils.isEmpty(integralOrders.getUserComments())?orders.getUserComments():integralOrders.getUserComments());
        }
        // The sync always marks the order shipped and stamps the modified time, whether or not any
        // address field changed.
        newOrders.setOrderStatus(IntegralOrdersStatusEnum.SHIPPED.getCode());
        newOrders.setGmtModified(new Date());
        integralOrdersMapper.updateByPrimaryKeySelective(newOrders);
        log.info("同步入库的数据:{}",JSON.toJSONString(newOrders));
        // Success is reported with code 1 and a fixed message; every failure above is thrown as
        // MallAdminException instead.
        return RestResult.msg(1,"同步成功");
    }

    @Override
    public IntegralOrders updateCourierAddress(IntegralOrders integralOrders) {
        // Same not-found and status checks as setCourier: only unshipped orders may change their
        // address.
        IntegralOrders orders = integralOrdersMapper.selectByPrimaryKey(integralOrders.getId());
        if (orders == null) {
            throw new MallAdminException("无此订单");
        }
        if (!orders.getOrderStatus().equals(IntegralOrdersStatusEnum.UN_SHIPPED.getCode())) {
            if (orders.getOrderStatus().equals(IntegralOrdersStatusEnum.SHIPPED.getCode())) {
                throw new MallAdminException("该订单已经发货");
            } else {
                throw new MallAdminException("该订单已取消");
            }
        }
        // All six shipping fields are replaced, and the full-row update writes them even when the
        // request leaves one null.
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

    @Override
    @Transactional
    public IntegralOrders auditor(IntegralRefundOrder integralRefundOrder) {
        // Only the id, auditor, remark and audit type are read from the argument; everything else
        // comes from the stored refund record.
        Integer refundId = integralRefundOrder.getId();

        //退货信息
        IntegralRefundOrder refundOrder = integralRefundOrderMapper.selectByPrimaryKey(refundId);
        String  orderNo = refundOrder.getOrderNo();
        Integer brandId = refundOrder.getMerchantId();
        Example example = new Example(IntegralOrders.class);
        // The order must match the refund record's merchant and order number and be valid.
        example.createCriteria().
                andEqualTo("merchantId", brandId).
                andEqualTo("orderNo", orderNo).
                andEqualTo("valid",true);
        IntegralOrders orders = integralOrdersMapper.selectOneByExample(example);
        //检查是否存在订单
        if (orders == null) {
            throw new MallAdminException("此退货订单无订单！");
        }
       //更新退货审核人
        refundOrder.setAuditor(integralRefundOrder.getAuditor());
        //更新审核时间
        refundOrder.setAuditTime(new Date());
        refundOrder.setAuditReback(integralRefundOrder.getAuditReback());
        //更新退货优化时间
        refundOrder.setGmtModified(new Date());
        //判断审核类型  true 通过，false：驳回
        if (integralRefundOrder.getAuditType().equals(true)) {
            //通过
            if (StringUtils.isEmpty(integralRefundOrder.getAuditReback())) {
                refundOrder.setAuditReback("审批通过！");
            }
            orders.setGmtModified(new Date());
            refundOrder.setAuditStatus("1");
        } else {
            if (StringUtils.isEmpty(integralRefundOrder.getAuditReback())) {
                refundOrder.setAuditReback("审批驳回！");
            }
            //驳回将退货退款的退款状态改为2 退款失败
            orders.setGmtModified(new Date());
            refundOrder.setAuditStatus("2");
            refundOrder.setRefundStatus("2");
        }
        // The order only has its modified time bumped. Both rows are written within the method's
        // transaction.
        integralOrdersMapper.updateByPrimaryKeySelective(orders);
        integralRefundOrderMapper.updateByPrimaryKeySelective(refundOrder);
        return orders;
    }

    @Override
    @Transactional
    public IntegralOrders refund(String orderNo, Integer merchantId, String staffName, String storeName) {

        //订单
        IntegralOrders order = new IntegralOrders();
        order.setOrderNo(orderNo);
        order.setValid(true);
        order.setMerchantId(merchantId);
        //添加redis锁
        RLock orderLock = redisson.getLock(orderNo+"orderLock");
        log.info("加订单锁-----------1   orderNo={} ", orderNo);
        // The one-second lease lets Redisson release the lock by itself if it is never unlocked.
        // Every early exit below unlocks before throwing.
        orderLock.lock(1000, TimeUnit.MILLISECONDS);
        List<IntegralOrders> ordersList = integralOrdersMapper.getOrders(order);
        if (ordersList.size() == 0) {
            orderLock.unlock();
            throw new CustomException("此订单号不存在！");
        }
        IntegralOrders orders = ordersList.get(0);
        log.info("订单信息为：{}", JSONObject.toJSONString(orders));

        Example refundExample = new Example(IntegralRefundOrder.class);
        refundExample.createCriteria().andEqualTo("orderNo", orderNo)
            .andEqualTo("valid", true);
        IntegralRefundOrder refundOrder = null;
        refundOrder = integralRefundOrderMapper.selectOneByExample(refundExample);

        if (refundOrder == null) {
            orderLock.unlock();
            throw new MallAdminException("此订单号不存在退货信息！");
        }
        // A refund status of "1" means the goods were already returned, so a repeated call stops
        // here.
        if ("1".equals(refundOrder.getRefundStatus())){
            orderLock.unlock();
            throw new MallAdminException("此订单已经成功退货，请不要重复退货！");
        }
        // The member code is copied onto the refund record because that record is what is sent to
        // refundIntegralChange.
        refundOrder.setMemberCode(orders.getMemberCode());

        // The lock covers only the reads. Double refunds are blocked by the conditional claim
        // update below, not by the lock.
        orderLock.unlock();
        Example claimExample = new Example(IntegralRefundOrder.class);
        // The claim sets refundStatus to "1" only where the id matches and the status is not "1".
        // The or branch adds rows where the status is null, because a SQL not-equal test never
        // matches null. Zero rows updated means another caller has already claimed the refund.
        claimExample.createCriteria().andEqualTo("id", refundOrder.getId()).andNotEqualTo("refundStatus", "1");
        claimExample.or().andEqualTo("id", refundOrder.getId()).andIsNull("refundStatus");
        IntegralRefundOrder claim = new IntegralRefundOrder();
        claim.setRefundStatus("1");
        if (integralRefundOrderMapper.updateByExampleSelective(claim, claimExample) == 0) {
            throw new MallAdminException("此订单已经成功退货，请不要重复退货！");
        }
        //单号退货成功  把商品更改成已退货
        orders.setOrderStatus(IntegralOrdersStatusEnum.RETURNED_GOODS.getCode());
        orders.setGmtModified(new Date());
        orders.setStoreName(storeName);
        orders.setStaffName(staffName);
        //删除商品销量信息
        IntegralGoods integralGoods = integralGoodsMapper.selectByPrimaryKey(orders.getGoodId());
        // Sales are lowered by the returned quantity: for example, actualSales 10 and saleQuantity
        // 2 give 8.
        integralGoods.setActualSales(integralGoods.getActualSales() - orders.getSaleQuantity());
        integralGoodsMapper.updateByPrimaryKey(integralGoods);
        //增加商品库存，并且存入订单 退款状态 为成功
        Example exampleSku = new Example(IntegralGoodsSku.class);
        exampleSku.createCriteria().
                andEqualTo("skuNo", orders.getGoodSkuNo()).
                andEqualTo("valid", true);
        IntegralGoodsSku sku = integralGoodsSkuMapper.selectOneByExample(exampleSku);
        // Stock is put back only when a valid SKU with the order's SKU number exists; otherwise
        // the stock change is skipped without an error.
        if (sku != null) {
            integralGoodsSkuMapper.addStockBySkuId(sku.getId(),orders.getSaleQuantity());
        }
        refundOrder.setRefundStatus("1");
        //退货时间
        refundOrder.setRefundTime(new Date());
        refundOrder.setGmtModified(new Date());
        //调用crm的积分退款接口，告知crm退货了
        RestResult result = quatatecInterface.refundIntegralChange(refundOrder);
        if (RestResult.success().getCode() == result.getCode()){
            //更入数据库
            order.setGmtModified(new Date());
            // This writes the order with the returned-goods status, the store name and the staff
            // name set above.
            integralOrdersMapper.updateByPrimaryKeySelective(orders);
            integralRefundOrderMapper.updateByPrimaryKeySelective(refundOrder);
        }else{
            throw new CustomException("积分扣减失败！");
        }
        return orders;

    }

    @Override
    @Transactional
    public IntegralOrders refundByAudit(IntegralOrders orders1) {

        //订单
        IntegralOrders order = new IntegralOrders();
        order.setOrderNo(orders1.getOrderNo());
        order.setValid(true);
        order.setMerchantId(orders1.getMerchantId());
        //添加redis锁
        RLock orderLock = redisson.getLock(orders1.getOrderNo() + "orderLock");
        log.info("加订单锁-----------1   orderNo={} ", orders1.getOrderNo());
        orderLock.lock(1000, TimeUnit.MILLISECONDS);
        List<IntegralOrders> ordersList = integralOrdersMapper.getOrders(order);
        if (ordersList.size() == 0) {
            orderLock.unlock();
            throw new MallAdminException("此订单号不存在！");
        }
        IntegralOrders orders = ordersList.get(0);
        log.info("订单信息为：{}", JSONObject.toJSONString(orders));

        orderLock.unlock();
        Example claimExample = new Example(IntegralOrders.class);
        // The claim switches the status to returned goods only where it is not already that
        // status. Zero rows updated means the order was already returned, so the refund stops
        // before any stock or points change.
        claimExample.createCriteria().andEqualTo("id", orders.getId())
                .andNotEqualTo("orderStatus", IntegralOrdersStatusEnum.RETURNED_GOODS.getCode());
        IntegralOrders claim = new IntegralOrders();
        claim.setOrderStatus(IntegralOrdersStatusEnum.RETURNED_GOODS.getCode());
        if (integralOrdersMapper.updateByExampleSelective(claim, claimExample) == 0) {
            throw new MallAdminException("此订单已经退货，请不要重复退货！");
        }
        //单号退货成功  把商品更改成已退货
        orders.setOrderStatus(IntegralOrdersStatusEnum.RETURNED_GOODS.getCode());
        orders.setGmtModified(new Date());

        //删除商品销量信息
        IntegralGoods integralGoods = integralGoodsMapper.selectByPrimaryKey(orders.getGoodId());
        // The quantity is taken off the goods' sales count exactly as in refund: for example, 10
        // sold minus 2 returned leaves 8.
        integralGoods.setActualSales(integralGoods.getActualSales() - orders.getSaleQuantity());
        integralGoodsMapper.updateByPrimaryKey(integralGoods);

        //增加商品库存，并且存入订单 退款状态 为成功
        Example exampleSku = new Example(IntegralGoodsSku.class);
        exampleSku.createCriteria().
                andEqualTo("skuNo", orders.getGoodSkuNo()).
                andEqualTo("valid", true);
        IntegralGoodsSku sku = integralGoodsSkuMapper.selectOneByExample(exampleSku);
        // Stock is restored only when a valid SKU with the order's SKU number exists.
        if (sku != null) {
            integralGoodsSkuMapper.addStockBySkuId(sku.getId(), orders.getSaleQuantity());
        }

        //调用crm的积分退款接口，告知crm退货了
        RestResult result = quatatecInterface.refundIntegralChangeFor361(orders);
        if (RestResult.success().getCode() == result.getCode()) {
            //更入数据库
            order.setGmtModified(new Date());
            // The order row is written again only after the points call succeeds; otherwise an
            // exception is thrown.
            integralOrdersMapper.updateByPrimaryKeySelective(orders);
        }else{
            throw new CustomException("积分扣减失败！");
        }
        return orders;

    }

    @Override
    public List<IntegralRefundOrder> getRefundOrders(IntegralRefundOrder integralRefundOrder) {
        // Each record gets a display code in orderType, derived from its audit and refund
        // statuses.
        List<IntegralRefundOrder> list =  integralRefundOrderMapper.getRefundOrders(integralRefundOrder);
        if (list.size() > 0){
            for (IntegralRefundOrder refundOrder : list) {
                // The checks run in this order. Audit "0" with no refund status gives "0"; refund
                // status "0" gives "1"; refund status "1" gives "2"; audit "2" gives "3". A record
                // rejected in auditor (audit "2", refund "2") fails the refund checks and gets
                // "3". Records matching none keep the orderType they were loaded with.
                if ("0".equals(refundOrder.getAuditStatus()) && StringUtils.isEmpty(refundOrder.getRefundStatus())){
                    refundOrder.setOrderType("0");
                }else if (!StringUtils.isEmpty(refundOrder.getRefundStatus()) && "0".equals(refundOrder.getRefundStatus())){
                    refundOrder.setOrderType("1");
                }else if (!StringUtils.isEmpty(refundOrder.getRefundStatus()) && "1".equals(refundOrder.getRefundStatus())){
                    refundOrder.setOrderType("2");
                }else if ("2".equals(refundOrder.getAuditStatus())){
                    refundOrder.setOrderType("3");
                }
            }
        }
        return list;
    }

    @Override
    @Transactional
    public IntegralOrders confirm(IntegralOrders integralOrders) {
        log.info("confirm 生成订单入参：{}", JSON.toJSONString(integralOrders));
        // orderType must be non-null. Type "0" with delivery check "1" starts in status "7"; every
        // other order starts in "0".
        if (integralOrders.getOrderType().equals("0")) {
            if (integralOrders.getIsDeliverCheck().equals("1")) {
                integralOrders.setOrderStatus("7");
            } else {
                integralOrders.setOrderStatus("0");
            }
        } else {
            integralOrders.setOrderStatus("0");
        }
        integralOrders.setOrderTime(new Date());
        integralOrders.setGmtCreate(new Date());
        // The order number is generated here, before any check, and is used for the detail row and
        // the points charge.
        String orderNo = IntegralOrderNoUtil.getOrderNo();
        integralOrders.setOrderNo(orderNo);
        log.info("加锁-----------1   用户名={} membercode={}", integralOrders.getMemberName());

        IntegralGoods goods = integralGoodsMapper.selectByPrimaryKey(integralOrders.getGoodId());
        if (goods == null) {
            throw new MallAdminException("无此商品");
        }
        //判断兑换限量
        int restrict = integralOrdersMapper.selectAlreadyByGoodId(integralOrders.getGoodId());
        if (restrict + integralOrders.getSaleQuantity() > goods.getRestrictedNum()) {
            throw new MallAdminException("此商品限兑数量为" + goods.getRestrictedNum() + "个,已超出兑换数量");
        }
        //限制用户兑换的数量
        if (Integer.parseInt(integralOrders.getExchangeStatus()) == 1){
            int selectCount = integralOrdersMapper.selectCountByMcode(integralOrders.getMemberCode(), integralOrders.getGoodId());
            if (selectCount + integralOrders.getSaleQuantity() > Integer.parseInt(integralOrders.getExchangeCount())){
                throw new MallAdminException("此商品已经超过兑换数量,一名用户只能兑换"+ integralOrders.getExchangeCount() + "个");
            }
        }
        // The unit points price is the goods price truncated by intValue and is stored on the
        // order.
        integralOrders.setSaleIntegral(goods.getPrice().intValue());
        integralOrders.setGoodNo(goods.getGoodsNo());
        if ("1".equals(integralOrders.getOrderType())) {
            integralOrders.setOrderStoreName(integralOrders.getStoreName());
        }
        Example example = new Example(IntegralGoodsSku.class);
        example.createCriteria()
            .andEqualTo("skuNo", integralOrders.getGoodSkuNo())
            .andEqualTo("valid", true);
        IntegralGoodsSku sku = integralGoodsSkuMapper.selectOneByExample(example);
        log.info("进入锁----------2  用户名={} membercode={}", integralOrders.getMemberName(), integralOrders.getMemberCode());
        if (sku == null) {
            throw new MallAdminException("无此商品规格");
        }
        // This is a first stock check against the value just read. The guarded decrement further
        // down is the check that holds when orders arrive at the same time.
        if (integralOrders.getSaleQuantity() > sku.getStock()) {
            log.info("逻辑库存判断");
            throw new MallAdminException("商品库存仅剩" + sku.getStock() + "件!");
        }
        integralOrders.setGoodSkuSpecNames(sku.getSpecNames());
        //减少库存，减少积分，生成订单，生成订单详情

        integralOrdersMapper.insertSelective(integralOrders);
        IntegralOrdersDetails details = new IntegralOrdersDetails();
        details.setMerchantId(integralOrders.getMerchantId());
        details.setOrderId(integralOrders.getId());
        details.setOrderNo(integralOrders.getOrderNo());
        details.setGoodId(integralOrders.getGoodId());
        details.setGoodsSkuNo(integralOrders.getGoodSkuNo());
        details.setGoodsSkuSpecNames(integralOrders.getGoodSkuSpecNames());
        details.setSaleIntegral(integralOrders.getSaleIntegral());
        details.setSaleQuantity(integralOrders.getSaleQuantity());
        details.setGmtCreate(new Date());
        integralOrdersDetailsMapper.insertSelective(details);

        //销量增加
        IntegralGoods integralGoods = integralGoodsMapper.selectByPrimaryKey(integralOrders.getGoodId());
        integralGoods.setActualSales(integralGoods.getActualSales() + integralOrders.getSaleQuantity());
        integralGoodsMapper.updateByPrimaryKey(integralGoods);
        //减少库存
        int i = integralGoodsSkuMapper.updateStockBySkuId(sku.getId(), integralOrders.getSaleQuantity());
        log.info("更新的库存量={}", i);
        if (i == 0) {
            log.info("数据库库存判断");
            throw new MallAdminException("商品库存仅剩" + sku.getStock() + "件!");
        }
        RestResult result = null;
        try {
            // The charge is the unit price times the quantity: 500 points times 2 is 1000. It is
            // keyed by the generated order number.
            result = quatatecInterface.consumeIntegralChange
                (integralOrders.getMemberCode(), integralOrders.getSaleIntegral() * integralOrders.getSaleQuantity(), integralOrders.getOrderNo());
        }catch (Exception e){

            //记录调用crm积分兑换的数据
            log.info("手机号为:{}的客户下积分订单扣减积分异常------->下单商品数据:{}，异常msg:{}",integralOrders.getMemberPhone(),integralOrders.getGoodId(),e.getMessage());
            // A remote exception is logged with the member's phone and the goods id, then rethrown
            // as MallAdminException.
            throw new MallAdminException("调用crm扣减积分接口异常，请联系管理员");
        }
        log.info("解锁----------3  用户名={} membercode={}", integralOrders.getMemberName(), integralOrders.getMemberCode());
        // A null result or a code other than success's code is an error, so the order is returned
        // only after the points charge is confirmed.
        if (result != null && RestResult.success().getCode() == result.getCode() ) {
            return integralOrders;
        } else {
            throw new CustomException("扣除积分异常");
        }

    }

    @Override
    public PageInfo<IntegralOrders> getOrderListByStatus(Integer merchantId, String orderStatus, String memberCode,Integer pageNum,Integer pageSize) {
        // A missing page number defaults to 0 and a missing page size to 20.
        if(pageNum==null){
            pageNum=0;
        }
        if(pageSize==null){
            pageSize=20;
        }
        IntegralOrders params = new IntegralOrders();
        // Request codes "1" to "4" become the enum status codes, and "4" also asks for descending
        // refund order. Any other value is used as the status filter unchanged.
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
        params.setMerchantId(merchantId);
        params.setMemberCode(memberCode);
        params.setOrderStatus(orderStatus);
        // "10" clears the status filter, so orders of every status are listed.
        if(!StringUtils.isEmpty(orderStatus) && "10".equals(orderStatus)){
            params.setOrderStatus(null);
        }
        // PageHelper paginates only the next query, so startPage must stay directly before
        // getOrders.
        PageHelper.startPage(pageNum,pageSize);
        List<IntegralOrders> list = integralOrdersMapper.getOrders(params);
        // PageInfo wraps the same list, so the refund records and default names added below also
        // appear in the page result.
        PageInfo<IntegralOrders> result = new PageInfo<>(list);
        list.stream().forEach(e->{
            // Orders whose stored status is "4" get their valid refund record attached, one query
            // per order.
            if ("4".equals(e.getOrderStatus())) {
                Example reExample = new Example(IntegralRefundOrder.class);
                reExample.createCriteria().andEqualTo("orderNo", e.getOrderNo())
                        .andEqualTo("valid", true);
                IntegralRefundOrder refundOrder = integralRefundOrderMapper.selectOneByExample(reExample);
                e.setRefundOrder(refundOrder);
            }

        });

        for (IntegralOrders orders : list) {
            // An order with an empty goodsName gets goodName and a fixed default cover image.
            if (StringUtils.isEmpty(orders.getGoodsName())){
                orders.setGoodsName(orders.getGoodName());
                orders.setCoverImg("https://images.example/TP/149881997658968.png");
            }
        }
        return result;
    }

    @Override
    public List<IntegralOrders> getOrderListByStatus(Integer merchantId, String orderStatus, String memberCode) {
        IntegralOrders params = new IntegralOrders();
        // Unlike the paged version, any code outside "1" to "4" is refused instead of being used
        // as a filter.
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
        params.setMerchantId(merchantId);
        params.setMemberCode(memberCode);
        params.setOrderStatus(orderStatus);
        List<IntegralOrders> list = integralOrdersMapper.getOrders(params);
        // The test uses the mapped status code, so refund records are attached only when that code
        // equals "4".
        if ("4".equals(orderStatus)) {
            for (IntegralOrders orders : list) {
                Example reExample = new Example(IntegralRefundOrder.class);
                reExample.createCriteria().andEqualTo("orderNo", orders.getOrderNo())
                        .andEqualTo("valid", true);
                IntegralRefundOrder refundOrder = integralRefundOrderMapper.selectOneByExample(reExample);
                orders.setRefundOrder(refundOrder);
            }
        }
        for (IntegralOrders orders : list) {
            if (StringUtils.isEmpty(orders.getGoodsName())){
                orders.setGoodsName(orders.getGoodName());
                orders.setCoverImg("https://images.example/TP/149881997658968.png");
            }
        }
        return list;
    }

    @Override
    public IntegralOrders getOrderById(Integer orderId) {
        //查看订单基本信息
        IntegralOrders params = new IntegralOrders();
        params.setId(orderId);
        // The id is the only filter, and the first row is used; the method returns null when no
        // order matches.
        List<IntegralOrders> ordersList = integralOrdersMapper.getOrders(params);
        IntegralOrders orders = ordersList.isEmpty() ? null : ordersList.get(0);
        //查看订单详情 需要关联查询

        if (orders != null) {
            // Refund details are attached for returned and for signed orders, since a signed order
            // may also have a refund record.
            if (orders.getOrderStatus().equals(IntegralOrdersStatusEnum.RETURNED_GOODS.getCode()) || orders.getOrderStatus().equals(IntegralOrdersStatusEnum.SIGN.getCode())) {
                //根据 积分订单号 查询 退货对象
                Example reeExample = new Example(IntegralRefundOrder.class);
                reeExample.createCriteria().andEqualTo("valid", true).andEqualTo("orderNo", orders.getOrderNo());
                IntegralRefundOrder refundOrder =integralRefundOrderMapper.selectOneByExample(reeExample);
                orders.setRefundOrder(refundOrder);
            }

            if (StringUtils.isEmpty(orders.getGoodsName())){
                orders.setGoodsName(orders.getGoodName());
                orders.setCoverImg("https://images.example/TP/149881997658968.png");
            }
        }

        return orders;
    }

    /**
     * Builds a province, city and district name tree. Type "0" rows are provinces, type "1" rows
     * with pid equal to a province id are its cities, and type "2" rows with pid equal to a city
     * id are their districts.
     */
    public void getProvince(){
        log.info("初始化加载省市区数据列表，并放至redis中。");
        Example example = new Example(CityInfo.class);
        example.createCriteria().andEqualTo("type","0");
        List<CityInfo> provinceList = cityInfoMapper.selectByExample(example);
        List<ProvinceInfoDTO> provinceInfoDTOList = new ArrayList<>();
        for (CityInfo cityInfo : provinceList) {
            ProvinceInfoDTO provinceInfoDTO = new ProvinceInfoDTO();
            provinceInfoDTO.setName(cityInfo.getName());
            Example cityExample = new Example(CityInfo.class);
            cityExample.createCriteria().andEqualTo("type","1").andEqualTo("pid",cityInfo.getId());
            // One query per province and one per city, so the number of queries grows with the
            // number of cities.
            List<CityInfo> cityList =  cityInfoMapper.selectByExample(cityExample);
            List<CityInfoDTO> cityInfoDTOS = new ArrayList<>();
            for (CityInfo cityInfo1 : cityList) {
                CityInfoDTO cityInfoDTO = new CityInfoDTO();
                cityInfoDTO.setName(cityInfo1.getName());
                List<String> dNames = new ArrayList<>();
                Example districtExample = new Example(CityInfo.class);
                districtExample.createCriteria().andEqualTo("type","2").andEqualTo("pid",cityInfo1.getId());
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
        // The whole list replaces any earlier value stored under the key "city".
        redisTemplate.opsForValue().set("city",provinceInfoDTOList);
    }

    @Override
    public List<ProvinceInfoDTO> getCity() {
        //redis有数据直接取，没有就返回null
        List<ProvinceInfoDTO> city = (List<ProvinceInfoDTO>) redisTemplate.opsForValue().get("city");
        return  city;
    }

    @Override
    public String getDistributionModeBySkuNo(String skuNo) {
        // "0" is returned when no valid SKU has this number; otherwise the mode of the SKU's goods
        // is returned.
        String mode = "0";
        Example skuExample = new Example(IntegralGoodsSku.class);
        skuExample.createCriteria().andEqualTo("skuNo",skuNo).andEqualTo("valid",true);
        IntegralGoodsSku sku = integralGoodsSkuMapper.selectOneByExample(skuExample);
        if (sku == null){
            return mode;
        }
        IntegralGoods goods = integralGoodsMapper.selectByPrimaryKey(sku.getGoodsId());
        mode = goods.getDistributionMode();
        return mode;
    }

    @Override
    public void auditIntegralOrders(IntegralOrders integralOrders) {
        log.info("IntegralOrderServiceImpl#auditIntegralOrders integralOrders:{}", JSON.toJSONString(integralOrders));
        // isAuditPass 1 only updates the status. 0 first returns the goods and points through
        // refundByAudit on the injected bean, then updates the status. Any other value changes
        // nothing.
        if (integralOrders.getIsAuditPass() == 1){
           //审核订单
            integralOrdersMapper.updateOrdersStatusByAudit(integralOrders);
        }else if(integralOrders.getIsAuditPass() == 0){
            //审批失败退货
            integralOrdersService.refundByAudit(integralOrders);
            integralOrdersMapper.updateOrdersStatusByAudit(integralOrders);
        }
    }

    @Override
    public void verifyIntegralOrders(IntegralOrders integralOrders) {
        // Only orders whose type parses to 1 and whose status parses to 0 are marked by order
        // number; both fields must be numeric strings.
        if (Integer.parseInt(integralOrders.getOrderType()) == 1 && Integer.parseInt(integralOrders.getOrderStatus()) == 0){
            integralOrdersMapper.updateVerfify(integralOrders.getOrderNo());
        }
    }
}
