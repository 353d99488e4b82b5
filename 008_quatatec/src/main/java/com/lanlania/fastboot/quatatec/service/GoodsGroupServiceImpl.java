/*
 * Implements GoodsGroupService by passing each GoodsGroup unchanged to the matching
 * GoodsGroupMapper method, with no checks of its own.
 */
package com.lanlania.fastboot.quatatec.service;

import com.lanlania.fastboot.quatatec.entity.GoodsGroup;
import com.lanlania.fastboot.quatatec.mapper.GoodsGroupMapper;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("entityGoodsGroupServiceImpl")
public class GoodsGroupServiceImpl implements GoodsGroupService{

    @Autowired
    private GoodsGroupMapper goodsGroupMapper;


    @Override
    public void mkGroup4Goods(GoodsGroup goodsGroup) {
        goodsGroupMapper.mkGroup4Goods(goodsGroup);
    }

    @Override
    public List<GoodsGroup> selectGoodsGroups(GoodsGroup goodsGroup) {

        // This is the only mapper call in the method, so paging started by the caller with
        // PageHelper applies to it. The list is returned as is so the caller's PageInfo can read
        // its totals.
        List<GoodsGroup> goodsGroups = goodsGroupMapper.selectGoodsGroups(goodsGroup);

        return goodsGroups;
    }

    @Override
    public void updateGoodsGroup(GoodsGroup goodsGroup) {
        goodsGroupMapper.updateGoodsGroup(goodsGroup);
    }

    @Override
    public void deleteGoodsGroup(GoodsGroup goodsGroup) {
        goodsGroupMapper.deleteGoodsGroup(goodsGroup);
    }
}
