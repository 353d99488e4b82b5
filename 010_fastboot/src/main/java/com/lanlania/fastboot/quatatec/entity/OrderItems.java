/*
 * Maps one row of the order_items table to a Java object that holds goods, price, deduction,
 * refund and payment values, along with @Transient fields that are kept in memory but never
 * written to or read from that table. Instances are made in one of two ways: through the
 * no-argument constructor plus setters, which is how JPA providers load rows, or through
 * OrderItemsBuilder, which gathers values in its own fields and passes them all to the
 * all-arguments constructor in one call. The fields declared after the builder get their accessors
 * from Lombok. They appear in neither the builder nor that constructor, so they can only be filled
 * through setters after construction. No amount is computed here; each value is stored as given.
 */
package com.lanlania.fastboot.quatatec.entity;

import com.lanlania.fastboot.quatatec.enums.RefundStatus;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import lombok.Getter;
import lombok.Setter;

@Table(name = "order_items")
public class OrderItems implements Serializable {
	/**
	 * The database generates the key on insert (IDENTITY), so a new object built without an id
	 * takes its value from the database when the row is inserted.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Integer id;

	@Column(name = "order_id")
	private Integer orderId;

	@Column(name = "order_no")
	private String orderNo;

	@Column(name = "merchant_id")
	private Integer merchantId;

	@Column(name = "goods_id")
	private Integer goodsId;

	@Column(name = "goods_name")
	private String goodsName;

	@Column(name = "goods_img")
	private String goodsImg;

	@Column(name = "goods_sku_no")
	private String goodsSkuNo;

	@Column(name = "goods_sku_name")
	private String goodsSkuName;

	/**
	 * These prices are BigDecimal values. Use compareTo to compare them, because equals also
	 * compares scale: 2.0 and 2.00 are unequal under equals but compare as 0.
	 */
	@Column(name = "market_price")
	private BigDecimal marketPrice;

	@Column(name = "sale_price")
	private BigDecimal salePrice;

	/**
	 * This is a nullable Integer. Arithmetic on it while it is unset unboxes null and throws
	 * NullPointerException.
	 */
	@Column(name = "sale_quantity")
	private Integer saleQuantity;

	@Column(name = "shipping_fee")
	private BigDecimal shippingFee;

	/**
	 * Stored exactly as given. Nothing in this class derives it from salePrice times saleQuantity,
	 * nor does it subtract any of the deduction columns below. The code that fills these fields
	 * has to keep them consistent with each other.
	 */
	@Column(name = "items_amount")
	private BigDecimal itemsAmount;

	/**
	 * 商品总运费抵消
	 */
	@Column(name = "items_shipping_deduction")
	private BigDecimal itemsShippingDeduction;

	/**
	 * Each discount has its own items_*_deduction column, and the two columns are set
	 * independently. No rule here ties one to the other.
	 */
	@Column(name = "user_discount")
	private BigDecimal userDiscount;

	@Column(name = "items_user_deduction")
	private BigDecimal itemsUserDeduction;

	@Column(name = "coupon_discount")
	private BigDecimal couponDiscount;

	@Column(name = "items_coupon_deduction")
	private BigDecimal itemsCouponDeduction;
	
	@Column(name = "active_discount")
	private BigDecimal activeDiscount;
	
	@Column(name = "items_active_deduction")
	private BigDecimal itemsActiveDeduction;

	@Column(name = "items_point_deduction")
	private BigDecimal itemsPointDeduction;

	@Column(name = "items_pay_amount")
	private BigDecimal itemsPayAmount;

	/**
	 * Holds a RefundStatus constant, or null until one is set through the setter, the builder or a
	 * loaded row.
	 */
	@Column(name = "refund_status")
	private RefundStatus refundStatus;

	/**
	 * 结算奖说
	 */
	private BigDecimal commission;

	/**
	 * A whole-number Integer, unlike the BigDecimal amounts on either side of it. Unset, it is
	 * null rather than 0.
	 */
	@Column(name = "deduction_integral")
	private Integer deductionIntegral;

	@Column(name = "deduction_balance")
	private BigDecimal deductionBalance;

	@Column(name = "integral_amount")
	private BigDecimal integralAmount;

	/**
	 * Nothing in this class fills either timestamp, so both stay null unless a caller or the
	 * loaded row supplies them. The setters keep the Date reference they are given, so mutating
	 * that Date later also changes this object.
	 */
	@Column(name = "gmt_create")
	private Date gmtCreate;

	@Column(name = "gmt_modified")
	private Date gmtModified;
	
	@Column(name = "wepay_amount")
	private BigDecimal wepayAmount;

	/**
	 * 赠品
	 */
	@Transient
	private List<OrderGift> gifts;

	@Transient
	private Integer sanSaleQuantity;
	
	/**
	 * 是否有售后订单
	 */
	@Transient
	private Boolean sanSing;

	@Transient
	private String goodsNo;
	
	private static final long serialVersionUID = 1L;

	/**
	 * Returns the held list itself, not a copy. It is null unless setGifts or the builder supplied
	 * one.
	 */
	public List<OrderGift> getGifts() {
		return gifts;
	}

	public void setGifts(List<OrderGift> gifts) {
		this.gifts = gifts;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getOrderId() {
		return orderId;
	}

	public void setOrderId(Integer orderId) {
		this.orderId = orderId;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public Integer getMerchantId() {
		return merchantId;
	}

	public void setMerchantId(Integer merchantId) {
		this.merchantId = merchantId;
	}

	public Integer getGoodsId() {
		return goodsId;
	}

	public void setGoodsId(Integer goodsId) {
		this.goodsId = goodsId;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public String getGoodsImg() {
		return goodsImg;
	}

	public void setGoodsImg(String goodsImg) {
		this.goodsImg = goodsImg;
	}

	public String getGoodsSkuNo() {
		return goodsSkuNo;
	}

	public void setGoodsSkuNo(String goodsSkuNo) {
		this.goodsSkuNo = goodsSkuNo;
	}

	public String getGoodsSkuName() {
		return goodsSkuName;
	}

	public void setGoodsSkuName(String goodsSkuName) {
		this.goodsSkuName = goodsSkuName;
	}

	public BigDecimal getMarketPrice() {
		return marketPrice;
	}

	public void setMarketPrice(BigDecimal marketPrice) {
		this.marketPrice = marketPrice;
	}

	public BigDecimal getSalePrice() {
		return salePrice;
	}

	public void setSalePrice(BigDecimal salePrice) {
		this.salePrice = salePrice;
	}

	public Integer getSaleQuantity() {
		return saleQuantity;
	}

	public void setSaleQuantity(Integer saleQuantity) {
		this.saleQuantity = saleQuantity;
	}

	public BigDecimal getShippingFee() {
		return shippingFee;
	}

	public void setShippingFee(BigDecimal shippingFee) {
		this.shippingFee = shippingFee;
	}

	public BigDecimal getItemsAmount() {
		return itemsAmount;
	}

	public void setItemsAmount(BigDecimal itemsAmount) {
		this.itemsAmount = itemsAmount;
	}

	public BigDecimal getItemsShippingDeduction() {
		return itemsShippingDeduction;
	}

	public void setItemsShippingDeduction(BigDecimal itemsShippingDeduction) {
		this.itemsShippingDeduction = itemsShippingDeduction;
	}

	public BigDecimal getItemsUserDeduction() {
		return itemsUserDeduction;
	}

	public void setItemsUserDeduction(BigDecimal itemsUserDeduction) {
		this.itemsUserDeduction = itemsUserDeduction;
	}

	public BigDecimal getItemsCouponDeduction() {
		return itemsCouponDeduction;
	}

	public void setItemsCouponDeduction(BigDecimal itemsCouponDeduction) {
		this.itemsCouponDeduction = itemsCouponDeduction;
	}

	public BigDecimal getItemsPointDeduction() {
		return itemsPointDeduction;
	}

	public void setItemsPointDeduction(BigDecimal itemsPointDeduction) {
		this.itemsPointDeduction = itemsPointDeduction;
	}

	public BigDecimal getItemsPayAmount() {
		return itemsPayAmount;
	}

	public void setItemsPayAmount(BigDecimal itemsPayAmount) {
		this.itemsPayAmount = itemsPayAmount;
	}

	public RefundStatus getRefundStatus() {
		return refundStatus;
	}

	public void setRefundStatus(RefundStatus refundStatus) {
		this.refundStatus = refundStatus;
	}

	public BigDecimal getCommission() {
		return commission;
	}

	public void setCommission(BigDecimal commission) {
		this.commission = commission;
	}

	public Date getGmtCreate() {
		return gmtCreate;
	}

	public void setGmtCreate(Date gmtCreate) {
		this.gmtCreate = gmtCreate;
	}

	public Date getGmtModified() {
		return gmtModified;
	}

	public void setGmtModified(Date gmtModified) {
		this.gmtModified = gmtModified;
	}

	public BigDecimal getUserDiscount() {
		return userDiscount;
	}

	public void setUserDiscount(BigDecimal userDiscount) {
		this.userDiscount = userDiscount;
	}

	public BigDecimal getCouponDiscount() {
		return couponDiscount;
	}

	public void setCouponDiscount(BigDecimal couponDiscount) {
		this.couponDiscount = couponDiscount;
	}

	public BigDecimal getActiveDiscount() {
		return activeDiscount;
	}

	public void setActiveDiscount(BigDecimal activeDiscount) {
		this.activeDiscount = activeDiscount;
	}
	public BigDecimal getItemsActiveDeduction() {
		return itemsActiveDeduction;
	}

	public void setItemsActiveDeduction(BigDecimal itemsActiveDeduction) {
		this.itemsActiveDeduction = itemsActiveDeduction;
	}

	public Integer getSanSaleQuantity() {
		return sanSaleQuantity;
	}

	public void setSanSaleQuantity(Integer sanSaleQuantity) {
		this.sanSaleQuantity = sanSaleQuantity;
	}

	/**
	 * Returns the Boolean wrapper, which can be null. Testing it directly in an if statement
	 * unboxes it and throws NullPointerException when it is unset.
	 */
	public Boolean getSanSing() {
		return sanSing;
	}

	public void setSanSing(Boolean sanSing) {
		this.sanSing = sanSing;
	}

	public Integer getDeductionIntegral() {
		return deductionIntegral;
	}

	public void setDeductionIntegral(Integer deductionIntegral) {
		this.deductionIntegral = deductionIntegral;
	}

	public BigDecimal getDeductionBalance() {
		return deductionBalance;
	}

	public void setDeductionBalance(BigDecimal deductionBalance) {
		this.deductionBalance = deductionBalance;
	}

	public BigDecimal getIntegralAmount() {
		return integralAmount;
	}

	public void setIntegralAmount(BigDecimal integralAmount) {
		this.integralAmount = integralAmount;
	}

	public String getGoodsNo() {
		return goodsNo;
	}

	public void setGoodsNo(String goodsNo) {
		this.goodsNo = goodsNo;
	}
	
	public BigDecimal getWepayAmount() {
		return wepayAmount;
	}
	
	public void setWepayAmount(BigDecimal wepayAmount) {
		this.wepayAmount = wepayAmount;
	}

	/**
	 * Each call returns a fresh builder with every field null, so nothing carries over from one
	 * chain of calls to another.
	 */
	public static OrderItemsBuilder builder() {
		return new OrderItemsBuilder();
	}

	/**
	 * Assigns each of the 35 parameters to its same-named field. build() passes its arguments by
	 * position, and many of them share a type, most often BigDecimal. Inserting, removing or
	 * reordering a parameter can therefore still compile while silently moving values into the
	 * wrong fields. The fields declared after OrderItemsBuilder are not parameters and stay null.
	 */
	public OrderItems(Integer id, Integer orderId, String orderNo, Integer merchantId, Integer goodsId,
			String goodsName, String goodsImg, String goodsSkuNo, String goodsSkuName, BigDecimal marketPrice,
			BigDecimal salePrice, Integer saleQuantity, BigDecimal shippingFee, BigDecimal itemsAmount,
			BigDecimal itemsShippingDeduction, BigDecimal userDiscount, BigDecimal itemsUserDeduction,
			BigDecimal couponDiscount, BigDecimal itemsCouponDeduction, BigDecimal activeDiscount,
			BigDecimal itemsActiveDeduction, BigDecimal itemsPointDeduction, BigDecimal itemsPayAmount,
			RefundStatus refundStatus, BigDecimal commission, Integer deductionIntegral, BigDecimal deductionBalance,
			BigDecimal integralAmount, Date gmtCreate, Date gmtModified, BigDecimal wepayAmount, List<OrderGift> gifts, Integer sanSaleQuantity, Boolean sanSing,
			String goodsNo) {
		super();
		this.id = id;
		this.orderId = orderId;
		this.orderNo = orderNo;
		this.merchantId = merchantId;
		this.goodsId = goodsId;
		this.goodsName = goodsName;
		this.goodsImg = goodsImg;
		this.goodsSkuNo = goodsSkuNo;
		this.goodsSkuName = goodsSkuName;
		this.marketPrice = marketPrice;
		this.salePrice = salePrice;
		this.saleQuantity = saleQuantity;
		this.shippingFee = shippingFee;
		this.itemsAmount = itemsAmount;
		this.itemsShippingDeduction = itemsShippingDeduction;
		this.userDiscount = userDiscount;
		this.itemsUserDeduction = itemsUserDeduction;
		this.couponDiscount = couponDiscount;
		this.itemsCouponDeduction = itemsCouponDeduction;
		this.activeDiscount = activeDiscount;
		this.itemsActiveDeduction = itemsActiveDeduction;
		this.itemsPointDeduction = itemsPointDeduction;
		this.itemsPayAmount = itemsPayAmount;
		this.refundStatus = refundStatus;
		this.commission = commission;
		this.deductionIntegral = deductionIntegral;
		this.deductionBalance = deductionBalance;
		this.integralAmount = integralAmount;
		this.gmtCreate = gmtCreate;
		this.gmtModified = gmtModified;
		this.wepayAmount = wepayAmount;
		this.gifts = gifts;
		this.sanSaleQuantity = sanSaleQuantity;
		this.sanSing = sanSing;
		this.goodsNo = goodsNo;
	}

	/**
	 * JPA providers need a no-argument constructor to create instances when loading rows.
	 * Declaring the all-arguments constructor removes Java's implicit default, so this one has to
	 * be written out.
	 */
	public OrderItems() {
		super();
	}

	/**
	 * Holds one field for each of the 35 constructor parameters. Each named method stores its
	 * argument and returns this, so calls chain. Calling the same method twice keeps the last
	 * value, and passing null clears it. Adding a field to OrderItems that the builder should set
	 * means touching the builder field, its method, build(), toString and the constructor
	 * together.
	 */
	public static class OrderItemsBuilder {
		private Integer id;
		private Integer orderId;
		private String orderNo;
		private Integer merchantId;
		private Integer goodsId;
		private String goodsName;
		private String goodsImg;
		private String goodsSkuNo;
		private String goodsSkuName;
		private BigDecimal marketPrice;
		private BigDecimal salePrice;
		private Integer saleQuantity;
		private BigDecimal shippingFee;
		private BigDecimal itemsAmount;
		private BigDecimal itemsShippingDeduction;
		private BigDecimal userDiscount;
		private BigDecimal itemsUserDeduction;
		private BigDecimal couponDiscount;
		private BigDecimal itemsCouponDeduction;
		private BigDecimal activeDiscount;
		private BigDecimal itemsActiveDeduction;
		private BigDecimal itemsPointDeduction;
		private BigDecimal itemsPayAmount;
		private RefundStatus refundStatus;
		private BigDecimal commission;
		private Integer deductionIntegral;
		private BigDecimal deductionBalance;
		private BigDecimal integralAmount;
		private Date gmtCreate;
		private Date gmtModified;
		private BigDecimal wepayAmount;
		private List<OrderGift> gifts;
		private Integer sanSaleQuantity;

		private Boolean sanSing;

		private String goodsNo;

		/**
		 * Package-private, so code in other packages has to go through OrderItems.builder() to get
		 * an instance.
		 */
		OrderItemsBuilder() {
		}

		public OrderItems.OrderItemsBuilder id(Integer id) {
			this.id = id;
			return this;
		}

		public OrderItems.OrderItemsBuilder orderId(Integer orderId) {
			this.orderId = orderId;
			return this;
		}

		public OrderItems.OrderItemsBuilder orderNo(String orderNo) {
			this.orderNo = orderNo;
			return this;
		}

		public OrderItems.OrderItemsBuilder merchantId(Integer merchantId) {
			this.merchantId = merchantId;
			return this;
		}

		public OrderItems.OrderItemsBuilder goodsId(Integer goodsId) {
			this.goodsId = goodsId;
			return this;
		}

		public OrderItems.OrderItemsBuilder goodsName(String goodsName) {
			this.goodsName = goodsName;
			return this;
		}

		public OrderItems.OrderItemsBuilder goodsImg(String goodsImg) {
			this.goodsImg = goodsImg;
			return this;
		}

		public OrderItems.OrderItemsBuilder goodsSkuNo(String goodsSkuNo) {
			this.goodsSkuNo = goodsSkuNo;
			return this;
		}

		public OrderItems.OrderItemsBuilder goodsSkuName(String goodsSkuName) {
			this.goodsSkuName = goodsSkuName;
			return this;
		}

		public OrderItems.OrderItemsBuilder marketPrice(BigDecimal marketPrice) {
			this.marketPrice = marketPrice;
			return this;
		}

		public OrderItems.OrderItemsBuilder salePrice(BigDecimal salePrice) {
			this.salePrice = salePrice;
			return this;
		}

		public OrderItems.OrderItemsBuilder saleQuantity(Integer saleQuantity) {
			this.saleQuantity = saleQuantity;
			return this;
		}

		public OrderItems.OrderItemsBuilder shippingFee(BigDecimal shippingFee) {
			this.shippingFee = shippingFee;
			return this;
		}

		public OrderItems.OrderItemsBuilder itemsAmount(BigDecimal itemsAmount) {
			this.itemsAmount = itemsAmount;
			return this;
		}

		public OrderItems.OrderItemsBuilder itemsShippingDeduction(BigDecimal itemsShippingDeduction) {
			this.itemsShippingDeduction = itemsShippingDeduction;
			return this;
		}

		public OrderItems.OrderItemsBuilder userDiscount(BigDecimal userDiscount) {
			this.userDiscount = userDiscount;
			return this;
		}

		public OrderItems.OrderItemsBuilder itemsUserDeduction(BigDecimal itemsUserDeduction) {
			this.itemsUserDeduction = itemsUserDeduction;
			return this;
		}

		public OrderItems.OrderItemsBuilder couponDiscount(BigDecimal couponDiscount) {
			this.couponDiscount = couponDiscount;
			return this;
		}

		public OrderItems.OrderItemsBuilder itemsCouponDeduction(BigDecimal itemsCouponDeduction) {
			this.itemsCouponDeduction = itemsCouponDeduction;
			return this;
		}

		public OrderItems.OrderItemsBuilder activeDiscount(BigDecimal activeDiscount) {
			this.activeDiscount = activeDiscount;
			return this;
		}

		public OrderItems.OrderItemsBuilder itemsActiveDeduction(BigDecimal itemsActiveDeduction) {
			this.itemsActiveDeduction = itemsActiveDeduction;
			return this;
		}

		public OrderItems.OrderItemsBuilder itemsPointDeduction(BigDecimal itemsPointDeduction) {
			this.itemsPointDeduction = itemsPointDeduction;
			return this;
		}

		public OrderItems.OrderItemsBuilder itemsPayAmount(BigDecimal itemsPayAmount) {
			this.itemsPayAmount = itemsPayAmount;
			return this;
		}

		public OrderItems.OrderItemsBuilder refundStatus(RefundStatus refundStatus) {
			this.refundStatus = refundStatus;
			return this;
		}

		public OrderItems.OrderItemsBuilder commission(BigDecimal commission) {
			this.commission = commission;
			return this;
		}

		public OrderItems.OrderItemsBuilder deductionIntegral(Integer deductionIntegral) {
			this.deductionIntegral = deductionIntegral;
			return this;
		}

		public OrderItems.OrderItemsBuilder deductionBalance(BigDecimal deductionBalance) {
			this.deductionBalance = deductionBalance;
			return this;
		}

		public OrderItems.OrderItemsBuilder integralAmount(BigDecimal integralAmount) {
			this.integralAmount = integralAmount;
			return this;
		}

		public OrderItems.OrderItemsBuilder gmtCreate(Date gmtCreate) {
			this.gmtCreate = gmtCreate;
			return this;
		}

		public OrderItems.OrderItemsBuilder gmtModified(Date gmtModified) {
			this.gmtModified = gmtModified;
			return this;
		}
		
		public OrderItems.OrderItemsBuilder wepayAmount(BigDecimal wepayAmount) {
			this.wepayAmount = wepayAmount;
			return this;
		}
		
		public OrderItems.OrderItemsBuilder gifts(List<OrderGift> gifts) {
			this.gifts = gifts;
			return this;
		}

		public OrderItems.OrderItemsBuilder sanSaleQuantity(Integer sanSaleQuantity) {
			this.sanSaleQuantity = sanSaleQuantity;
			return this;
		}

		public OrderItems.OrderItemsBuilder sanSing(Boolean sanSing) {
			this.sanSing = sanSing;
			return this;
		}

		public OrderItems.OrderItemsBuilder goodsNo(String goodsNo) {
			this.goodsNo = goodsNo;
			return this;
		}

		/**
		 * Builds a new OrderItems from the current values each time, so one builder can produce
		 * several items. For example, builder().orderId(7).saleQuantity(2).salePrice(new
		 * BigDecimal("9.90")).build() returns an item with those three values and every other
		 * constructor field null. offlineGoodsId, skuId, storeId and the other fields declared
		 * after the builder are null as well. The gifts list is handed over by reference, so every
		 * item built from the same builder shares that list.
		 */
		public OrderItems build() {
			return new OrderItems(this.id, this.orderId, this.orderNo, this.merchantId, this.goodsId, this.goodsName,
					this.goodsImg, this.goodsSkuNo, this.goodsSkuName, this.marketPrice, this.salePrice,
					this.saleQuantity, this.shippingFee, this.itemsAmount, this.itemsShippingDeduction, this.userDiscount,
					this.itemsUserDeduction, this.couponDiscount, this.itemsCouponDeduction, this.activeDiscount,
					this.itemsActiveDeduction, this.itemsPointDeduction, this.itemsPayAmount, this.refundStatus,
					this.commission, this.deductionIntegral, this.deductionBalance, this.integralAmount, this.gmtCreate,
					this.gmtModified, this.wepayAmount, this.gifts, this.sanSaleQuantity, this.sanSing, this.goodsNo);
		}

		/**
		 * Lists every builder field by name for logging. OrderItems itself declares no toString,
		 * so printing an item shows Object's default class-and-hash form instead.
		 */
		@Override
		public String toString() {
			return "OrderItems.OrderItemsBuilder(id=" + this.id + ", orderId=" + this.orderId + ", orderNo="
					+ this.orderNo + ", merchantId=" + this.merchantId + ", goodsId=" + this.goodsId + ", goodsName="
					+ this.goodsName + ", goodsImg=" + this.goodsImg + ", goodsSkuNo=" + this.goodsSkuNo
					+ ", goodsSkuName=" + this.goodsSkuName + ", marketPrice=" + this.marketPrice + ", salePrice="
					+ this.salePrice + ", saleQuantity=" + this.saleQuantity + ", shippingFee=" + this.shippingFee
					+ ", itemsAmount=" + this.itemsAmount + ", itemsShippingDeduction="
					+ this.itemsShippingDeduction + ", userDiscount=" + this.userDiscount + ", itemsUserDeduction="
					+ this.itemsUserDeduction + ", couponDiscount=" + this.couponDiscount + ", itemsCouponDeduction="
					+ this.itemsCouponDeduction + ", activeDiscount=" + this.activeDiscount + ", itemsActiveDeduction="
					+ this.itemsActiveDeduction + ", itemsPointDeduction=" + this.itemsPointDeduction
					+ ", itemsPayAmount=" + this.itemsPayAmount + ", refundStatus=" + this.refundStatus
					+ ", commission=" + this.commission + ", deductionIntegral=" + this.deductionIntegral
					+ ", deductionBalance=" + this.deductionBalance + ", integralAmount=" + this.integralAmount
					+ ", gmtCreate=" + this.gmtCreate + ", gmtModified=" + this.gmtModified + ", wepayAmount=" + this.wepayAmount + ", gifts="+ 
					this.gifts + ", sanSaleQuantity=" + this.sanSaleQuantity + ", sanSing=" + this.sanSing + ", goodsNo="
					+ this.goodsNo + ")";
		}
	}

	/**
	 * 线下商品id
	 */
	@Column(name = "offline_goods_id")
	@Getter
	@Setter
	private String offlineGoodsId;

	/**
	 * 线下sku id
	 */
	@Column(name = "offline_sku_id")
	@Getter
	@Setter
	private String offlineSkuId;

	@Column(name = "sku_id")
	@Getter
	@Setter
	private Integer skuId;

	@Column(name = "sku_code")
	@Getter
	@Setter
	private String skuCode;

	/**
	 * 商品编码
	 */
	@Column(name = "code")
	@Getter
	@Setter
	private String code;

	/**
	 * Held as a single String column. This class does not split or validate its contents, so any
	 * format is set by the code that writes it.
	 */
	@Column(name = "spec_ids")
	@Getter
	@Setter
	private String specIds;

	@Column(name = "spec_code")
	@Getter
	@Setter
	private String specCode;

	/**
	 * 门店id
	 */
	@Column(name = "store_id")
	@Getter
	@Setter
	private Long storeId;

	/**
	 * 配送方式
	 */
	@Column(name = "shipping_mode")
	@Getter
	@Setter
	private Integer shippingMode;

	/**
	 * 积分
	 */
	@Column(name = "points")
	@Getter
	@Setter
	private Long points;

	/**
	 * 兑换积分
	 */
	@Column(name = "integral_points")
	@Getter
	@Setter
	private Long integralPoints;

	/**
	 * 预售价
	 */
	@Column(name = "presell_price")
	@Getter
	@Setter
	private BigDecimal presellPrice;

	/**
	 * A plain Integer code. This class defines no mapping from its numbers to meanings, so the
	 * valid values come from the code that reads and writes it.
	 */
	@Column(name = "price_system")
	@Getter
	@Setter
	private Integer priceSystem;

	/**
	 * 活动id
	 */
	@Column(name = "activity_id")
	@Getter
	@Setter
	private Integer activityId;

	/**
	 * 定制明细id
	 */
	@Column(name = "customization_detail_id")
	@Getter
	@Setter
	private Integer customizationDetailId;

	/**
	 * 法人
	 */
	@Column(name = "corporation")
	@Getter
	@Setter
	private String corporation;

	/**
	 * Stored as a plain String column, like the other corporation columns. No format or length
	 * check happens in this class.
	 */
	@Column(name = "corporation_id_card")
	@Getter
	@Setter
	private String corporationIdCard;

	@Column(name = "corporation_tel")
	@Getter
	@Setter
	private String corporationTel;

	@Column(name = "corporation_password")
	@Getter
	@Setter
	private String corporationPassword;

	/**
	 * 统一社会信用代码
	 */
	@Column(name = "credit_code")
	@Getter
	@Setter
	private String creditCode;

	/**
	 * Like sealType below, this is an Integer code with no constraint here. It is null when unset,
	 * so comparing it with == against an int unboxes it and throws NullPointerException.
	 */
	@Column(name = "company_type")
	@Getter
	@Setter
	private Integer companyType;

	/**
	 * 印章类型
	 */
	@Column(name = "seal_type")
	@Getter
	@Setter
	private Integer sealType;

	@Column(name = "legal_name")
	@Getter
	@Setter
	private String legalName;

	/**
	 * 同商品合计购买数量
	 */
	@Transient
	@Getter
	@Setter
	private Integer sumSaleQuantity;

	/**
	 * Not stored in order_items, so it is null after a load. A caller must set it before reading
	 * it.
	 */
	@Transient
	@Getter
	@Setter
	private BigDecimal vipPrice;

	/**
	 * 是否定制商品
	 */
	@Transient
	@Getter
	@Setter
	private Boolean customizationJudge;

	/**
	 * Fills in beside customizationJudge on the in-memory side only. Neither field is stored, so
	 * both are null after a load.
	 */
	@Transient
	@Getter
	@Setter
	private String customizationCategoryName;

	/**
	 * An in-memory string only, never written to the table. It is null unless a caller sets it.
	 */
	@Transient
	@Getter
	@Setter
	private String customizationDetailImgPath;

	/**
	 * An in-memory list that is null after a load. Because it is not Java-transient, it is still
	 * written out when the object is serialized, so its GoodsClassifyCustom elements must be
	 * serializable.
	 */
	@Transient
	@Getter
	@Setter
	private List<GoodsClassifyCustom> goodsClassifyCustomList;
}
