/*
 * Reads SKU rows by goods id and SKU number, deducts and restores stock, and adds sales for SKUs.
 * Lookups validate each condition before any query runs. Stock deduction handles each SKU in its
 * own mapper call and reports the SKUs whose update changed no row.
 */
package com.lanlania.fastboot.quatatec.service;

import com.alibaba.fastjson.JSON;
import com.lanlania.fastboot.quatatec.dto.GoodsStockChangeResponseDTO;
import com.lanlania.fastboot.quatatec.entity.GoodsSkuDetail;
import com.lanlania.fastboot.quatatec.mapper.GoodsSkuDetailMapper;
import com.lanlania.fastboot.quatatec.mapper.RegionMapper;
import com.lanlania.fastboot.util.InputValidator;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

import tk.mybatis.mapper.entity.Example;

/**
 * @Description 商品业务实现
 */
@Service
public class GoodsSkuDetailServiceImpl implements GoodsSkuDetailService {

    private static final Logger log = LoggerFactory.getLogger(GoodsSkuDetailServiceImpl.class);

    @Resource
    private GoodsSkuDetailMapper goodsSkuDetailMapper;
    @Resource
    private RegionMapper regionMapper;

    @Override
    public GoodsSkuDetail findOneByCondition(GoodsSkuDetail condition) {

        // Validation runs before the query, so a missing goods id or SKU number stops the call
        // without touching the database. Unlike the batch lookup, isEnabled is not filtered here.
        checkQueryParam(condition);

        Example example = new Example(GoodsSkuDetail.class);
        example.createCriteria()
                .andEqualTo("goodsId",condition.getGoodsId())
                .andEqualTo("skuNo",condition.getSkuNo());
        return goodsSkuDetailMapper.selectOneByExample(example);

    }

    /**
     * 批量查询属性
     * @param conditions
     * @return
     */
    @Override
    public List<GoodsSkuDetail> findByCondition(List<GoodsSkuDetail> conditions) {

        Example example = new Example(GoodsSkuDetail.class);

        // The early return for an empty list skips an Example with no criteria, which would select
        // every row.
        if (conditions.isEmpty()) {
            return new ArrayList<>();
        }
        for (GoodsSkuDetail condition: conditions) {
            checkQueryParam(condition);
            // Each condition becomes one OR'ed group, e.g. (1,"A") and (2,"B") give (goodsId=1 and
            // skuNo="A" and isEnabled=true) or (goodsId=2 and skuNo="B" and isEnabled=true). An
            // invalid item stops the loop before the query runs.
            example.or(example.createCriteria()
                    .andEqualTo("goodsId",condition.getGoodsId())
                    .andEqualTo("skuNo",condition.getSkuNo())
                    .andEqualTo("isEnabled",true));
        }

        return goodsSkuDetailMapper.selectByExample(example);

    }

    /**
     * 基本参数验证
     * @param condition
     */
    private void checkQueryParam(GoodsSkuDetail condition) {
        // Both checks go through InputValidator, with the field label passed as text.
        InputValidator.checkNull(condition.getGoodsId(), "商品ID");
        InputValidator.checkEmpty(condition.getSkuNo(), "商品规格");
    }

    /**
     * 库存扣减
     * @param skuInfo
     * @return
     */
    @Override
    public List<GoodsStockChangeResponseDTO> inventoryReduction(List<GoodsSkuDetail> skuInfo) {
        List<GoodsStockChangeResponseDTO> responseDTOList = new ArrayList<>();
        for (GoodsSkuDetail skuDetail : skuInfo) {
            log.info("GoodsSkuDetailServiceImpl#inventoryReduction skuDetail:{}", JSON.toJSONString(skuDetail));
            // Each SKU is deducted in its own mapper call. Earlier deductions in this loop stay
            // applied when a later one fails, and only failures reach the caller.
            int result = goodsSkuDetailMapper.inventoryReduction(skuDetail);
            log.info("GoodsSkuDetailServiceImpl#inventoryReduction skuno:{},result:{}",skuDetail.getSkuNo(),result);
            // A result of 0 means no row was updated, which is reported as "insufficient stock";
            // count is copied from the item's stock field.
            if(result==0){
                responseDTOList.add(GoodsStockChangeResponseDTO.builder()
                        .goodsId(skuDetail.getGoodsId())
                        .goodsName(skuDetail.getGoodsName())
                        .skuNo(skuDetail.getSkuNo())
                        .count(skuDetail.getStock())
                        .failReason("库存不足")
                        .build()
                );
            }
        }
        return responseDTOList;
    }

    /**
     * 库存还原
     * @param skuInfo
     * @return
     */
    @Override
    public List<GoodsStockChangeResponseDTO> inventoryResume(List<GoodsSkuDetail> skuInfo) {
        List<GoodsStockChangeResponseDTO> responseDTOList = new ArrayList<>();
        for (GoodsSkuDetail skuDetail : skuInfo) {
            // The mapper result is not checked, so the returned list stays empty.
            goodsSkuDetailMapper.inventoryResume(skuDetail);
        }
        return responseDTOList;
    }

    @Override
    public void incrementSales(List<GoodsSkuDetail> salesList) {
        // All SKUs go to the mapper in one call.
        goodsSkuDetailMapper.incrementSales(salesList);
    }


}
