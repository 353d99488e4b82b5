/*
 * Describes two scheduled jobs for discount activities, one that starts them and one that ends
 * them. Each job has a name prefix, a handler name, a group suffix with its Chinese label, and an
 * author. Both constants share the prefix and differ only in handler and suffix. The constructor
 * takes these five values in the order given by the legend above the constants.
 */
package com.lanlania.fastboot.quatatec.enums.activity;

public enum ActivityDiscountJobStatusEnum {
    //前缀 | 任务名 | 组后缀 | 组后缀中文 | 作者
    ACTIVITY_DISCOUNT_START_JOB("Activity_Discount_", "discountActivityStart", "_StartJob", "定时开启任务", "mall_admin")
    ,ACTIVITY_DISCOUNT_ENDED_JOB("Activity_Discount_", "discountActivityEnd", "_EndedJob", "定时关闭任务", "mall_admin");

    /**
     * 前缀
     */
    private String prefix;

    /**
     * 任务名
     */
    private String jobHandler;

    /**
     * 组后缀
     */
    private String lastName;

    /**
     * 组后缀中文
     */
    private String lastNameCn;
    /**
     * 作者
     */
    private String author;

    public String getPrefix() {
        return prefix;
    }

    /**
     * Enum constants are single shared instances, so any setter here changes the value that every
     * user of the constant sees.
     */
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

    ActivityDiscountJobStatusEnum(String prefix, String jobHandler, String lastName, String lastNameCn, String author) {
        this.prefix = prefix;
        this.jobHandler = jobHandler;
        this.lastName = lastName;
        this.lastNameCn = lastNameCn;
        this.author = author;
    }
}
