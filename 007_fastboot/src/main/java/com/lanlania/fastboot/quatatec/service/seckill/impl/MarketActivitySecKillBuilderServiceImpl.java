/*
 * Validates a sec-kill activity request for the caller's merchant and inserts it as a new
 * not-started activity. The steps run in order: it counts the merchant's existing valid sec-kill
 * activities to number the new one, then checks that the start is before the end and that the
 * start hour matches the chosen time slot. It then checks that the start is not in the past and
 * rejects a second live activity on the same day and slot. A failed check throws a plain Exception
 * with a user-facing message before anything is written.
 */
package com.lanlania.fastboot.quatatec.service.seckill.impl;

import com.lanlania.fastboot.quatatec.dto.seckill.BrandUserDTO;
import com.lanlania.fastboot.quatatec.enums.MarketActivityEnum;
import com.lanlania.fastboot.quatatec.enums.seckill.MarketActivitySecKillStatusEnum;
import com.lanlania.fastboot.quatatec.newmapper.MarketActivityMomentPOMapper;
import com.lanlania.fastboot.quatatec.newmapper.MarketActivityPOMapper;
import com.lanlania.fastboot.quatatec.po.CompanyBrandRelationPO;
import com.lanlania.fastboot.quatatec.po.MarketActivityMomentPO;
import com.lanlania.fastboot.quatatec.po.MarketActivityPO;
import com.lanlania.fastboot.quatatec.po.MarketActivityPOExample;
import com.lanlania.fastboot.quatatec.service.seckill.MarketActivitySecKillBuilderService;
import com.lanlania.fastboot.quatatec.utils.DateUtil;
import com.lanlania.fastboot.quatatec.utils.StringUtil;
import com.lanlania.fastboot.quatatec.vo.seckill.MarketActivitySecKillAddRequestVO;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

@Service
public class MarketActivitySecKillBuilderServiceImpl implements MarketActivitySecKillBuilderService {

    private static final Logger log = LoggerFactory.getLogger(MarketActivitySecKillBuilderServiceImpl.class);

    @Resource
    private MarketActivityPOMapper marketActivityPOMapper;

    @Resource
    private MarketActivityMomentPOMapper marketActivityMomentPOMapper;


    /***
     * 活动名称 :秒杀活动PO创建
     * 活动描述 :秒杀活动PO创建
     */
    @Override
    public MarketActivityPO marketActivityPOBuilder(MarketActivitySecKillAddRequestVO marketActivitySecKillAddRequestVO, BrandUserDTO brandUserDTO) throws Exception {

        CompanyBrandRelationPO companyBrandRelationPO = brandUserDTO.getCompanyBrandRelationPO();
        //活动类型
        String marketActivityType = MarketActivityEnum.SEC_KILL.getType().toString();
        //查找当前品牌的所有该类型活动
        MarketActivityPOExample marketActivityPOExample = new MarketActivityPOExample();
        marketActivityPOExample.createCriteria().andMerchantIdEqualTo(companyBrandRelationPO.getMerchantId())
                .andActivityTypeEqualTo(marketActivityType)
                .andValidEqualTo(true);
        List<MarketActivityPO> marketActivityPOS = marketActivityPOMapper.selectByExample(marketActivityPOExample);
        //活动编码
        Integer number = 1;
        if (!CollectionUtils.isEmpty(marketActivityPOS)){
            // The sequence number is one more than the count of this merchant's valid sec-kill
            // activities of any status, so 3 existing activities give 4.
            number = number+marketActivityPOS.size();
        }
        //获取活动开始时间
        Date marketActivityStartTime = marketActivitySecKillAddRequestVO.getMarketActivityStartTime();
        //获取活动结束时间
        Date marketActivityEndTime = marketActivitySecKillAddRequestVO.getMarketActivityEndTime();
        //场次id
        Integer marketActivityMomentId = marketActivitySecKillAddRequestVO.getMarketActivityMomentId();
        //判断时间是否正确
        int dateCompare = marketActivityStartTime.compareTo(marketActivityEndTime);
        // Date.compareTo returns -1, 0 or 1 here, so a start equal to or later than the end is
        // rejected.
        if (dateCompare != -1) {
            throw new Exception("活动开始时间必须小于活动结束时间!");
        }
        //获取场次
        MarketActivityMomentPO marketActivityMomentPO = marketActivityMomentPOMapper.selectByPrimaryKey(marketActivityMomentId);
        //小时
        String marketActivityMomentDate = marketActivityMomentPO.getMarketActivityMomentDate();
        //当前时间
        Calendar startCalendar = Calendar.getInstance();
        //当前时间
        Date time = startCalendar.getTime();
        //活动开始时间
        startCalendar.setTime(marketActivityStartTime);
        Date startCalendarTime = startCalendar.getTime();
        // The hour is HOUR_OF_DAY as an unpadded string, so a 9:30 start gives "9". It must equal
        // the slot's stored hour string exactly, so a slot stored as "09" never matches a 9
        // o'clock start.
        String startHour = startCalendar.get(Calendar.HOUR_OF_DAY) + "";

        int startCompare = startHour.compareTo(marketActivityMomentDate);
        if (startCompare != 0) {
            throw new Exception("您活动开始时间为:" + DateUtil.format(marketActivityStartTime, DateUtil.ymdhms) + ",只能选择" + startHour + "点场,请重新选择场次或修改活动开始时间!");
        }

        // time was captured before the calendar was moved to the start time, so this compares the
        // current time with the requested start.
        if (time.compareTo(startCalendarTime) > 0) {
            throw new Exception("活动开始时间必须大于当前时间");
        }
        //查看活动时间相等的活动
        List<Integer> integers = new ArrayList<>();
        //活动状态
        integers.add(MarketActivitySecKillStatusEnum.HAVE_NOT_START.getCode());
        integers.add(MarketActivitySecKillStatusEnum.ON_GOING.getCode());
        MarketActivityPOExample marketActivityPOExample1 = new MarketActivityPOExample();
        // Any valid activity whose begin time falls on the same day, in the same time slot, and
        // that is not started or ongoing blocks the new one. Activities in other states on that
        // slot do not block it.
        marketActivityPOExample1.createCriteria()
                .andActivityBeginTimeBetween(DateUtil.getStartDateOfDay(marketActivityStartTime), DateUtil.getEndDateOfDay(marketActivityStartTime))
                .andMarketActivityMomentIdEqualTo(marketActivityMomentId)
                .andActivityStatusValueIn(integers)
                .andValidEqualTo(true);
        List<MarketActivityPO> marketActivityPOList = marketActivityPOMapper.selectByExample(marketActivityPOExample1);
        if (!CollectionUtils.isEmpty(marketActivityPOList)) {
            throw new Exception("无法新增多个同一天同一场次秒杀活动");
        }
        // The activity number is the SEC_KILL code, then the current time in the yymmddHHmmss
        // pattern, then the sequence number passed through leftAppendZero with width 4.
        String marketActivityCode = MarketActivityEnum.SEC_KILL.getCode() + DateUtil.getNow(DateUtil.yymmddHHmmss) +
                StringUtil.leftAppendZero(number, 4);
        //创建活动对象
        MarketActivityPO marketActivityPO = new MarketActivityPO();
        marketActivityPO.setMerchantId(companyBrandRelationPO.getMerchantId());
        marketActivityPO.setSysBrandId(companyBrandRelationPO.getBrandId());
        marketActivityPO.setActivityNo(marketActivityCode);
        marketActivityPO.setActivityName(marketActivitySecKillAddRequestVO.getMarketActivityName());
        marketActivityPO.setActivityBeginTime(marketActivityStartTime);
        marketActivityPO.setActivityEndTime(marketActivityEndTime);
        // Term validity is fixed at 0 and activityStatus at true. The status value set below is
        // HAVE_NOT_START, one of the values the duplicate check above matches on.
        marketActivityPO.setActivityTermValidity(0);
        marketActivityPO.setActivityType(marketActivityType);
        marketActivityPO.setActivityStatus(true);
        marketActivityPO.setGmtCreate(new Date());
        marketActivityPO.setMarketActivityMomentId(marketActivityMomentId);
        marketActivityPO.setMarketActivityBuyNum(marketActivitySecKillAddRequestVO.getMarketActivityBuyNum());
        marketActivityPO.setMarketActivityAwaitOrderClose(marketActivitySecKillAddRequestVO.getMarketActivityAwaitOrderClose());
        marketActivityPO.setMarketActivityAwaitMessageSend(marketActivitySecKillAddRequestVO.getMarketActivityAwaitMessageSend());
        //未开始
        marketActivityPO.setActivityStatusValue(MarketActivitySecKillStatusEnum.HAVE_NOT_START.getCode());
        //保存秒杀活动
        marketActivityPOMapper.insertSelective(marketActivityPO);
        // insertSelective writes only the object's non-null fields, and the same object is
        // returned to the caller.
        return marketActivityPO;
    }


}
