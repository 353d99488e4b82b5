/*
 * Holds one goods record. The @Column fields map onto columns of the goods table, and stock and
 * limitation, which have no @Column, default to columns named after the fields. The many
 * @Transient fields are not mapped: callers fill them with related lists and extra values and read
 * them back from the same object. Lombok generates the accessors, equals, hashCode, toString, a
 * builder and both constructors. The hand-written getters and setters below only get and set, so
 * behaviour matches what Lombok would produce. An object is built either empty and filled through
 * setters, or through the builder, which passes every field to the all-args constructor.
 */
package com.lanlania.fastboot.quatatec.entity;

import com.lanlania.fastboot.quatatec.po.GoodsGroupPO;
import com.lanlania.fastboot.quatatec.po.GoodsServiceDescPO;
import com.lanlania.fastboot.quatatec.vo.customization.CustomizationCategoryGoodRelationResponseVO;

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

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
@Table(name = "goods")
public class Goods implements Serializable {
    /**
     * 主键ID
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;

    /**
     * 商户ID
     */
    @Column(name = "merchant_id")
    private Integer merchantId;

    /**
     * 一级分类ID
     */
    @Column(name = "category_first_id")
    private Integer categoryFirstId;

    /**
     * 二级分类ID
     */
    @Column(name = "category_second_id")
    private Integer categorySecondId;

    /**
     * 三级分类ID
     */
    @Column(name = "category_third_id")
    private Integer categoryThirdId;

    /**
     * 邮费计算模板ID
     */
    @Column(name = "express_template_id")
    private Integer expressTemplateId;

    /**
     * 商品编号
     */
    @Column(name = "goods_no")
    private String goodsNo;

    /**
     * sku编码
     */
    @Column(name = "sku_no")
    private String skuNo;

    /**
     * 商品名称
     */
    @Column(name = "goods_name")
    private String goodsName;

    /**
     * 是否赠品
     */
    @Column(name = "is_gift")
    private Integer isGift;

    /**
     * 是否统一规格
     */
    @Column(name = "is_uniform")
    private Boolean isUniform;

    /**
     * 封面图片
     */
    @Column(name = "cover_img")
    private String coverImg;

    /**
     * 视频图片
     */
    @Column(name = "video_img")
    private String videoImg;

    /**
     * 商品图片
     */
    @Column(name = "banner_img_paths")
    private String bannerImgPaths;

    /**
     * 商品视频
     */
    @Column(name = "video_paths")
    private String videoPaths;

    /**
     * 分销佣金比例
     */
    @Column(name = "commission_rate")
    private BigDecimal commissionRate;

    /**
     * 实际销量
     */
    @Column(name = "actual_sales")
    private Integer actualSales;

    /**
     * 自定义初始销量
     */
    @Column(name = "custom_start_sales")
    private Integer customStartSales;

    /**
     * 库存
     */
    private Integer stock;

    /**
     * 售价
     */
    @Column(name = "sale_price")
    private BigDecimal salePrice;

    /**
     * 原价
     */
    @Column(name = "market_price")
    private BigDecimal marketPrice;

    /**
     * 商品卖点
     */
    @Column(name = "intro_id")
    private Integer introId;

    /**
     * 限购数量
     */
    private Integer limitation;

    /**
     * 是否包邮
     */
    @Column(name = "free_post")
    private Boolean freePost;

    /**
     * 是否上架
     */
    @Column(name = "is_shelved")
    private Boolean isShelved;

    /**
     * 是否删除
     */
    @Column(name = "is_del")
    private Boolean isDel;

    /**
     * 排序
     */
    @Column(name = "sort")
    private Integer sort;

    /**
     * 参与拼团人数
     */
    @Column(name = "assemble_num")
    private Integer assembleNum;

    /**
     * 创建时间
     */
    @Column(name = "gmt_create")
    private Date gmtCreate;

    /**
     * 更新时间
     */
    @Column(name = "gmt_modified")
    private Date gmtModified;

    /**
     * 配送方式
     */
    @Column(name = "shipping_mode")
    private Integer shippingMode;

    /**
     * 价格体系
     */
    @Column(name = "price_system")
    private Integer priceSystem;

    /**
     * Long rather than Integer, so the setter and the builder both take a Long; the value is null
     * until set.
     */
    @Column(name = "integral_points")
    private Long integralPoints;

    /**
     * Held as a String while the other ids are Integer values, so compare it with equals rather
     * than ==.
     */
    @Column(name = "offline_goods_id")
    private String offlineGoodsId;

    @Column(name = "brand_name")
    private String brandName;

    @Column(name = "bar_code")
    private String barCode;

    /**
     * Not mapped to any column, so a value set here is never written to or read from the goods
     * table and must be filled in by the caller.
     */
    @Transient
    private Integer saleOut;

    @Column(name = "sys_brand_id")
    private Integer sysBrandId;

    @Column(name = "second_tag")
    private String secondTag;

    /**
     * 商品与类目关联
     */
    @Transient
    private List<GoodsClassifyCustom> goodsClassifyCustomList;

    /**
     * 商品与属性值关联
     */
    @Transient
    private List<GoodsPropValueCustom> goodsPropValueCustomList;

    /**
     * 商品与标签关联
     */
    @Transient
    private List<GoodsTagCustom> goodsTagCustomList;

    /**
     * sku详情
     */
    @Transient
    private List<GoodsSkuDetail> goodsSkuDetailList;

    /**
     * 门店价格库存
     */
    @Transient
    private List<StorePriceStock> storePriceStockLIst;

    /**
     * 商品与商品规格属性的关系列表
     */
    @Transient
    private List<GoodsSpecRelation> goodsSpecRelationList;

    @Transient
    private Integer count;

    @Transient
    private Integer classifyId;

    @Transient
	private Integer secondClassifyId;

    /**
     * beginDate and endDate hold mutable Date objects, and the generated getter returns the same
     * instance, so changing the returned Date also changes this object.
     */
    @Transient
    private Date beginDate;

    @Transient
    private Date endDate;

    /**
     * Static, so Lombok leaves it out of the accessors, the builder and the constructors. Changing
     * the value makes instances serialized under the old value fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The list is held by reference, and toString prints every element, so a long list makes log
     * lines long.
     */
    @Transient
    private List<GoodsTag> tags;

    @Transient
    private Integer sumSalesAmount;

    /**
     * A BigDecimal like the price fields, so its scale affects equality as described on the class.
     */
    @Transient
    private BigDecimal discount;

    @Transient
    private String specNames;

    /**
     * Held as given, with no copy, so later changes to the caller's list show up here.
     */
    @Transient
    private List<Integer> idList;

    @Transient
    private String outStatus;

    @Transient
    private Integer collectId;

    @Transient
    private Integer relationId;

    @Transient
    private Boolean videoDelete;

    @Transient
    private String relationSkuNo;

    @Transient
    private String tagName;

    @Transient
    private Integer tagId;

    @Transient
    private String queryParams;

    @Transient
    private BigDecimal assemblePrice;

    @Transient
    private BigDecimal vipPrice;

    @Transient
    private String specIds;

    @Transient
    private Integer assembledNum;

    @Transient
    private BigDecimal assembledAmount;

    @Transient
    private String nickName;

    @Transient
    private String accountCode;

    @Transient
    private String firstCategoryName;

    @Transient
    private String secondCategoryName;

    @Transient
    private String skuName;

    /**
     * pageSize and pageIndex are plain Integers with no default, so a caller that reads them must
     * handle null.
     */
    @Transient
    private Integer pageSize;

    @Transient
    private Integer pageIndex;

    @Transient
    private List<String> goodsSkuList;

    /**
     * Lombok generates no method whose name already exists, so this hand-written getter and the
     * accessors after it replace the generated ones with the same plain get or set.
     */
    public Long getIntegralPoints() {
        return integralPoints;
    }

    public void setIntegralPoints(Long integralPoints) {
        this.integralPoints = integralPoints;
    }

    public String getOfflineGoodsId() {
        return offlineGoodsId;
    }

    public void setOfflineGoodsId(String offlineGoodsId) {
        this.offlineGoodsId = offlineGoodsId;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getBarCode() {
        return barCode;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public Integer getSaleOut() {
        return saleOut;
    }

    public void setSaleOut(Integer saleOut) {
        this.saleOut = saleOut;
    }

    public Integer getSysBrandId() {
        return sysBrandId;
    }

    public void setSysBrandId(Integer sysBrandId) {
        this.sysBrandId = sysBrandId;
    }

    public String getSecondTag() {
        return secondTag;
    }

    public void setSecondTag(String secondTag) {
        this.secondTag = secondTag;
    }

	/**
	 * The setter comes before the getter here, unlike the pairs above; the order has no effect.
	 */
	public void setSecondClassifyId(Integer secondClassifyId) {
		this.secondClassifyId = secondClassifyId;
	}

	public Integer getSecondClassifyId() {
		return secondClassifyId;
	}


    public void setCollectId(Integer collectId) {
        this.collectId = collectId;
    }

    public Integer getCollectId() {
        return collectId;
    }

    public void setRelationId(Integer relationId) {
        this.relationId = relationId;
    }

    public Integer getRelationId() {
        return relationId;
    }

    public void setRelationSkuNo(String relationSkuNo) {
        this.relationSkuNo = relationSkuNo;
    }

    public String getRelationSkuNo() {
        return relationSkuNo;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagId(Integer tagId) {
        this.tagId = tagId;
    }

    public Integer getTagId() {
        return tagId;
    }

    public void setQueryParams(String queryParams) {
        this.queryParams = queryParams;
    }

    public String getQueryParams() {
        return queryParams;
    }

    public void setAssemblePrice(BigDecimal assemblePrice) {
        this.assemblePrice = assemblePrice;
    }

    public BigDecimal getAssemblePrice() {
        return assemblePrice;
    }

    public void setVipPrice(BigDecimal vipPrice) {
        this.vipPrice = vipPrice;
    }

    public BigDecimal getVipPrice() {
        return vipPrice;
    }

    public void setSpecIds(String specIds) {
        this.specIds = specIds;
    }

    public String getSpecIds() {
        return specIds;
    }

    public void setAssembledNum(Integer assembledNum) {
        this.assembledNum = assembledNum;
    }

    public Integer getAssembledNum() {
        return assembledNum;
    }

    public void setAssembledAmount(BigDecimal assembledAmount) {
        this.assembledAmount = assembledAmount;
    }

    public BigDecimal getAssembledAmount() {
        return assembledAmount;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setAccountCode(String accountCode) {
        this.accountCode = accountCode;
    }

    public String getAccountCode() {
        return accountCode;
    }

    public void setFirstCategoryName(String firstCategoryName) {
        this.firstCategoryName = firstCategoryName;
    }

    public String getFirstCategoryName() {
        return firstCategoryName;
    }

    public void setSecondCategoryName(String secondCategoryName) {
        this.secondCategoryName = secondCategoryName;
    }

    public String getSecondCategoryName() {
        return secondCategoryName;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public String getSkuName() {
        return skuName;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public void setPageIndex(Integer pageIndex) {
        this.pageIndex = pageIndex;
    }

    public Integer getPageIndex() {
        return pageIndex;
    }

    /**
     * Returns the stored list itself, so a caller adding to it changes this object.
     */
    public List<String> getGoodsSkuList() {
        return goodsSkuList;
    }

    public void setGoodsSkuList(List<String> goodsSkuList) {
        this.goodsSkuList = goodsSkuList;
    }

    /**
     * Declared after the methods but still part of the all-args constructor, which takes
     * parameters in field declaration order. Here that is right after goodsSkuList, so moving any
     * field changes the constructor's argument order.
     */
    @Transient
    private Integer remnantCount;

    public void setRemnantCount(Integer remnantCount) {
        this.remnantCount = remnantCount;
    }

    public Integer getRemnantCount() {
        return remnantCount;
    }

    /**
     * 是否预售
     */
    @Column(name = "is_pre_sale")
    private Boolean isPreSale;

    /**
     * 预售发货时间
     */
    @Column(name = "pre_sale_time")
    private Date preSaleTime;

    /**
     * 预售付款后发货天数
     */
    @Column(name = "pre_send_day")
    private String preSendDay;

    /**
     * 是否展示市场价
     */
    @Transient
    private Boolean marketPriceDisplay;

    /**
     * Only carried on this object and never mapped; it is filled and read elsewhere.
     */
    @Transient
    private List<CustomizationCategoryGoodRelationResponseVO> customizationCategoryGoodRelations;

    /**
     * A plain reference to the caller's list; a null here is separate from an empty list and
     * survives equals and toString unchanged.
     */
    @Transient
    private List<GoodsGroupPO> goodsGroupPOS;

    /**
     * The last declared field, so it is the final parameter of the all-args constructor.
     */
    @Transient
    private List<GoodsServiceDescPO> goodsServiceDescPOList;
}
