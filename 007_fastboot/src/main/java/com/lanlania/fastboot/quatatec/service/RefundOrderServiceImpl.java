/*
 * Handles the admin side of after-sale refund orders: plain and paged lookups, the audit step,
 * rejection, and the final approval that pays money back. The audit (update) checks the requested
 * refund amount, points and balance against the order item and passes negated sale quantities to
 * the SKU stock service; rejection resets the item's refund status and writes the reject fields.
 * Approval (updateRefundStatus) runs in a fixed order: validation, a WeChat Pay refund for
 * non-points orders, points and balance credits through QuatatecInterface, group-buy and SKU
 * bookkeeping, item and order status updates, then the auditor write and the message-record
 * update. The audit, reject and approve methods each load the refund row by id first, and price
 * system 0, 2 and the INTEGRAL code pick different branches throughout.
 */
package com.lanlania.fastboot.quatatec.service;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;
import com.lanlania.fastboot.autoconfigure.wechat.WechatProperties;
import com.lanlania.fastboot.baison.service.E3OrderService;
import com.lanlania.fastboot.baison.utils.BaisonOrderUtil;
import com.lanlania.fastboot.quatatec.entity.Goods;
import com.lanlania.fastboot.quatatec.entity.GoodsSkuDetail;
import com.lanlania.fastboot.quatatec.entity.OrderGift;
import com.lanlania.fastboot.quatatec.entity.OrderItems;
import com.lanlania.fastboot.quatatec.entity.Orders;
import com.lanlania.fastboot.quatatec.entity.RefundOrder;
import com.lanlania.fastboot.quatatec.entity.WechatMchNew;
import com.lanlania.fastboot.quatatec.entity.selfMention.SelfMentionRefundSecondRequestVO;
import com.lanlania.fastboot.quatatec.enums.LogisticsStatusEnum;
import com.lanlania.fastboot.quatatec.enums.OperationTypeEnum;
import com.lanlania.fastboot.quatatec.enums.OrdersStatusEnum;
import com.lanlania.fastboot.quatatec.enums.PriceSystem;
import com.lanlania.fastboot.quatatec.enums.PushFlagEnum;
import com.lanlania.fastboot.quatatec.enums.RefundStatus;
import com.lanlania.fastboot.quatatec.event.RefundEvent;
import com.lanlania.fastboot.quatatec.mapper.GoodsMapper;
import com.lanlania.fastboot.quatatec.mapper.GoodsSkuDetailMapper;
import com.lanlania.fastboot.quatatec.mapper.OrderGiftMapper;
import com.lanlania.fastboot.quatatec.mapper.OrderItemsMapper;
import com.lanlania.fastboot.quatatec.mapper.OrdersMapper;
import com.lanlania.fastboot.quatatec.mapper.RefundOrderMapper;
import com.lanlania.fastboot.quatatec.mapper.RetryInfoRecordMapper;
import com.lanlania.fastboot.quatatec.mapper.WechatMchNewMapper;
import com.lanlania.fastboot.quatatec.newmapper.GoodsSkuDetailPOMapper;
import com.lanlania.fastboot.quatatec.po.GoodsSkuDetailPO;
import com.lanlania.fastboot.quatatec.utils.response.ResponseData;
import com.lanlania.fastboot.quatatec.utils.response.ResponseUtil;
import com.lanlania.fastboot.config.MallAdminException;
import com.lanlania.fastboot.core.exception.CustomException;
import com.lanlania.fastboot.core.rest.RestResult;
import com.lanlania.fastboot.open.enums.AuditStatusEnum;
import com.lanlania.fastboot.starter.wechat.service.WechatService;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import me.hao0.wechat.model.base.WechatMch;
import me.hao0.wechat.model.base.WechatMp;
import me.hao0.wepay.core.Wepay;
import me.hao0.wepay.exception.WepayException;
import me.hao0.wepay.model.enums.RefundAccount;
import me.hao0.wepay.model.refund.RefundApplyRequest;
import me.hao0.wepay.model.refund.RefundApplyResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

import tk.mybatis.mapper.entity.Example;

@Service
public class RefundOrderServiceImpl implements RefundOrderService {

	private static final Logger log = LoggerFactory.getLogger(RefundOrderServiceImpl.class);
	@Autowired
	private RefundOrderMapper refundOrderMapper;

	@Autowired
	private OrderItemsMapper orderItemsMapper;

	@Autowired
	private OrderGiftMapper orderGiftMapper;

	@Resource
	private OrdersService ordersService;

	@Resource
	private WechatService wechatService;

	@Resource
	private WechatProperties wechatProperties;

	@Resource
	private GoodsSkuDetailPOMapper goodsSkuDetailPOMapper;

	/**
	 * A second OrdersService bean, chosen by name; update uses it to reload the order by id so
	 * that the order's items list is available.
	 */
	@Resource(name="commonOrdersServiceImpl")
	private OrdersService commonOrdersServiceImpl;

	@Resource
	private GoodsSkuDetailService goodsSkuDetailService;

	@Resource
	private WechatMchNewMapper wechatMchNewMapper;

	@Resource
	private QuatatecInterface quatatecInterface;

	@Resource
	private OrdersMapper ordersMapper;

	@Resource
	private GoodsMapper goodsMapper;

	@Autowired
	private ApplicationContext applicationContext;

	@Autowired
	private GoodsSkuDetailMapper goodsSkuDetailMapper;

	@Resource(name = "commonConfigService")
	private ConfigService configService;

	@Autowired
	private E3OrderService e3OrderService;

	@Autowired
	private RetryInfoRecordMapper retryInfoRecordMapper;

	@Autowired
	private BaisonOrderUtil baisonOrderUtil;

	@Autowired
	private SendOrderMsgRecordService sendOrderMsgRecordService;

	@Override
	public List<RefundOrder> findByCondition(RefundOrder condition) {
		return refundOrderMapper.findList(condition);
	}



	@Override
	public PageInfo<RefundOrder> findByConditionSX(RefundOrder refundOrder) {
		log.info("findByConditionSX :{}", JSON.toJSON(refundOrder));
		// PageHelper pages only the next query run on this thread, so the mapper call must come
		// straight after this line; pageNum and pageSize come from the condition object itself.
		PageHelper.startPage(refundOrder.getPageNum(), refundOrder.getPageSize());
		List<RefundOrder> list = refundOrderMapper.selectRefundOrderListSX(refundOrder);
		// PageInfo wraps the paged list and carries the total and page counts that PageHelper
		// gathered for that query.
		return new PageInfo<>(list);
	}

	/**
	 * Audit step: auditStatus 1 validates the refund against the order item and adjusts stock and
	 * gifts, 2 voids the refund and frees the item, and any other value skips both branches. All
	 * paths then record a sync message and write the incoming fields. Any exception rolls back the
	 * transaction opened here.
	 */
	@Override
	@Transactional(rollbackFor = Exception.class)
	public int update(RefundOrder refundOrder) {
		Date date = new Date();
		// auditAt is stamped on the incoming object, whose non-null fields are what the final
		// selective update writes; the stored row (refundOrderDetail) serves for the checks.
		refundOrder.setAuditAt(date);
		//判断审核状态,1通过2不通过
		RefundOrder refundOrderDetail = refundOrderMapper.selectByPrimaryKey(refundOrder.getId());
		if (refundOrder.getAuditStatus() == 1) {
			// The order is fetched by order number through ordersService and then reloaded by its
			// id through commonOrdersServiceImpl, whose result supplies the items; merchantId is
			// copied onto the incoming object so the message record below receives it.
			Orders orders = (Orders) ordersService.findById(refundOrderDetail.getOrderNo());
			refundOrder.setMerchantId(orders.getMerchantId());
			Orders commonOrders = (Orders)commonOrdersServiceImpl.findById(orders.getId());
			// Only the item this refund belongs to is kept, matched by item id, so the list
			// normally has one entry and is empty when no item matches.
			List<GoodsSkuDetail> customSkuInfo = convertToSkuInfo(commonOrders.getItems().stream()
				.filter(i -> refundOrderDetail.getItemId().equals(i.getId()))
				.collect(Collectors.toList()));
			// Each stock value is negated before inventoryReduction, so an item sold with quantity
			// 3 is passed as stock -3.
			customSkuInfo.forEach(o -> {
				o.setStock(-o.getStock());
			});
			goodsSkuDetailService.inventoryReduction(customSkuInfo);
			OrderGift orderGift = new OrderGift();
			Example example = new Example(OrderGift.class);
			example.createCriteria()
				.andEqualTo("orderItemId", refundOrderDetail.getItemId());
			// hasRefund is true when the refund has no isGift value and false otherwise; because
			// the update is selective, only that column changes on the gift rows whose orderItemId
			// equals the refunded item.
			orderGift.setHasRefund(refundOrderDetail.getIsGift() == null);
			orderGiftMapper.updateByExampleSelective(orderGift, example);
			OrderItems orderItems = orderItemsMapper.selectByPrimaryKey(refundOrderDetail.getItemId());
			// compareTo returning 1 means strictly greater, so a refund equal to the WeChat-paid
			// amount passes; for example 50.00 against 49.99 throws with 49.99 in the message.
			if (refundOrderDetail.getRefundAmount().compareTo(orderItems.getWepayAmount()) == 1) {
				throw new CustomException("退款金额错误，应为："+orderItems.getWepayAmount());
			}
			// The nickname replaces the auditor only when one is given; otherwise any auditor
			// already on the incoming object is written as is.
			if (!StringUtils.isEmpty(refundOrder.getNickName())) {
				refundOrder.setAuditor(refundOrder.getNickName());
			}
			// A missing points amount is treated as zero and not checked; otherwise price system 0
			// caps points at deductionIntegral and every other system at points.
			if (refundOrderDetail.getRefundIntegral() == null) {
				refundOrderDetail.setRefundIntegral(0);
			}else {
				if (orders.getPriceSystem().equals(0)) {
					if (refundOrderDetail.getRefundIntegral()>orderItems.getDeductionIntegral()) {
						throw new CustomException("退款积分错误，应为："+orderItems.getDeductionIntegral());
					}
				}else {
					if (refundOrderDetail.getRefundIntegral()>orderItems.getPoints()) {
						throw new CustomException("退款积分错误，应为："+orderItems.getPoints());
					}
				}
			}
			// Balance is checked only for price system 0; other systems accept any balance amount
			// here, and a missing amount becomes zero.
			if (refundOrderDetail.getRefundBalance() == null) {
				refundOrderDetail.setRefundBalance(BigDecimal.ZERO);
			}else {
				if (orders.getPriceSystem().equals(0)) {
					if (refundOrderDetail.getRefundBalance().compareTo(orderItems.getDeductionBalance()) == 1) {
						throw new CustomException("退款余额错误，应为："+orderItems.getDeductionBalance());
					}
				}
			}

			// 审核不通过则作废退款单，并恢复订单明细的退款状态
		} else if (refundOrder.getAuditStatus() == 2) {
			// Rejection at audit voids the refund with valid 0 and sets the item's refundStatus
			// back to NONE.
			log.info("作废退款单");
			refundOrder.setValid(0);
			OrderItems items = orderItemsMapper.selectByPrimaryKey(refundOrderDetail.getItemId());
			items.setRefundStatus(RefundStatus.NONE);
			items.setGmtModified(new Date());
			orderItemsMapper.updateByPrimaryKeySelective(items);
		}
		//售后单同步逻辑
		RefundOrder refundOrderSend = refundOrderMapper.selectRefundOrderById(refundOrder.getId());
		// The sync record uses the stored row read just before the final update, so it reflects
		// the state before this method's write; for auditStatus 2 the merchant id is whatever the
		// caller supplied. A failure here is logged and swallowed so the audit write still
		// happens.
		try {
			sendOrderMsgRecordService.addRefundOrderMsgRecord(refundOrder.getMerchantId(),refundOrderSend.getRefundNo(),refundOrderSend);
		}catch (Exception e){
			log.error("订单:{}保存t_send_order_msg_record表失败:{}",refundOrderSend.getOrderNo(),e);
		}
		refundOrder.setGmtModified(new Date());
		// Returns the row count from the selective update of the incoming object.
		return refundOrderMapper.updateByPrimaryKeySelective(refundOrder);
	}

	@Override
	public RefundOrder findById(Integer id) {
		//对查询出来的实体类增加原订单的消息
		RefundOrder refundOrder = refundOrderMapper.selectRefundOrderDetailById(id);
		// Looks up the order by orderNo; with no match the refund detail is returned without the
		// order fields copied below.
		Example example = new Example(Orders.class);
		example.createCriteria()
			.andEqualTo("orderNo", refundOrder.getOrderNo());
		Orders orders = ordersMapper.selectOneByExample(example);
		if (orders == null) {
			return refundOrder;
		}
		refundOrder.setShippingFee(orders.getShippingFee());
		refundOrder.setShippingDeduction(orders.getShippingDeduction());
		refundOrder.setBuyerPhone(orders.getMobile());
		// String.valueOf turns a null amount into the text "null" rather than failing.
		refundOrder.setPayAmount(String.valueOf(orders.getPayAmount()));
		refundOrder.setActiveDeduction(String.valueOf(orders.getActiveDeduction()));
		log.info("refundOrder:{}",refundOrder);
		return refundOrder;
	}

	/**
	 * Rejects a refund without moving money. A missing auditor returns a failed ResponseData,
	 * while a voided refund or a missing merchant throws CustomException.
	 */
	@Transactional
    @Override
    public ResponseData updateRefundStatusReject(SelfMentionRefundSecondRequestVO vo) {
		log.info("RefundOrderServiceImpl updateRefundStatusReject:{}",JSON.toJSON(vo));
		RefundOrder refundOrder = refundOrderMapper.selectByPrimaryKey(vo.getId());
		// The stored auditor wins; the request's auditor fills in only when the row has none.
		if (StringUtils.isEmpty(refundOrder.getAuditor())) {
			refundOrder.setAuditor(vo.getAuditor());
		}
		//获取商户id
		Integer merchantId = refundOrder.getMerchantId();
		if (StringUtils.isEmpty(refundOrder.getAuditor())) {
			//未传操作人
			log.info("未传操作人");
			return ResponseUtil.getFailedMsg("未传操作人");
		}
		if (refundOrder.getValid().equals(0)) {
			throw new CustomException("此退款单已被作废");
		}
		if (refundOrder.getMerchantId() == null) {
			throw new CustomException("此订单商户id不存在");
		}

		OrderItems orderItems = orderItemsMapper.selectByPrimaryKey(refundOrder.getItemId());
		log.info("RefundOrderServiceImpl#updateRefundStatusReject orderItems:{}",orderItems);
		Orders orders = (Orders)ordersService.findById(refundOrder.getOrderNo());
		log.info("RefundOrderServiceImpl#updateRefundStatusReject orders:{}", JSON.toJSONString(orders));
		// refundType 1 maps to the REFUND push flag and every other value, including 0, to
		// REFUND_GOODS.
		Integer pushFlag;
		//申请售后类型0为退货退款，1为退款
		if (refundOrder.getRefundType().equals(1)) {
			//退款
			pushFlag = PushFlagEnum.REFUND.getPushFlag();
		} else {
			//退货
			pushFlag = PushFlagEnum.REFUND_GOODS.getPushFlag();
		}
		// Only price system 2 publishes a RefundEvent here; exceptions thrown out of publishEvent
		// are logged and swallowed, so a failing listener does not stop the rejection.
		if (orders.getPriceSystem().equals(2)) {
			RefundEvent refundEvent = new RefundEvent(applicationContext, refundOrder, pushFlag);
			try {
				applicationContext.publishEvent(refundEvent);
			}catch (Exception e) {
				log.error(e.getMessage(),e);
			}
		}
		// The item is reset to NONE before the price system 0 count below, so that count already
		// sees this item as NONE.
		orderItems.setRefundStatus(RefundStatus.NONE);
		orderItemsMapper.updateByPrimaryKeySelective(orderItems);
		if (orders.getPriceSystem().equals(0)) {
			OrderItems odi = new OrderItems();
			odi.setOrderNo(orders.getOrderNo());
			List<OrderItems> select = orderItemsMapper.select(odi);
			if (!CollectionUtils.isEmpty(select)) {
				// For price system 0 the number of items still in some refund state is only
				// logged; nothing is updated when it reaches zero.
				long count = select.stream().filter(e -> !e.getRefundStatus().equals(RefundStatus.NONE)).count();
				log.info("orderItems中还有:[{}]条记录不是success,为0才会修改订单状态为fail",count);
				if (count < 1) {
					log.info("全部订单操作完成");
				}
			}
		}
		// A fresh object holding just the id and reject fields keeps the selective update from
		// rewriting other columns of the stored row.
		RefundOrder newRefund = new RefundOrder();
		newRefund.setId(refundOrder.getId());
		newRefund.setAuditStatus(AuditStatusEnum.REJECT.status());
		newRefund.setAuditReback(vo.getAuditReback());
		newRefund.setAuditor(refundOrder.getAuditor());
		log.info("updateRefundStatusReject#rejectPO:{}", JSON.toJSON(newRefund));
		refundOrderMapper.updateByPrimaryKeySelective(newRefund);

        return ResponseUtil.getSuccessData(null);
    }

	/**
	 * Final approval that returns money; the result is the row count of the item's SUCCESS update.
	 * The external refund and credit calls come before any table write in this method, and any
	 * exception rolls back the local writes.
	 */
	@Override
	@Transactional(rollbackFor = Exception.class)
	public int updateRefundStatus(RefundOrder vo) {
		RefundOrder refundOrder = refundOrderMapper.selectByPrimaryKey(vo.getId());
		log.info("RefundOrderServiceImpl#updateRefundStatus refundOrder:{}", JSON.toJSONString(refundOrder));
		// Auditor, auditor id and time are gathered here but written only at the very end, after
		// the refunds and status changes have succeeded.
		RefundOrder updateAuditor = new RefundOrder();
		updateAuditor.setId(refundOrder.getId());
		updateAuditor.setAuditor(vo.getAuditor());
		updateAuditor.setAuditorId(vo.getAuditorId());
		updateAuditor.setAuditAt(new Date());
		if (StringUtils.isEmpty(updateAuditor.getAuditor())) {
			//未传操作人
			log.info("未传操作人");
			throw new CustomException("未传操作人");
		}
		if (refundOrder.getValid().equals(0)) {
			throw new CustomException("此退款单已被作废");
		}
		//获取商户id
		Integer merchantId = refundOrder.getMerchantId();
		if (refundOrder.getMerchantId() == null) {
			throw new CustomException("此订单商户id不存在");
		}
		OrderItems orderItems = orderItemsMapper.selectByPrimaryKey(refundOrder.getItemId());
		log.info("RefundOrderServiceImpl#updateRefundStatus orderItems:{}",JSON.toJSONString(orderItems));
		Orders orders = (Orders)ordersService.findById(refundOrder.getOrderNo());
		log.info("RefundOrderServiceImpl#updateRefundStatus orders:{}",JSON.toJSONString(orders));
		if (orders == null) {
			throw new CustomException("相关订单信息不存在");
		}
		// payMoney adds the order's full shipping fee to the refund amount and only decides
		// whether WeChat is called: a refund amount of 0.00 on an order with shipping fee 10.00
		// gives 10.00 and enters the WeChat branch.
		BigDecimal refundAmount = refundOrder.getRefundAmount();
		BigDecimal ordersShippingFee = orders.getShippingFee();
		BigDecimal payMoney = refundAmount.add(ordersShippingFee);
		// Orders with the INTEGRAL price system code never go through WeChat; their points and
		// balance are still credited below.
		if(!PriceSystem.INTEGRAL.getCode().equals(orders.getPriceSystem())) {

			//只有非积分价订单且退款金额加邮费大于0，才走微信退款
			if (payMoney.compareTo(BigDecimal.ZERO)>0) {
				//用户规则所属商户查询商户微信相关信息
				Example example = new Example(WechatMchNew.class);
				example.createCriteria()
					.andEqualTo("merchantId", merchantId);
				// One WechatMchNew row per merchant is looked up; with none, approval stops with
				// an error naming the merchant id.
				WechatMchNew mchNew = wechatMchNewMapper.selectOneByExample(example);
				if (mchNew == null) {
					throw new CustomException("品牌ID:" + merchantId + ",未操作微信支付配置");
				}
				WechatMp wechatMp = new WechatMp();
				//设置小程序的APP ID
				wechatMp.setAppid(mchNew.getAppId());
				WechatMch wechatMch = new WechatMch();
				//设置商户的API密钥
				wechatMch.setMchKey(mchNew.getMchKey());
				//设置商户号
				wechatMch.setMchNo(mchNew.getMchNo());
				//设置商户证书
				wechatMch.setP12(mchNew.getP12());


				// The Wepay client is built from this merchant's app id, API key, merchant number
				// and P12 certificate.
				Wepay wepay = wechatService.getWepay(wechatMp, wechatMch);
				log.info("RefundOrderServiceImpl#updateRefundStatus wepay:{}",JSON.toJSONString(wepay));
				RefundApplyRequest refundApplyRequest = new RefundApplyRequest();
				refundApplyRequest.setOutTradeNo(refundOrder.getOrderNo());
				refundApplyRequest.setOutRefundNo(refundOrder.getRefundNo());
				// Amounts go to WeChat in fen: 12.34 becomes 1234, and intValue drops any fraction
				// below one fen, so 12.345 also becomes 1234.
				refundApplyRequest.setRefundFee(refundAmount.multiply(new BigDecimal(100)).intValue());
				refundApplyRequest.setOpUserId(vo.getAuditor());
				refundApplyRequest.setRefundDesc(refundOrder.getRefundReason());
				refundApplyRequest.setNotifyUrl(wechatProperties.getUrls().get("refund-notify"));
				refundApplyRequest.setRefundAccount(RefundAccount.REFUND_SOURCE_UNSETTLED_FUNDS);
				// totalFee is the whole paid amount of the order in fen, while refundFee is just
				// this refund's share.
				refundApplyRequest.setTotalFee(orders.getPayAmount().multiply(new BigDecimal(100)).intValue());


				// Net shipping is the fee minus its deduction, e.g. 8.00 - 3.00 = 5.00.
				BigDecimal shippingFee = orders.getShippingFee().subtract(orders.getShippingDeduction());
				Example orderItemsExample = new Example(OrderItems.class);
				Example.Criteria criteria = orderItemsExample.createCriteria();
				criteria.andEqualTo("orderNo", refundOrder.getOrderNo());
				//订单商品条数
				int orderItemsCount = orderItemsMapper.selectCountByExample(orderItemsExample);
				log.info("RefundOrderServiceImpl#updateRefundStatus orderItemsCount:{}",orderItemsCount);
				// Adding the SUCCESS condition to the same criteria narrows the reused example, so
				// the second count is the order's already refunded items.
				criteria.andEqualTo("refundStatus", RefundStatus.SUCCESS);
				//已经退款的商品条目
				int orderItemsAlreadyRefundCount = orderItemsMapper.selectCountByExample(orderItemsExample);
				log.info("RefundOrderServiceImpl#updateRefundStatus orderItemsAlreadyRefundCount:{}",orderItemsAlreadyRefundCount);
				// When exactly one item is still unrefunded and the order is unshipped, this
				// refund also returns net shipping: 30.00 plus 5.00 sends 3500 fen. The item being
				// approved counts as unrefunded here because its SUCCESS status is written later.
				if ((orderItemsCount - orderItemsAlreadyRefundCount)==1 && LogisticsStatusEnum.UN_SEND.equals(orders.getLogisticsStatus())) {
					//未发货订单，最后一件退款包含邮费
					BigDecimal lastRefundAmount = refundAmount.add(shippingFee);
					log.info("设置退款金额为支付金额,退款单号:{} , 退款单金额:{} , 邮费:{} , 最后一件退款金额:{}",refundOrder.getRefundNo(),refundAmount,shippingFee,lastRefundAmount);
					refundApplyRequest.setRefundFee(lastRefundAmount.multiply(new BigDecimal(100)).intValue());
				}
				log.info("微信退款请求体===>{}", JSONObject.toJSONString(refundApplyRequest));
				try {
					// The refund is keyed by outRefundNo, the refund number, and the response is
					// only logged. WepayException messages are rethrown as CustomException; other
					// exceptions are logged with their stack trace and rethrown the same way.
					RefundApplyResponse refundApplyResponse = wepay.refund().apply(refundApplyRequest);
					log.info("wexin pay refund result => {}", JSONObject.toJSONString(refundApplyResponse));
				} catch (WepayException e) {
					throw new CustomException(e.getMessage());
				}catch (Exception e) {
					log.error(e.getMessage(),e);
					throw new CustomException(e.getMessage());
				}
			}


		}
		//积分退还
		Integer redundIntegral = refundOrder.getRefundIntegral();
		// Only positive points are credited, clamped to what the item allows: deductionIntegral
		// for price system 0, points otherwise; a request for 120 with deductionIntegral 100
		// credits 100.
		if (redundIntegral != null && redundIntegral>0) {
			if (orders.getPriceSystem().equals(0)) {
				//等级价
				if (redundIntegral>orderItems.getDeductionIntegral()) {
					redundIntegral = orderItems.getDeductionIntegral();
				}
			}else {
				//积分价
				if (redundIntegral>orderItems.getPoints()) {
					// points is turned into an Integer through its string form.
					redundIntegral = Integer.parseInt(orderItems.getPoints()+"");
				}
			}
			// The refund number goes with the credit call; a non-zero result code aborts approval.
			RestResult restResult = quatatecInterface.operationIntegral(refundOrder.getUserNo(), redundIntegral, OperationTypeEnum.ADD.getCode(),refundOrder.getRefundNo());
			log.info("RefundOrderServiceImpl#updateRefundStatus restResultIntegral:{}",restResult);
			if(restResult.getCode() != 0) {
				// No table has been written by this method at this point; the refund stays pending
				// and is approved again (WeChat refunds one refund number once).
				throw new CustomException("积分退还失败");
			}
		}
		//余额返还
		BigDecimal banlance = refundOrder.getRefundBalance();
		// Only a positive balance is credited, clamped to the item's deductionBalance for every
		// price system: 20.00 requested with 15.00 deducted credits 15.00.
		if (banlance != null && BigDecimal.ZERO.compareTo(banlance)<0) {
			if (banlance.compareTo(orderItems.getDeductionBalance()) == 1) {
				banlance = orderItems.getDeductionBalance();
			}
			// Same ADD operation and refund number as the points credit; a non-zero code throws.
			RestResult restResult = quatatecInterface.operationBalance(refundOrder.getUserNo(), banlance, OperationTypeEnum.ADD.getCode(),refundOrder.getRefundNo());
			log.info("RefundOrderServiceImpl#updateRefundStatus restResultBanlance:{}",restResult);
			if(restResult.getCode() != 0) {
				throw new CustomException("余额退还失败");
			}
		}
		//退款成功后，修改拼团活动中的拼团人数/拼团次数
		Goods goods = goodsMapper.selectByPrimaryKey(orderItems.getGoodsId());
		log.info("RefundOrderServiceImpl#updateRefundStatus goods:{}",goods);
		// For activity type "2" the goods' assembleNum drops by the item's sale quantity only when
		// that leaves it at zero or more: 5 with quantity 2 becomes 3, while 1 with quantity 2
		// stays 1.
		if(orders.getOrdersActivityType().equals("2")) {
			Integer num = goods.getAssembleNum();
			if(num >= orderItems.getSaleQuantity()) {
				goods.setAssembleNum(num - orderItems.getSaleQuantity());
				goodsMapper.updateByPrimaryKeySelective(goods);
			}
		}
		//查询商品sku相关的信息
		orderItems.setGoodsNo(goods.getGoodsNo());
		// The SKU is looked up by goods id and SKU number; its specIds, plus goodsNo and
		// goodsName, are attached to the refund so RefundEvent listeners receive them.
		GoodsSkuDetail goodsSkuDetail = new GoodsSkuDetail();
		goodsSkuDetail.setGoodsId(goods.getId());
		goodsSkuDetail.setSkuNo(orderItems.getGoodsSkuNo());
		goodsSkuDetail = goodsSkuDetailMapper.selectOne(goodsSkuDetail);
		log.info("需要退款的goodsSkuDetail:{}",JSON.toJSONString(goodsSkuDetail));
		String specIds = null;
		// When no SKU row matches, the item's stored skuId is the fallback lookup; an item without
		// one stops approval with MallAdminException.
		if(goodsSkuDetail==null) {
            if(orderItems.getSkuId() == null){
                throw new MallAdminException("这个订单明细sku不存在且是老订单，没有冗余skuId，联系管理员处理");
            }
            GoodsSkuDetailPO goodsSkuDetailPO = goodsSkuDetailPOMapper.selectByPrimaryKey(orderItems.getSkuId());
			specIds = goodsSkuDetailPO.getSpecIds();
		}else {
			specIds = goodsSkuDetail.getSpecIds();
		}
		orderItems.setSpecIds(specIds);
		List<OrderItems> list = new ArrayList<OrderItems>();
		list.add(orderItems);
		refundOrder.setItems(list);

		refundOrder.setGoodsName(orderItems.getGoodsName());


		//根据积分价和等级价将订单设置为失败
		Integer pushFlag;
		// Same refundType mapping as in the rejection path.
		if (refundOrder.getRefundType().equals(1)) {
			//退款
			pushFlag = PushFlagEnum.REFUND.getPushFlag();
		} else {
			//退货
			pushFlag = PushFlagEnum.REFUND_GOODS.getPushFlag();
		}
		// Price system 2 closes the whole order as FAIL on this approval, writing all non-null
		// fields of the loaded order, then publishes the event with listener exceptions only
		// logged.
		if (orders.getPriceSystem().equals(2)) {
			orders.setOrderStatus(OrdersStatusEnum.FAIL);
			orders.setClosedAt(new Date());
			orders.setClosedReason("申请售后");
			ordersMapper.updateByPrimaryKeySelective(orders);

			RefundEvent refundEvent = new RefundEvent(applicationContext, refundOrder, pushFlag);
			try {
				applicationContext.publishEvent(refundEvent);
			}catch (Exception e) {
				log.error(e.getMessage(),e);
			}
		}
		// This SUCCESS write comes before the count below, so the just-approved item counts as
		// refunded there.
		orderItems.setRefundStatus(RefundStatus.SUCCESS);
		int result = orderItemsMapper.updateByPrimaryKeySelective(orderItems);
		//全部子订单都退款成功时，才将订单状态更新为fail
		if (orders.getPriceSystem().equals(0) && refundAmount.compareTo(BigDecimal.ZERO)==0) {
			// Reached only for price system 0 with a zero refund amount: the event is published,
			// and the order closes as FAIL once every item is SUCCESS. With two items, one already
			// SUCCESS and this one just set, the count is 0. Other price system 0 refunds leave
			// the order status unchanged.
			OrderItems odi = new OrderItems();
			odi.setOrderNo(orders.getOrderNo());
			List<OrderItems> select = orderItemsMapper.select(odi);
			//推送退款事件
			RefundEvent refundEvent = new RefundEvent(applicationContext, refundOrder, pushFlag);
			try {
				applicationContext.publishEvent(refundEvent);
			}catch (Exception e) {
				log.error(e.getMessage(),e);
			}
			if (!CollectionUtils.isEmpty(select)) {
				long count = select.stream().filter(e -> !e.getRefundStatus().equals(RefundStatus.SUCCESS)).count();

				log.info("orderItems中还有:[{}]条记录不是success,为0才会修改订单状态为fail",count);
				if (count < 1) {
					// A new Orders holding only the id and close fields limits the selective
					// update to those columns.
					Orders od = new Orders();
					od.setId(orders.getId());
					od.setOrderStatus(OrdersStatusEnum.FAIL);
					od.setClosedAt(new Date());
					od.setClosedReason("申请售后");
					ordersMapper.updateByPrimaryKeySelective(od);
				}
			}
		}
		log.info("退单操作人：{}",updateAuditor.getAuditor());
		// Written last, so the stored auditor appears only after every earlier step succeeded.
		refundOrderMapper.updateByPrimaryKeySelective(updateAuditor);
		// The message-record update is best effort: its failure is logged and the approval result
		// is still returned.
		try {
			sendOrderMsgRecordService.updateRefundOrderBegin(refundOrder.getRefundNo());
		}catch (Exception e){
			log.error("退单:{}更新确认退款状态失败",refundOrder.getRefundNo(),e);
		}
		return result;
	}

	/**
	 * Gives the refund an empty items list and takes goodsName from the order's first item; an
	 * order with no items makes get(0) throw IndexOutOfBoundsException.
	 */
	private RefundOrder buildForOffLine(RefundOrder refundOrder, Orders orders) {
		ArrayList<OrderItems> temp = new ArrayList<>();
		refundOrder.setItems(temp);
		refundOrder.setGoodsName(orders.getItems().get(0).getGoodsName());
		return refundOrder;
	}

    /**
     * Maps each order item to a GoodsSkuDetail by goods id, SKU number and name, carrying the sale
     * quantity in stock; an empty input gives an empty list.
     */
    private  List<GoodsSkuDetail> convertToSkuInfo(List<OrderItems> orderItems) {

        List<GoodsSkuDetail> skuInfoList = new ArrayList<>();
        for (OrderItems item : orderItems) {
            GoodsSkuDetail skuInfo = new GoodsSkuDetail();
            skuInfo.setGoodsId(item.getGoodsId());
            skuInfo.setSkuNo(item.getGoodsSkuNo());
            skuInfo.setGoodsName(item.getGoodsName());
            skuInfo.setStock(item.getSaleQuantity());
            skuInfoList.add(skuInfo);
        }

        return skuInfoList;
    }
}
