/*
 * Resolves which merchant id an operation should use for a goods item. If the goods record exists
 * and belongs to another merchant, its merchant id replaces the one passed in. A null goods id or
 * a missing record returns the passed id unchanged.
 */
package com.lanlania.fastboot.quatatec.service.qdqm.impl;

import com.lanlania.fastboot.quatatec.newmapper.GoodsPOMapper;
import com.lanlania.fastboot.quatatec.po.GoodsPO;
import com.lanlania.fastboot.quatatec.service.qdqm.QdqmService;

import java.util.Objects;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class QdqmServiceImpl implements QdqmService {

    private static final Logger log = LoggerFactory.getLogger(QdqmServiceImpl.class);
    @Resource
    private GoodsPOMapper goodsPOMapper;

    @Override
    public Integer replaceMerchantId(Integer goodsId, Integer merchantId) {
        log.info("replaceMerchantId goodsId:{},merchantId:{}",goodsId,merchantId);
        if (goodsId == null) {
            return merchantId;
        }
        GoodsPO goodsPO = goodsPOMapper.selectByPrimaryKey(goodsId);
        if (goodsPO == null) {
            return merchantId;
        }
        Integer goodsMerchantId = goodsPO.getMerchantId();
        // Objects.equals compares values safely with nulls. For example, goods merchant 7 with
        // request merchant 3 returns 7, and a goods record whose merchant id is null returns null.
        if (!Objects.equals(goodsMerchantId, merchantId)) {
            log.info("千店千面商城分享商品goodsMerhcatId:{},merchantId:{}",goodsMerchantId,merchantId);
            return goodsMerchantId;
        }
        return merchantId;
    }
}
