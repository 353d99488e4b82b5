/*
 * Writes a backup row of store-decoration data on a background thread. insertIndexSubjectLog
 * copies the caller's merchant id, module type, JSON payload, operator and timestamp into one log
 * record and inserts it, logging any failure instead of passing it on.
 */
package com.lanlania.fastboot.quatatec.service.admin.impl;

import com.lanlania.fastboot.quatatec.newmapper.IndexSubjectImgLogPOMapper;
import com.lanlania.fastboot.quatatec.po.IndexSubjectImgLogPO;
import com.lanlania.fastboot.quatatec.service.admin.AsyncService;

import java.util.Date;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.scheduling.annotation.Async;
import org.springframework.stereotype.Service;

/**
 * @Description 异步
 **/
@Service
public class AsyncServiceImpl implements AsyncService {
    private static final Logger log = LoggerFactory.getLogger(AsyncServiceImpl.class);

    @Resource
    private IndexSubjectImgLogPOMapper indexSubjectImgLogMapper;

    @Override
    @Async
    public void insertIndexSubjectLog(Integer merchantId, Integer moduleType, String json, String loginUser,Date date) {
        log.info("AsyncServiceImpl#insertIndexSubjectLog#merchantId={}==========moduleType={}=======json======{}", merchantId, moduleType, json);
        try {
            IndexSubjectImgLogPO insertPo = new IndexSubjectImgLogPO();
            insertPo.setGmtCreate(date);
            //  商户id
            insertPo.setMerchantId(merchantId);
            insertPo.setModuleType(moduleType);
            insertPo.setImgInfo(json);
            insertPo.setOperationInfo(loginUser);
            indexSubjectImgLogMapper.insertSelective(insertPo);
        } catch (Exception e) {
            log.warn("AsyncServiceImpl#insertIndexSubjectLog#店铺装修的修改数据备份异常:[{}]_[{}]",e.getMessage(),e);
        }
    }
}
