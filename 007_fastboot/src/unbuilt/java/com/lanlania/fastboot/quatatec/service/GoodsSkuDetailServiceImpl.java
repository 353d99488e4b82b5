/*
 * Maintains the SKU rows and spec relations of a goods item and applies stock deductions. update
 * and relation each replace all existing rows of a goods with the given list, deleting by goodsId
 * and then inserting the list as a batch. findByGoodsId returns only SKUs not flagged as deleted.
 * inventoryReduction deducts stock SKU by SKU and reports the SKUs it could not deduct.
 */
package com.lanlania.fastboot.quatatec.service;

import com.lanlania.fastboot.quatatec.dto.GoodsStockChangeResponseDTO;
import com.lanlania.fastboot.quatatec.entity.GoodsSkuDetail;
import com.lanlania.fastboot.quatatec.entity.GoodsSpecRelation;
import com.lanlania.fastboot.quatatec.mapper.GoodsSkuDetailMapper;
import com.lanlania.fastboot.quatatec.mapper.GoodsSpecRelationMapper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import tk.mybatis.mapper.entity.Example;

@Service
public class GoodsSkuDetailServiceImpl implements GoodsSkuDetailService {
    @Autowired
    private GoodsSkuDetailMapper goodsSkuDetailMapper;
    @Autowired
    private GoodsSpecRelationMapper goodsSpecRelationMapper;
    @Override
    public List<GoodsSkuDetail> update(List<GoodsSkuDetail> goodsSkuDetailList, Integer goodsId) {
        Date date = new Date();

        Example example = new Example(GoodsSkuDetail.class);
        example.createCriteria().andEqualTo("goodsId",goodsId);
        // Replacement is delete then insert, and the rows are inserted exactly as given. Their
        // goodsId must therefore already match the goodsId argument for findByGoodsId to find them
        // later.
        goodsSkuDetailMapper.deleteByExample(example);
        goodsSkuDetailMapper.insertList(goodsSkuDetailList);
        return goodsSkuDetailList;
    }

    @Override
    public List<GoodsSpecRelation> relation(List<GoodsSpecRelation> goodsSpecRelations, Integer goodsId) {
        Example example = new Example(GoodsSpecRelation.class);
        example.createCriteria().andEqualTo("goodsId",goodsId);
        // Applies the same delete-then-insert replacement to the spec relations of the goods.
        goodsSpecRelationMapper.deleteByExample(example);
        goodsSpecRelationMapper.insertList(goodsSpecRelations);
        return goodsSpecRelations;
    }

    @Override
    public List<GoodsSkuDetail> findByGoodsId(Integer id) {
        Example example = new Example(GoodsSkuDetail.class);
        example.createCriteria().andEqualTo("goodsId",id).andEqualTo("isDel",false);
        return goodsSkuDetailMapper.selectByExample(example);
    }

    @Override
    public List<GoodsStockChangeResponseDTO> inventoryReduction(List<GoodsSkuDetail> skuInfo) {
        List<GoodsStockChangeResponseDTO> responseDTOList = new ArrayList<>();
        for (GoodsSkuDetail skuDetail : skuInfo){
            // Each SKU is deducted in its own mapper call, and a result of 0 rows means that SKU
            // was not deducted. Deductions that succeeded earlier in the loop stay in place.
            int result = goodsSkuDetailMapper.inventoryReduction(skuDetail);
            if (result == 0){
                // Each failure entry carries the requested amount in count. For two SKUs where the
                // second asks for 5 and cannot be served, one entry with count 5 is returned; an
                // empty list means every deduction succeeded.
                responseDTOList.add(
                        GoodsStockChangeResponseDTO.builder()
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
}
