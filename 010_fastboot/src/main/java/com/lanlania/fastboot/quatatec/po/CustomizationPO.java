/*
 * Holds one customization row as a mutable bean. Its String setters trim whitespace and pass null
 * through. Its Boolean and Date fields are stored exactly as given.
 */
package com.lanlania.fastboot.quatatec.po;

import java.util.Date;

public class CustomizationPO {
  private Integer customizationId;

  private String customizationName;

  private String customizationDescription;

  /**
   * This is a Boolean wrapper, so it may be null as well as true or false.
   */
  private Boolean customizationLimit;

  /**
   * The brand ids are held as a single String, not as a parsed list.
   */
  private String customizationLimitBrandIds;

  private Date gmtCreate;

  private Date gmtModified;

  private Boolean valid;

  public Integer getCustomizationId() {
    return customizationId;
  }

  public void setCustomizationId(Integer customizationId) {
    this.customizationId = customizationId;
  }

  public String getCustomizationName() {
    return customizationName;
  }

  public void setCustomizationName(String customizationName) {
    this.customizationName = customizationName == null ? null : customizationName.trim();
  }

  public String getCustomizationDescription() {
    return customizationDescription;
  }

  public void setCustomizationDescription(String customizationDescription) {
    this.customizationDescription = customizationDescription == null ? null : customizationDescription.trim();
  }

  public Boolean getCustomizationLimit() {
    return customizationLimit;
  }

  public void setCustomizationLimit(Boolean customizationLimit) {
    this.customizationLimit = customizationLimit;
  }

  public String getCustomizationLimitBrandIds() {
    return customizationLimitBrandIds;
  }

  public void setCustomizationLimitBrandIds(String customizationLimitBrandIds) {
    // Trimming removes only outer whitespace, so " 1,2 " becomes "1,2" while inner spaces stay.
    this.customizationLimitBrandIds = customizationLimitBrandIds == null ? null : customizationLimitBrandIds.trim();
  }

  public Date getGmtCreate() {
    return gmtCreate;
  }

  /**
   * This keeps the passed Date reference itself rather than a copy.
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
}
