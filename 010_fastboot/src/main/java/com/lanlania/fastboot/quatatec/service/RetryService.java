/*
 * Declares a retry call for a given retry type and a paged listing of RetryInfoRecord entries;
 * both return PageInfo.
 */
package com.lanlania.fastboot.quatatec.service;

import com.github.pagehelper.PageInfo;
import com.lanlania.fastboot.quatatec.entity.RetryInfoRecord;

public interface RetryService {

    //重试接口
    PageInfo<RetryInfoRecord> retryE3Interface(Integer retryType);

    //分页查询告警信息
    PageInfo<RetryInfoRecord> getRetryList(Integer pageNum, Integer pageSize);
}
