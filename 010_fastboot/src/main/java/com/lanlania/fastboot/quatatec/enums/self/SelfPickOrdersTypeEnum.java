/*
 * Maps self-pickup order states to a stored status code and a separate query status code, with a
 * Chinese description for each.
 */
package com.lanlania.fastboot.quatatec.enums.self;

public enum SelfPickOrdersTypeEnum {
    REFUND_WAIT_AUDIT("申请退款后等待审核", 1, 0),

    REFUNDING("退款中", 2, 1),

    SUCCESS_DEAL("已收货完成", 3, 9),

    UNLOGISTICS("付款后未发货", 0, 2),

    ORDERS_CLOSE("订单关闭", 4, 2);
    
    private Integer status;

    private String desc;

    /**
     * Query codes are not unique: UNLOGISTICS and ORDERS_CLOSE both map to 2, so a query code
     * cannot be turned back into one constant.
     */
    private Integer queryStatus;

    /**
     * The description comes first in the argument list, before status and query status.
     */
    SelfPickOrdersTypeEnum(String desc, Integer status, Integer queryStatus) {
        this.status = status;
        this.desc = desc;
        this.queryStatus = queryStatus;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getQueryStatus() {
        return queryStatus;
    }

    public void setQueryStatus(Integer queryStatus) {
        this.queryStatus = queryStatus;
    }
}
