/*
 * Sets the stock of one merchant's SKU for the external API. It loads every non-deleted SKU row
 * with the given number and walks them to find the first whose goods belong to the requesting
 * merchant. The new stock is then written onto that row alone. A missing SKU or no merchant match
 * returns a failure carrying the SKU number.
 */
package com.lanlania.fastboot.quatatec.service.api;

import com.lanlania.fastboot.quatatec.api.vo.ApiModifyStockRequestVO;
import com.lanlania.fastboot.quatatec.entity.Goods;
import com.lanlania.fastboot.quatatec.entity.GoodsSkuDetail;
import com.lanlania.fastboot.quatatec.mapper.GoodsMapper;
import com.lanlania.fastboot.quatatec.mapper.GoodsSkuDetailMapper;
import com.lanlania.fastboot.quatatec.utils.response.ResponseData;
import com.lanlania.fastboot.quatatec.utils.response.ResponseUtil;

import java.util.Date;
import java.util.List;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

import tk.mybatis.mapper.entity.Example;

@Service
public class ApiStockServiceImpl implements ApiStockService {

    private static final Logger log = LoggerFactory.getLogger(ApiStockServiceImpl.class);

    @Resource
    private GoodsSkuDetailMapper goodsSkuDetailMapper;
    @Resource
    private GoodsMapper goodsMapper;

    @Override
    public ResponseData updateStock(ApiModifyStockRequestVO requestVO) {
        String skuNo = requestVO.getSkuNo();
        Example example = new Example(GoodsSkuDetail.class);
        // The query does not filter by merchant, so the merchant match is made in the loop below.
        example.createCriteria().andEqualTo("skuNo", skuNo).andEqualTo("isDel", false);
        List<GoodsSkuDetail> goodsSkuDetailList = goodsSkuDetailMapper.selectByExample(example);
        if(CollectionUtils.isEmpty(goodsSkuDetailList)){
            return ResponseUtil.getFailedData(skuNo,"此sku不存在!");
        }

        GoodsSkuDetail goodsSkuDetailThis = null;
        // Each candidate costs one goods lookup, and rows whose goods are missing are skipped. For
        // example, with two rows whose goods belong to merchants 5 and 8 and a request for
        // merchant "8", the second row is picked.
        for(GoodsSkuDetail goodsSkuDetail : goodsSkuDetailList){
            Integer goodsId = goodsSkuDetail.getGoodsId();
            Goods goods = goodsMapper.selectByPrimaryKey(goodsId);
            if(goods==null){
                continue;
            }
            Integer merchantId = goods.getMerchantId();
            if(Integer.valueOf(requestVO.getMerchantId()).equals(merchantId)){
                goodsSkuDetailThis = goodsSkuDetail;
                break;
            }
        }
        if(goodsSkuDetailThis == null){
            return ResponseUtil.getFailedData(skuNo,"此商户sku不存在");
        }
        //更新sku库存
        GoodsSkuDetail param = new GoodsSkuDetail();
        // A fresh object holding only the id, stock and modification time makes the selective
        // update touch only those columns.
        param.setId(goodsSkuDetailThis.getId());
        param.setStock(Integer.valueOf(requestVO.getStock()));
        param.setGmtModified(new Date());
        int count = goodsSkuDetailMapper.updateByPrimaryKeySelective(param);
        if(count>0){
            // The old stock is read from the row loaded before the update.
            log.info("更新库存成功,原库存数:{},新库存数:{}",goodsSkuDetailThis.getStock(),requestVO.getStock());
        }
        return ResponseUtil.getSuccessData(count,"更新库存成功!");
    }
}
