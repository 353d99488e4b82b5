/*
 * Lists SKU operation log rows for one merchant, highest id first, optionally narrowed by SKU
 * number and goods number.
 */
package com.lanlania.fastboot.quatatec.service;

import com.lanlania.fastboot.quatatec.newmapper.GoodsSkuLogPOMapper;
import com.lanlania.fastboot.quatatec.po.GoodsSkuLogPO;
import com.lanlania.fastboot.quatatec.po.GoodsSkuLogPOExample;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * @Description: 操作记录接口实现
 */
@Service
public class SystemOperateLogServiceImpl implements SystemOperateLogService {
    private static final Logger log = LoggerFactory.getLogger(SystemOperateLogServiceImpl.class);

    @Autowired
    private GoodsSkuLogPOMapper goodsSkuLogPOMapper;

    @Override
    public List<GoodsSkuLogPO> getGoodsSkuLog(GoodsSkuLogPO goodsSkuLogPO) {
        GoodsSkuLogPOExample goodsSkuLogPOExample = new GoodsSkuLogPOExample();
        // The merchant condition is always added. The SKU and goods number conditions are added
        // only for non-blank values, so whitespace-only input is ignored.
        GoodsSkuLogPOExample.Criteria criteria = goodsSkuLogPOExample.createCriteria().andMerchantIdEqualTo(goodsSkuLogPO.getMerchantId());
        if (StringUtils.isNotBlank(goodsSkuLogPO.getSkuNo())) {
			criteria.andSkuNoEqualTo(goodsSkuLogPO.getSkuNo());
		}
        if (StringUtils.isNotBlank(goodsSkuLogPO.getGoodsNo())) {
            criteria.andGoodsNoEqualTo(goodsSkuLogPO.getGoodsNo());
        }
        // Rows come back ordered by goods_sku_log_id from highest to lowest.
        goodsSkuLogPOExample.setOrderByClause("goods_sku_log_id DESC");
        return goodsSkuLogPOMapper.selectByExample(goodsSkuLogPOExample);
    }
}
