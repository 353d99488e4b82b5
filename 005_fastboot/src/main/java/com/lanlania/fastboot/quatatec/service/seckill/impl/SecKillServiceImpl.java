/*
 * Builds the detail view of one flash-sale (seckill) item for the current user. goodDetail loads
 * the seckill item, its goods, the goods' rich-text intro and the parent activity, and stops with
 * a failure message at the first record that is missing or invalid. It then finds the merchant's
 * valid activity-goods rows for that item and keys them by SKU id. It loads the matching live SKUs
 * and overwrites each SKU's price with the activity amount and its stock with the smaller of the
 * SKU stock and the count of open stock rows. Finally it counts the user's claimed stock rows and
 * adds spec data for goods that are not uniform.
 */
package com.lanlania.fastboot.quatatec.service.seckill.impl;

import com.lanlania.fastboot.quatatec.config.QuatatecSecurityContext;
import com.lanlania.fastboot.quatatec.entity.GoodsSpecRelation;
import com.lanlania.fastboot.quatatec.entity.User;
import com.lanlania.fastboot.quatatec.newmapper.GoodsPOMapper;
import com.lanlania.fastboot.quatatec.newmapper.GoodsSkuDetailPOMapper;
import com.lanlania.fastboot.quatatec.newmapper.MarketActivityGoodsPOMapper;
import com.lanlania.fastboot.quatatec.newmapper.MarketActivityGoodsSecKillPOMapper;
import com.lanlania.fastboot.quatatec.newmapper.MarketActivityOrdersSecKillStockPOMapper;
import com.lanlania.fastboot.quatatec.newmapper.MarketActivityPOMapper;
import com.lanlania.fastboot.quatatec.po.GoodsPO;
import com.lanlania.fastboot.quatatec.po.GoodsSkuDetailPO;
import com.lanlania.fastboot.quatatec.po.GoodsSkuDetailPOExample;
import com.lanlania.fastboot.quatatec.po.MarketActivityGoodsPO;
import com.lanlania.fastboot.quatatec.po.MarketActivityGoodsPOExample;
import com.lanlania.fastboot.quatatec.po.MarketActivityGoodsSecKillPO;
import com.lanlania.fastboot.quatatec.po.MarketActivityOrdersSecKillStockPO;
import com.lanlania.fastboot.quatatec.po.MarketActivityOrdersSecKillStockPOExample;
import com.lanlania.fastboot.quatatec.po.MarketActivityPO;
import com.lanlania.fastboot.quatatec.service.GoodsService;
import com.lanlania.fastboot.quatatec.service.seckill.SecKillService;
import com.lanlania.fastboot.quatatec.utils.response.ResponseData;
import com.lanlania.fastboot.quatatec.utils.response.ResponseUtil;
import com.lanlania.fastboot.quatatec.vo.seckill.MarketActivitySecKillGoodDetailResponseVO;
import com.lanlania.fastboot.starter.common.entity.RichText;
import com.lanlania.fastboot.starter.common.service.RichTextService;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

/**
 * @Description: 秒杀接口实现
 */
@Service
public class SecKillServiceImpl implements SecKillService {

    private static final Logger log = LoggerFactory.getLogger(SecKillServiceImpl.class);

    @Resource
    private MarketActivityGoodsSecKillPOMapper marketActivityGoodsSecKillPOMapper;

    @Resource
    private GoodsPOMapper goodsPOMapper;

    @Resource
    private MarketActivityPOMapper marketActivityPOMapper;

    @Resource
    private MarketActivityGoodsPOMapper marketActivityGoodsPOMapper;

    @Resource
    private GoodsSkuDetailPOMapper goodsSkuDetailPOMapper;

    /**
     * Holds the per-unit stock rows of a seckill; goodDetail counts the open ones for each
     * activity-goods row and the claimed ones for the user.
     */
    @Resource
    private MarketActivityOrdersSecKillStockPOMapper marketActivityOrdersSecKillStockPOMapper;

    @Autowired
    private GoodsService goodsService;

    @Autowired
    private RichTextService richTextService;


    /**
     * 根据秒杀商品活动id 查询其商品详情
     */
    @Override
    public ResponseData<MarketActivitySecKillGoodDetailResponseVO> goodDetail(Integer merchantId, Integer marketActivityGoodsSecKillId) {
        // Filled step by step; any failure return drops it, so callers get either a failure
        // message or a fully built object, whose goodsSpecs is set only for goods that are not
        // uniform.
        MarketActivitySecKillGoodDetailResponseVO marketActivitySecKillGoodDetailResponseVO = new MarketActivitySecKillGoodDetailResponseVO();
        //        1.校验活动商品是否ok
        MarketActivityGoodsSecKillPO marketActivityGoodsSecKillPO = marketActivityGoodsSecKillPOMapper.selectByPrimaryKey(marketActivityGoodsSecKillId);
        // A missing record, or one flagged not valid, ends the call before any other query runs.
        if (null == marketActivityGoodsSecKillPO || !marketActivityGoodsSecKillPO.getValid()) {
            return ResponseUtil.getFailedMsg("秒杀活动商品不存在!");
        }
        //        2.校验商品是否已下架
        marketActivitySecKillGoodDetailResponseVO.setMarketActivityGoodsSecKillPO(marketActivityGoodsSecKillPO);
        Integer goodsId = marketActivityGoodsSecKillPO.getGoodsId();
        GoodsPO goodsPO = goodsPOMapper.selectByPrimaryKey(goodsId);
        // The goods must exist, not be deleted, be valid and be shelved; failing any one of these
        // gives the same message.
        if (null == goodsPO || goodsPO.getIsDel() || !goodsPO.getValid() || !goodsPO.getIsShelved()) {
            return ResponseUtil.getFailedMsg("商品不存在，或已下架!");
        }
        //        3.校验活动是否依旧存在
        marketActivitySecKillGoodDetailResponseVO.setGoods(goodsPO);
        // The intro is loaded before the activity check, so it is fetched even when that check
        // then fails.
        RichText byId = richTextService.findById(goodsPO.getIntroId());
        marketActivitySecKillGoodDetailResponseVO.setRichText(byId);

        MarketActivityPO marketActivityPO = marketActivityPOMapper.selectByPrimaryKey(marketActivityGoodsSecKillPO.getMarketActivityId());
        if (null == marketActivityPO || !marketActivityPO.getValid()) {
            return ResponseUtil.getFailedMsg("秒杀活动不存在,无法进入商品详情");
        }
        marketActivitySecKillGoodDetailResponseVO.setMarketActivity(marketActivityPO);
        //        4.校验活动商品是否被删除
        MarketActivityGoodsPOExample marketActivityGoodsPOExample = new MarketActivityGoodsPOExample();
        // Matching on merchant, goods and seckill item keeps out rows of other merchants or items;
        // each row found carries the goodsSkuDetailId used as the map key.
        marketActivityGoodsPOExample.createCriteria().andMerchantIdEqualTo(merchantId).andGoodsIdEqualTo(goodsId).andMarketActivityGoodsSeckillIdEqualTo(marketActivityGoodsSecKillId)
                .andValidEqualTo(true);
        List<MarketActivityGoodsPO> marketActivityGoodsPOList = marketActivityGoodsPOMapper.selectByExample(marketActivityGoodsPOExample);
        if (CollectionUtils.isEmpty(marketActivityGoodsPOList)) {
            return ResponseUtil.getFailedMsg("秒杀活动中未找到该商品!");
        }
        //        5.把活动商品存入到map中  （key =goodsSkuDetailId,value= MarketActivityGoodsPO对象）
        Map<Integer, MarketActivityGoodsPO> marketActivityGoodsPOMap = marketActivityGoodsPOList.stream().collect(Collectors.toMap(
                marketActivityGoodsPO -> marketActivityGoodsPO.getGoodsSkuDetailId(),
                marketActivityGoodsPO -> marketActivityGoodsPO
        ));
        //        6.校验是否有对应的sku是否被删除
        List<Integer> goodsSkuDetailIds = marketActivityGoodsPOList.stream().map(marketActivityGoodsPO -> marketActivityGoodsPO.getGoodsSkuDetailId()).collect(Collectors.toList());
        // The ids come from the same rows as the map, so every SKU returned has a map entry; SKUs
        // that are deleted, disabled or not valid are filtered out and are simply not shown.
        // Collectors.toMap above throws IllegalStateException if two rows share a SKU id, so the
        // call never gets here in that case.
        GoodsSkuDetailPOExample goodsSkuDetailPOExample = new GoodsSkuDetailPOExample();
        goodsSkuDetailPOExample.createCriteria().andIdIn(goodsSkuDetailIds).andIsDelEqualTo(false).andIsEnabledEqualTo(true).andValidEqualTo(true);
        List<GoodsSkuDetailPO> goodsSkuDetailPOS = goodsSkuDetailPOMapper.selectByExample(goodsSkuDetailPOExample);
        // If every listed SKU was filtered out, there is nothing to show and the page cannot be
        // built.
        if (CollectionUtils.isEmpty(goodsSkuDetailPOS)) {
            return ResponseUtil.getFailedMsg("商品无sku信息无法进入详情页面!");
        }

        //        7.循环遍历，获取sku的库存和对应的活动价格
        for (GoodsSkuDetailPO goodsSkuDetailPO : goodsSkuDetailPOS) {
            Integer id = goodsSkuDetailPO.getId();
            MarketActivityGoodsPO marketActivityGoodsPO = marketActivityGoodsPOMap.get(id);
            MarketActivityOrdersSecKillStockPOExample marketActivityOrdersSecKillStockPOExample = new MarketActivityOrdersSecKillStockPOExample();
            // Open stock rows for this activity-goods row are those with status false and valid
            // true; the code treats their count as the seckill units still available.
            marketActivityOrdersSecKillStockPOExample.createCriteria().andMarketActivityGoodsIdEqualTo(marketActivityGoodsPO.getId()).andStatusEqualTo(false).andValidEqualTo(true);
            long count = marketActivityOrdersSecKillStockPOMapper.countByExample(marketActivityOrdersSecKillStockPOExample);
            // The shown price is the activity amount, not the SKU's own sales price; the change is
            // made only on the fetched objects, and no update is issued here.
            goodsSkuDetailPO.setSalesPrice(marketActivityGoodsPO.getAmount());
            Long stock = goodsSkuDetailPO.getStock().longValue();
            // Example: SKU stock 50 with 12 open rows gives 12; SKU stock 5 with 12 open rows
            // gives 5.
            Long min = Math.min(stock, count);
            goodsSkuDetailPO.setStock(min.intValue());
        }

        //       8. 获取用户是否有抢购记录
        User user = QuatatecSecurityContext.getUser();
        // Claimed rows (status true) are counted across the whole seckill item for the current
        // user's userNo, not per SKU.
        MarketActivityOrdersSecKillStockPOExample marketActivityOrdersSecKillStockPOExample = new MarketActivityOrdersSecKillStockPOExample();
        marketActivityOrdersSecKillStockPOExample.createCriteria().andMarketActivityGoodsSeckillIdEqualTo(marketActivityGoodsSecKillId).andUserNoEqualTo(user.getUserNo()).andStatusEqualTo(true)
                .andValidEqualTo(true);
        List<MarketActivityOrdersSecKillStockPO> marketActivityOrdersSecKillStockPOList = marketActivityOrdersSecKillStockPOMapper.selectByExample(marketActivityOrdersSecKillStockPOExample);

        // An empty result gives 0, the same value the list size would give.
        if (CollectionUtils.isEmpty(marketActivityOrdersSecKillStockPOList)) {
            marketActivitySecKillGoodDetailResponseVO.setUserBuyNum(0);
        } else {
            marketActivitySecKillGoodDetailResponseVO.setUserBuyNum(marketActivityOrdersSecKillStockPOList.size());
        }
        //       9. 返回sku信息，包括库存和活动价格
        marketActivitySecKillGoodDetailResponseVO.setGoodsSkus(goodsSkuDetailPOS);


        //       10. 如果是非一致商品，则需要获取规格信息
        if (!goodsPO.getIsUniform()) {
            // Spec relations are needed only when SKUs differ by spec, so uniform goods skip this
            // lookup.
            List<GoodsSpecRelation> goodsSpecRelations = goodsService.getGoodsSpecs(goodsId);
            marketActivitySecKillGoodDetailResponseVO.setGoodsSpecs(goodsSpecRelations);
        }
        // Success carries the SKU list with its adjusted prices and stocks together with the
        // records checked above.
        return ResponseUtil.getSuccessData(marketActivitySecKillGoodDetailResponseVO);
    }
}
