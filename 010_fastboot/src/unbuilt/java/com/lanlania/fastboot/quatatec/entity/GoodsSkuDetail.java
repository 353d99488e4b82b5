/*
 * Describes one SKU row of the goods_sku_detail table: its column-mapped fields hold prices,
 * stock, sales counters and flags, and the @Transient fields carry related goods, store and
 * pricing data for use in code. Lombok generates the accessors, equals, hashCode, toString, the
 * constructors and a builder, apart from the accessors written out by hand at the end.
 */
package com.lanlania.fastboot.quatatec.entity;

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
@AllArgsConstructor
@NoArgsConstructor
@Builder
@Table(name = "goods_sku_detail")
public class GoodsSkuDetail implements Serializable
{
    /**
     * The database assigns the IDENTITY key on insert, so id is null on an object that has not
     * been saved.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;
    @Column(name = "goods_id")
    private Integer goodsId;
    @Column(name = "spec_names")
    private String specNames;
    @Column(name = "spec_ids")
    private String specIds;
    @Column(name = "sku_no")
    private String skuNo;
    @Column(name = "sku_img")
    private String skuImg;
    /**
     * Prices are kept as BigDecimal to avoid binary rounding. Keep amounts out of double
     * arithmetic when deriving values from them.
     */
    @Column(name = "market_price")
    private BigDecimal marketPrice;
    @Column(name = "sales_price")
    private BigDecimal salesPrice;
    @Column(name = "stock")
    private Integer stock;
    @Column(name = "volume")
    private BigDecimal volume;
    @Column(name = "weight")
    private BigDecimal weight;
    /**
     * Lombok keeps the is prefix for a boxed Boolean, so the accessors are getIsEnabled and
     * setIsEnabled. The same applies to isDel and isUniform, and all three can be null.
     */
    @Column(name = "is_enabled")
    private Boolean isEnabled;
    @Column(name = "gmt_create")
    private Date gmtCreate;
    @Column(name = "gmt_modified")
    private Date gmtModified;
    @Column(name = "is_del")
    private Boolean isDel;
    @Column(name = "custom_start_sales")
    private Integer customStartSales;
    @Column(name = "actual_sales")
    private Integer actualSales;

    /**
     * This fixed value keeps earlier serialized forms readable only while the field layout stays
     * compatible.
     */
    private static final long serialVersionUID = 1L;

    @Column(name = "is_uniform")
    private Boolean isUniform;

    /**
     * 砍价数量
     */
    @Column(name = "bargain_num")
    private Integer bargainNum;

    /**
     * 积分定价数量
     */
    @Column(name = "integral_points")
    private Long integralPoints;

    @Column(name = "offline_sku_id")
    private String offlineSkuId;

    /**
     * 商品自定义分类
     */
    @Transient
    private List<GoodsClassifyCustom> goodsClassifyCustomList;

    @Transient
    private String offlineGoodsId;

    @Transient
    private Long storePriceStockId;

    /**
      * 系统品牌商
      */
    @Column(name = "sys_brand_id")
    private Integer sysBrandId;

    /**
      * 价格体系
      */
    @Transient
    private Integer priceSystem;

    /**
     * 商品名称
     */
    @Transient
    private String goodsName;

    /**
     * 商品图片
     */
    @Transient
    private String goodsImg;

    /**
      * 商家id
      */
    @Column(name = "merchant_id")
    private Integer merchantId;

    @Transient
    private  Integer noId;

    @Transient
    private String goodsNo;

    /**
     * Both the full object and storePriceStockId are held. Nothing here keeps the two consistent,
     * so callers must set both together.
     */
    @Transient
    private StorePriceStock storePriceStock;

    /**
     * 禁售
     */
    @Transient
    private Integer prohibit;

    /**
     * 佣金
     */
    @Transient
    private BigDecimal commission;

    /**
     * 付款人数
     */
    @Transient
    private Integer payNum;
    /**
     * 付款金额
     */
    @Transient
    private BigDecimal payAmount;
    @Transient
    private BigDecimal vipPrice; //会员价格

    @Transient
    private Integer shippingMode; //运费模板id

    @Transient
    private BigDecimal storePrice; //门店价格



    /**
     * Lombok does not generate a getter or setter that already exists, so these hand-written plain
     * assignments replace the generated ones.
     */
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
}
