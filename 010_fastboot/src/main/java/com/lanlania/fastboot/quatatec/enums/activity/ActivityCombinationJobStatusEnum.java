/*
 * Describes the two scheduled jobs of a combination activity, one that starts it and one that ends
 * it. Each constant keeps its parts as separate strings: a shared prefix, the name of the job
 * handler, a suffix, a Chinese description and an author value. Both constants share the same
 * prefix and author and differ only in handler, suffix and description. Getters read these parts
 * back for callers that register or look up the jobs. Setters change them on the shared constant
 * for the whole runtime.
 */
package com.lanlania.fastboot.quatatec.enums.activity;

public enum ActivityCombinationJobStatusEnum {

    ACTIVITY_COMBINATION_START_JOB("Activity_Combination_","combinationActivityStart","_StartJob","定时开启任务","mall_admin"),

    ACTIVITY_COMBINATION_ENDED_JOB("Activity_Combination_","combinationActivityEnd","_EndedJob","定时关闭任务","mall_admin");

    /**
     * Common leading part, Activity_Combination_, the same on both jobs.
     */
    private String prefix;

    /**
     * Handler name, combinationActivityStart or combinationActivityEnd.
     */
    private String jobHandler;

    /**
     * Trailing part that tells the jobs apart, _StartJob or _EndedJob.
     */
    private String lastName;

    private String lastNameCn;

    private String author;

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

    ActivityCombinationJobStatusEnum(String prefix, String jobHandler, String lastName, String lastNameCn, String author) {
        this.prefix = prefix;
        this.jobHandler = jobHandler;
        this.lastName = lastName;
        this.lastNameCn = lastNameCn;
        this.author = author;
    }
}
