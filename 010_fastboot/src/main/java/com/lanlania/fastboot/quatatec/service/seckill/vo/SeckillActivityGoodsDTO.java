/*
 * Carries one goods entry of a seckill activity: the goods identity, its original points, cash and
 * points-plus-cash prices beside the matching activity prices, stock counters, and the list of SKU
 * DTOs it owns. Bean Validation annotations on goodsId, goodsNo, goodsName, priceType and skus
 * reject incomplete input when the object is validated, and skus cascades validation into each SKU
 * element. Getters and setters hold no logic. equals, hashCode and toString each cover the same 24
 * fields, so two instances are equal only when every field matches.
 */
package com.lanlania.fastboot.quatatec.service.seckill.vo;

import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.List;

import javax.persistence.Column;
import javax.validation.Valid;
import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

/**
 * Every field stays mutable through a plain setter, and all of them feed hashCode, so changing any
 * one while the object is a key in a hash map or an element of a hash set leaves it unreachable
 * there.
 */
public class SeckillActivityGoodsDTO {

  /**
   * id has no validation annotation and may be null; equals treats two null ids as matching, and
   * hashCode uses 43 in its place.
   */
  private Long id;

  @ApiModelProperty(value = "商品id")
  @NotNull(message = "商品id不能为空")
  private Integer goodsId;

  @ApiModelProperty(value = "商品编号")
  @NotBlank(message = "商品编号不能为空")
  private String goodsNo;

  @ApiModelProperty(value = "商品名称")
  @NotBlank(message = "商品名称不能为空")
  private String goodsName;

  /**
   * 商品原始积分价格
   */
  @ApiModelProperty(name = "price", value = "商品原始积分价格")
  private Long price;

  /**
   * 商品原始现金价格
   */
  @ApiModelProperty(name = "cash_price", value = "商品原始现金价格")
  private BigDecimal cashPrice;

  /**
   * 商品原始积分+现金-积分价格
   */
  @ApiModelProperty(name = "second_price", value = "商品原始积分+现金-积分价格")
  @Column(name = "second_price")
  private Long secondPrice;

  /**
   * 商品原始积分+现金-现金价格
   */
  @ApiModelProperty(name = "second_cash_price", value = "商品原始积分+现金-现金价格")
  @Column(name = "second_cash_price")
  private BigDecimal secondCashPrice;

  /**
   * The four activity prices mirror the four original prices above: points-only, cash-only, and
   * the points and cash parts of the points-plus-cash mode. None is validated, so any may be null.
   * Points amounts use Long and cash amounts use BigDecimal.
   */
  @ApiModelProperty(value = "秒杀积分价格")
  private Long activityPrice;

  /**
   * The ApiModelProperty name is distinct from the one on cashPrice, so the API docs list the two
   * separately.
   */
  @ApiModelProperty(name = "activity_cash_price", value = "秒杀现金价格")
  private BigDecimal activityCashPrice;

  /**
   * 商品原始积分+现金-积分活动价格
   */
  @ApiModelProperty(name = "activity_second_price", value = "秒杀---积分+现金-积分价格")
  private Long activitySecondPrice;

  /**
   * 商品原始积分+现金-现金活动价格
   */
  @ApiModelProperty(name = "activity_second_cash_price", value = "秒杀---积分+现金-现金价格")
  private BigDecimal activitySecondCashPrice;


  /**
   * Stored as given as the goods' ordering value in the activity; nothing in this class sorts by
   * it or checks its range.
   */
  @ApiModelProperty(value = "秒杀商品排序")
  private Integer activityGoodsSort;

  @ApiModelProperty(value = "价格类型 0积分价 1现金价 2积分+现金 （商品明细第一个）")
  @NotBlank(message = "价格类型不能为空")
  private String priceType;

  /**
   * activityStock, staticActivityStock and activitySalesStock are kept as given; this class keeps
   * no relation between them and never decrements or recomputes any of them.
   */
  @ApiModelProperty(value = "秒杀总库存")
  private Integer activityStock;

  @ApiModelProperty(value = "静态秒杀总库存")
  private Integer staticActivityStock;

  @ApiModelProperty(value = "秒杀已售库存")
  private Integer activitySalesStock;

  @Valid
  @NotNull(message = "sku数量不能为空")
  @Size(min = 1, message = "请选择秒杀sku（商品已下架请重新选择）；并刷新sku配置列表信息")
  private List<SeckillActivityGoodsSkuDTO> skus;

  /**
   * totalStock carries no annotation and is not summed from skus by this class; it holds whatever
   * the setter last received.
   */
  private Integer totalStock;

  /**
   * deleted and version carry no validation or ApiModelProperty, yet both still take part in
   * equals and hashCode.
   */
  private Integer deleted;

  private Integer version;

  /**
   * Only stored: although documented as the total sold across this goods' SKUs, nothing here
   * computes that sum from skus.
   */
  @ApiModelProperty(value = "已售数量，当活动结束时有值,商品下所属sku的已售总和")
  private Integer soldNumber;

  @ApiModelProperty(name = "coverImg",value = "列表缩略图地址")
  private String coverImg;

  @ApiModelProperty(name = "goodsType",value = "商品类型")
  private Integer goodsType;

  public Long getId() {
    return this.id;
  }

  public Integer getGoodsId() {
    return this.goodsId;
  }

  public String getGoodsNo() {
    return this.goodsNo;
  }

  public String getGoodsName() {
    return this.goodsName;
  }

  public Long getPrice() {
    return this.price;
  }

  public BigDecimal getCashPrice() {
    return this.cashPrice;
  }

  public Long getSecondPrice() {
    return this.secondPrice;
  }

  public BigDecimal getSecondCashPrice() {
    return this.secondCashPrice;
  }

  public Long getActivityPrice() {
    return this.activityPrice;
  }

  public BigDecimal getActivityCashPrice() {
    return this.activityCashPrice;
  }

  public Long getActivitySecondPrice() {
    return this.activitySecondPrice;
  }

  public BigDecimal getActivitySecondCashPrice() {
    return this.activitySecondCashPrice;
  }

  public Integer getActivityGoodsSort() {
    return this.activityGoodsSort;
  }

  public String getPriceType() {
    return this.priceType;
  }

  public Integer getActivityStock() {
    return this.activityStock;
  }

  public Integer getStaticActivityStock() {
    return this.staticActivityStock;
  }

  public Integer getActivitySalesStock() {
    return this.activitySalesStock;
  }

  /**
   * Returns the stored list itself, so a caller that adds or removes SKUs changes this DTO and its
   * hash code.
   */
  public List<SeckillActivityGoodsSkuDTO> getSkus() {
    return this.skus;
  }

  public Integer getTotalStock() {
    return this.totalStock;
  }

  public Integer getDeleted() {
    return this.deleted;
  }

  public Integer getVersion() {
    return this.version;
  }

  public Integer getSoldNumber() {
    return this.soldNumber;
  }

  public String getCoverImg() {
    return this.coverImg;
  }

  public Integer getGoodsType() {
    return this.goodsType;
  }


  public void setId(final Long id) {
    this.id = id;
  }


  public void setGoodsId(final Integer goodsId) {
    this.goodsId = goodsId;
  }


  public void setGoodsNo(final String goodsNo) {
    this.goodsNo = goodsNo;
  }


  public void setGoodsName(final String goodsName) {
    this.goodsName = goodsName;
  }


  public void setPrice(final Long price) {
    this.price = price;
  }


  public void setCashPrice(final BigDecimal cashPrice) {
    this.cashPrice = cashPrice;
  }


  public void setSecondPrice(final Long secondPrice) {
    this.secondPrice = secondPrice;
  }


  public void setSecondCashPrice(final BigDecimal secondCashPrice) {
    this.secondCashPrice = secondCashPrice;
  }


  public void setActivityPrice(final Long activityPrice) {
    this.activityPrice = activityPrice;
  }


  public void setActivityCashPrice(final BigDecimal activityCashPrice) {
    this.activityCashPrice = activityCashPrice;
  }


  public void setActivitySecondPrice(final Long activitySecondPrice) {
    this.activitySecondPrice = activitySecondPrice;
  }


  public void setActivitySecondCashPrice(final BigDecimal activitySecondCashPrice) {
    this.activitySecondCashPrice = activitySecondCashPrice;
  }


  public void setActivityGoodsSort(final Integer activityGoodsSort) {
    this.activityGoodsSort = activityGoodsSort;
  }


  public void setPriceType(final String priceType) {
    this.priceType = priceType;
  }


  public void setActivityStock(final Integer activityStock) {
    this.activityStock = activityStock;
  }


  public void setStaticActivityStock(final Integer staticActivityStock) {
    this.staticActivityStock = staticActivityStock;
  }


  public void setActivitySalesStock(final Integer activitySalesStock) {
    this.activitySalesStock = activitySalesStock;
  }


  /**
   * Keeps the caller's list by reference, so later changes to that list show through this object.
   */
  public void setSkus(final List<SeckillActivityGoodsSkuDTO> skus) {
    this.skus = skus;
  }


  public void setTotalStock(final Integer totalStock) {
    this.totalStock = totalStock;
  }


  public void setDeleted(final Integer deleted) {
    this.deleted = deleted;
  }


  public void setVersion(final Integer version) {
    this.version = version;
  }


  public void setSoldNumber(final Integer soldNumber) {
    this.soldNumber = soldNumber;
  }


  public void setCoverImg(final String coverImg) {
    this.coverImg = coverImg;
  }


  public void setGoodsType(final Integer goodsType) {
    this.goodsType = goodsType;
  }


  /**
   * Checks the fields in declaration order and returns false at the first mismatch. Each check
   * treats null on both sides as equal and null on only one side as different.
   */
  @Override
  public boolean equals(final Object o) {
    if (o == this) {
      return true;
    }
    // instanceof is false for null, so equals(null) returns false here without a
    // NullPointerException.
    if (!(o instanceof SeckillActivityGoodsDTO)) {
      return false;
    }
    final SeckillActivityGoodsDTO other = (SeckillActivityGoodsDTO) o;
    // Asking the other object's canEqual keeps equality symmetric when a subclass overrides
    // canEqual to refuse plain instances of this class.
    if (!other.canEqual((Object) this)) {
      return false;
    }
    final Object this$id = this.getId();
    final Object other$id = other.getId();
    if (this$id == null ? other$id != null : !this$id.equals(other$id)) {
      return false;
    }
    final Object this$goodsId = this.getGoodsId();
    final Object other$goodsId = other.getGoodsId();
    if (this$goodsId == null ? other$goodsId != null : !this$goodsId.equals(other$goodsId)) {
      return false;
    }
    final Object this$goodsNo = this.getGoodsNo();
    final Object other$goodsNo = other.getGoodsNo();
    if (this$goodsNo == null ? other$goodsNo != null : !this$goodsNo.equals(other$goodsNo)) {
      return false;
    }
    final Object this$goodsName = this.getGoodsName();
    final Object other$goodsName = other.getGoodsName();
    if (this$goodsName == null ? other$goodsName != null : !this$goodsName.equals(other$goodsName)) {
      return false;
    }
    final Object this$price = this.getPrice();
    final Object other$price = other.getPrice();
    if (this$price == null ? other$price != null : !this$price.equals(other$price)) {
      return false;
    }
    // BigDecimal.equals compares scale as well as value, so cash prices of 1.0 and 1.00 make two
    // otherwise identical DTOs unequal. The same holds for the other three cash fields, and
    // hashCode differs too.
    final Object this$cashPrice = this.getCashPrice();
    final Object other$cashPrice = other.getCashPrice();
    if (this$cashPrice == null ? other$cashPrice != null : !this$cashPrice.equals(other$cashPrice)) {
      return false;
    }
    final Object this$secondPrice = this.getSecondPrice();
    final Object other$secondPrice = other.getSecondPrice();
    if (this$secondPrice == null ? other$secondPrice != null
        : !this$secondPrice.equals(other$secondPrice)) {
      return false;
    }
    final Object this$secondCashPrice = this.getSecondCashPrice();
    final Object other$secondCashPrice = other.getSecondCashPrice();
    if (this$secondCashPrice == null ? other$secondCashPrice != null
        : !this$secondCashPrice.equals(other$secondCashPrice)) {
      return false;
    }
    final Object this$activityPrice = this.getActivityPrice();
    final Object other$activityPrice = other.getActivityPrice();
    if (this$activityPrice == null ? other$activityPrice != null
        : !this$activityPrice.equals(other$activityPrice)) {
      return false;
    }
    final Object this$activityCashPrice = this.getActivityCashPrice();
    final Object other$activityCashPrice = other.getActivityCashPrice();
    if (this$activityCashPrice == null ? other$activityCashPrice != null
        : !this$activityCashPrice.equals(other$activityCashPrice)) {
      return false;
    }
    final Object this$activitySecondPrice = this.getActivitySecondPrice();
    final Object other$activitySecondPrice = other.getActivitySecondPrice();
    if (this$activitySecondPrice == null ? other$activitySecondPrice != null
        : !this$activitySecondPrice.equals(other$activitySecondPrice)) {
      return false;
    }
    final Object this$activitySecondCashPrice = this.getActivitySecondCashPrice();
    final Object other$activitySecondCashPrice = other.getActivitySecondCashPrice();
    if (this$activitySecondCashPrice == null ? other$activitySecondCashPrice != null
        : !this$activitySecondCashPrice.equals(other$activitySecondCashPrice)) {
      return false;
    }
    final Object this$activityGoodsSort = this.getActivityGoodsSort();
    final Object other$activityGoodsSort = other.getActivityGoodsSort();
    if (this$activityGoodsSort == null ? other$activityGoodsSort != null
        : !this$activityGoodsSort.equals(other$activityGoodsSort)) {
      return false;
    }
    final Object this$priceType = this.getPriceType();
    final Object other$priceType = other.getPriceType();
    if (this$priceType == null ? other$priceType != null
        : !this$priceType.equals(other$priceType)) {
      return false;
    }
    final Object this$activityStock = this.getActivityStock();
    final Object other$activityStock = other.getActivityStock();
    if (this$activityStock == null ? other$activityStock != null
        : !this$activityStock.equals(other$activityStock)) {
      return false;
    }
    final Object this$staticActivityStock = this.getStaticActivityStock();
    final Object other$staticActivityStock = other.getStaticActivityStock();
    if (this$staticActivityStock == null ? other$staticActivityStock != null
        : !this$staticActivityStock.equals(other$staticActivityStock)) {
      return false;
    }
    final Object this$activitySalesStock = this.getActivitySalesStock();
    final Object other$activitySalesStock = other.getActivitySalesStock();
    if (this$activitySalesStock == null ? other$activitySalesStock != null
        : !this$activitySalesStock.equals(other$activitySalesStock)) {
      return false;
    }
    // List.equals compares sizes and then elements pairwise in order using the SKU type's equals,
    // so the same SKUs in a different order make the DTOs unequal.
    final Object this$skus = this.getSkus();
    final Object other$skus = other.getSkus();
    if (this$skus == null ? other$skus != null : !this$skus.equals(other$skus)) {
      return false;
    }
    final Object this$totalStock = this.getTotalStock();
    final Object other$totalStock = other.getTotalStock();
    if (this$totalStock == null ? other$totalStock != null
        : !this$totalStock.equals(other$totalStock)) {
      return false;
    }
    final Object this$deleted = this.getDeleted();
    final Object other$deleted = other.getDeleted();
    if (this$deleted == null ? other$deleted != null : !this$deleted.equals(other$deleted)) {
      return false;
    }
    final Object this$version = this.getVersion();
    final Object other$version = other.getVersion();
    if (this$version == null ? other$version != null : !this$version.equals(other$version)) {
      return false;
    }
    final Object this$soldNumber = this.getSoldNumber();
    final Object other$soldNumber = other.getSoldNumber();
    if (this$soldNumber == null ? other$soldNumber != null
        : !this$soldNumber.equals(other$soldNumber)) {
      return false;
    }
    final Object this$coverImg = this.getCoverImg();
    final Object other$coverImg = other.getCoverImg();
    if (this$coverImg == null ? other$coverImg != null : !this$coverImg.equals(other$coverImg)) {
      return false;
    }
    final Object this$goodsType = this.getGoodsType();
    final Object other$goodsType = other.getGoodsType();
    if (this$goodsType == null ? other$goodsType != null : !this$goodsType.equals(other$goodsType)) {
      return false;
    }
    return true;
  }

  /**
   * A subclass that adds state can override this to return false for plain instances of this
   * class, and equals consults it on the other object.
   */
  protected boolean canEqual(final Object other) {
    return other instanceof SeckillActivityGoodsDTO;
  }

  /**
   * Hashes the same 24 fields that equals compares, so equal objects always get equal hashes. The
   * int arithmetic wraps silently on overflow.
   */
  @Override
  public int hashCode() {
    final int PRIME = 59;
    int result = 1;
    final Object $id = this.getId();
    // Each step multiplies by 59 and adds the field's hash, or 43 for null. With id and goodsId
    // both null the result goes 1*59+43 = 102, then 102*59+43 = 6061.
    result = result * PRIME + ($id == null ? 43 : $id.hashCode());
    final Object $goodsId = this.getGoodsId();
    result = result * PRIME + ($goodsId == null ? 43 : $goodsId.hashCode());
    final Object $goodsNo = this.getGoodsNo();
    result = result * PRIME + ($goodsNo == null ? 43 : $goodsNo.hashCode());
    final Object $goodsName = this.getGoodsName();
    result = result * PRIME + ($goodsName == null ? 43 : $goodsName.hashCode());
    final Object $price = this.getPrice();
    result = result * PRIME + ($price == null ? 43 : $price.hashCode());
    final Object $cashPrice = this.getCashPrice();
    result = result * PRIME + ($cashPrice == null ? 43 : $cashPrice.hashCode());
    final Object $secondPrice = this.getSecondPrice();
    result = result * PRIME + ($secondPrice == null ? 43 : $secondPrice.hashCode());
    final Object $secondCashPrice = this.getSecondCashPrice();
    result = result * PRIME + ($secondCashPrice == null ? 43 : $secondCashPrice.hashCode());
    final Object $activityPrice = this.getActivityPrice();
    result = result * PRIME + ($activityPrice == null ? 43 : $activityPrice.hashCode());
    final Object $activityCashPrice = this.getActivityCashPrice();
    result = result * PRIME + ($activityCashPrice == null ? 43 : $activityCashPrice.hashCode());
    final Object $activitySecondPrice = this.getActivitySecondPrice();
    result = result * PRIME + ($activitySecondPrice == null ? 43 : $activitySecondPrice.hashCode());
    final Object $activitySecondCashPrice = this.getActivitySecondCashPrice();
    result = result * PRIME + ($activitySecondCashPrice == null ? 43
        : $activitySecondCashPrice.hashCode());
    final Object $activityGoodsSort = this.getActivityGoodsSort();
    result = result * PRIME + ($activityGoodsSort == null ? 43 : $activityGoodsSort.hashCode());
    final Object $priceType = this.getPriceType();
    result = result * PRIME + ($priceType == null ? 43 : $priceType.hashCode());
    final Object $activityStock = this.getActivityStock();
    result = result * PRIME + ($activityStock == null ? 43 : $activityStock.hashCode());
    final Object $staticActivityStock = this.getStaticActivityStock();
    result = result * PRIME + ($staticActivityStock == null ? 43 : $staticActivityStock.hashCode());
    final Object $activitySalesStock = this.getActivitySalesStock();
    result = result * PRIME + ($activitySalesStock == null ? 43 : $activitySalesStock.hashCode());
    final Object $skus = this.getSkus();
    // The list hash combines every SKU's hashCode in order, so its cost grows with the number of
    // SKUs and reordering them changes the result.
    result = result * PRIME + ($skus == null ? 43 : $skus.hashCode());
    final Object $totalStock = this.getTotalStock();
    result = result * PRIME + ($totalStock == null ? 43 : $totalStock.hashCode());
    final Object $deleted = this.getDeleted();
    result = result * PRIME + ($deleted == null ? 43 : $deleted.hashCode());
    final Object $version = this.getVersion();
    result = result * PRIME + ($version == null ? 43 : $version.hashCode());
    final Object $soldNumber = this.getSoldNumber();
    result = result * PRIME + ($soldNumber == null ? 43 : $soldNumber.hashCode());
    final Object $coverImg = this.getCoverImg();
    result = result * PRIME + ($coverImg == null ? 43 : $coverImg.hashCode());
    final Object $goodsType = this.getGoodsType();
    result = result * PRIME + ($goodsType == null ? 43 : $goodsType.hashCode());
    return result;
  }

  /**
   * Prints every field by name, including the whole SKU list through each element's toString. Null
   * fields print as null, and BigDecimal prices keep their scale, for example 9.90.
   */
  @Override
  public String toString() {
    return "SeckillActivityGoodsDTO(id=" + this.getId() + ", goodsId=" + this.getGoodsId()
        + ", goodsNo="
        + this.getGoodsNo() + ", goodsName=" + this.getGoodsName() + ", price=" + this.getPrice()
        + ", cashPrice=" + this.getCashPrice() + ", secondPrice=" + this.getSecondPrice()
        + ", secondCashPrice=" + this.getSecondCashPrice() + ", activityPrice="
        + this.getActivityPrice() + ", activityCashPrice=" + this.getActivityCashPrice()
        + ", activitySecondPrice=" + this.getActivitySecondPrice() + ", activitySecondCashPrice="
        + this.getActivitySecondCashPrice() + ", activityGoodsSort=" + this.getActivityGoodsSort()
        + ", priceType=" + this.getPriceType() + ", activityStock=" + this.getActivityStock()
        + ", staticActivityStock=" + this.getStaticActivityStock() + ", activitySalesStock="
        + this.getActivitySalesStock() + ", skus=" + this.getSkus() + ", totalStock="
        + this.getTotalStock()
        + ", deleted=" + this.getDeleted() + ", version=" + this.getVersion() + ", soldNumber="
        + this
        .getSoldNumber() + ", coverImg=" + this.getCoverImg() + ", goodsType=" + this.getGoodsType()
        + ")";
  }
}
