/*
 * Reads and updates per-store SKU stock rows through StorePriceStockMapper and checks stock
 * against remote inventory services. getRemoteStocks looks up a client class for the merchant and
 * calls it. Items with positive stock are handed to a thread pool, which writes them back to local
 * rows while the remote data is returned at once. inventoryReduction deducts each item from its
 * own offline store. For goods flagged present, it falls back to the merchant's configured central
 * store, and it reports only the failures and the central-store deductions.
 */
package com.lanlania.fastboot.quatatec.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lanlania.fastboot.FastbootApplication;
import com.lanlania.fastboot.quatatec.dto.GoodsStockChangeResponseDTO;
import com.lanlania.fastboot.quatatec.entity.GoodsSkuDetail;
import com.lanlania.fastboot.quatatec.entity.StorePriceStock;
import com.lanlania.fastboot.quatatec.enums.GoodsIsPresent;
import com.lanlania.fastboot.quatatec.exception.MallCommonException;
import com.lanlania.fastboot.quatatec.mapper.StockCheckServiceMapper;
import com.lanlania.fastboot.quatatec.mapper.StorePriceStockMapper;
import com.lanlania.fastboot.quatatec.newmapper.ConfigPOMapper;
import com.lanlania.fastboot.quatatec.newmapper.GoodsPOMapper;
import com.lanlania.fastboot.quatatec.po.ConfigPO;
import com.lanlania.fastboot.quatatec.po.ConfigPOExample;
import com.lanlania.fastboot.quatatec.po.GoodsPO;
import com.lanlania.fastboot.quatatec.service.QuatatecInterface;
import com.lanlania.fastboot.quatatec.service.FeignClientInterface;
import com.lanlania.fastboot.quatatec.service.StorePriceStockService;
import com.lanlania.fastboot.quatatec.service.huairen.HuairenFeignService;
import com.lanlania.fastboot.quatatec.service.huairen.vo.BaseResponse;
import com.lanlania.fastboot.quatatec.service.huairen.vo.GetStockRequestVO;
import com.lanlania.fastboot.quatatec.service.huairen.vo.GetStockResponseVO;
import com.lanlania.fastboot.util.InputValidator;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

import tk.mybatis.mapper.entity.Example;

@Service
public class StorePriceStockServiceImpl implements StorePriceStockService {

    private static final Logger log = LoggerFactory.getLogger(StorePriceStockServiceImpl.class);

    /**
     * Runs the background write-back of remote stock started in getRemoteStocks.
     */
    @Autowired
    private ScheduledThreadPoolExecutor scheduledThreadPoolExecutor;

    @Autowired
    private HuairenFeignService huairenFeignService;

    @Autowired
    private ConfigPOMapper configPOMapper;

    @Autowired
    private StorePriceStockMapper stockMapper;

    @Autowired
    private StockCheckServiceMapper stockCheckServiceMapper;

    /**
     * Used only by the deprecated checkStockRemote; getRemoteStocks picks its client per merchant
     * instead.
     */
    @Autowired
    private QuatatecInterface quatatecInterface;

    @Autowired
    private GoodsPOMapper goodsPOMapper;

    /**
     * 根据门店id获取商品信息和库存
     *
     * @param merchantId
     * @param storeId
     * @return
     */
    @Override
    public List<StorePriceStock> listByStoreId(long merchantId, long storeId, List<String> ids) {
        List<StorePriceStock> list = stockMapper.selectByStoreId(merchantId, storeId, ids);
        return list;
    }

    @Override
    public List<StorePriceStock> listByGoodId(String goodNo, Integer storeId) {
        return stockMapper.listByGoodId(goodNo, storeId);
    }

    @Override
    public boolean checkStockLocal(String skuNo, Integer sysStoreId, Integer quantity) {
        // A null stock value counts as not enough. For example, stock 5 against quantity 5 passes,
        // while stock 4 fails.
        StorePriceStock storePriceStock = stockMapper.selectLocalStockAndPrice(sysStoreId.longValue(), skuNo);
        return storePriceStock.getStoreStock() != null && storePriceStock.getStoreStock() >= quantity;
    }

    /**
     * 请使用新方法  getRemoteStocks 指定品牌查询所需的库存
     *
     * @param skuNo      商品的sku
     * @param sysStoreId 商家系统门店ID
     * @param quantity   size to be changed
     * @return
     */
    @Override
    @Deprecated
    public boolean checkStockRemote(String skuNo, Integer sysStoreId, Integer brandId, Integer quantity) {
        GetStockRequestVO requestVO = new GetStockRequestVO();
        requestVO.setBrandId(brandId);
        requestVO.setSkuCodes(skuNo);
        // The remote request takes the store id as a string, so the integer is converted by
        // concatenation.
        requestVO.setStoreId(sysStoreId + "");
        BaseResponse<List<GetStockResponseVO>> response = quatatecInterface.getStocks(requestVO);
        // Only the first returned element is checked, so skuNo is expected to hold a single code.
        if (response.getData() != null && response.getData().size() > 0) {
            return response.getData().get(0).getStock() != null && response.getData().get(0).getStock() >= quantity;
        } else {
            return false;
        }
    }

    /**
     * Resolves a client bean from a class name that the mapper stores per merchant, then casts it
     * to T unchecked. If the class cannot be loaded, the error is logged and null is returned.
     */
    public <T extends FeignClientInterface> T getFeignClientInterface(Integer merchantId) {
        String name = stockCheckServiceMapper.selectClassByMerchantId(merchantId);
        log.info("getFeignClientInterface_name:{}", name);
        T t = null;
        try {
            t = (T) FastbootApplication.getBean(Class.forName(name));
        } catch (ClassNotFoundException e) {
            log.error(e.getMessage());
        }
        return t;
    }

    /**
     * 根据传入的商品code和门店id查询库存
     *
     * @param merchantId 品牌Id
     * @param storeId    第三方门店Id
     * @param skuCodes   skuCode 逗号隔开即可
     */
    @Override
    public List<GetStockResponseVO> getRemoteStocks(Integer merchantId, String storeId, String skuCodes) {
        log.info("调用怀仁库存接口开始,merchantId={},storeId={},skuCodes={}"
                , merchantId, storeId, skuCodes);
        // May be null when the configured class is missing. The call below then throws inside the
        // try and ends as MallCommonException.
        FeignClientInterface feignClientInterface = getFeignClientInterface(merchantId);
        log.info("getRemoteStocks_feignClientInterface:{}", JSON.toJSONString(feignClientInterface));

        GetStockRequestVO requestVO = new GetStockRequestVO();
        requestVO.setBrandId(merchantId);
        requestVO.setStoreId(storeId);
        requestVO.setSkuCodes(skuCodes);

        BaseResponse<List<GetStockResponseVO>> response = null;
        try {
            log.info("调用怀仁远程接口");
            response = feignClientInterface.getStocks(requestVO);
        } catch (Exception e) {
            log.info("可能存在调用怀仁接口超时异常:{},e:{}", e.getMessage(), e);
            // Any failure of the remote call, timeout or otherwise, reaches the caller only as
            // this MallCommonException.
            throw new MallCommonException("库存为0");
        }
        log.info("获取线下库存结果:{}", JSON.toJSON(response));
        // Code 0 means success. For any other code, the message is logged and null is returned
        // rather than an empty list, so callers must handle null.
        if (response.getCode().equals(0)) {
            // Round-trips the response data through JSON to get a typed GetStockResponseVO list.
            List<GetStockResponseVO> offlineInfo = JSONObject.parseArray(JSON.
                    toJSONString(response.getData()), GetStockResponseVO.class);
            log.info("getRemoteStocks_offlineInfo:{}",JSON.toJSONString(offlineInfo));
            // Despite the name, this keeps items with stock above zero. For example, stocks of 3,
            // 0 and 7 leave two items to write back.
            List<GetStockResponseVO> noStocks = offlineInfo.stream().filter(e -> e.getStock() > 0).collect(Collectors.toList());
            log.info("更新线上库存入参:{}", JSON.toJSON(noStocks));
            if (!CollectionUtils.isEmpty(noStocks)) {
                //异步用线下库存更新线上库存
                scheduledThreadPoolExecutor.execute(() -> {
                    // Builds partial entities with only merchant, offline store, SKU code, goods
                    // code and stock set. A selective update writes only non-null fields, so in
                    // effect only storeStock changes.
                    List<StorePriceStock> offlineRealStock = noStocks.stream().map(e -> {
                        StorePriceStock sps = new StorePriceStock();
                        sps.setMerchantId(merchantId.longValue());
                        sps.setOfflineStoreId(storeId);
                        sps.setSkuCode(e.getSkuCode());
                        sps.setGoodsCode(e.getGoodsNo());
                        sps.setStoreStock(e.getStock());

                        return sps;
                    }).collect(Collectors.toList());
                    offlineRealStock.stream().forEach(e -> {
                        Example example = new Example(StorePriceStock.class);
                        // Matches rows by offline store, SKU, merchant and goods code. A stock
                        // item with no matching row is simply not written; no row is inserted.
                        example.createCriteria().andEqualTo("offlineStoreId", storeId)
                                .andEqualTo("skuCode", e.getSkuCode())
                                .andEqualTo("merchantId", merchantId)
                                .andEqualTo("goodsCode", e.getGoodsCode());

                        stockMapper.updateByExampleSelective(e, example);
                    });
                });
            }
            // Returns every item from the response, including zero-stock ones, not the filtered
            // list.
            return JSONObject.parseArray(JSON.toJSONString(response.getData()), GetStockResponseVO.class);
        } else {
            log.info(response.getMessage());
            return null;
        }
    }


    /**
     * An item deducted from its own offline store adds nothing to the result. An empty list
     * therefore means every item succeeded.
     */
    @Override
    public List<GoodsStockChangeResponseDTO> inventoryReduction(List<StorePriceStock> skuInfo) {
        log.info("inventoryReduction_skuInfo:{}",JSON.toJSONString(skuInfo));
        List<GoodsStockChangeResponseDTO> responseDTOList = new ArrayList<>();

        for (StorePriceStock skuDetail : skuInfo) {
            int result;
            // Without an offline store id, the direct deduction is skipped and treated as failed,
            // so the item goes straight to the central-store check.
            if(Objects.nonNull(skuDetail.getOfflineStoreId())){
                result = stockMapper.inventoryReduction(skuDetail);
            }else{
                result = 0;
            }
            if (result == 0) {
                log.info("inventoryReduction_resule:{}",result);
                //线上扣减库存  判断是否有中央库存stockstoreId
                GoodsPO goodsPO = goodsPOMapper.selectByPrimaryKey(skuDetail.getGoodsId().intValue());
                // Only goods whose isPresent equals the PRESENT code may be deducted from the
                // central store.
                if(Objects.nonNull(goodsPO.getIsPresent()) && GoodsIsPresent.PRESENT.getCode().equals(goodsPO.getIsPresent())){
                    //根据品牌id查询线下中央门店id
                    ConfigPOExample configPOExample = new ConfigPOExample();
                    // Takes the first valid config row for the merchant, so at least one must
                    // exist. Its ERP central store id replaces the item's offlineStoreId on the
                    // caller's own object.
                    configPOExample.createCriteria().andMerchantIdEqualTo(skuDetail.getMerchantId().intValue()).andValidEqualTo(Boolean.TRUE);
                    List<ConfigPO> configPO = configPOMapper.selectByExample(configPOExample);
                    String storeId = configPO.get(0).getErpCenterstoreId();
                    skuDetail.setOfflineStoreId(storeId);
                    //扣减中央门店库存
                    log.info("inventoryReduction_storeId:{}",storeId);
                    result = stockMapper.inventoryReduction(skuDetail);
                    // A central deduction is reported with an empty failReason and isCenterStore
                    // true. The count field echoes the item's storeStock.
                    if(result>0){
                        //扣减中央库存成功，记录为中央门店扣减
                        responseDTOList.add(GoodsStockChangeResponseDTO.builder()
                                .goodsId(skuDetail.getGoodsId().intValue())
                                .goodsName(skuDetail.getGoodsName())
                                .skuNo(skuDetail.getSkuCode())
                                .count(skuDetail.getStoreStock())
                                .failReason("")
                                .isCenterStore(true)
                                .build());
                    }
                }
                // Still zero after both attempts means insufficient stock. For example, if A is
                // deducted locally, B centrally and C fails, the list holds B and C.
                if(result==0){
                    responseDTOList.add(GoodsStockChangeResponseDTO.builder()
                            .goodsId(skuDetail.getGoodsId().intValue())
                            .goodsName(skuDetail.getGoodsName())
                            .skuNo(skuDetail.getSkuCode())
                            .count(skuDetail.getStoreStock())
                            .failReason("库存不足")
                            .isCenterStore(false)
                            .build());
                }
            }
        }
        return responseDTOList;
    }

    /**
     * Calls the mapper once per item and ignores its result. The returned list is always empty.
     */
    @Override
    public List<GoodsStockChangeResponseDTO> inventoryResume(List<StorePriceStock> skuInfo) {
        List<GoodsStockChangeResponseDTO> responseDTOList = new ArrayList<>();

        for (StorePriceStock skuDetail : skuInfo) {
            stockMapper.inventoryResume(skuDetail);
        }
        return responseDTOList;
    }

    /**
     * An empty input returns an empty list without querying. Otherwise, each condition becomes an
     * AND group of goodsId, storeId, merchantId and skuCode, and the groups are OR-ed, so any
     * matching group selects a row.
     */
    public List<StorePriceStock> findListByCondition(List<StorePriceStock> conditions) {
        Example example = new Example(StorePriceStock.class);
        if (conditions.isEmpty()) {
            return new ArrayList<>();
        } else {
            for (StorePriceStock condition : conditions) {
                // Every condition passes through checkQueryParam before any query is built.
                this.checkQueryParam(condition);
                // Each condition adds its own OR-ed group.
                example.or(example.createCriteria().andEqualTo("goodsId", condition.getGoodsId())
                        .andEqualTo("storeId", condition.getStoreId())
                        .andEqualTo("merchantId", condition.getMerchantId())
                        .andEqualTo("skuCode", condition.getSkuCode()));
            }
        }
        return stockMapper.selectByExample(example);
    }


    /**
     * Checks only goodsId and skuCode. storeId and merchantId are not checked here.
     */
    private void checkQueryParam(StorePriceStock condition) {
        InputValidator.checkNull(condition.getGoodsId(), "商品ID");
        InputValidator.checkEmpty(condition.getSkuCode(), "商品规格");

    }
    @Override
    public List<StorePriceStock> listBySkuNos(List<String> skuNos, Long sysStoreId,Integer merchantId) {
        // The mapper takes merchantId first, unlike this method's parameter order.
        return stockMapper.listBySkuNos(merchantId,sysStoreId,skuNos);
    }

}
