/*
 * Creates, edits and loads seckill activity goods records for one merchant. When adding,
 * marketActivityGoodsSecKillPOBuilder walks the requested goods in order and does four steps for
 * each one. It rejects a good already used by an overlapping activity, inserts one main goods row
 * priced from its cheapest SKU, and passes that same row object to the statistical builder and
 * then to the goods builder, which writes the per-SKU rows. modifyMarketActivityGoodsSecKillPO
 * rewrites only the editable display fields of a main row. findMarketActivitySecKillGoodsOne
 * returns a main row only to its owning merchant, along with each valid SKU row paired with its
 * SKU detail.
 */
package com.lanlania.fastboot.quatatec.service.seckill.impl;

import com.alibaba.fastjson.JSON;
import com.lanlania.fastboot.quatatec.dto.seckill.BrandUserDTO;
import com.lanlania.fastboot.quatatec.dto.seckill.MarketActivityGoodsSecKillAddDTO;
import com.lanlania.fastboot.quatatec.dto.seckill.MarketActivityGoodsSecKillStatisticalAddDTO;
import com.lanlania.fastboot.quatatec.dto.seckill.MarketActivitySecKillAddDTO;
import com.lanlania.fastboot.quatatec.newmapper.GoodsPOMapper;
import com.lanlania.fastboot.quatatec.newmapper.GoodsSkuDetailPOMapper;
import com.lanlania.fastboot.quatatec.newmapper.MarketActivityGoodsPOMapper;
import com.lanlania.fastboot.quatatec.newmapper.MarketActivityGoodsSecKillPOMapper;
import com.lanlania.fastboot.quatatec.po.CompanyBrandRelationPO;
import com.lanlania.fastboot.quatatec.po.GoodsSkuDetailPO;
import com.lanlania.fastboot.quatatec.po.MarketActivityGoodsPO;
import com.lanlania.fastboot.quatatec.po.MarketActivityGoodsPOExample;
import com.lanlania.fastboot.quatatec.po.MarketActivityGoodsSecKillPO;
import com.lanlania.fastboot.quatatec.po.MarketActivityGoodsSecKillStatisticalPO;
import com.lanlania.fastboot.quatatec.po.MarketActivityPO;
import com.lanlania.fastboot.quatatec.po.MarketActivityStatisticalPO;
import com.lanlania.fastboot.quatatec.service.seckill.MarketActivityGoodsBuilderService;
import com.lanlania.fastboot.quatatec.service.seckill.MarketActivityGoodsSecKillBuilderService;
import com.lanlania.fastboot.quatatec.service.seckill.MarketActivityGoodsSecKillStatisticalBuilderService;
import com.lanlania.fastboot.quatatec.utils.response.ResponseData;
import com.lanlania.fastboot.quatatec.utils.response.ResponseUtil;
import com.lanlania.fastboot.quatatec.vo.seckill.MarketActivityRepeatGoodsVO;
import com.lanlania.fastboot.quatatec.vo.seckill.MarketActivitySecKillAddRequestVO;
import com.lanlania.fastboot.quatatec.vo.seckill.MarketActivitySecKillGoodsModifyVO;
import com.lanlania.fastboot.quatatec.vo.seckill.MarketActivitySecKillGoodsResponseVO;
import com.lanlania.fastboot.quatatec.vo.seckill.MarketActivitySecKillGoodsSkuResponseVO;
import com.lanlania.fastboot.quatatec.vo.seckill.MarketActivitySecKillGoodsSkuVO;
import com.lanlania.fastboot.quatatec.vo.seckill.MarketActivitySecKillGoodsVO;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

@Service
public class MarketActivityGoodsSecKillBuilderServiceImpl implements MarketActivityGoodsSecKillBuilderService {

    private static final Logger log = LoggerFactory.getLogger(MarketActivityGoodsSecKillBuilderServiceImpl.class);

    /**
     * Used twice for each good in the add flow: first to find overlapping activities, then to
     * build that good's per-SKU activity rows.
     */
    @Autowired
    private MarketActivityGoodsBuilderService marketActivityGoodsBuilderService;

    @Resource
    private MarketActivityGoodsSecKillPOMapper marketActivityGoodsSecKillPOMapper;

    /**
     * Writes the statistics row that links each new main goods row to the activity's statistics
     * row.
     */
    @Autowired
    private MarketActivityGoodsSecKillStatisticalBuilderService marketActivityGoodsSecKillStatisticalBuilderService;

    @Resource
    private GoodsPOMapper goodsPOMapper;

    /**
     * Queried in findMarketActivitySecKillGoodsOne for the per-SKU rows that belong to one main
     * goods row.
     */
    @Resource
    private MarketActivityGoodsPOMapper marketActivityGoodsPOMapper;

    /**
     * Looked up once per SKU row to attach the SKU's detail record to the response.
     */
    @Resource
    private GoodsSkuDetailPOMapper goodsSkuDetailPOMapper;

    /**
     * 新增秒杀活动商品组装
     */
    @Override
    public List<MarketActivityGoodsSecKillPO> marketActivityGoodsSecKillPOBuilder(MarketActivitySecKillAddDTO marketActivitySecKillAddDTO,
                                                                                  BrandUserDTO brandUserDTO) throws Exception {
        // The activity and its statistics row both come from the DTO, so the caller must have set
        // them before this call; their ids are copied into every row built below.
        MarketActivityPO marketActivityPO = marketActivitySecKillAddDTO.getMarketActivityPO();
        MarketActivityStatisticalPO marketActivityStatisticalPO = marketActivitySecKillAddDTO.getMarketActivityStatisticalPO();
        CompanyBrandRelationPO companyBrandRelationPO = brandUserDTO.getCompanyBrandRelationPO();
        MarketActivitySecKillAddRequestVO requestVO = marketActivitySecKillAddDTO.getRequestVO();
        List<MarketActivitySecKillGoodsVO> goodsList = requestVO.getGoodsList();
        // Stays null when the request has no goods, so callers get null rather than an empty list
        // in that case.
        List<MarketActivityGoodsSecKillPO> marketActivityGoodsSecKillPOList = null;
        if (!CollectionUtils.isEmpty(goodsList)){
            marketActivityGoodsSecKillPOList = new ArrayList<>();
            // Goods are handled one at a time, so an exception for a later good stops the loop
            // after earlier goods' rows have already been inserted; this method does not undo
            // those rows.
            for (MarketActivitySecKillGoodsVO marketActivitySecKillGoodsVO : goodsList){
                /*1、 校验商品是否在进行中或未开始的活劢重复*/
                Integer goodsId = marketActivitySecKillGoodsVO.getGoodsId();
                String goodsNo = marketActivitySecKillGoodsVO.getGoodsNo();
                //判断商品是否已经在未开始和进行中的活动中；
                MarketActivityRepeatGoodsVO marketActivityRepeatGoodsVO = new MarketActivityRepeatGoodsVO();
                marketActivityRepeatGoodsVO.setGoodsId(marketActivitySecKillGoodsVO.getGoodsId());
                marketActivityRepeatGoodsVO.setMerchantId(companyBrandRelationPO.getMerchantId());
                marketActivityRepeatGoodsVO.setStartDate(requestVO.getMarketActivityStartTime());
                marketActivityRepeatGoodsVO.setEndDate(requestVO.getMarketActivityEndTime());
                List<MarketActivityPO> marketActivityPOS = marketActivityGoodsBuilderService.queryOnGoingInMarketActivity(marketActivityRepeatGoodsVO);
                // Any match aborts the whole call; only the first returned activity's number goes
                // into the message.
                if (!CollectionUtils.isEmpty(marketActivityPOS)){
                    MarketActivityPO marketActivityPOOnGoing = marketActivityPOS.get(0);
                    String errorMsg = "goodsNo:" + goodsNo + "已在活动:" + marketActivityPOOnGoing.getActivityNo() + "中使用，无法重复添加";
                    log.error("errorMsg:{}",errorMsg);
                    throw new Exception(errorMsg);
                }
                List<MarketActivitySecKillGoodsSkuVO> skuList = marketActivitySecKillGoodsVO.getSkuList();
                // A good with no SKUs is rejected before anything is written for it, because both
                // the start price and the per-SKU rows need at least one SKU.
                if (CollectionUtils.isEmpty(skuList)){
                    throw new Exception("请选择正确商品,且维护正确sku信息!");
                }
                // The list is non-empty here, so get() always has a value. Every SKU needs a
                // non-null price, because Comparator.comparing throws NullPointerException on
                // null. Example: prices 19.90, 15.00 and 17.50 give 15.00 as the start price.
                MarketActivitySecKillGoodsSkuVO marketActivitySecKillGoodsSkuVO = skuList.stream().min(Comparator
                        .comparing(MarketActivitySecKillGoodsSkuVO::getMarketActivityPrice)).get();
                MarketActivityGoodsSecKillPO marketActivityGoodsSecKillPO = new MarketActivityGoodsSecKillPO();
                // The activity id is read from the activity object in the DTO, so that activity
                // must already carry its id.
                marketActivityGoodsSecKillPO.setMarketActivityId(marketActivityPO.getId());
                marketActivityGoodsSecKillPO.setMerchantId(companyBrandRelationPO.getMerchantId());
                marketActivityGoodsSecKillPO.setSysBrandId(companyBrandRelationPO.getBrandId());
                marketActivityGoodsSecKillPO.setGoodsId(goodsId);
                marketActivityGoodsSecKillPO.setMarketActivityGoodsMainName(marketActivitySecKillGoodsVO.getMarketActivitySecKillGoodsName());
                marketActivityGoodsSecKillPO.setMarketActivityGoodsMainTitle(marketActivitySecKillGoodsVO.getMarketActivitySecKillGoodsTitle());
                marketActivityGoodsSecKillPO.setMarketActivityGoodsMainImg(marketActivitySecKillGoodsVO.getMarketActivitySecKillGoodsImage());
                // Main stock and starting sales are copied from the request as given and are not
                // derived from the SKU list.
                marketActivityGoodsSecKillPO.setMarketActivityGoodsMainStock(marketActivitySecKillGoodsVO.getMarketActivitySecKillGoodsStock());
                marketActivityGoodsSecKillPO.setMarketActivityGoodsStartSales(marketActivitySecKillGoodsVO.getMarketActivityGoodsStartSales());
                marketActivityGoodsSecKillPO.setMarketActivityGoodsStartPrice(marketActivitySecKillGoodsSkuVO.getMarketActivityPrice());
                marketActivityGoodsSecKillPO.setSort(marketActivitySecKillGoodsVO.getSort());
                marketActivityGoodsSecKillPO.setGmtCreate(new Date());
                // A selective insert writes only the fields that are not null, so columns left
                // unset here take their database defaults.
                marketActivityGoodsSecKillPOMapper.insertSelective(marketActivityGoodsSecKillPO);
                log.info("秒杀活动新增商品:{}", JSON.toJSONString(marketActivityGoodsSecKillPO));

                //新增活动商品统计
                MarketActivityGoodsSecKillStatisticalAddDTO marketActivityGoodsSecKillStatisticalAddDTO = new MarketActivityGoodsSecKillStatisticalAddDTO();
                // The statistical builder reads the seckill goods id from this same object. That
                // is why this step comes after the insert, so it sees whatever the insert set on
                // the object.
                marketActivityGoodsSecKillStatisticalAddDTO.setMarketActivityGoodsSecKillPO(marketActivityGoodsSecKillPO);
                marketActivityGoodsSecKillStatisticalAddDTO.setMarketActivityStatisticalPO(marketActivityStatisticalPO);
                // The returned statistics row is only logged; the add flow does not use it
                // further.
                MarketActivityGoodsSecKillStatisticalPO marketActivityGoodsSecKillStatisticalPO = marketActivityGoodsSecKillStatisticalBuilderService.marketActivityGoodsSecKillStatisticalPOBuilder(marketActivityGoodsSecKillStatisticalAddDTO, brandUserDTO);
                log.info("秒杀活动新增商品统计:{}", JSON.toJSONString(marketActivityGoodsSecKillStatisticalPO));

                //新增活动商品SKU信息
                MarketActivityGoodsSecKillAddDTO marketActivityGoodsSecKillAddDTO = new MarketActivityGoodsSecKillAddDTO();
                // The goods builder receives the main row, the full SKU list, the activity and the
                // request good, so the per-SKU rows can refer back to both the main row and the
                // activity.
                marketActivityGoodsSecKillAddDTO.setMarketActivityGoodsSecKillPO(marketActivityGoodsSecKillPO);
                marketActivityGoodsSecKillAddDTO.setSkuList(skuList);
                marketActivityGoodsSecKillAddDTO.setMarketActivityPO(marketActivityPO);
                marketActivityGoodsSecKillAddDTO.setMarketActivitySecKillGoodsVO(marketActivitySecKillGoodsVO);
                List<MarketActivityGoodsPO> marketActivityGoodsPOList = marketActivityGoodsBuilderService.marketActivityGoodsPOBuilder(marketActivityGoodsSecKillAddDTO,brandUserDTO);
                // The per-SKU ids are collected only for the log line.
                List<Integer> marketActivityGoodsPOIds = marketActivityGoodsPOList.stream().map(MarketActivityGoodsPO::getId).collect(Collectors.toList());
                log.info("秒杀活动新增商品skuIds:{}", JSON.toJSONString(marketActivityGoodsPOIds));

                // A good is added to the result only after its main, statistics and SKU rows have
                // all been built.
                marketActivityGoodsSecKillPOList.add(marketActivityGoodsSecKillPO);
            }
        }
        return marketActivityGoodsSecKillPOList;
    }

    /**
     * 修改主商品
     */
    @Override
    public Integer modifyMarketActivityGoodsSecKillPO(MarketActivitySecKillGoodsModifyVO requestVO) {
        Integer marketActivityGoodsSeckillId = requestVO.getMarketActivityGoodsSeckillId();
        // A fresh object is built with only the key and the editable fields. With the selective
        // update, stock, price, goods id and the other columns stay as stored, and any field left
        // null in the request is also left unchanged.
        MarketActivityGoodsSecKillPO marketActivityGoodsSecKillPO = new MarketActivityGoodsSecKillPO();
        marketActivityGoodsSecKillPO.setMarketActivityGoodsSeckillId(marketActivityGoodsSeckillId);
        marketActivityGoodsSecKillPO.setMarketActivityGoodsMainName(requestVO.getMarketActivitySecKillGoodsName());
        marketActivityGoodsSecKillPO.setMarketActivityGoodsMainTitle(requestVO.getMarketActivitySecKillGoodsTitle());
        marketActivityGoodsSecKillPO.setMarketActivityGoodsMainImg(requestVO.getMarketActivitySecKillGoodsImage());
        marketActivityGoodsSecKillPO.setSort(requestVO.getSort());
        marketActivityGoodsSecKillPO.setGmtModified(new Date());
        // Returns the number of rows updated, which is 0 when no row has this id.
        int i = marketActivityGoodsSecKillPOMapper.updateByPrimaryKeySelective(marketActivityGoodsSecKillPO);
        return i;
    }

    /**
     * Loads one seckill goods row together with its SKU rows. It returns a failed response when
     * the row is missing or belongs to another merchant, and a success response otherwise.
     */
    @Override
    public ResponseData<MarketActivitySecKillGoodsResponseVO> findMarketActivitySecKillGoodsOne(Integer marketActivityGoodsSecKillId, Integer merchantId) {
        MarketActivitySecKillGoodsResponseVO marketActivitySecKillGoodsResponseVO = new MarketActivitySecKillGoodsResponseVO();
        MarketActivityGoodsSecKillPO marketActivityGoodsSecKillPO = marketActivityGoodsSecKillPOMapper.selectByPrimaryKey(marketActivityGoodsSecKillId);
        if (marketActivityGoodsSecKillPO == null){
            return ResponseUtil.getFailedMsg("此活动商品不存在!");
        }
        Integer marketActivityMerchantId = marketActivityGoodsSecKillPO.getMerchantId();
        //活动所属商户id 与此次请求的商户id不一致，则无法查询,提示商户信息有误
        if (!merchantId.equals(marketActivityMerchantId)){
            return ResponseUtil.getFailedMsg("无法查询非本商户营销活动商品信息");
        }
        Integer goodsId = marketActivityGoodsSecKillPO.getGoodsId();
        goodsPOMapper.selectByPrimaryKey(goodsId);
        //根据活动商品id查询各个sku信息

        MarketActivityGoodsPOExample marketActivityGoodsPOExample = new MarketActivityGoodsPOExample();
        // Only rows for this merchant and this main goods row with valid set to true are returned;
        // rows whose valid flag is false are left out of the response.
        marketActivityGoodsPOExample.createCriteria().andMerchantIdEqualTo(merchantId)
                .andMarketActivityGoodsSeckillIdEqualTo(marketActivityGoodsSecKillId)
                .andValidEqualTo(true);
        List<MarketActivityGoodsPO> marketActivityGoodsPOList = marketActivityGoodsPOMapper.selectByExample(marketActivityGoodsPOExample);
        List<MarketActivitySecKillGoodsSkuResponseVO> marketActivitySecKillGoodsSkuResponseVOList = new ArrayList<>();
        // When no SKU rows match, the response still succeeds with an empty SKU list.
        if (!CollectionUtils.isEmpty(marketActivityGoodsPOList)){
            for (MarketActivityGoodsPO marketActivityGoodsPO : marketActivityGoodsPOList ){
                MarketActivitySecKillGoodsSkuResponseVO marketActivitySecKillGoodsSkuResponseVO = new MarketActivitySecKillGoodsSkuResponseVO();
                Integer goodsSkuDetailId = marketActivityGoodsPO.getGoodsSkuDetailId();
                // This is one query per SKU row. If a detail id matches nothing, that entry
                // carries a null detail.
                GoodsSkuDetailPO goodsSkuDetailPO = goodsSkuDetailPOMapper.selectByPrimaryKey(goodsSkuDetailId);
                marketActivitySecKillGoodsSkuResponseVO.setMarketActivityGoodsPO(marketActivityGoodsPO);
                marketActivitySecKillGoodsSkuResponseVO.setGoodsSkuDetailPO(goodsSkuDetailPO);
                marketActivitySecKillGoodsSkuResponseVOList.add(marketActivitySecKillGoodsSkuResponseVO);
            }
        }
        marketActivitySecKillGoodsResponseVO.setMarketActivityGoodsSecKillPO(marketActivityGoodsSecKillPO);
        marketActivitySecKillGoodsResponseVO.setMarketActivitySecKillGoodsSkuResponseVOList(marketActivitySecKillGoodsSkuResponseVOList);
        return ResponseUtil.getSuccessData(marketActivitySecKillGoodsResponseVO);
    }


}
