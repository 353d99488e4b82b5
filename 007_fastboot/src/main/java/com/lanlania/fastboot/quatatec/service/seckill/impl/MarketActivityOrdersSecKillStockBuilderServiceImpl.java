/*
 * Pre-creates one sec-kill stock row per unit of an activity goods item's stock and returns them.
 * The activity, the goods item and its sec-kill record come from the add DTO, and the merchant and
 * brand come from the user's brand relation. Their ids are copied into each new row, which is
 * given status false and the current time as creation time and is inserted at once inside the
 * loop. The returned list holds the same objects that were passed to the mapper, in insertion
 * order.
 */
package com.lanlania.fastboot.quatatec.service.seckill.impl;

import com.lanlania.fastboot.quatatec.dto.seckill.BrandUserDTO;
import com.lanlania.fastboot.quatatec.dto.seckill.MarketActivityOrdersSecKillStockAddDTO;
import com.lanlania.fastboot.quatatec.newmapper.MarketActivityOrdersSecKillStockPOMapper;
import com.lanlania.fastboot.quatatec.po.CompanyBrandRelationPO;
import com.lanlania.fastboot.quatatec.po.MarketActivityGoodsPO;
import com.lanlania.fastboot.quatatec.po.MarketActivityGoodsSecKillPO;
import com.lanlania.fastboot.quatatec.po.MarketActivityOrdersSecKillStockPO;
import com.lanlania.fastboot.quatatec.po.MarketActivityPO;
import com.lanlania.fastboot.quatatec.service.seckill.MarketActivityOrdersSecKillStockBuilderService;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/**
 * 活动名称 :秒杀活动stockPO创建
 * 活动描述 :秒杀活动stockPO创建
 */
@Service
public class MarketActivityOrdersSecKillStockBuilderServiceImpl implements MarketActivityOrdersSecKillStockBuilderService {

    private static final Logger log = LoggerFactory.getLogger(MarketActivityOrdersSecKillStockBuilderServiceImpl.class);
    /**
     * Used for one insertSelective call per stock unit, so a stock of 500 means 500 separate
     * inserts.
     */
    @Resource
    private MarketActivityOrdersSecKillStockPOMapper marketActivityOrdersSecKillStockPOMapper;

    /**
     * 活动名称 :秒杀活动stockPO创建
     * 活动描述 :秒杀活动stockPO创建
     */
    @Override
    public List<MarketActivityOrdersSecKillStockPO> marketActivityOrdersSecKillStockPOBuilder(MarketActivityOrdersSecKillStockAddDTO marketActivityOrdersSecKillStockAddDTO, BrandUserDTO brandUserDTO) {
        //获取品牌
        CompanyBrandRelationPO companyBrandRelationPO = brandUserDTO.getCompanyBrandRelationPO();
        //获取MarketActivityGoods
        MarketActivityGoodsPO marketActivityGoodsPO = marketActivityOrdersSecKillStockAddDTO.getMarketActivityGoodsPO();
        //获取MarketActivity
        MarketActivityPO marketActivityPO = marketActivityOrdersSecKillStockAddDTO.getMarketActivityPO();
        //获取MarketActivityGoodsSecKill
        MarketActivityGoodsSecKillPO marketActivityGoodsSecKillPO = marketActivityOrdersSecKillStockAddDTO.getMarketActivityGoodsSecKillPO();
        //获取商品数量
        Integer marketActivityGoodsStock = marketActivityGoodsPO.getMarketActivityGoodsStock();
        //创建保存的秒杀库存列表
        List<MarketActivityOrdersSecKillStockPO> marketActivityOrdersSecKillStockPOList = new ArrayList<>();
        //生成数量为marketActivityGoodsStock的stock
        for (Integer i = 0; i < marketActivityGoodsStock; i++) {
            //秒杀库存对象
            MarketActivityOrdersSecKillStockPO marketActivityOrdersSecKillStockPO = new MarketActivityOrdersSecKillStockPO();
            //活动id
            marketActivityOrdersSecKillStockPO.setMarketActivityId(marketActivityPO.getId());
            //秒杀商品id
            marketActivityOrdersSecKillStockPO.setMarketActivityGoodsSeckillId(marketActivityGoodsSecKillPO.getMarketActivityGoodsSeckillId());
            //商品编号
            marketActivityOrdersSecKillStockPO.setGoodsNo(marketActivityGoodsPO.getGoodsNo());
            //活动商品id
            marketActivityOrdersSecKillStockPO.setMarketActivityGoodsId(marketActivityGoodsPO.getId());
            //skuNo
            marketActivityOrdersSecKillStockPO.setSkuNo(marketActivityGoodsPO.getSkuNo());
            //商户id
            marketActivityOrdersSecKillStockPO.setMerchantId(companyBrandRelationPO.getMerchantId());
            //系统品牌id
            marketActivityOrdersSecKillStockPO.setSysBrandId(companyBrandRelationPO.getBrandId());
            //状态
            marketActivityOrdersSecKillStockPO.setStatus(false);
            //创建时间
            marketActivityOrdersSecKillStockPO.setGmtCreate(new Date());
            //保存秒杀活动Stock
            marketActivityOrdersSecKillStockPOMapper.insertSelective(marketActivityOrdersSecKillStockPO);
            //添加秒杀库存至list
            marketActivityOrdersSecKillStockPOList.add(marketActivityOrdersSecKillStockPO);
        }
        // The loop count is the goods stock: a stock of 3 gives three rows, while 0 or a negative
        // value gives an empty list and writes nothing. A null stock fails when the loop condition
        // unboxes it, before any insert. If an insert throws partway, this method does not remove
        // the rows already inserted.
        return marketActivityOrdersSecKillStockPOList;
    }

}
