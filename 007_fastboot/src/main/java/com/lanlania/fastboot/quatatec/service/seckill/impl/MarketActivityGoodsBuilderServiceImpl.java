/*
 * Builds and saves one activity goods record for each SKU in a seckill goods request, then has the
 * order stock builder create the stock records tied to each new SKU record. The request DTO
 * supplies the goods link record, the goods VO, the SKU list and the activity record. The brand
 * user's company-brand relation supplies the merchant and brand ids. For each SKU the record is
 * inserted first and only then handed to the stock builder. A second method passes a repeat-goods
 * query straight to the mapper to find ongoing activities.
 */
package com.lanlania.fastboot.quatatec.service.seckill.impl;

import com.alibaba.fastjson.JSON;
import com.lanlania.fastboot.quatatec.dto.seckill.BrandUserDTO;
import com.lanlania.fastboot.quatatec.dto.seckill.MarketActivityGoodsSecKillAddDTO;
import com.lanlania.fastboot.quatatec.dto.seckill.MarketActivityOrdersSecKillStockAddDTO;
import com.lanlania.fastboot.quatatec.newmapper.MarketActivityGoodsPOMapper;
import com.lanlania.fastboot.quatatec.po.CompanyBrandRelationPO;
import com.lanlania.fastboot.quatatec.po.MarketActivityGoodsPO;
import com.lanlania.fastboot.quatatec.po.MarketActivityGoodsSecKillPO;
import com.lanlania.fastboot.quatatec.po.MarketActivityOrdersSecKillStockPO;
import com.lanlania.fastboot.quatatec.po.MarketActivityPO;
import com.lanlania.fastboot.quatatec.service.seckill.MarketActivityGoodsBuilderService;
import com.lanlania.fastboot.quatatec.service.seckill.MarketActivityOrdersSecKillStockBuilderService;
import com.lanlania.fastboot.quatatec.vo.seckill.MarketActivityRepeatGoodsVO;
import com.lanlania.fastboot.quatatec.vo.seckill.MarketActivitySecKillGoodsSkuVO;
import com.lanlania.fastboot.quatatec.vo.seckill.MarketActivitySecKillGoodsVO;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

@Service
public class MarketActivityGoodsBuilderServiceImpl implements MarketActivityGoodsBuilderService {

    private static final Logger log = LoggerFactory.getLogger(MarketActivityGoodsBuilderServiceImpl.class);

    /**
     * Used both to insert each SKU record and to run the ongoing-activity query.
     */
    @Resource
    private MarketActivityGoodsPOMapper marketActivityGoodsPOMapper;

    /**
     * Called once per inserted SKU to create that SKU's order stock records.
     */
    @Autowired
    private MarketActivityOrdersSecKillStockBuilderService marketActivityOrdersSecKillStockBuilderService;

    /**
     * Returns the inserted records in the same order as the request's SKU list, one record per
     * SKU.
     */
    @Override
    public List<MarketActivityGoodsPO> marketActivityGoodsPOBuilder(MarketActivityGoodsSecKillAddDTO marketActivityGoodsSecKillAddDTO, BrandUserDTO brandUserDTO) throws Exception {
        MarketActivityGoodsSecKillPO marketActivityGoodsSecKillPO = marketActivityGoodsSecKillAddDTO.getMarketActivityGoodsSecKillPO();
        MarketActivitySecKillGoodsVO marketActivitySecKillGoodsVO = marketActivityGoodsSecKillAddDTO.getMarketActivitySecKillGoodsVO();
        List<MarketActivitySecKillGoodsSkuVO> skuList = marketActivityGoodsSecKillAddDTO.getSkuList();
        MarketActivityPO marketActivityPO = marketActivityGoodsSecKillAddDTO.getMarketActivityPO();
        // Every record takes its merchant and brand ids from this relation, so the brand user must
        // carry it.
        CompanyBrandRelationPO companyBrandRelationPO = brandUserDTO.getCompanyBrandRelationPO();
        // This goodsId appears only in the error message; each record takes its goods id from the
        // goods VO instead.
        Integer goodsId = marketActivityGoodsSecKillPO.getGoodsId();
        // A null or empty SKU list fails the whole build with a checked Exception before anything
        // is inserted. For example, goodsId 12 with no SKUs yields a message naming goodsId:12.
        if (CollectionUtils.isEmpty(skuList)) {
            String errorMsg = "goodsId:" + goodsId + "下不存在sku信息!";
            log.error("errorMsg:{}", errorMsg);
            throw new Exception(errorMsg);
        }
        List<MarketActivityGoodsPO> marketActivityGoodsPOList = new ArrayList<>();
        for (MarketActivitySecKillGoodsSkuVO marketActivitySecKillGoodsSkuVO : skuList) {
            // Each record combines goods-level fields (goods number and id), SKU-level fields (SKU
            // number, detail id, activity price as amount, activity stock), the activity number
            // and the link record id.
            MarketActivityGoodsPO marketActivityGoodsPO = new MarketActivityGoodsPO();
            marketActivityGoodsPO.setMerchantId(companyBrandRelationPO.getMerchantId());
            marketActivityGoodsPO.setSysBrandId(companyBrandRelationPO.getBrandId());
            marketActivityGoodsPO.setGoodsNo(marketActivitySecKillGoodsVO.getGoodsNo());
            marketActivityGoodsPO.setSkuNo(marketActivitySecKillGoodsSkuVO.getGoodsSkuDetailNo());
            marketActivityGoodsPO.setMarketActivityNo(marketActivityPO.getActivityNo());
            marketActivityGoodsPO.setAmount(marketActivitySecKillGoodsSkuVO.getMarketActivityPrice());
            marketActivityGoodsPO.setGoodsId(marketActivitySecKillGoodsVO.getGoodsId());
            // Copied from the link record, so that record's id should be set before this builder
            // runs.
            marketActivityGoodsPO.setMarketActivityGoodsSeckillId(marketActivityGoodsSecKillPO.getMarketActivityGoodsSeckillId());
            marketActivityGoodsPO.setGoodsSkuDetailId(marketActivitySecKillGoodsSkuVO.getGoodsSkuDetailId());
            marketActivityGoodsPO.setMarketActivityGoodsStock(marketActivitySecKillGoodsSkuVO.getMarketActivityStock());
            // The insert happens before the stock DTO is built, so the stock builder receives the
            // record after it has been saved.
            marketActivityGoodsPOMapper.insertSelective(marketActivityGoodsPO);
            log.info("秒杀活动新增商品sku:{}", JSON.toJSONString(marketActivityGoodsPO));
            // The stock builder receives the SKU record, the activity and the link record together
            // in one DTO.
            MarketActivityOrdersSecKillStockAddDTO marketActivityOrdersSecKillStockAddDTO = new MarketActivityOrdersSecKillStockAddDTO();
            marketActivityOrdersSecKillStockAddDTO.setMarketActivityGoodsPO(marketActivityGoodsPO);
            marketActivityOrdersSecKillStockAddDTO.setMarketActivityPO(marketActivityPO);
            marketActivityOrdersSecKillStockAddDTO.setMarketActivityGoodsSecKillPO(marketActivityGoodsSecKillPO);
            List<MarketActivityOrdersSecKillStockPO> marketActivityOrdersSecKillStockPOS = marketActivityOrdersSecKillStockBuilderService.marketActivityOrdersSecKillStockPOBuilder(marketActivityOrdersSecKillStockAddDTO, brandUserDTO);
            // Stock ids are collected only for the log line below; they are not returned.
            List<Integer> marketActivityOrdersSecKillStockIdList = marketActivityOrdersSecKillStockPOS.stream().map(MarketActivityOrdersSecKillStockPO::getMarketActivityOrdersSeckillStockId).collect(Collectors.toList());
            log.info("秒杀活动新增商品sku:{},新增库存ids:{}", JSON.toJSONString(marketActivityGoodsPO), JSON.toJSONString(marketActivityOrdersSecKillStockIdList));
            // A record is added only after its stock records are built, so an exception from the
            // stock builder stops the loop before that SKU is added.
            marketActivityGoodsPOList.add(marketActivityGoodsPO);
        }
        return marketActivityGoodsPOList;
    }

    @Override
    public List<MarketActivityPO> queryOnGoingInMarketActivity(MarketActivityRepeatGoodsVO marketActivityRepeatGoodsVO) {
        // Delegates directly to the mapper and returns its list as is, with no filtering or null
        // handling.
        List<MarketActivityPO> marketActivityPOS = marketActivityGoodsPOMapper.queryOnGoingInMarketActivity(marketActivityRepeatGoodsVO);
        return marketActivityPOS;
    }
}
