/*
 * Maps the integer codes 0 and 1 to the two shipping sources, this warehouse or the headquarters
 * warehouse, each with a Chinese label.
 */
package com.lanlania.fastboot.quatatec.enums.qw;

public enum QwWorkbenchWarehouseType {
    THIS(0,"本仓发货"),HEADQUARTERS(1,"总仓发货");

    private Integer code;
    private String message;

    QwWorkbenchWarehouseType(Integer code, String message) {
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
     * Scans values() in order and returns null for a null code or any code other than 0 or 1, so
     * callers must check for null. For example, 1 gives HEADQUARTERS.
     */
    public static QwWorkbenchWarehouseType getWarehouseTypeByCode(Integer code){
        if(code==null){
            return null;
        }
        for (QwWorkbenchWarehouseType warehouseType:QwWorkbenchWarehouseType.values()
             ) {
            // Integer.equals compares by value, so boxed codes outside the small-integer cache
            // still match.
            if(warehouseType.getCode().equals(code)){
                return warehouseType;
            }
        }
        return null;
    }
}
