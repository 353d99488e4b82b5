package com.lanlania.fastboot.open.enums;

/**
 *  审核状态
 *
 */
public enum AuditStatusEnum {

    /**
     * 待审核
     */
    WAIT_AUDIT(new Byte("0")),
    /**
     * 审核成功
     */
    SUCCESS(new Byte("1")),
    /**
     * 驳回
     */
    REJECT(new Byte("2")),
    /**
     * 已提交微信审核，审核中
     */
    AUDIT(new Byte("3"))
    ;
    private Byte status;

    AuditStatusEnum(Byte status) {
        this.status = status;
    }

    /**
     * Byte code stored for each state: 0 waiting, 1 success, 2 rejected, 3 under WeChat audit.
     */
    public Byte status(){ return this.status;}

}
