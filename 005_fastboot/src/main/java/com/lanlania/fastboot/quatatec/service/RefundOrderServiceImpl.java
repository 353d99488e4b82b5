/*
 * Reads refund orders and fills in their related data: gifts for each refunded item, the single
 * order item, and the shipping fee to refund. findById(Integer) loads gifts item by item through
 * OrderGiftMapper. When no shipping refund is stored, it works one out from the parent order's
 * logistics status and refund progress. The other lookups pass through to RefundOrderMapper,
 * filling in only the order item when found by refund number.
 */
package com.lanlania.fastboot.quatatec.service;

import com.lanlania.fastboot.quatatec.entity.OrderGift;
import com.lanlania.fastboot.quatatec.entity.OrderItems;
import com.lanlania.fastboot.quatatec.entity.RefundOrder;
import com.lanlania.fastboot.quatatec.enums.LogisticsStatusEnum;
import com.lanlania.fastboot.quatatec.enums.RefundStatus;
import com.lanlania.fastboot.quatatec.mapper.OrderGiftMapper;
import com.lanlania.fastboot.quatatec.mapper.OrderItemsMapper;
import com.lanlania.fastboot.quatatec.mapper.RefundOrderMapper;
import com.lanlania.fastboot.quatatec.newmapper.OrdersPOMapper;
import com.lanlania.fastboot.quatatec.po.OrdersPO;
import com.lanlania.fastboot.quatatec.po.OrdersPOExample;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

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
	private OrdersPOMapper ordersPOMapper;

	@Override
	public List<RefundOrder> findByCondition(RefundOrder refundOrder) {
		return refundOrderMapper.selectRefundOrderList(refundOrder);
	}

	@Override
	public RefundOrder findById(Integer id) {
		// 退款单详细信息
		RefundOrder refundOrder = refundOrderMapper.selectRefundOrderById(id);
		// A missing refund order returns null before items or gifts are touched.
		if (refundOrder == null) {
			return null;
		}
		// 查退款单关联的订单项目
		List<OrderItems> items = refundOrder.getItems();
		List<OrderGift> allGifts = new ArrayList<>();
		// 遍历订单项目下的赠品信息
		items.forEach(orderItems -> {
			// Each item's gifts are fetched separately by orderItemId and set on that item.
			Example example = new Example(OrderGift.class);
			example.createCriteria().andEqualTo("orderItemId", orderItems.getId());
			List<OrderGift> orderGifts = orderGiftMapper.selectByExample(example);
			orderItems.setGifts(orderGifts);
			// The refund order's gift list collects the gifts of every item.
			allGifts.addAll(orderGifts);
			// The same accumulating list is set each pass, so after the loop it holds all items'
			// gifts; with no items the refund's gift list is never set.
			refundOrder.setGifts(allGifts);
		});
		//判断退款单退运费
		if (refundOrder.getRefundShippingFee() == null){
			OrdersPOExample ordersPOExample = new OrdersPOExample();
			ordersPOExample.createCriteria().andOrderNoEqualTo(refundOrder.getOrderNo());
			List<OrdersPO> ordersPOList = ordersPOMapper.selectByExample(ordersPOExample);
			// Takes the first order matching the order number; an empty result makes get(0) throw.
			OrdersPO ordersPO = ordersPOList.get(0);
			Example orderItemsExample = new Example(OrderItems.class);
			Example.Criteria criteria = orderItemsExample.createCriteria();
			//计算订单商品数量
			criteria.andEqualTo("orderNo", refundOrder.getOrderNo());
			int orderItemsCount = orderItemsMapper.selectCountByExample(orderItemsExample);
			// Adding this condition to the same criteria makes the second count cover only this
			// order's items whose refundStatus is SUCCESS.
			criteria.andEqualTo("refundStatus", RefundStatus.SUCCESS);
			//计算订单已退款成功的商品数量
			int orderItemsAlreadyRefundCount = orderItemsMapper.selectCountByExample(orderItemsExample);
			// Shipping is refunded only when exactly one item is still unrefunded and the order
			// has not shipped; e.g. 3 items with 2 already refunded and logistics status UN_SEND
			// returns the full shippingFee, otherwise 0.00.
			if (((orderItemsCount - orderItemsAlreadyRefundCount) ==1) && LogisticsStatusEnum.UN_SEND.toString().equals(ordersPO.getLogisticsStatus())){
				refundOrder.setRefundShippingFee(ordersPO.getShippingFee());
			}else {
				refundOrder.setRefundShippingFee(new BigDecimal("0.00"));
			}
		}
		return refundOrder;
	}

	@Override
	public RefundOrder findRefundOrderById(Integer itemId) {

		return refundOrderMapper.findRefundOrderById(itemId);
	}

	@Override
	public RefundOrder findById(String refundNo) {
		Example example = new Example(RefundOrder.class);
		example.createCriteria().andEqualTo("refundNo",refundNo);
		//退款单
		RefundOrder refundOrder = refundOrderMapper.selectOneByExample(example);
		//获取订单项
		if (refundOrder != null){
			// The single order item is attached by the refund's itemId.
			OrderItems items = orderItemsMapper.selectByPrimaryKey(refundOrder.getItemId());
			refundOrder.setItem(items);
		}
		return refundOrder;
	}
}
