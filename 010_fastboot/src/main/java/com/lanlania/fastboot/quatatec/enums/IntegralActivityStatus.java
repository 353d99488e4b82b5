/*
 * Models four activity states with numeric codes and display texts, and holds static helpers for
 * activities that repeat every day, on chosen weekdays, on chosen days of the month, or across a
 * custom date range. calculateNextTime checks its input and turns a comma rule into a sorted day
 * list. By schedule type it then hands off to calculateNextTimeOfWeekOrMonth,
 * calculateNextTimeOfCustomize or getDateDecr to get the date text of the next day the activity
 * can be joined. correctStatus derives the live SeckillActivityStatus from the same inputs, and
 * checkStatus separates ended or stopped states from displayable ones. Begin and end times are
 * compared with the Joda second of the day, so they count seconds from midnight.
 */
package com.lanlania.fastboot.quatatec.enums;

import com.lanlania.fastboot.quatatec.enums.newseckill.SeckillActivityStatus;
import com.lanlania.fastboot.quatatec.enums.newseckill.SeckillActivityType;
import com.lanlania.fastboot.quatatec.exception.MallCommonException;
import com.lanlania.fastboot.quatatec.utils.DateUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.joda.time.DateTime;

public enum IntegralActivityStatus {

    /**
     * 未开始
     */
    HAVE_NOT_START(0, "未开始"),

    /**
     * 进行中
     */
    ON_GOING(1, "进行中"),

    /**
     * 已结束
     */
    HAS_ENDED(2, "已结束"),

    /**
     * 已停用
     */
    HAS_BEEN_STOP(3, "已停用"),

    ;

    private Integer code;

    private String message;

    private IntegralActivityStatus(Integer value, String reasonPhrase) {
        this.code = value;
        this.message = reasonPhrase;
    }

    public Integer getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Scans the constants in declaration order and returns the message of the first whose code
     * matches; when none does, e.g. code 5, it returns null instead of throwing.
     */
    public static String getMessageFromCode(Integer code) {
        IntegralActivityStatus[] values = IntegralActivityStatus.values();
        for (IntegralActivityStatus value : values) {
            if (value.code == code) {
                return value.getMessage();
            }
        }
        return null;
    }

    /**
     * 计算下一次开始的时间 升序排列规则,获取指定时间的明天/后天
     * 特殊情况,当今天在规则中
     * 如果在活动开始的时间前返回今天 可参与
     * 否则
     * 计算后一天的剩余日期,获取的是明天/后天 这样也避免的半夜0点0分0秒的情况
     */
    public static String calculateNextTime(Integer type, String rule, Long seckillBeginTime, Long seckillEndTime) {


        // type and both times are required, while rule is only tested for blankness below; bad
        // input ends in MallCommonException.
        if (type == null || seckillBeginTime == null || seckillEndTime == null) {
            throw new MallCommonException("传入参数有误");
        }


        // One DateTime snapshot supplies the second of day and the day of week or month for every
        // branch below.
        DateTime dateTime = new DateTime();
        // 获取当前时间秒  当天总秒
        long timeOffset = dateTime.getSecondOfDay();
        SeckillActivityType currentType = SeckillActivityType.getByCode(type);
        // list stays empty unless rule is non-blank and the type is not CUSTOMIZE; otherwise e.g.
        // "5,1,3" becomes [1, 3, 5], and a non-numeric token throws NumberFormatException.
        List<Integer> list = new ArrayList<>();
        //自定义规则特殊,因为自定义是操作一个区间,所以直接在后面计算
        if (StringUtils.isNotBlank(rule) && !SeckillActivityType.CUSTOMIZE.getCode().equals(type)) {

            //自定义规则特殊 不需要拆分
            String[] split = rule.split(",");
            //排序
            list = Arrays.stream(split)
                    .map(Integer::parseInt)
                    .sorted()
                    .collect(Collectors.toList());
        }

        String desc = null;

        switch (currentType) {
            case DAY:
                //今天未到开始时间则为今天,否则为明天
                desc = getDateDecr(seckillBeginTime, timeOffset, 1, true);
                break;
            case WEEK:
                // Joda numbers weekdays from Monday 1 to Sunday 7, so rule values use that range
                // and maxDay is 7.
                desc = calculateNextTimeOfWeekOrMonth(dateTime.getDayOfWeek(), seckillBeginTime, list, timeOffset, dateTime.dayOfWeek().getMaximumValue());
                break;
            case MONTH:
                // Here maxDay is the length of the current month, e.g. 30 in a 30-day month, which
                // sets the distance to next month's first rule day.
                desc = calculateNextTimeOfWeekOrMonth(dateTime.getDayOfMonth(), seckillBeginTime, list, timeOffset, dateTime.dayOfMonth().getMaximumValue());
                break;
            case CUSTOMIZE:
                desc = calculateNextTimeOfCustomize(rule, seckillBeginTime, seckillEndTime, dateTime);
                break;
        }
        return desc;
    }

    /**
     * 自定义规则的下次活动时间的计算
     *
     * @param rule
     * @param seckillBeginTime
     * @param seckillEndTime
     * @param dateTime
     * @return
     */
    private static String calculateNextTimeOfCustomize(String rule, Long seckillBeginTime, Long seckillEndTime, DateTime dateTime) {
        String desc = null;
        // The rule is two dates joined by ~; the start date gets the begin time of day and the end
        // date the end time, which gives the full window.
        String[] date = rule.split("~");
        //表示表示活动开始时间
        Date begin = DateUtil.parse(date[0] + " " + DateUtil.parseTime(seckillBeginTime), DateUtil.ymdhms);
        //表示活动结束时间=>日期加时分秒
        Date end = DateUtil.parse(date[1] + " " + DateUtil.parseTime(seckillEndTime), DateUtil.ymdhms);
        //当前时间
        Date currentDate = dateTime.toDate();
        //根据日期自定义 如果日期不在预期,直接返回活动开始的时间
        if (currentDate.compareTo(begin) < 0) {
            // Before the window opens, the start date is returned as written in the rule, without
            // reformatting.
            return date[0];
        }
        //超出活动结束时间
        if (currentDate.compareTo(end) > 0) {
            return null;
        }
        //否则的话,在活动范围内
        Date currentEndActivityDate = DateUtil.parseDate(DateUtil.parseTime(seckillEndTime));
        //表示当天活动结束前
        if (currentDate.compareTo(currentEndActivityDate) <= 0) {
            //返回当天
            return DateUtil.format(currentDate, DateUtil.ymd);
        } else {
            //返回第二天的活动
            return DateUtil.format(dateTime.plusDays(1).toDate(), DateUtil.ymd);
        }

    }

    /**
     * 判断返回日期  用当前日期加上间隔天数
     */
    private static String getDateDecr(Long seckillBeginTime, long timeOffset, Integer interval, boolean isIn) {
        //今天在规则中 且 当前时分秒未超过活动开始时间   则今天可以参加
        if (isIn && timeOffset <= seckillBeginTime) {
            // Today counts only when isIn is true and the second of day has not passed the begin
            // second, e.g. 09:00 gives 32400, which does not pass a begin of 36000; otherwise the
            // returned date lies interval days from now.
            return DateUtil.format(new Date(), DateUtil.ymd);
        }
        //直接获取加上间隔天数后的时间即可
        return DateUtil.format(DateUtil.addDay(new Date(), interval), DateUtil.ymd);
    }

    //处理周 月
    private static String calculateNextTimeOfWeekOrMonth(Integer currentDay, Long seckillBeginTime, List<Integer> list, long timeOffset, int maxDay) {

        //规则已排序,最后一个即为规则中的最大值
        Integer maxDayOfRule = list.get(list.size() - 1);
        //当前日期比规则最大值还大时 取下个周期的第一天
        if (currentDay > maxDayOfRule) {
            // The list must be non-empty and sorted, since its last element is taken as the
            // largest rule day. When today is past every rule day, the count wraps into the next
            // cycle as the days left in this cycle plus the first rule day, e.g. weekly rule [2,
            // 4] on Saturday (6) gives (7 - 6) + 2 = 3 days, the next Tuesday.
            return getDateDecr(seckillBeginTime, timeOffset, (maxDay - currentDay) + list.get(0), false);
        }

        //找到规则中合适的时间段
        for (int i = 0; i < list.size(); i++) {
            //获取规则中的每一个元素 并遍历
            Integer day = list.get(i);
            //则寻找到比规则中刚好大的那个日期 如 规则1,2,3，当前日期为2 则寻找到3号
            //但是，如果两个号相等，说明今天真好是活动时间，则看今天的秒  如果是在当前时间之前，说明还可以参与、
            if (currentDay <= day) {
                //能寻找到较当前值大的数据，说明活动还未开始
                //需要计算时间  比当前最大日期大
                if (currentDay == day && currentDay < maxDayOfRule) {
                    //要达成的结果是  规则刚好排到的这个日子与下一个日子的差距
                    return getDateDecr(seckillBeginTime, timeOffset, list.get(i + 1) - currentDay, true);
                }
                //寻找值与最大值相等
                if (currentDay == day && currentDay == maxDayOfRule) {
                    //计算本月最大值到  下个月 的最小值的距离
                    return getDateDecr(seckillBeginTime, timeOffset, (maxDay - maxDayOfRule) + list.get(0), true);
                }
                //非在最小值与最大值相等时,计算出的日期即为相隔时间  如当前值为2 规则中有3
                if (currentDay < maxDayOfRule) {
                    // Reached when the first rule day at or after today lies later, e.g. rule [1,
                    // 3, 5] on day 2 gives 3 - 2 = 1 day ahead. When today is itself a rule day,
                    // the checks above try today first and otherwise step to the next rule day,
                    // e.g. day 3 after the begin second gives 5 - 3 = 2; on the last rule day 5 of
                    // a week they give (7 - 5) + 1 = 3.
                    return getDateDecr(seckillBeginTime, timeOffset, list.get(i) - (currentDay), false);
                }
                //表示规则中无合适时间  直接返回活动第一天+max-0
                if (currentDay > maxDayOfRule) {
                    return getDateDecr(seckillBeginTime, timeOffset, (maxDay - currentDay) + list.get(0), false);
                }
            }

        }
        return null;

    }


    /**
     * 根据规则计算是否正在活动中
     *
     * @param type             活动类型
     * @param rule             规则
     * @param seckillBeginTime 活动开始时间
     * @param seckillEndTime   活动结束时间
     * @param disabled         是否停用
     * @return 矫正后的状态
     */
    public static SeckillActivityStatus correctStatus(Integer type, String rule, Long seckillBeginTime, Long seckillEndTime, Integer disabled) {
        // disabled is unboxed here, so it must be non-null; a value of 1 returns HAS_BEEN_STOP
        // before the other arguments are checked.
        if (disabled == 1) {
            return SeckillActivityStatus.HAS_BEEN_STOP;
        }
        SeckillActivityStatus currentStatus = null;
        if (type == null || seckillBeginTime == null || seckillEndTime == null) {
            throw new MallCommonException("传入参数有误");
        }
        DateTime dateTime = new DateTime();

        // currentTime drives the CUSTOMIZE date comparisons, and the second of day drives an
        // inclusive window, e.g. begin 36000 and end 43200 accept 10:00:00 through 12:00:00.
        Date currentTime = dateTime.toDate();
        // 获取当前时间秒  当天总秒
        long timeOffset = dateTime.getSecondOfDay();
        //判断在不在该秒内
        boolean inCurrentTime = timeOffset >= seckillBeginTime && timeOffset <= seckillEndTime;
        SeckillActivityType currentType = SeckillActivityType.getByCode(type);


        switch (currentType) {
            case DAY:
                // DAY ignores rule, so outside the window the result is HAVE_NOT_START, never
                // HAS_ENDED.
                currentStatus = inCurrentTime ? SeckillActivityStatus.ON_GOING : SeckillActivityStatus.HAVE_NOT_START;
                break;
            // Tokens are matched as text against the Joda weekday number, so "1,3" matches Monday
            // and Wednesday, while a token with a space such as " 3" never matches.
            case WEEK:
                //将规则按逗号分割
                String[] week = rule.split(",");
                //获取当前日期
                String dayOfWeek = dateTime.getDayOfWeek() + "";
                //1,2
                List<String> weekList = Arrays.asList(week);
                //日期在列表中并且在当日有效时间内则为进行中
                currentStatus = weekList.contains(dayOfWeek) && inCurrentTime ? SeckillActivityStatus.ON_GOING : SeckillActivityStatus.HAVE_NOT_START;
                break;
            // The same text match runs on the day of month, e.g. rule "1,15" on the 15th inside
            // the window gives ON_GOING.
            case MONTH:
                //将规则按逗号分割
                String[] month = rule.split(",");
                //获取当前日期
                String dayOfMonth = dateTime.getDayOfMonth() + "";
                //1,2
                List<String> monthList = Arrays.asList(month);
                currentStatus = monthList.contains(dayOfMonth) && inCurrentTime ? SeckillActivityStatus.ON_GOING : SeckillActivityStatus.HAVE_NOT_START;
                break;
            // begin is parsed from the start date alone, while end joins the end date with the end
            // time of day; the time window is tested separately once the date range is entered.
            case CUSTOMIZE:
                //将规则分割成开始日期和结束日期
                String[] date = rule.split("~");
                //表示表示活动开始时间
                Date begin = DateUtil.parse(date[0], DateUtil.ymd);
                //表示活动结束时间=>日期加时分秒
                Date end = DateUtil.parse(date[1] + " " + DateUtil.parseTime(seckillEndTime), DateUtil.ymdhms);
                //当前时间大于活动结束则返回已结束
                if (currentTime.compareTo(end) > 0) {
                    // Only this branch can yield HAS_ENDED.
                    currentStatus = SeckillActivityStatus.HAS_ENDED;
                } else if (currentTime.compareTo(begin) >= 0) {
                    //时间范围内则再判断当前时分秒
                    currentStatus = timeOffset >= seckillBeginTime && seckillEndTime >= timeOffset ? SeckillActivityStatus.ON_GOING : SeckillActivityStatus.HAVE_NOT_START;
                } else {
                    currentStatus = SeckillActivityStatus.HAVE_NOT_START;
                }
                break;
        }
        // Still null only if the switch matched none of the four cases.
        if (currentStatus == null) {
            throw new MallCommonException("传入参数有误");
        }
        return currentStatus;
    }

    /**
     * 判断活动是否已结束或已停用
     */
    public static boolean checkStatus(SeckillActivityStatus activityStatus) {

        // Compares codes with this enum's HAS_ENDED (2) and HAS_BEEN_STOP (3), so any
        // SeckillActivityStatus whose code is 2 or 3 returns true; a null argument throws
        // NullPointerException.
        if (HAS_ENDED.getCode().equals(activityStatus.getCode()) || HAS_BEEN_STOP.getCode().equals(activityStatus.getCode())) {
            return true;
        }
        //进行中 或者 未开始都证明可以进行展示
        return false;
    }
}
