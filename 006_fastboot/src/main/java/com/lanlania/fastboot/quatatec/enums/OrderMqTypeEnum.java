/*
 * Maps order message kinds to integer status values: goods is 1 and coupon is 2.
 */
package com.lanlania.fastboot.quatatec.enums;

public enum OrderMqTypeEnum {
    goods("实物订单",1),
    coupon("券订单",2);

    private Integer status;

    private String desc;

    /**
     * Arguments come desc first, then status, which is the reverse of the field order.
     */
    OrderMqTypeEnum(String desc, Integer status) {
        this.desc = desc;
        this.status = status;
    }

    public Integer status(){
        return this.status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

}
