/*
 * Lists two activity kinds, each with a numeric code and a label, found by getByCode, and turns
 * stored schedule rules into display text: getFormatRule switches on the schedule type and uses
 * getWeekDay to name weekday numbers.
 */
package com.lanlania.fastboot.quatatec.enums.activity;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.lang.ArrayUtils;
import org.apache.commons.lang.StringUtils;

public enum ActivityTypeEnum {
    /**
     * 专题活动
     */
    SPECIAL(1, "专题活动"),

    /**
     * 秒杀活动
     */
    SECKILL(2, "秒杀活动"),
    ;

    private Integer code;

    private String message;

    ActivityTypeEnum(Integer code, String message) {
        this.code = code;
        this.message = message;
    }

    /**
     * Scans the constants one by one and returns null when no code matches.
     */
    public static ActivityTypeEnum getByCode(Integer code) {
        ActivityTypeEnum[] values = ActivityTypeEnum.values();
        for (ActivityTypeEnum value : values) {
            if (value.getCode() == code) {
                return value;
            }
        }
        return null;
    }

    public Integer getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }


    /**
     * 将规则转化为对应的可展示信息
     *
     * @param code             类型 0:每天 1:周 2:月 3:自定义
     * @param unformattedRule  未格式化的规则
     * @return 格式化的规则
     */
    public static String getFormatRule(int code,String unformattedRule){
        // Codes of 4 and up, and blank rules, give null; negative codes pass this check and reach
        // the default case, which is also null.
        if(code >=4 || StringUtils.isBlank(unformattedRule)){
            return null;
        }
        String[] rules = unformattedRule.split(",");
        // A non-blank rule can still split to nothing, e.g. ",," gives an empty array because
        // trailing empty strings are dropped.
        if(ArrayUtils.isEmpty(rules)){
            return null;
        }
        String result = null;
        switch (code){
            case 0:
                result = "每天";
                break;
            case 1:
                // Tokens must be integers from 1 to 7, e.g. "1,7" gives the Monday and Sunday
                // labels; a non-number throws NumberFormatException, and 8 throws from getWeekDay.
                List<String> dayOfWeek = Arrays.stream(rules).map(Integer::valueOf).map(ActivityTypeEnum::getWeekDay).collect(Collectors.toList());
                result = String.join(",",dayOfWeek);
               break;
            case 2:
                // Month days only get a suffix and are not range-checked.
                List<String> daysOfMonth = Arrays.stream(rules).map(rule -> rule + "号").collect(Collectors.toList());
                result = String.join(",",daysOfMonth);
                break;
            case 3:
                result = unformattedRule;
                break;
            default:
                result = null;
        }
        return result;
    }

    /**
     * 将周数字转换成weekday描述
     */
    private static String getWeekDay(int num){
        String decribe = null;
        switch (num){
            case 1:
                decribe = "周一"; break;
            case 2:
                decribe ="周二"; break;
            case 3:
                decribe ="周三"; break;
            case 4:
                decribe ="周四"; break;
            case 5:
                decribe ="周五"; break;
            case 6:
                decribe ="周六"; break;
            case 7:
                decribe ="周日"; break;
            default:
                throw new RuntimeException("");
        }
        return decribe;
    }
}
