/*
 * Decides whether an item is on sale right now from a period rule type, a rule string and a daily
 * time window. Missing arguments or an unknown type throw MallCommonException. Otherwise the code
 * checks the time of day and, for some types, the weekday, the day of the month or a date range,
 * and returns the FOR_SALE or NOT_FOR_SALE code.
 */
package com.lanlania.fastboot.quatatec.utils;

import com.lanlania.fastboot.quatatec.enums.PeriodRuleEnum;
import com.lanlania.fastboot.quatatec.enums.SaleFlagEnum;
import com.lanlania.fastboot.quatatec.exception.MallCommonException;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.joda.time.DateTime;

public class SaleUtil {
    public static Integer getCurrentSaleFlag(Integer type, String rule, Long saleBeginTime, Long saleEndTime) {
        if (type == null || saleBeginTime == null || saleEndTime==null) {
            throw new MallCommonException("传入参数有误");
        }
        PeriodRuleEnum currentType = PeriodRuleEnum.getByCode(type);
        if (currentType == null) {
            throw new MallCommonException("未找到对应周期规则类型");
        }
        DateTime dateTime = new DateTime();
        // Seconds since midnight in the JVM's default zone, with both window ends inclusive. A
        // window of 09:00 to 18:00 is 32400 to 64800, so noon (43200) falls inside it.
        long timeOffset = dateTime.getSecondOfDay();
        boolean inCurrentTime = timeOffset >= saleBeginTime && timeOffset <= saleEndTime;
        Integer currentSaleFlag = 0;
        switch (currentType){
            case DAY:
                currentSaleFlag = inCurrentTime ? SaleFlagEnum.FOR_SALE.getCode() : SaleFlagEnum.NOT_FOR_SALE.getCode();
                break;
            case WEEK:
                String[] week = rule.split(",");
                // Joda numbers weekdays from 1 (Monday) to 7 (Sunday), so rule "1,3,5" matches
                // Monday, Wednesday and Friday. Entries are matched as exact strings, so " 3"
                // never matches.
                String dayOfWeek = dateTime.getDayOfWeek()+"";
                List<String> weekList = Arrays.asList(week);
                currentSaleFlag = weekList.contains(dayOfWeek) && inCurrentTime ? SaleFlagEnum.FOR_SALE.getCode() : SaleFlagEnum.NOT_FOR_SALE.getCode();
                break;

            case MONTH:
                String[] month = rule.split(",");
                // Days are written without leading zeros, so a rule entry "05" never matches.
                String dayOfMonth = dateTime.getDayOfMonth()+"";
                List<String> monthList = Arrays.asList(month);
                currentSaleFlag = monthList.contains(dayOfMonth) && inCurrentTime ? SaleFlagEnum.FOR_SALE.getCode() : SaleFlagEnum.NOT_FOR_SALE.getCode();
                break;

            case CUSTOMIZE:
                String[] date = rule.split(",");
                Date begin = DateUtil.parse(date[0],DateUtil.ymd);
                // The end date is joined with the window's end time, so the last day sells until
                // that time.
                Date end = DateUtil.parse(date[1]+" "+DateUtil.parseTime(saleEndTime),DateUtil.ymdhms);
                Date currentTime = dateTime.toDate();
                if(currentTime.compareTo(end)>0){
                    currentSaleFlag = SaleFlagEnum.NOT_FOR_SALE.getCode();
                    break;
                }
                // Before the start date, or outside the daily window, the item is not for sale.
                if(currentTime.compareTo(begin)>=0 && inCurrentTime){
                    currentSaleFlag =  SaleFlagEnum.FOR_SALE.getCode();
                    break;
                }
                currentSaleFlag =  SaleFlagEnum.NOT_FOR_SALE.getCode();
                break;

            // Any other type keeps the initial 0.
            default:
                break;
        }
        return currentSaleFlag;
    }
}
