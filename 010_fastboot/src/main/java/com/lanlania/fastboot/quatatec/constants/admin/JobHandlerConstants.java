/*
 * Holds the handler name string "activity" for the activity-update job.
 */
package com.lanlania.fastboot.quatatec.constants.admin;

public class JobHandlerConstants {
    /**
     * 活动更新
     */
    public static String activity = "activity";

}
