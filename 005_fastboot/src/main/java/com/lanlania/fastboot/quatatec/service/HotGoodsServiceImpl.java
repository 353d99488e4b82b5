/*
 * Supplies the hot goods for a merchant's index page and sub-lists. Index entries get current
 * sales figures copied from the goods table with one primary-key lookup per entry, while the
 * sub-list comes straight from the mapper.
 */
package com.lanlania.fastboot.quatatec.service;

import com.lanlania.fastboot.quatatec.entity.HotGoods;
import com.lanlania.fastboot.quatatec.mapper.HotGoodsMapper;
import com.lanlania.fastboot.quatatec.newmapper.GoodsPOMapper;
import com.lanlania.fastboot.quatatec.po.GoodsPO;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

/**
 * @Description 列表商品业务实现
 */
@Service
public class HotGoodsServiceImpl implements HotGoodsService {

    @Autowired
    private HotGoodsMapper hotGoodsMapper;
    @Autowired
    private GoodsService goodsService;
    @Resource
    private GoodsPOMapper goodsPOMapper;

    @Override
    public List<HotGoods> getIndexHotGoods(Integer merchantId) {
        List<HotGoods> hotGoods = hotGoodsMapper.selectIndexHotGoods(merchantId);
        // Spring's CollectionUtils.isEmpty treats null as empty, so a null mapper result is
        // returned as is.
        if (!CollectionUtils.isEmpty(hotGoods)){
            hotGoods.stream().forEach(e -> {
                // Actual and custom start sales come from the goods row on each call rather than
                // from the hot-goods row.
                GoodsPO goods = goodsPOMapper.selectByPrimaryKey(e.getGoodsId());
                e.setActualSales(goods.getActualSales());
                e.setCustomStartSales(goods.getCustomStartSales());
            });
        }
        return hotGoods;
    }

    @Override
    public List<HotGoods> getSubHotGoods(Integer merchantId, Integer id) {
        return hotGoodsMapper.getSubHotGoods(merchantId,id);
    }
}
