/*
 * Fetches a merchant's valid offline configuration through the generated mapper and returns the
 * first match, or null. The query uses the WithBLOBs select, which in MyBatis Generator mappers
 * also loads large text or binary columns.
 */
package com.lanlania.fastboot.quatatec.service.config.impl;

import com.lanlania.fastboot.quatatec.newmapper.MerchantOfflineConfigPOMapper;
import com.lanlania.fastboot.quatatec.po.MerchantOfflineConfigPO;
import com.lanlania.fastboot.quatatec.po.MerchantOfflineConfigPOExample;
import com.lanlania.fastboot.quatatec.service.config.MerchantOfflineConfigService;

import java.util.List;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

@Service
public class MerchantOfflineConfigServiceImpl implements MerchantOfflineConfigService {

    private static final Logger log = LoggerFactory.getLogger(MerchantOfflineConfigServiceImpl.class);

    @Resource
    private MerchantOfflineConfigPOMapper merchantOfflineConfigPOMapper;

    @Override
    public MerchantOfflineConfigPO findByMerchantId(Integer merchantId) {
        MerchantOfflineConfigPOExample merchantOfflineConfigPOExample = new MerchantOfflineConfigPOExample();
        // The merchant id and valid flag are ANDed; invalid rows for the merchant are ignored.
        merchantOfflineConfigPOExample.createCriteria().andMerchantIdEqualTo(merchantId).andValidEqualTo(Boolean.TRUE);
        // Using plain selectByExample here would leave the large-object columns unset on the
        // returned object.
        List<MerchantOfflineConfigPO> merchantOfflineConfigPOS = merchantOfflineConfigPOMapper.selectByExampleWithBLOBs(merchantOfflineConfigPOExample);
        // An empty result returns null instead of throwing, so callers must null-check.
        if (CollectionUtils.isEmpty(merchantOfflineConfigPOS)) {
            return null;
        }
        // No sort order is set, so among duplicates the first row the database returns wins.
        return merchantOfflineConfigPOS.get(0);
    }
}
