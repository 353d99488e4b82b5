/*
 * Status codes 0 to 3 for a presale order: created by default, then its deposit refund waits for
 * review, is approved or is rejected.
 */
package com.lanlania.fastboot.quatatec.enums.order;

public enum OrderPreSellOrderStatusEnum {
    DEFAULT(0,"默认创建"),
    TO_AUDIT(1,"定金预售-定金退款-待审核"),
    APPROVED(2,"定金预售-定金退款-审核通过"),
    REVIEW_THE_REJECTED(3,"定金预售-定金退款-审核驳回"),
    ;

    private Integer code;
    private String message;

    OrderPreSellOrderStatusEnum(Integer code, String message) {
        this.code = code;
        this.message = message;
    }

    public Integer getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
