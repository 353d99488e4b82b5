/*
 * Carries a merchant id and a list of SKU numbers as a request payload. Bean Validation requires
 * the id to be non-null and the list to be non-null and non-empty, and the Swagger notes describe
 * both fields in the API docs. Equality, hashing and the string form all cover both fields and
 * handle nulls.
 */
package com.lanlania.fastboot.quatatec.vo.rpc;

import io.swagger.annotations.ApiModelProperty;

import java.util.List;

import javax.validation.constraints.NotEmpty;
import javax.validation.constraints.NotNull;

public class OrgGoodCheckRequestVO {
    @ApiModelProperty(notes = "企业id")
    @NotNull
    Integer merchantId;

    @ApiModelProperty(notes = "商品sku编号")
    @NotEmpty
    List<String> goodSkuList;

    public Integer getMerchantId() {
        return merchantId;
    }

    public List<String> getGoodSkuList() {
        return goodSkuList;
    }

    public void setMerchantId(Integer merchantId) {
        this.merchantId = merchantId;
    }

    public void setGoodSkuList(List<String> goodSkuList) {
        this.goodSkuList = goodSkuList;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof OrgGoodCheckRequestVO)) return false;
        OrgGoodCheckRequestVO other = (OrgGoodCheckRequestVO) o;
        // A subclass that overrides canEqual can refuse equality with a plain instance, which
        // keeps equals symmetric across the hierarchy.
        if (!other.canEqual((Object) this)) return false;
        Object this$merchantId = this.getMerchantId();
        Object other$merchantId = other.getMerchantId();
        if (this$merchantId == null ? other$merchantId != null : !this$merchantId.equals(other$merchantId))
            return false;
        Object this$goodSkuList = this.getGoodSkuList();
        Object other$goodSkuList = other.getGoodSkuList();
        // List.equals compares the lists element by element and in order, so ["A","B"] and
        // ["B","A"] are not equal.
        if (this$goodSkuList == null ? other$goodSkuList != null : !this$goodSkuList.equals(other$goodSkuList))
            return false;
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof OrgGoodCheckRequestVO;
    }

    @Override
    public int hashCode() {
        // Starts at 1, and for each field multiplies by 59 and adds that field's hash, or 43 when
        // it is null. With both fields null: (1*59+43)*59+43 = 6061.
        final int PRIME = 59;
        int result = 1;
        Object $merchantId = this.getMerchantId();
        result = result * PRIME + ($merchantId == null ? 43 : $merchantId.hashCode());
        Object $goodSkuList = this.getGoodSkuList();
        result = result * PRIME + ($goodSkuList == null ? 43 : $goodSkuList.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "OrgGoodCheckRequestVO(merchantId=" + this.getMerchantId() + ", goodSkuList=" + this.getGoodSkuList() + ")";
    }
}
