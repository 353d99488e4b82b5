/*
 * Maintains goods SKU rows and spec relations through tk.mybatis mappers and Example criteria.
 * update and relation replace all rows of one goods by deleting them by goodsId and then inserting
 * the given list, with that goodsId stamped on each item. The lookup methods find SKUs either by
 * goods number within a merchant or by goods id. inventoryReduction applies stock decrements one
 * SKU at a time and collects the ones that fail.
 */
package com.lanlania.fastboot.quatatec.service;

import com.lanlania.fastboot.quatatec.dto.GoodsStockChangeResponseDTO;
import com.lanlania.fastboot.quatatec.entity.Goods;
import com.lanlania.fastboot.quatatec.entity.GoodsSkuDetail;
import com.lanlania.fastboot.quatatec.entity.GoodsSpecRelation;
import com.lanlania.fastboot.quatatec.mapper.GoodsMapper;
import com.lanlania.fastboot.quatatec.mapper.GoodsSkuDetailMapper;
import com.lanlania.fastboot.quatatec.mapper.GoodsSpecRelationMapper;
import com.lanlania.fastboot.config.MallAdminException;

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
    @Autowired
    private GoodsMapper goodsMapper;

    @Override
    public List<GoodsSkuDetail> update(List<GoodsSkuDetail> goodsSkuDetailList,Integer goodsId){
        Date now = new Date();
        Example example = new Example(GoodsSkuDetail.class);
        example.createCriteria().andEqualTo("goodsId",goodsId);
        // The delete runs before the insert, so the given list becomes the full SKU set of the
        // goods; the list objects are updated in place and returned.
        goodsSkuDetailMapper.deleteByExample(example);
        goodsSkuDetailList.forEach(goodsSkuDetail -> goodsSkuDetail.setGoodsId(goodsId));
        goodsSkuDetailMapper.insertList(goodsSkuDetailList);
        return goodsSkuDetailList;
    }

    @Override
    public List<GoodsSpecRelation> relation(List<GoodsSpecRelation> goodsSpecRelations,Integer goodsId){
        Example example = new Example(GoodsSpecRelation.class);
        example.createCriteria().andEqualTo("goodsId",goodsId);
        goodsSpecRelationMapper.deleteByExample(example);
        // goodsId is overwritten on every item, so any goods ids already present in the input are
        // ignored.
        goodsSpecRelations.forEach(goodsSpecRelation -> goodsSpecRelation.setGoodsId(goodsId));
        goodsSpecRelationMapper.insertList(goodsSpecRelations);
        return goodsSpecRelations;
    }

    @Override
    public List<GoodsSkuDetail> getSkusByGoodsNo(long merchantId,String goodsNo) {
        Example example=new Example(Goods.class);
        Example.Criteria criteria = example.createCriteria();
        // Only a goods that is not soft-deleted and belongs to the merchant matches, and
        // selectOneByExample expects at most one such row.
        criteria.andEqualTo("goodsNo",goodsNo).andEqualTo("isDel",false);
        criteria.andEqualTo("merchantId",merchantId);
        Goods goods = goodsMapper.selectOneByExample(example);
        if (goods == null){
            throw new MallAdminException("此商品不存在！");
        }
        Example skuExample=new Example(GoodsSkuDetail.class);
        // Unlike findByGoodsId, this SKU query has no isDel condition, so every SKU row of the
        // goods is returned.
        skuExample.createCriteria().andEqualTo("goodsId",goods.getId());
        return goodsSkuDetailMapper.selectByExample(skuExample);
    }

    @Override
    public List<GoodsSkuDetail> findByGoodsId(Integer id) {
        Example example=new Example(GoodsSkuDetail.class);
        example.createCriteria().andEqualTo("goodsId",id).andEqualTo("isDel",false);
        return goodsSkuDetailMapper.selectByExample(example);
    }

    public List<GoodsStockChangeResponseDTO> inventoryReduction(List<GoodsSkuDetail> skuInfo) {
        List<GoodsStockChangeResponseDTO> responseDTOList = new ArrayList <>();
        for (GoodsSkuDetail skuDetail : skuInfo){
            // The mapper returns the number of rows changed, and 0 is taken to mean insufficient
            // stock for that SKU. Processing continues with the next SKU, and this method does not
            // undo decrements already applied.
            int result = goodsSkuDetailMapper.inventoryReduction(skuDetail);
            if (result == 0){
                // Example: with three SKUs where only the second update changes no row, the result
                // holds one entry for that SKU, with count copied from its stock field and reason
                // 库存不足; an empty result means every decrement was applied.
                responseDTOList.add(GoodsStockChangeResponseDTO.builder()
                        .goodsId(skuDetail.getGoodsId())
                        .goodsName(skuDetail.getGoodsName())
                        .skuNo(skuDetail.getSkuNo())
                        .count(skuDetail.getStock())
                        .failReason("库存不足")
                        .build());
            }
        }
        return responseDTOList;
    }

}
