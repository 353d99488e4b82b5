/*
 * Plain JavaBean describing one business event on a product: the company, brand, online store and
 * staff codes it belongs to, the goods and member involved, product display data, and an integer
 * type code. Each field has a hand-written getter and setter with no checks, and @ApiModelProperty
 * supplies its description for Swagger-generated API docs.
 */
package com.lanlania.fastboot.quatatec.dto;

import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;

public class GoodsBusinessVO {

    /**
     * All fields use boxed types, so any field left unset stays null rather than zero or empty.
     */
    @ApiModelProperty(value = "企业id", name = "sysCompanyId", example = "")
    private Long sysCompanyId;

    @ApiModelProperty(value = "品牌id", name = "sysBrandId", example = "")
    private Long sysBrandId;

    @ApiModelProperty(value = "店铺线上code", name = "sysStoreOnlineCode", example = "")
    private String sysStoreOnlineCode;

    @ApiModelProperty(value = "导购code", name = "staffCode", example = "")
    private String staffCode;

    @ApiModelProperty(value = "企业id", name = "goodsNo", example = "")
    private String goodsNo;

    @ApiModelProperty(value = "品牌id", name = "goodsId", example = "")
    private Long goodsId;

    @ApiModelProperty(value = "会员code", name = "memberCode", example = "")
    private String memberCode;

    @ApiModelProperty(value = "商品图片", name = "goodsImgs", example = "")
    private String goodsImgs;

    @ApiModelProperty(value = "商品名称", name = "goodsName", example = "")
    private String goodsName;

    @ApiModelProperty(value = "商品价格", name = "goodsPrice", example = "")
    private BigDecimal goodsPrice;

    /**
     * The code is stored exactly as given; nothing here limits it to the documented values 1 to 4,
     * so callers must keep it in range.
     */
    @ApiModelProperty(value = "商机类型( 1 - 浏览，2 - 加车，3 - 收藏，4 - 下单）", name = "businessType", example = "")
    private Integer businessType;

    /**
     * Accessor names follow JavaBean naming, so renaming one changes the property name seen by
     * frameworks that bind through getters and setters.
     */
    public Long getSysCompanyId() {
        return sysCompanyId;
    }

    public void setSysCompanyId(Long sysCompanyId) {
        this.sysCompanyId = sysCompanyId;
    }

    public Integer getBusinessType() {
        return businessType;
    }

    public void setBusinessType(Integer businessType) {
        this.businessType = businessType;
    }

    public Long getSysBrandId() {
        return sysBrandId;
    }

    public void setSysBrandId(Long sysBrandId) {
        this.sysBrandId = sysBrandId;
    }

    public String getSysStoreOnlineCode() {
        return sysStoreOnlineCode;
    }

    public void setSysStoreOnlineCode(String sysStoreOnlineCode) {
        this.sysStoreOnlineCode = sysStoreOnlineCode;
    }

    public String getStaffCode() {
        return staffCode;
    }

    public void setStaffCode(String staffCode) {
        this.staffCode = staffCode;
    }

    public String getGoodsNo() {
        return goodsNo;
    }

    public void setGoodsNo(String goodsNo) {
        this.goodsNo = goodsNo;
    }

    /**
     * goodsId and goodsNo are stored independently, and nothing in this class keeps the two
     * identifiers consistent with each other.
     */
    public Long getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(Long goodsId) {
        this.goodsId = goodsId;
    }

    public String getMemberCode() {
        return memberCode;
    }

    public void setMemberCode(String memberCode) {
        this.memberCode = memberCode;
    }

    public String getGoodsImgs() {
        return goodsImgs;
    }

    public void setGoodsImgs(String goodsImgs) {
        this.goodsImgs = goodsImgs;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    /**
     * Returns the same BigDecimal reference that was set; the class overrides no equals, hashCode
     * or toString, so instances compare by identity.
     */
    public BigDecimal getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(BigDecimal goodsPrice) {
        this.goodsPrice = goodsPrice;
    }
}
