/*
 * Holds one row linking a goods id to a customization category and a customization detail, with
 * its own id, a validity flag and create and modify timestamps. Each field is a wrapper set and
 * read through an accessor with no checks, so any id may be null. Nothing here keeps the category
 * id and detail id consistent with each other or with the goods id.
 */
package com.lanlania.fastboot.quatatec.po;

import java.util.Date;

public class CustomizationGoodsRelationPO {

    //关联定制化id
    private Integer customizationGoodsRelationId;

    //商品id
    private Integer goodId;

    //gmt_create
    private Date gmtCreate;

    //gmt_modified
    private Date gmtModified;

    //是否有效，0否 1是
    private Boolean valid;

    //定制化详情id
    private Integer customizationDetailId;

    //定制化id
    private Integer customizationCategoryId;

    /**
     * Stored separately from customizationGoodsRelationId, and nothing in this class ties the two
     * values together.
     */
    private Integer customizationRelationId;

    public Integer getCustomizationGoodsRelationId() {
        return customizationGoodsRelationId;
    }

    public void setCustomizationGoodsRelationId(Integer customizationGoodsRelationId) {
        this.customizationGoodsRelationId = customizationGoodsRelationId;
    }

    public Integer getGoodId() {
        return goodId;
    }

    public void setGoodId(Integer goodId) {
        this.goodId = goodId;
    }

    public Date getGmtCreate() {
        return gmtCreate;
    }

    /**
     * Keeps the caller's Date reference and does not copy it.
     */
    public void setGmtCreate(Date gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public Date getGmtModified() {
        return gmtModified;
    }

    public void setGmtModified(Date gmtModified) {
        this.gmtModified = gmtModified;
    }

    public Boolean getValid() {
        return valid;
    }

    /**
     * The flag is a Boolean wrapper, so null is possible, and unboxing an unset value throws
     * NullPointerException.
     */
    public void setValid(Boolean valid) {
        this.valid = valid;
    }

    public Integer getCustomizationDetailId() {
        return customizationDetailId;
    }

    public void setCustomizationDetailId(Integer customizationDetailId) {
        this.customizationDetailId = customizationDetailId;
    }

    public Integer getCustomizationCategoryId() {
        return customizationCategoryId;
    }

    public void setCustomizationCategoryId(Integer customizationCategoryId) {
        this.customizationCategoryId = customizationCategoryId;
    }

    /**
     * Returns customizationRelationId as set, which may be null. It is not derived from any other
     * field.
     */
    public Integer getCustomizationRelationId() {
        return customizationRelationId;
    }

    public void setCustomizationRelationId(Integer customizationRelationId) {
        this.customizationRelationId = customizationRelationId;
    }
}
