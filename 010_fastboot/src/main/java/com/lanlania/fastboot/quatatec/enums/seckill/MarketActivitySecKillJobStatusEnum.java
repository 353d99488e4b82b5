/*
 * Enumerates the seckill activity scheduled jobs. Each constant bundles a name prefix, a job
 * handler name, a name suffix, a Chinese job description and an author. The constructor fixes
 * these values when the class loads. Each enum constant is a single shared instance, so the public
 * setters change a constant's field for every user in the JVM.
 */
package com.lanlania.fastboot.quatatec.enums.seckill;

/**
 * 秒杀活动任务类型
 *
 */
public enum MarketActivitySecKillJobStatusEnum {
    ACTIVITY_START_JOB("Activity_SecKill_", "secKillStart", "_StartJob", "定时开启任务", "mall_admin"),
    ACTIVITY_ENDED_JOB("Activity_SecKill_", "secKillEnded", "_EndedJob", "定时关闭任务", "mall_admin"),
    ACTIVITY_REMIND_JOB("Activity_SecKill_", "secKillRemind", "_Remind", "定时提醒任务", "mall_admin"),
    ACTIVITY_ORDER_NO_PAY_CLOSE("Activity_SecKill_", "secKillOrderClose", "_ExecuteJob", "订单未支付自动关闭任务", "mall_admin");
    
    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public String getJobHandler() {
        return jobHandler;
    }

    public void setJobHandler(String jobHandler) {
        this.jobHandler = jobHandler;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getLastNameCn() {
        return lastNameCn;
    }

    public void setLastNameCn(String lastNameCn) {
        this.lastNameCn = lastNameCn;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    /**
     * The constructor always replaces this initializer value, and every constant passes the same
     * string anyway.
     */
    private String prefix = "Activity_SecKill_";
    private String jobHandler;
    private String lastName;
    private String lastNameCn;
    private String author;
    
    /**
     * Arguments follow the order used in the constant list: prefix, handler, suffix, description,
     * author.
     */
    MarketActivitySecKillJobStatusEnum(String prefix, String jobHandler, String lastName, String lastNameCn, String author) {
        this.prefix = prefix;
        this.jobHandler = jobHandler;
        this.lastName = lastName;
        this.lastNameCn = lastNameCn;
        this.author = author;
    }
}
