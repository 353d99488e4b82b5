/*
 * Integer status of syncing a points order offline: 0 not synced, 1 synced, 2 failed;
 * getMessageByCode turns a stored code into its label.
 */
package com.lanlania.fastboot.quatatec.enums.integral;

/**
 * 积分订单同步线下状态
 */
public enum IntegralOrderSyncOfflineStatusEnum {

    UN_SYNC(0, "未同步"),
    SYNC_SUCCESS(1, "同步成功"),
    SYNC_FAILED(2, "同步失败");

    private Integer code;
    private String message;

    IntegralOrderSyncOfflineStatusEnum(Integer code, String message) {
        this.code = code;
        this.message = message;
    }

    public Integer getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /**
     * 按状态值取描述，没有匹配时返回 null
     */
    public static String getMessageByCode(Integer code) {
        // Returns the label string, not the constant: getMessageByCode(2) gives the failure label,
        // while null or 5 give null, since equals with an unmatched or null argument is false.
        for (IntegralOrderSyncOfflineStatusEnum value : values()) {
            if (value.code.equals(code)) {
                return value.message;
            }
        }
        return null;
    }
}
