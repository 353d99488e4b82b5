/*
 * Manages the gifts attached to a goods item, storing each gift link as one relation row per SKU
 * of that goods, each row pairing the goods with a gift goods and a gift count. add resolves the
 * gift from its goods number within the merchant, rejects a pairing that already exists, then
 * writes one row for each SKU. update removes every relation of the goods and rebuilds the rows
 * from its SKU list. delete and findListByGoodsId pass straight through to the relation mapper.
 */
package com.lanlania.fastboot.quatatec.service;

import com.lanlania.fastboot.quatatec.entity.Goods;
import com.lanlania.fastboot.quatatec.entity.GoodsGiftRelation;
import com.lanlania.fastboot.quatatec.entity.GoodsSkuDetail;
import com.lanlania.fastboot.quatatec.mapper.GoodsGiftRelationMapper;
import com.lanlania.fastboot.quatatec.mapper.GoodsMapper;
import com.lanlania.fastboot.quatatec.mapper.GoodsSkuDetailMapper;
import com.lanlania.fastboot.core.exception.CustomException;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import tk.mybatis.mapper.entity.Example;

@Service
public class GiftServiceImpl implements GiftService {
    @Autowired
    private GoodsGiftRelationMapper goodsGiftRelationMapper;
    @Autowired
    private GoodsMapper goodsMapper;
    @Autowired
    private GoodsSkuDetailMapper goodsSkuDetailMapper;

    @Override
    public GoodsGiftRelation add(GoodsGiftRelation goodsGiftRelation) {
        // Only a goods that is not deleted, is marked as a gift and belongs to the same merchant
        // qualifies. The input names the gift by its goods number, not by its id.
        Example example = new Example(Goods.class);
        example.createCriteria().andEqualTo("goodsNo", goodsGiftRelation.getGoodsNo())
                .andEqualTo("isGift", true)
                .andEqualTo("isDel", false)
                .andEqualTo("merchantId", goodsGiftRelation.getMerchantId());
        Goods goods = goodsMapper.selectOneByExample(example);
        if (goods == null) {
            throw new CustomException("此编号的赠品不存在");
        }

        // The duplicate check matches on goods and gift only, so any SKU row that already links
        // the pair blocks the add.
        Example example2 = new Example(GoodsGiftRelation.class);
        example2.createCriteria().andEqualTo("goodsId", goodsGiftRelation.getGoodsId())
                .andEqualTo("giftGoodsId", goods.getId());
        List<GoodsGiftRelation> goodsGiftRelations = goodsGiftRelationMapper.selectByExample(example2);
        if (goodsGiftRelations.size()>0){
            throw new CustomException("此商品的赠品设置重复");
        }
        Example example3 = new Example(GoodsSkuDetail.class);
        example3.createCriteria().andEqualTo("goodsId", goodsGiftRelation.getGoodsId());
        List<GoodsSkuDetail> details = goodsSkuDetailMapper.selectByExample(example3);
        // Writes one row per SKU of the goods, all sharing the same gift and count. Three SKUs
        // give three rows; with no SKU rows nothing is stored and no error is raised. The argument
        // itself is returned unchanged, not any of the inserted rows.
        for (GoodsSkuDetail detail : details) {
            GoodsGiftRelation giftRelation = new GoodsGiftRelation();
            giftRelation.setGoodsId(detail.getGoodsId());
            giftRelation.setGiftGoodsId(goods.getId());
            giftRelation.setGiftCount(goodsGiftRelation.getGiftCount());
            giftRelation.setSkuNo(detail.getSkuNo());
            giftRelation.setGmtCreate(new Date());
            goodsGiftRelationMapper.insertSelective(giftRelation);
        }
        return goodsGiftRelation;
    }

    @Override
    public int update(GoodsGiftRelation goodsGiftRelation) {
        int i = 0;
        Example example0 = new Example(GoodsGiftRelation.class);
        example0.createCriteria().andEqualTo("goodsId", goodsGiftRelation.getGoodsId());
        List<GoodsGiftRelation> giftRelations = goodsGiftRelationMapper.selectByExample(example0);
        // Every existing relation of the goods is removed first, whatever gift it pointed at, so
        // the call replaces the whole gift setup of the goods.
        giftRelations.forEach(h -> {
            goodsGiftRelationMapper.deleteByPrimaryKey(h.getId());
        });
        Example example1 = new Example(GoodsSkuDetail.class);
        example1.createCriteria().andEqualTo("goodsId", goodsGiftRelation.getGoodsId());
        List<GoodsSkuDetail> details = goodsSkuDetailMapper.selectByExample(example1);
        for (GoodsSkuDetail detail : details) {
            // The same object is reused for every insert, so its id is cleared each time and its
            // skuNo is overwritten. i sums the counts the mapper returns; three SKUs give 3.
            goodsGiftRelation.setId(null);
            goodsGiftRelation.setGmtCreate(new Date());
            goodsGiftRelation.setSkuNo(detail.getSkuNo());
            i = i + goodsGiftRelationMapper.insertSelective(goodsGiftRelation);
        }

        return i;
    }

    @Override
    public int delete(Integer id) {
        return goodsGiftRelationMapper.deleteByPrimaryKey(id);
    }

    @Override
    public List<GoodsGiftRelation> findListByGoodsId(Integer goodsId) {
        return goodsGiftRelationMapper.listByGoodsId(goodsId);
    }
}
