/*
 * Holds one customization detail row as a mutable bean with a getter and setter per column. Four
 * of its fields are Strings, and their setters trim surrounding whitespace and let null through
 * unchanged. Integer, Boolean and Date fields are stored exactly as passed. All fields are wrapper
 * types, so any of them may be null.
 */
package com.lanlania.fastboot.quatatec.po;

import java.util.Date;

public class CustomizationDetailPO {
  /**
   * The row's Integer key; it stays null until it is assigned.
   */
  private Integer customizationDetailId;

  /**
   * This links the detail to a customization category by its Integer id.
   */
  private Integer customizationCategoryId;

  private String customizationDetailName;

  private String customizationDetailImgPath;

  private String customizationDetailData;

  private String customizationDetailDescription;

  private Date gmtCreate;

  private Date gmtModified;

  /**
   * This is a Boolean wrapper, so null is a third state beside true and false.
   */
  private Boolean valid;

  private Integer sort;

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

  public String getCustomizationDetailName() {
    return customizationDetailName;
  }

  public void setCustomizationDetailName(String customizationDetailName) {
    // Whitespace is trimmed on the way in, so "  Red " is stored as "Red" and null is stored as
    // null; a string of only spaces becomes "".
    this.customizationDetailName = customizationDetailName == null ? null : customizationDetailName.trim();
  }

  public String getCustomizationDetailImgPath() {
    return customizationDetailImgPath;
  }

  public void setCustomizationDetailImgPath(String customizationDetailImgPath) {
    this.customizationDetailImgPath = customizationDetailImgPath == null ? null : customizationDetailImgPath.trim();
  }

  public String getCustomizationDetailData() {
    return customizationDetailData;
  }

  public void setCustomizationDetailData(String customizationDetailData) {
    // The data string is trimmed like the others, so leading or trailing spaces in it are lost.
    this.customizationDetailData = customizationDetailData == null ? null : customizationDetailData.trim();
  }

  public String getCustomizationDetailDescription() {
    return customizationDetailDescription;
  }

  public void setCustomizationDetailDescription(String customizationDetailDescription) {
    this.customizationDetailDescription = customizationDetailDescription == null ? null : customizationDetailDescription.trim();
  }

  public Date getGmtCreate() {
    return gmtCreate;
  }

  /**
   * The caller's Date reference is kept as is, so changing that Date object afterwards also
   * changes this field.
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

  public void setValid(Boolean valid) {
    this.valid = valid;
  }

  public Integer getSort() {
    return sort;
  }

  public void setSort(Integer sort) {
    this.sort = sort;
  }
}
