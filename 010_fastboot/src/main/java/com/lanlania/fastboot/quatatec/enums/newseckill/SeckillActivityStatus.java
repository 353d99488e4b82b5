/*
 * Models the four states of a flash-sale activity and holds the time logic driven by
 * SeckillActivityType rules. calculateNextTime and correctStatus both take the current time from
 * Joda DateTime, express it as seconds since midnight, and compare that with seckillBeginTime and
 * seckillEndTime, which are therefore read as seconds-of-day offsets. Week and month rules arrive
 * as comma-separated day numbers; custom rules arrive as two dates joined by "~". The private
 * helpers pick the next session date and format it through DateUtil, and checkStatus tells whether
 * a status is ended or stopped.
 */
package com.lanlania.fastboot.quatatec.enums.newseckill;

import com.lanlania.fastboot.quatatec.exception.MallCommonException;
import com.lanlania.fastboot.quatatec.utils.DateUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.joda.time.DateTime;

/**
 * 秒杀活动状态
 */
public enum SeckillActivityStatus {

    HAVE_NOT_START(0,"未开始"),

    ON_GOING(1,"进行中"),

    HAS_ENDED(2,"已结束"),

    HAS_BEEN_STOP(3,"已停用");

    private Integer code;

    private String message;

    SeckillActivityStatus(Integer code, String message) {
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
     * Scans the constants for one whose code matches and returns its message, or null when none
     * does.
     */
    public static String getMessageFromCode(Integer code){
        SeckillActivityStatus[] values = SeckillActivityStatus.values();
        for (SeckillActivityStatus value : values) {
            if(value.code==code){
                return value.getMessage();
            }
        }
        return null;
    }

    /**
     * 下一场的时间
     *
     * @param type
     * @param rule
     * @param seckillBeginTime
     * @param seckillEndTime
     * @return
     */
    public static String calculateNextTime(Integer type, String rule, Long seckillBeginTime, Long seckillEndTime) {

        // All three are required; rule may be null or blank for the DAY type, where it is never
        // read.
        if (type == null || seckillBeginTime == null || seckillEndTime==null) {
            throw new MallCommonException("传入参数有误");
        }

        // The current time is read once here; timeOffset is seconds since midnight, e.g. 09:30:00
        // gives 34200, the same scale as seckillBeginTime.
        DateTime dateTime = new DateTime();
        // 当前时间偏移量
        long timeOffset = dateTime.getSecondOfDay();
        SeckillActivityType currentType = SeckillActivityType.getByCode(type);

        List<Integer> list = new ArrayList<>();

        // Week and month rules become a sorted integer list, e.g. "5,1,3" gives [1, 3, 5]; the
        // helper relies on that order for the first and last rule days, and a non-numeric entry
        // makes parseInt throw NumberFormatException.
        if (StringUtils.isNotBlank(rule) && !SeckillActivityType.CUSTOMIZE.getCode().equals(type)) {
            String[] split = rule.split(",");
            list = Arrays.stream(split).map(Integer::parseInt).sorted().collect(Collectors.toList());
        }

        String desc = null;
        switch (currentType) {
            case DAY:
                // Daily: today if today's session has not yet begun, otherwise tomorrow.
                desc = getDateDecr(seckillBeginTime, timeOffset, 1, true);
                break;
            case WEEK:
                // Joda numbers weekdays 1 (Monday) to 7 (Sunday), so the wrap-around length is 7.
                desc = calculateNextTimeOfWeekOrMonth(dateTime.getDayOfWeek(), seckillBeginTime, list, timeOffset, dateTime.dayOfWeek().getMaximumValue());
                break;
            case MONTH:
                // For months the wrap-around length is the current month's length, e.g. 28 in a
                // non-leap February.
                desc = calculateNextTimeOfWeekOrMonth(dateTime.getDayOfMonth(), seckillBeginTime, list, timeOffset, dateTime.dayOfMonth().getMaximumValue());
                break;
            case CUSTOMIZE:
                desc = calculateNextTimeOfCustomize(rule, seckillBeginTime, seckillEndTime, dateTime);
                break;
        }

        // desc is null when a custom period is already over.
        return desc;
    }

    // 自定义规则下一场时间计算
    private static String calculateNextTimeOfCustomize(String rule, Long seckillBeginTime, Long seckillEndTime, DateTime dateTime) {
        String desc=null;
        // rule must be "startDate~endDate"; each date is joined with the time text from
        // DateUtil.parseTime and parsed with DateUtil.ymdhms, so the period runs from the begin
        // time on the first date to the end time on the last.
        String[] date = rule.split("~");
        // 拼接起始日期
        Date begin = DateUtil.parse(date[0] + " " + DateUtil.parseTime(seckillBeginTime), DateUtil.ymdhms);
        // 拼接结束日期
        Date end = DateUtil.parse(date[1] + " " + DateUtil.parseTime(seckillEndTime), DateUtil.ymdhms);

        Date currentDate = dateTime.toDate();
        //在起始时间前
        if (currentDate.compareTo(begin)<0){
            // Before the period starts, the start date from the rule is returned as written.
            return date[0];
        }

        //在活动结束后返回空
        if (currentDate.compareTo(end)>0){
            // Past the last session there is no next time, signalled by null.
            return null;
        }

        //在活动举办期间
        Date currentEndActivityDate = DateUtil.parseDate(DateUtil.parseTime(seckillEndTime));
        // Within the period: today's date while now is not past the date DateUtil.parseDate builds
        // from the end time, otherwise tomorrow's, both taken from dateTime.
        if (currentDate.compareTo(currentEndActivityDate)<=0){
            return DateUtil.format(currentDate, DateUtil.ymd);
        }else {
            return DateUtil.format(dateTime.plusDays(1).toDate(), DateUtil.ymd);
        }
    }

    // 日后移X天
    private static String getDateDecr(Long seckillBeginTime, long timeOffset, Integer interval, boolean isIn) {
        // 当天场次尚未开始
        if (isIn && timeOffset <= seckillBeginTime) {
            // 今天的
            return DateUtil.format(new Date(), DateUtil.ymd);
        }
        // 顺延 interval 天
        return DateUtil.format(DateUtil.addDay(new Date(), interval), DateUtil.ymd);
    }

    // 按周，按月计算
    private static String calculateNextTimeOfWeekOrMonth(Integer currentDay, Long seckillBeginTime, List<Integer> list, long timeOffset, int maxDay) {
        // list must be sorted ascending and non-empty; maxDayOfRule is its last element. Each
        // branch calls getDateDecr, which returns today when isIn is true and today's session has
        // not begun, and otherwise today plus the interval in days.
        Integer maxDayOfRule = list.get(list.size() - 1);
        String desc;

        // Past the last rule day, wrap to the first rule day of the next cycle: weekly [1, 3] on
        // Friday (5) gives (7 - 5) + 1 = 3 days, a Monday; a 28-day February with [5, 20] on the
        // 25th gives (28 - 25) + 5 = 8, i.e. 5 March.
        if (currentDay > maxDayOfRule) {
            desc = getDateDecr(seckillBeginTime, timeOffset, (maxDay - currentDay) + list.get(0), false);
            return desc;
        }

        for (int i = 0; i < list.size(); i++) {

            Integer day = list.get(i);
            // The first rule day on or after today decides the result, because the list is sorted.
            if (currentDay <= day) {

                // Today is a rule day but not the last: today if the session is still ahead, else
                // the next rule day, e.g. [1, 3, 5] on day 3 after the start gives 5 - 3 = 2 days.
                if (currentDay == day && currentDay < maxDayOfRule) {
                    return getDateDecr(seckillBeginTime, timeOffset, list.get(i + 1) - currentDay, true);
                }

                // Today is the last rule day: today if the session is still ahead, else wrap to
                // the first rule day, e.g. weekly [1, 3, 5] on Friday gives (7 - 5) + 1 = 3 days.
                if (currentDay == day && currentDay == maxDayOfRule) {
                    return getDateDecr(seckillBeginTime, timeOffset, (maxDay - maxDayOfRule) + list.get(0), true);
                }

                // Today is not a rule day, so there is no session today: jump to the next rule
                // day, e.g. [1, 3, 5] on day 2 gives 1 day.
                if (currentDay < maxDayOfRule) {
                    desc = getDateDecr(seckillBeginTime, timeOffset, list.get(i) - currentDay, false);
                    return desc;
                }

                if (currentDay > maxDayOfRule) {
                    desc = getDateDecr(seckillBeginTime, timeOffset, (maxDay - currentDay) + list.get(0), false);
                    return desc;
                }
            }
        }

        return null;
    }

    /**
     * 纠正活动状态
     *
     * @param type
     * @param rule
     * @param seckillBeginTime
     * @param seckillEndTime
     * @param disabled
     * @return
     */
    public static SeckillActivityStatus correctStatus(Integer type, String rule, Long seckillBeginTime, Long seckillEndTime, Integer disabled) {

        // The disabled flag is checked before argument validation, so a stopped activity reports
        // HAS_BEEN_STOP even with missing times.
        if (disabled==1){
            return HAS_BEEN_STOP;
        }

        SeckillActivityStatus currentStatus=null;

        if (type==null || seckillBeginTime==null || seckillEndTime==null){
            throw new MallCommonException("传入参数有误");
        }

        // Now is used both as a Date for the custom range and as seconds since midnight for the
        // daily window.
        DateTime dateTime = new DateTime();

        Date currentTime = dateTime.toDate();

        // 当前时间偏移量
        long timeOffset = dateTime.getSecondOfDay();

        boolean inCurrentTime=false;
        // The daily window is inclusive at both ends.
        if (timeOffset>=seckillBeginTime && timeOffset<=seckillEndTime){
            inCurrentTime=true;
        }

        SeckillActivityType currentType=SeckillActivityType.getByCode(type);

        switch (currentType){
            case DAY:
                // A daily activity is never reported as ended: it is running inside the window and
                // not started outside it.
                currentStatus=inCurrentTime?ON_GOING:HAVE_NOT_START;
                break;
            case WEEK:
                String week[] = rule.split(",");
                // Rule entries are matched as text against the Joda weekday number 1-7, so they
                // must read exactly like "3"; " 3" or "03" would never match.
                String dayOfWeek = dateTime.getDayOfWeek()+"";
                List<String> weekList = Arrays.asList(week);

                if (weekList.contains(dayOfWeek) && inCurrentTime){
                    currentStatus=ON_GOING;
                }else {
                    currentStatus=HAVE_NOT_START;
                }
                break;
            case MONTH:
                String month[] = rule.split(",");
                // Same text match against the day of month; like WEEK, this type never yields
                // HAS_ENDED.
                String dayOfMonth = dateTime.getDayOfMonth()+"";
                List<String> monthList = Arrays.asList(month);

                if (monthList.contains(dayOfMonth) && inCurrentTime){
                    currentStatus=ON_GOING;
                }else {
                    currentStatus=HAVE_NOT_START;
                }
                break;
            case CUSTOMIZE:
                String date[] = rule.split("~");
                // 日期组成，精确到日
                Date begin = DateUtil.parse(date[0], DateUtil.ymd);

                // 拼接结束日期(精确到秒)
                Date end = DateUtil.parse(date[1] + " " + DateUtil.parseTime(seckillEndTime), DateUtil.ymdhms);

                // 超过日期
                if (currentTime.compareTo(end)>0){
                    // Only the custom type can end: after the end time on the last date.
                    currentStatus=HAS_ENDED;
                    break;
                }

                //处于开始日期之后，并且满足时间段的,说明正在进行
                if (currentTime.compareTo(begin)>=0 && timeOffset>=seckillBeginTime && seckillEndTime>=timeOffset){
                    // Running needs both: on or after the start date and inside today's inclusive
                    // window; any other moment before the end counts as not started.
                    currentStatus=ON_GOING;
                }else {
                    // 未开始
                    currentStatus=HAVE_NOT_START;
                }

        }
        // Guards against a type the switch does not cover, reported as bad arguments.
        if (currentStatus==null){
            throw new MallCommonException("传入参数有误");
        }
        return currentStatus;
    }

    /**
     * 检查商品的状态
     * @param activityStatus
     * @return
     */
    public static boolean checkStatus(SeckillActivityStatus activityStatus) {
        // True only for HAS_ENDED or HAS_BEEN_STOP, compared by code; not-started and running give
        // false.
        if (!HAS_ENDED.getCode().equals(activityStatus.getCode()) && !HAS_BEEN_STOP.getCode().equals(activityStatus.getCode())) {
            return false;
        }
        return true;
    }
}
