/*
 * Moves seckill stock in both directions for an order. Reduction first takes the requested
 * quantity from the activity's seckill stock, and only then from the product SKU stock. It throws
 * MallWechatException as soon as either mapper reports a different affected count than expected.
 * Restoration starts from an order number and walks from the order to its activity order and to
 * its first valid item. That gives it the activity goods id, user, merchant and quantity, and it
 * gives that quantity back to the activity stock only.
 */
package com.lanlania.fastboot.quatatec.service.seckill.impl;

import com.lanlania.fastboot.quatatec.config.MallWechatException;
import com.lanlania.fastboot.quatatec.entity.GoodsSkuDetail;
import com.lanlania.fastboot.quatatec.enums.OrderActivityTypeEnum;
import com.lanlania.fastboot.quatatec.mapper.GoodsSkuDetailMapper;
import com.lanlania.fastboot.quatatec.newmapper.MarketActivityGoodsPOMapper;
import com.lanlania.fastboot.quatatec.newmapper.MarketActivityOrdersPOMapper;
import com.lanlania.fastboot.quatatec.newmapper.MarketActivityOrdersSecKillStockPOMapper;
import com.lanlania.fastboot.quatatec.newmapper.OrderItemsPOMapper;
import com.lanlania.fastboot.quatatec.newmapper.OrdersPOMapper;
import com.lanlania.fastboot.quatatec.po.MarketActivityOrdersPO;
import com.lanlania.fastboot.quatatec.po.MarketActivityOrdersSecKillStockPO;
import com.lanlania.fastboot.quatatec.po.MarketActivityOrdersSecKillStockPOExample;
import com.lanlania.fastboot.quatatec.po.OrderItemsPO;
import com.lanlania.fastboot.quatatec.po.OrderItemsPOExample;
import com.lanlania.fastboot.quatatec.po.OrdersPO;
import com.lanlania.fastboot.quatatec.po.OrdersPOExample;
import com.lanlania.fastboot.quatatec.service.seckill.SecKillGoodsStockService;
import com.lanlania.fastboot.quatatec.vo.seckill.order.SecKillOrderItemsConfirmVO;

import java.util.List;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

@Service
public class SecKillGoodsStockServiceImpl implements SecKillGoodsStockService {
    private static final Logger log = LoggerFactory.getLogger(SecKillGoodsStockServiceImpl.class);

    /**
     * Seckill stock rows for an activity product; the reduce and increase calls return counts that
     * this class compares with the sale quantity.
     */
    @Resource
    private MarketActivityOrdersSecKillStockPOMapper marketActivityOrdersSecKillStockPOMapper;

    @Resource
    private GoodsSkuDetailMapper goodsSkuDetailMapper;

    @Resource
    private OrdersPOMapper ordersPOMapper;

    @Resource
    private OrderItemsPOMapper orderItemsPOMapper;

    @Resource
    private MarketActivityOrdersPOMapper marketActivityOrdersPOMapper;

    @Resource
    private MarketActivityGoodsPOMapper marketActivityGoodsPOMapper;

    /**
     * 秒杀商品优先扣减营销活动库存，再扣减商品库存
     */
    @Override
    public int inventoryReduction(Integer merchantId,SecKillOrderItemsConfirmVO secKillOrderItem,String openId,String userNo) {
        Integer marketActivityGoodsId = secKillOrderItem.getMarketActivityGoodsId();
        Integer saleQuantity = secKillOrderItem.getSaleQuantity();
        MarketActivityOrdersSecKillStockPOExample marketActivityOrdersSecKillStockPOExample = new MarketActivityOrdersSecKillStockPOExample();
        marketActivityOrdersSecKillStockPOExample.createCriteria()
                .andMarketActivityGoodsIdEqualTo(marketActivityGoodsId)
                .andStatusEqualTo(false)
                .andValidEqualTo(true);
        List<MarketActivityOrdersSecKillStockPO> marketActivityOrdersSecKillStockPOList = marketActivityOrdersSecKillStockPOMapper.selectByExample(marketActivityOrdersSecKillStockPOExample);
        // size counts the valid rows still in status false and is only logged; the reduction below
        // does not depend on it.
        int size = 0;
        if(!CollectionUtils.isEmpty(marketActivityOrdersSecKillStockPOList)){
            size = marketActivityOrdersSecKillStockPOList.size();
        }
        log.info("当前marketActivityGoodsId:{}库存数为:{},需要扣减库存数:{}",marketActivityGoodsId,size,saleQuantity);

        // 优先扣减秒杀活动库存
        int i = marketActivityOrdersSecKillStockPOMapper.inventoryReduction(marketActivityGoodsId, saleQuantity,userNo,merchantId);
        // Success needs the affected count to equal saleQuantity exactly. Asking for 3 when the
        // mapper can only cover 2 returns 2 and throws, so the SKU stock below is never touched.
        if(i != saleQuantity){
            throw new MallWechatException("秒杀活动商品"+secKillOrderItem.getSkuNo() + "库存不足!");
        }

        // 扣减商品库存
        GoodsSkuDetail goodsSkuDetail = new GoodsSkuDetail();
        // Passes saleQuantity in the stock field, together with the SKU number and goods id.
        // Exactly one affected row is accepted, and any other count throws.
        goodsSkuDetail.setSkuNo(secKillOrderItem.getSkuNo());
        goodsSkuDetail.setGoodsId(secKillOrderItem.getGoodsId());
        goodsSkuDetail.setStock(saleQuantity);
        int i1 = goodsSkuDetailMapper.inventoryReduction(goodsSkuDetail);
        if(i1 != 1){
            throw new MallWechatException("商品" + secKillOrderItem.getSkuNo() + "库存扣减失败!");
        }
        // On success this equals saleQuantity.
        return i;
    }


    /**
     * Returns 0 when the order number matches no seckill order or the order has no valid items;
     * otherwise it returns the quantity restored.
     */
    @Override
    public int inventoryIncrease(String orderNo) {
        //查询订单
        OrdersPOExample ordersPOExample = new OrdersPOExample();
        // Filtering on the MS activity type code, stored as a string, keeps ordinary orders from
        // reaching the seckill stock.
        ordersPOExample.createCriteria().andOrderNoEqualTo(orderNo).andOrdersActivityTypeEqualTo(OrderActivityTypeEnum.MS.getCode().toString());
        List<OrdersPO> ordersPOS = ordersPOMapper.selectByExample(ordersPOExample);
        if (CollectionUtils.isEmpty(ordersPOS)){
            return 0;
        }
        log.info("秒杀订单:{}返回库存",orderNo);
        // Only the first matching order is used.
        OrdersPO ordersPO = ordersPOS.get(0);
        Integer merchantId = ordersPO.getMerchantId();
        String userNo = ordersPO.getUserNo();
        // 查询营销秒杀订单
        MarketActivityOrdersPO marketActivityOrdersPO = marketActivityOrdersPOMapper.selectByPrimaryKey(ordersPO.getMarketActivityOrdersId());
        marketActivityOrdersPO.getActivityNo();
        // The activity order supplies the activity goods id that the seckill stock rows are
        // matched by.
        Integer marketActivityGoodsId = marketActivityOrdersPO.getMarketActivityGoodsId();

        // 查询订单商品列表
        OrderItemsPOExample orderItemsPOExample = new OrderItemsPOExample();
        orderItemsPOExample.createCriteria().andOrderIdEqualTo(ordersPO.getId()).andValidEqualTo(true);
        List<OrderItemsPO> orderItemsPOS = orderItemsPOMapper.selectByExample(orderItemsPOExample);
        if (CollectionUtils.isEmpty(orderItemsPOS)){
            return 0;
        }
        // 秒杀的商品只有一个
        OrderItemsPO orderItemsPO = orderItemsPOS.get(0);
        Integer saleQuantity = orderItemsPO.getSaleQuantity();
        // The same exact-count rule as the reduction applies: restoring 3 must affect 3. Otherwise
        // the order and item ids are logged and MallWechatException is thrown.
        int i = marketActivityOrdersSecKillStockPOMapper.inventoryIncrease(marketActivityGoodsId,saleQuantity,userNo,merchantId);
        if(i != saleQuantity){
            log.error("秒杀订单:{}回滚orderItemId:{}营销库存失败",orderNo,orderItemsPO.getId());
            throw new MallWechatException("新增秒杀库存失败,订单:" + orderNo);
        }
        return i;
    }
}
