/*
 * Checks the SKU rows of a goods save for one merchant and throws MallAdminException when a new
 * SKU number would be duplicated. Only rows without an id count as new. Their SKU numbers are
 * first checked against each other, then against rows of the merchant stored in the database, so
 * the database is queried only when the request itself has no repeats.
 */
package com.lanlania.fastboot.quatatec.service.fix;

import com.lanlania.fastboot.quatatec.entity.GoodsSkuDetail;
import com.lanlania.fastboot.quatatec.newmapper.GoodsSkuDetailPOMapper;
import com.lanlania.fastboot.quatatec.po.GoodsSkuDetailPO;
import com.lanlania.fastboot.quatatec.po.GoodsSkuDetailPOExample;
import com.lanlania.fastboot.config.MallAdminException;

import java.util.List;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.collections.ListUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

@Service
public class Fix20200416 {

    private static final Logger log = LoggerFactory.getLogger(Fix20200416.class);

    @Resource
    private GoodsSkuDetailPOMapper goodsSkuDetailPOMapper;

    public void checkGoodsSkuDetailRepeat(List<GoodsSkuDetail> goodsSkuDetailList, Integer merchantId) {
        if (CollectionUtils.isEmpty(goodsSkuDetailList)) {
            return;
        }
        if (merchantId == null) {
            throw new MallAdminException("无法获取商户信息,修改商品失败!");
        }
        // A null id marks a row not yet stored; rows that already have an id skip the whole check.
        List<GoodsSkuDetail> addGoodsSkuDetail = goodsSkuDetailList.stream().filter(goodsSkuDetail -> goodsSkuDetail.getId() == null).collect(Collectors.toList());
        if (!CollectionUtils.isEmpty(addGoodsSkuDetail)) {
            log.info("当前新增商品,进入商品验重");
            List<String> skuNos = addGoodsSkuDetail.stream().map(goodsSkuDetail -> goodsSkuDetail.getSkuNo()).collect(Collectors.toList());
            List<String> skuNosDistinct = skuNos.stream().distinct().collect(Collectors.toList());
            // ListUtils.subtract removes one occurrence for each element of the second list, so
            // only the extra copies remain; for example ["A","B","A"] minus ["A","B"] leaves
            // ["A"], and the message names A.
            List<String> subtract = ListUtils.subtract(skuNos, skuNosDistinct);
            if (!CollectionUtils.isEmpty(subtract)) {
                String skuNo = subtract.get(0);
                throw new MallAdminException("sku:" + skuNo + "存在多个,无法新增重复商品sku");
            }
            GoodsSkuDetailPOExample goodsSkuDetailPOExample = new GoodsSkuDetailPOExample();
            // Only undeleted, valid rows of this merchant with one of the new SKU numbers count as
            // clashes; when several match, only the first is reported.
            goodsSkuDetailPOExample.createCriteria().andMerchantIdEqualTo(merchantId).andSkuNoIn(skuNos)
                    .andIsDelEqualTo(Boolean.FALSE).andValidEqualTo(true);
            List<GoodsSkuDetailPO> goodsSkuDetailPOS = goodsSkuDetailPOMapper.selectByExample(goodsSkuDetailPOExample);
            if (!CollectionUtils.isEmpty(goodsSkuDetailPOS)) {
                String skuNo = goodsSkuDetailPOS.get(0).getSkuNo();
                throw new MallAdminException(skuNo + "已存在,无法新增重复商品sku!");
            }
        }
    }
}
