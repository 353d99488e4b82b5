/*
 * Describes one SKU in a check result: its SKU number and id, product id and name, sale and staff
 * prices, and a list of rule objects. All fields are plain mutable properties with Swagger notes
 * for API docs. Equality and hashing compare all seven fields in declaration order, treating two
 * nulls as equal. The string form prints every field, including the rule list, through each
 * value's own toString.
 */
package com.lanlania.fastboot.quatatec.vo.rpc;

import com.lanlania.fastboot.quatatec.bo.GoodSkuConditionRuleBO;

import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.List;

public class OrgGoodCheckResponseVO {
    // 商品skuNo
    @ApiModelProperty(notes = "商品sku编号")
    String skuNo;
    // 商品销售价
    @ApiModelProperty(notes = "商品售价")
    BigDecimal goodSalePrice;
    // 商品员工价
    @ApiModelProperty(notes = "商品员工价")
    BigDecimal staffSalesPrice;
    // 商品skuId
    @ApiModelProperty(notes = "商品skuId")
    Integer skuId;
    // 商品Id
    @ApiModelProperty(notes = "商品Id")
    Integer goodId;
    // 商品名称
    @ApiModelProperty(notes = "商品名称")
    String goodsName;
    // 满件规则
    @ApiModelProperty(notes = "满件规则")
    List<GoodSkuConditionRuleBO> ruleList;


    public String getSkuNo() {
        return skuNo;
    }

    public BigDecimal getGoodSalePrice() {
        return goodSalePrice;
    }

    public BigDecimal getStaffSalesPrice() {
        return staffSalesPrice;
    }

    public Integer getSkuId() {
        return skuId;
    }

    public Integer getGoodId() {
        return goodId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public List<GoodSkuConditionRuleBO> getRuleList() {
        return ruleList;
    }

    public void setSkuNo(String skuNo) {
        this.skuNo = skuNo;
    }

    public void setGoodSalePrice(BigDecimal goodSalePrice) {
        this.goodSalePrice = goodSalePrice;
    }

    public void setStaffSalesPrice(BigDecimal staffSalesPrice) {
        this.staffSalesPrice = staffSalesPrice;
    }

    public void setSkuId(Integer skuId) {
        this.skuId = skuId;
    }

    public void setGoodId(Integer goodId) {
        this.goodId = goodId;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    /**
     * The list reference is stored as given, so later changes the caller makes to that list show
     * through this object.
     */
    public void setRuleList(List<GoodSkuConditionRuleBO> ruleList) {
        this.ruleList = ruleList;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof OrgGoodCheckResponseVO)) return false;
        OrgGoodCheckResponseVO other = (OrgGoodCheckResponseVO) o;
        // Lets a subclass that overrides canEqual refuse equality with a plain instance, so
        // a.equals(b) and b.equals(a) agree.
        if (!other.canEqual((Object) this)) return false;
        Object this$skuNo = this.getSkuNo();
        Object other$skuNo = other.getSkuNo();
        if (this$skuNo == null ? other$skuNo != null : !this$skuNo.equals(other$skuNo)) return false;
        Object this$goodSalePrice = this.getGoodSalePrice();
        Object other$goodSalePrice = other.getGoodSalePrice();
        // BigDecimal.equals also compares scale, so prices of 10.0 and 10.00 make two otherwise
        // identical objects unequal.
        if (this$goodSalePrice == null ? other$goodSalePrice != null : !this$goodSalePrice.equals(other$goodSalePrice))
            return false;
        Object this$staffSalesPrice = this.getStaffSalesPrice();
        Object other$staffSalesPrice = other.getStaffSalesPrice();
        // The staff price follows the same scale-sensitive rule as the sale price. A null price
        // equals only another null price.
        if (this$staffSalesPrice == null ? other$staffSalesPrice != null : !this$staffSalesPrice.equals(other$staffSalesPrice))
            return false;
        Object this$skuId = this.getSkuId();
        Object other$skuId = other.getSkuId();
        if (this$skuId == null ? other$skuId != null : !this$skuId.equals(other$skuId)) return false;
        Object this$goodId = this.getGoodId();
        Object other$goodId = other.getGoodId();
        if (this$goodId == null ? other$goodId != null : !this$goodId.equals(other$goodId)) return false;
        Object this$goodsName = this.getGoodsName();
        Object other$goodsName = other.getGoodsName();
        if (this$goodsName == null ? other$goodsName != null : !this$goodsName.equals(other$goodsName)) return false;
        Object this$ruleList = this.getRuleList();
        Object other$ruleList = other.getRuleList();
        // The rule lists must have the same size and order, and each pair of elements is compared
        // with the element's own equals.
        if (this$ruleList == null ? other$ruleList != null : !this$ruleList.equals(other$ruleList)) return false;
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof OrgGoodCheckResponseVO;
    }

    @Override
    public int hashCode() {
        // Each field, in declaration order, multiplies the running result by 59 and adds its hash,
        // or 43 when it is null. With every field null, the first two steps give 102 and then
        // 6061. BigDecimal.hashCode also depends on scale, which keeps hashing consistent with
        // equals.
        final int PRIME = 59;
        int result = 1;
        Object $skuNo = this.getSkuNo();
        result = result * PRIME + ($skuNo == null ? 43 : $skuNo.hashCode());
        Object $goodSalePrice = this.getGoodSalePrice();
        result = result * PRIME + ($goodSalePrice == null ? 43 : $goodSalePrice.hashCode());
        Object $staffSalesPrice = this.getStaffSalesPrice();
        result = result * PRIME + ($staffSalesPrice == null ? 43 : $staffSalesPrice.hashCode());
        Object $skuId = this.getSkuId();
        result = result * PRIME + ($skuId == null ? 43 : $skuId.hashCode());
        Object $goodId = this.getGoodId();
        result = result * PRIME + ($goodId == null ? 43 : $goodId.hashCode());
        Object $goodsName = this.getGoodsName();
        result = result * PRIME + ($goodsName == null ? 43 : $goodsName.hashCode());
        Object $ruleList = this.getRuleList();
        // Hashing the rule list walks every element, so the cost grows with the list length.
        // Changing the list after the object is in a hash-based collection changes this value.
        result = result * PRIME + ($ruleList == null ? 43 : $ruleList.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // A null field prints as "null", and the rule list prints through List.toString, which
        // calls each element's toString.
        return "OrgGoodCheckResponseVO(skuNo=" + this.getSkuNo() + ", goodSalePrice=" + this.getGoodSalePrice() + ", staffSalesPrice=" + this.getStaffSalesPrice() + ", skuId=" + this.getSkuId() + ", goodId=" + this.getGoodId() + ", goodsName=" + this.getGoodsName() + ", ruleList=" + this.getRuleList() + ")";
    }
}
