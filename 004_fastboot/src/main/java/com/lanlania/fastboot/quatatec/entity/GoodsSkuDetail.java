/*
 * Holds one SKU row of the goods_sku_detail table, plus extra values that are never saved and are
 * used for display, pricing, stock and order handling. Fields marked @Column map to table columns.
 * Fields marked @Transient live only in memory and are filled by whatever code loads or assembles
 * the object. Lombok generates the constructors, the builder and most accessors, while a few
 * accessors are written out by hand.
 */
package com.lanlania.fastboot.quatatec.entity;

import com.lanlania.fastboot.quatatec.bo.GoodSkuConditionRuleBO;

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

@Builder
@Table(name="goods_sku_detail")
@Data
@AllArgsConstructor
@NoArgsConstructor
public class GoodsSkuDetail implements Serializable {
    /**
     * Identity generation leaves id null until the database assigns it on insert, so a freshly
     * built object has no id, and any equality check or hash taken before insert sees null.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;

    /**
     * 商品id
     */
    @Column(name = "goods_id")
    private Integer goodsId;

    /**
     * 规格名称
     */
    @Column(name = "spec_names")
    private String specNames;

    /**
     * 规格id
     */
    @Column(name = "spec_ids")
    private String specIds;

    /**
     * sku编号
     */
    @Column(name = "sku_no")
    private String skuNo;

    /**
     * sku图片
     */
    @Column(name = "sku_img")
    private String skuImg;

    /**
     * 市场价格
     */
    @Column(name = "market_price")
    private BigDecimal marketPrice;

    /**
     * 销售价格
     */
    @Column(name = "sales_price")
    private BigDecimal salesPrice;

    /**
     * 员工价格
     */
    @Column(name = "staff_price")
    private BigDecimal staffPrice;

    /**
     * 库存
     */
    @Column(name = "stock")
    private Integer stock;

    /**
     * 体积
     */
    @Column(name = "volume")
    private BigDecimal volume;

    /**
     * 重量
     */
    @Column(name = "weight")
    private BigDecimal weight;

    /**
     * 是否上架
     */
    @Column(name = "is_enabled")
    private Boolean isEnabled;

    /**
     * 创建时间
     */
    @Column(name = "gmt_create")
    private Date gmtCreate;

    /**
     * 修改时间
     */
    @Column(name = "gmt_modified")
    private Date gmtModified;

    /**
     * 是否删除
     */
    @Column(name = "is_del")
    private Boolean isDel;

    /**
     * 自定义起售量
     */
    @Column(name = "custom_start_sales")
    private Integer customStartSales;

    /**
     * 真实销量
     */
    @Column(name = "actual_sales")
    private Integer actualSales;

    /**
     * Because it is static, this constant is left out of the builder, the all-args constructor,
     * the Lombok accessors and the column mapping.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 是否统一长宽高
     */
    @Column(name = "is_uniform")
    private Boolean isUniform;

    /**
     * 砍价价格
     */
    @Column(name = "bargain_num")
    private Integer bargainNum;

    /**
     * 兑换积分
     */
    @Column(name = "integral_points")
    private Long integralPoints;

    /**
     * 线下sku_id
     */
    @Column(name = "offline_sku_id")
    private String offlineSkuId;

    // 自定义start
    /**
     * 商品分类集合
     */
    @Transient
    private List<GoodsClassifyCustom> goodsClassifyCustomList;

    /**
     * 线下商品Id
     */
    @Transient
    private String offlineGoodsId;

    /**
     * 库存表id
     */
    @Transient
    private Long storePriceStockId;

    /**
     * Unlike the transient extras around it, sysBrandId and merchantId are real columns, so they
     * are written with the row.
     */
    @Column(name = "sys_brand_id")
    private Integer sysBrandId;

    /**
     * This field and goodsImg below are in-memory only, so neither is loaded from or saved to
     * goods_sku_detail, and each must be set by the caller after a query.
     */
    @Transient
    private Integer priceSystem;

    /**
     * 商品名称
     */
    @Transient
    private String goodsName;

    /**
     * 库存变更数
     */
    @Transient
    private Integer stockChange;

    @Transient
    private String goodsImg;

    @Column(name = "merchant_id")
    private Integer merchantId;

    /**
     * 序号
     */
    @Transient
    private Integer noId;

    /**
     * 商品编码
     */
    @Transient
    private String goodsNo;

    /**
     * 库存信息
     */
    @Transient
    private StorePriceStock storePriceStock;

    /**
     * 平台定价禁売修改
     */
    @Transient
    private Integer prohibit;

    /**
     * 佣金
     */
    @Transient
    private BigDecimal commission;

    /**
     * 支付数量
     */
    @Transient
    private Integer payNum;

    /**
     * 支付金额
     */
    @Transient
    private BigDecimal payAmount;

    /**
     * vip价格
     */
    @Transient
    private BigDecimal vipPrice;

    /**
     * 配送方式
     */
    @Transient
    private Integer shippingMode;

    /**
     * 定金金额
     */
    @Transient
    private BigDecimal storePrice;


    /**
     * 预售金额
     */
    @Column(name = "presell_price")
    private BigDecimal presellPrice;

    /**
     * 是否有效
     */
    private Boolean valid;


    /**
     * 砍价条件规则
     */
    @Transient
    private List<GoodSkuConditionRuleBO> conditionRuleList;


    /**
     * 直播间中心库存
     */
    @Transient
    private Integer centerStock;

    public void setOfflineSkuId(String offlineSkuId) {
        this.offlineSkuId = offlineSkuId;
    }

    public String getOfflineSkuId() {
        return offlineSkuId;
    }


    public void setOfflineGoodsId(String offlineGoodsId) {
        this.offlineGoodsId = offlineGoodsId;
    }

    public String getOfflineGoodsId() {
        return offlineGoodsId;
    }


    public void setStorePriceStockId(Long storePriceStockId) {
        this.storePriceStockId = storePriceStockId;
    }

    public Long getStorePriceStockId() {
        return storePriceStockId;
    }

    public void setSysBrandId(Integer sysBrandId) {
        this.sysBrandId = sysBrandId;
    }

    public Integer getSysBrandId() {
        return sysBrandId;
    }

    public void setVipPrice(BigDecimal vipPrice) {
        this.vipPrice = vipPrice;
    }

    public BigDecimal getVipPrice() {
        return vipPrice;
    }

    public void setShippingMode(Integer shippingMode) {
        this.shippingMode = shippingMode;
    }

    public Integer getShippingMode() {
        return shippingMode;
    }

    public void setStorePrice(BigDecimal storePrice) {
        this.storePrice = storePrice;
    }

    public BigDecimal getStorePrice() {
        return storePrice;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show through this
     * entity and through the getter below.
     */
    public void setConditionRuleList(List<GoodSkuConditionRuleBO> conditionRuleList) {
        this.conditionRuleList = conditionRuleList;
    }

    public List<GoodSkuConditionRuleBO> getConditionRuleList() {
        return conditionRuleList;
    }

    public void setCenterStock(Integer centerStock) {
        this.centerStock = centerStock;
    }

    public Integer getCenterStock() {
        return centerStock;
    }
}
