/*
 * Receives commission integral events and pushes each log entry in the batch to the CRM, skipping
 * entries that are already synced or already being handled. For each entry, a short-lived Redis
 * key per order and user stops concurrent duplicates. A database check on the log's sync status
 * then catches entries synced earlier. Only after both checks does it call
 * CommissionIntegralServiceImpl, which flips the status and calls the CRM in one transaction. The
 * loop continues past a failed entry, so one failure does not stop the rest of the batch.
 */
package com.lanlania.fastboot.quatatec.event.commission.impl;

import com.alibaba.fastjson.JSONObject;
import com.lanlania.fastboot.quatatec.bo.UserCommissionAccountLogsBo;
import com.lanlania.fastboot.quatatec.event.commission.CommissionIntegralEvent;
import com.lanlania.fastboot.quatatec.newmapper.UserCommissionAccountLogsPOMapper;
import com.lanlania.fastboot.quatatec.po.UserCommissionAccountLogsPOExample;
import com.lanlania.fastboot.quatatec.service.QuatatecInterface;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.exception.ExceptionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationListener;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.scheduling.annotation.Async;
import org.springframework.stereotype.Component;

/**
 * 佣金积分事件监听
 *
 *
 */
@Component
public class CommissionIntegralEventListener implements ApplicationListener<CommissionIntegralEvent> {

    private static final Logger log = LoggerFactory.getLogger(CommissionIntegralEventListener.class);

    @Resource
    private UserCommissionAccountLogsPOMapper userCommissionAccountLogsPOMapper;

    @Resource
    private QuatatecInterface quatatecInterface;

    @Autowired
    private StringRedisTemplate stringRedisTemplate;

    @Resource
    private CommissionIntegralServiceImpl commissionIntegralService;


    @Override
    @Async
    public void onApplicationEvent(CommissionIntegralEvent commissionIntegralEvent) {
        log.info("CommissionIntegralEventListener Listener,received successful,commissionIntegralEvent:{}",JSONObject.toJSONString(commissionIntegralEvent));

        List<UserCommissionAccountLogsBo> userCommissionAccountLogsBoList = commissionIntegralEvent.getUserCommissionAccountLogsBoList();
        // A null or empty list ends the handling early with only a log line.
        if(CollectionUtils.isEmpty(userCommissionAccountLogsBoList)){
            log.info("CommissionIntegralEventListener Listener,userCommissionAccountLogsBoList is empty");
            return;
        }

        for (UserCommissionAccountLogsBo userCommissionAccountLogsBo : userCommissionAccountLogsBoList) {

            //先判断是否已经同步成功
            log.info("CommissionIntegralEventListener Listener,userNo:{},orderNo:{},判断是否已同步",userCommissionAccountLogsBo.getUserNo(),userCommissionAccountLogsBo.getOrderNo());
            // The key combines order number and user number, so two entries for the same order and
            // user share one guard.
            String redisKey = "CommissionIntegralEventListener:"+userCommissionAccountLogsBo.getOrderNo()+"_"+userCommissionAccountLogsBo.getUserNo();
            // setIfAbsent returns false when another handler already holds the key, and that entry
            // is skipped so it is not pushed twice at the same time.
            if(!stringRedisTemplate.opsForValue().setIfAbsent(redisKey, "1")){
                log.info("CommissionIntegralEventListener Listener,userNo:{},orderNo:{},redis 已经同步成功,无需再同步",userCommissionAccountLogsBo.getUserNo(),userCommissionAccountLogsBo.getOrderNo());
                continue;
            }
            // The key lives 10 seconds and is not removed on success. After it expires, the
            // database status check below is what prevents a second sync.
            stringRedisTemplate.expire(redisKey,10, TimeUnit.SECONDS);
            //查询是否同步成功
            UserCommissionAccountLogsPOExample userCommissionAccountLogsPOExample = new UserCommissionAccountLogsPOExample();
            // Matches this log row only if sync_crm_status is 1 and it is valid, meaning an
            // earlier run already synced it.
            userCommissionAccountLogsPOExample.createCriteria().andIdEqualTo(userCommissionAccountLogsBo.getId()).andSyncCrmStatusEqualTo((byte)1).andValidEqualTo(Boolean.TRUE);
            long count = userCommissionAccountLogsPOMapper.countByExample(userCommissionAccountLogsPOExample);
            if(count > 0){
                log.info("CommissionIntegralEventListener Listener,userNo:{},orderNo:{},已经同步成功,无需再同步",userCommissionAccountLogsBo.getUserNo(),userCommissionAccountLogsBo.getOrderNo());
                continue;
            }

            try {
                commissionIntegralService.commissionIntegralSyncCrm(userCommissionAccountLogsBo);
            } catch (Exception e) {
                log.error("CommissionIntegralEventListener Listener,userNo:{},orderNo:{},同步失败:{}",userCommissionAccountLogsBo.getUserNo(),userCommissionAccountLogsBo.getOrderNo(),ExceptionUtils.getStackTrace(e));
                // On failure the key is removed, so a later event for the same order and user can
                // retry at once instead of waiting out the 10 seconds.
                stringRedisTemplate.delete(redisKey);
            }
        }

    }
}
