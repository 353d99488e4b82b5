/*
 * Extends ExcelImportPO with three text fields. Their setters trim whitespace and pass null
 * through.
 */
package com.lanlania.fastboot.quatatec.po;

public class ExcelImportPOWithBLOBs extends ExcelImportPO {
  private String firstErrorInfo;

  private String secondErrorInfo;

  private String successInfo;

  public String getFirstErrorInfo() {
    return firstErrorInfo;
  }

  public void setFirstErrorInfo(String firstErrorInfo) {
    // A value such as " bad row\n" is stored as "bad row".
    this.firstErrorInfo = firstErrorInfo == null ? null : firstErrorInfo.trim();
  }

  public String getSecondErrorInfo() {
    return secondErrorInfo;
  }

  public void setSecondErrorInfo(String secondErrorInfo) {
    this.secondErrorInfo = secondErrorInfo == null ? null : secondErrorInfo.trim();
  }

  public String getSuccessInfo() {
    return successInfo;
  }

  public void setSuccessInfo(String successInfo) {
    this.successInfo = successInfo == null ? null : successInfo.trim();
  }
}
