/*
 * Reruns a failed E3 call stored as a RetryInfoRecord, then returns the first page of all retry
 * records. The stored params have serviceType removed and are sent again through BaisonUtil2. On
 * success the record gets status 1. On failure a new record is written with the count raised by
 * one, and the original gets status 0 and that same count. The list page is fetched through the
 * injected RetryService bean, not by a direct call.
 */
package com.lanlania.fastboot.quatatec.service.impl;

import com.alibaba.fastjson.JSONObject;
import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;
import com.mzlion.core.json.gson.JsonUtil;
import com.lanlania.fastboot.baison.dto.responseVO.BaisonResponseDTO;
import com.lanlania.fastboot.baison.utils.BaisonUtil2;
import com.lanlania.fastboot.baison.utils.RetryUtil;
import com.lanlania.fastboot.quatatec.entity.RetryInfoRecord;
import com.lanlania.fastboot.quatatec.mapper.RetryInfoRecordMapper;
import com.lanlania.fastboot.quatatec.service.RetryService;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class RetryServiceImpl implements RetryService {

	private static final Logger log = LoggerFactory.getLogger(RetryServiceImpl.class);

	@Autowired
	private RetryInfoRecordMapper retryInfoRecordMapper;

	@Autowired
	private RetryService retryService;

	@Autowired
	private BaisonUtil2 baisonUtil2;

	@Override
	public PageInfo<RetryInfoRecord> retryE3Interface(Integer id) {
		log.info("=============E3接口重试==========记录id====" + JSONObject.toJSONString(id));
		RetryInfoRecord retryInfoRecord = retryInfoRecordMapper.selectByPrimaryKey(id);
		// 待重试e3接口的请求参数
		String params = retryInfoRecord.getRequestParams();
		// 待重试的方法id
		String retryInterface = retryInfoRecord.getRetryInterface();
		String newParams = "";// 新的e3参数
		// This is a plain substring test on the raw text. Only when it matches is the text parsed
		// as a JSON object and the top-level serviceType key dropped; otherwise the params are
		// resent unchanged.
		if (params.contains("serviceType")) {
			JSONObject paramsJson = JSONObject.parseObject(params);
			paramsJson.remove("serviceType");// 去掉serviceType
			newParams = paramsJson.toJSONString();
		} else {
			newParams = params;
		}
		// 重新调用E3接口
		BaisonResponseDTO post = null;
		try {
			// If this call throws, post stays null, and the check below treats that the same as an
			// error status; only the status api-success counts as success.
			post = baisonUtil2.getBaiSonE3Response(retryInterface, newParams);
		} catch (Exception e) {
			log.info("===重试====" + retryInterface + "========接口异常===========:{}", e.getStackTrace());
			e.printStackTrace();
		}
		// 重试结果

		RetryInfoRecord infoRecord = new RetryInfoRecord();
		infoRecord.setIsRetry(true);
		// 调用e3接口成功并返回正确结果信息
		if (post != null && "api-success".equals(post.getStatus())) {
			infoRecord.setRecordStatus(1);// 记录状态为1-已重试
			infoRecord.setId(id);
		}
		// 失败-重新安排重试，进行重试计数操作
		else {
			// 调用E3接口失败并返回错误信息,更新记录次数
			infoRecord.setRecordStatus(0);

			// For example, a stored count of 2 gives both the new failure record and the original
			// record a count of 3.
			Integer storedRetryCount = retryInfoRecord.getRetryCount();
			retryInfoRecord = new RetryInfoRecord();

			infoRecord.setClassName(RetryUtil.getClassName());
			infoRecord.setMethodName(RetryUtil.getMethodName());
			infoRecord.setErrorReason(post == null ? null : JsonUtil.toJson(post, new String[] { "data" }));
			infoRecord.setRequestParams(newParams);
			infoRecord.setRetryInterface(retryInterface);
			// 重试次数++
			infoRecord.setRetryCount(storedRetryCount + 1);

			int count = 0;
			try {
				// A failed insert is only logged, and the original record is still updated below.
				count = retryInfoRecordMapper.insertSelective(infoRecord);
			} catch (Exception e) {
				log.info("持久化异常记录失败:{}", e.getStackTrace());
			}
		}
		// 更改重试状态以及次数
		RetryInfoRecord retried = new RetryInfoRecord();
		retried.setId(id);
		retried.setIsRetry(true);
		retried.setRecordStatus(infoRecord.getRecordStatus());
		// On success retryCount is still null here, and the selective update skips null fields, so
		// the stored count stays as it was.
		retried.setRetryCount(infoRecord.getRetryCount());
		retryInfoRecordMapper.updateByPrimaryKeySelective(retried);
		// Always returns page 1 with 50 rows, whichever record was retried.
		PageInfo<RetryInfoRecord> retryList = retryService.getRetryList(1, 50);
		return retryList;
	}

	@Override
	public PageInfo<RetryInfoRecord> getRetryList(Integer pageNumber, Integer pageSize) {
		log.info("========进入重试记录列表查询============params:pageNumber={},pageSize={}", pageNumber, pageSize);
		PageHelper.startPage(pageNumber, pageSize);
		List<RetryInfoRecord> retryInfoRecords = retryInfoRecordMapper.selectAll();
		PageInfo<RetryInfoRecord> pageInfo = new PageInfo<RetryInfoRecord>(retryInfoRecords);
		return pageInfo;
	}

}
