/*
 * Returns a merchant's valid integral offline configuration, or null when none exists. The mapper
 * query is built from a generated Example, and the whole result list is logged before one row is
 * picked.
 */
package com.lanlania.fastboot.quatatec.service.config.impl;

import com.alibaba.fastjson.JSON;
import com.lanlania.fastboot.quatatec.newmapper.IntegralMerchantOfflineConfigPOMapper;
import com.lanlania.fastboot.quatatec.po.IntegralMerchantOfflineConfigPO;
import com.lanlania.fastboot.quatatec.po.IntegralMerchantOfflineConfigPOExample;
import com.lanlania.fastboot.quatatec.service.config.IntegralMerchantOfflineConfigService;

import java.util.List;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

@Service
public class IntegralMerchantOfflineConfigServiceImpl implements IntegralMerchantOfflineConfigService {
  private static final Logger log = LoggerFactory.getLogger(IntegralMerchantOfflineConfigServiceImpl.class);
  @Resource
  private IntegralMerchantOfflineConfigPOMapper integralMerchantOfflineConfigPoMapper;

  @Override
  public IntegralMerchantOfflineConfigPO getIntegralMerchantOfflineConfig(Integer merchantId) {
    IntegralMerchantOfflineConfigPOExample example = new IntegralMerchantOfflineConfigPOExample();
    // Both conditions sit in one criteria group, so they are ANDed: only rows flagged valid and
    // belonging to this merchant match.
    example.createCriteria().andValidEqualTo(Boolean.TRUE).andMerchantIdEqualTo(merchantId);
    List<IntegralMerchantOfflineConfigPO> integralMerchantOfflineConfigPos = integralMerchantOfflineConfigPoMapper.selectByExample(example);
    // The full list is logged, so duplicate valid rows for a merchant show up here even though
    // only one is returned.
    log.info("getIntegralMerchantOfflineConfig==>:{}", JSON.toJSONString(integralMerchantOfflineConfigPos));
    // No ordering is set on the example, so with several matches the row returned is whichever the
    // database lists first.
    if (!CollectionUtils.isEmpty(integralMerchantOfflineConfigPos)) {
      return integralMerchantOfflineConfigPos.get(0);
    }
    // Null means either no rows or only invalid rows; callers cannot tell which.
    return null;
  }
}
