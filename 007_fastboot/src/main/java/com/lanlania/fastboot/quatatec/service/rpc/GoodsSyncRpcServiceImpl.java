/*
 * Receives sync calls over REST and writes them into the mall's goods tables. addGoods takes one
 * SKU record and validates it. It then resolves or creates the goods row, links the colour and
 * size specs, upserts the SKU detail and recomputes stock and the uniform flag, then logs the
 * change. getSkuImgForCenterStage reads a SKU image by SKU number. addIntegralGoods inserts
 * points-goods rows that do not exist yet. The class shares only the injected mappers; addGoods
 * keeps its working values in locals, so no state carries from one call to the next.
 */
package com.lanlania.fastboot.quatatec.service.rpc;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lanlania.fastboot.quatatec.entity.IntegralGoods;
import com.lanlania.fastboot.quatatec.mapper.IntegralGoodsMapper;
import com.lanlania.fastboot.quatatec.newmapper.GoodsPOMapper;
import com.lanlania.fastboot.quatatec.newmapper.GoodsSkuDetailPOMapper;
import com.lanlania.fastboot.quatatec.newmapper.GoodsSkuLogPOMapper;
import com.lanlania.fastboot.quatatec.newmapper.GoodsSpecPOMapper;
import com.lanlania.fastboot.quatatec.newmapper.GoodsSpecRelationPOMapper;
import com.lanlania.fastboot.quatatec.po.GoodsPO;
import com.lanlania.fastboot.quatatec.po.GoodsPOExample;
import com.lanlania.fastboot.quatatec.po.GoodsSkuDetailPO;
import com.lanlania.fastboot.quatatec.po.GoodsSkuDetailPOExample;
import com.lanlania.fastboot.quatatec.po.GoodsSkuLogPO;
import com.lanlania.fastboot.quatatec.po.GoodsSpecPO;
import com.lanlania.fastboot.quatatec.po.GoodsSpecPOExample;
import com.lanlania.fastboot.quatatec.po.GoodsSpecRelationPO;
import com.lanlania.fastboot.quatatec.po.GoodsSpecRelationPOExample;
import com.lanlania.fastboot.quatatec.util.TimeUtils;
import com.lanlania.fastboot.quatatec.utils.response.ResponseData;
import com.lanlania.fastboot.quatatec.utils.response.ResponseUtil;
import com.lanlania.fastboot.quatatec.vo.rpc.SysDimSkuProperties;
import com.lanlania.fastboot.quatatec.vo.rpc.SyncDimSkuGoodsListVO;
import com.lanlania.fastboot.quatatec.vo.rpc.SyncDimSkuGoodsVO;
import com.lanlania.fastboot.quatatec.vo.rpc.SysDimSkuVo;
import com.lanlania.fastboot.config.MallAdminException;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

import tk.mybatis.mapper.entity.Example;

/**
 * 商品属性同步rpc服务
 *
 */
@RestController
public class GoodsSyncRpcServiceImpl implements GoodsSyncRpcService {

    private static final Logger log = LoggerFactory.getLogger(GoodsSyncRpcServiceImpl.class);

    @Autowired
    private GoodsSpecPOMapper goodsSpecPOMapper;
    @Autowired
    private GoodsSkuDetailPOMapper goodsSkuDetailPOMapper;
    @Autowired
    private GoodsPOMapper goodsPOMapper;
    @Autowired
    private GoodsSpecRelationPOMapper goodsSpecRelationPOMapper;
    @Autowired
    private GoodsSkuLogPOMapper goodsSkuLogPOMapper;
    /**
     * The only mapper queried through the tk.mybatis Example, whose conditions name entity
     * properties as strings; the other mappers use their generated *Example classes.
     */
    @Autowired
    private IntegralGoodsMapper integralGoodsMapper;


    /**
     * Returns -1 when the record is skipped (blank codes, missing parent specs, or a goods row
     * whose merchant and brand ids differ) and 1 after the SKU is written and logged. Throws
     * MallAdminException when the suggested price is below the cost estimate.
     */
    @Override
    public Integer addGoods(@RequestBody SysDimSkuVo sysDimSkuVo) {
        log.info("GoodsSyncRpcServiceImpl#addGoods:[{}]", JSON.toJSON(sysDimSkuVo));
        // These are locals, so every call starts with an empty product code, zero stock, goods id
        // 0 and the uniform flag true.
        String productCodes = "";
        Integer stocks = 0;
        Integer goodsId = 0;
        Boolean isUniform = true;
        // Set only when a new SKU detail row is inserted; on the update path it stays 0 and the
        // log row records 0.
        Integer goodsSkuDetailId = 0;

        //商品编码为空
        if (StringUtils.isBlank(sysDimSkuVo.getProductCode())) {
            // Returns before any query or write, so a blank code leaves the tables untouched.
            return -1;
        }

        //sku编码为空
        if (StringUtils.isBlank(sysDimSkuVo.getSkuCode())) {
            return -1;
        }

        //吊牌价不能低于销售价
        if (sysDimSkuVo.getPriceSug().compareTo(sysDimSkuVo.getCostEst()) < 0) {
            throw new MallAdminException("吊牌价不能低于销售价");
        }

        //判断商品编码是否一致,一致这标识颜色和尺码一致,如果商品编码不一致还必须判断颜色和尺码
        GoodsPOExample goodsPOExample = new GoodsPOExample();
        // Looks for a live, undeleted goods row with this goods number under the same brand, only
        // to decide the initial uniform flag.
        goodsPOExample.createCriteria()
                .andValidEqualTo(true)
                .andSysBrandIdEqualTo(sysDimSkuVo.getSysBrandId().intValue())
                .andGoodsNoEqualTo(sysDimSkuVo.getProductCode())
                .andIsDelEqualTo(false);
        List<GoodsPO> goodsPOList1 = goodsPOMapper.selectByExample(goodsPOExample);
        //判断当前store还是否有数据
        if (CollectionUtils.isNotEmpty(goodsPOList1)) {
            GoodsPO goodsPO = goodsPOList1.get(0);

            //获取已存在的goodsSkuDetail中品牌一致的数量
            GoodsSkuDetailPOExample goodsSkuDetailPOExample = new GoodsSkuDetailPOExample();
            goodsSkuDetailPOExample.createCriteria().andValidEqualTo(true).andGoodsIdEqualTo(goodsPO.getId()).andMerchantIdEqualTo(sysDimSkuVo.getSysBrandId().intValue());
            List<GoodsSkuDetailPO> goodsSkuDetailPOS =  goodsSkuDetailPOMapper.selectByExample(goodsSkuDetailPOExample);

            log.info("GoodsSyncRpcServiceImpl#goodsSkuDetailPOS:{}",JSON.toJSON(goodsSkuDetailPOS));
            // For example, two SKU details for the goods under this merchant make isUniform false.
            // One, none, or no goods row at all leaves it true.
            if(goodsSkuDetailPOS.size() > 1){
                //存在多个品牌名称 证明当前不属于统一属性
                isUniform = false;
            }
        }
        //获取属性名称为颜色和尺寸的父id
        List<String> specNameList = new ArrayList<>();
        specNameList.add("颜色");
        specNameList.add("尺寸");
        GoodsSpecPOExample fatherIdExample = new GoodsSpecPOExample();
        // Both parent specs must exist for this merchant; their ids become the pid of the child
        // colour and size specs and are linked to the goods below.
        fatherIdExample.createCriteria().andValidEqualTo(true).andSpecNameIn(specNameList).andMerchantIdEqualTo(Integer.parseInt(String.valueOf(sysDimSkuVo.getSysBrandId())));
        List<GoodsSpecPO> goodsSpecPOList = goodsSpecPOMapper.selectByExample(fatherIdExample);

        log.info("GoodsSyncRpcServiceImpl#goodsSpecPOList:{}", JSON.toJSON(goodsSpecPOList));

        //初始化颜色和尺寸父ID
        Integer goodsSpecColorIdI = 0;
        Integer goodsSpecSizeIdI = 0;

        // The condition reduces to fewer than two rows. A parent whose name is not found keeps
        // id 0 and is caught after the loop below. Nothing is written on this path.
        if (goodsSpecPOList.size() <= 0 || goodsSpecPOList.size() < 2) {
            //颜色和尺寸父属性未配置齐全
            return -1;
        } else {
            // If several rows share a name, the later row overwrites the earlier id.
            for (int i = 0; i < goodsSpecPOList.size(); i++) {
                GoodsSpecPO goodsSpecPO = goodsSpecPOList.get(i);
                //获取属性设置的父字段,禁止配置父属性
                if ("颜色".equals(goodsSpecPO.getSpecName())) {
                    goodsSpecColorIdI = goodsSpecPO.getId();
                } else if ("尺寸".equals(goodsSpecPO.getSpecName())) {
                    goodsSpecSizeIdI = goodsSpecPO.getId();
                }
            }
            // Catches, for example, two rows both named 颜色: the size check above passes but the
            // size id stays 0.
            if (goodsSpecColorIdI == 0 || goodsSpecSizeIdI == 0) {
                //颜色和尺寸父属性未配置齐全
                return -1;
            }
            List<SysDimSkuProperties> propertiesList = new ArrayList<>();
            String properties = sysDimSkuVo.getProperties();
            if (StringUtils.isNotBlank(properties)) {
                //解析属性
                try {
                    // A JSON object becomes a one-element list and a JSON array is parsed as a
                    // list. Any other JSON value leaves the list empty.
                    Object parse = JSON.parse(properties);
                    if (parse instanceof JSONObject) {
                        //存放的是对象
                        SysDimSkuProperties sysDimSkuProperties = JSON.parseObject(properties, SysDimSkuProperties.class);
                        propertiesList.add(sysDimSkuProperties);
                    } else if (parse instanceof JSONArray) {
                        //存放的是数组
                        propertiesList = JSON.parseArray(properties, SysDimSkuProperties.class);
                    }
                } catch (Exception e) {
                    // A malformed properties string is only logged, so the sync goes on with the
                    // brand name already in the VO.
                    log.warn("此商品是错误的属性:{}", properties);
                }
            }
            if (CollectionUtils.isNotEmpty(propertiesList)) {
                log.info("同步的商品品牌名:{}，同步的商品barcode:{}", propertiesList.get(0).getBrandName(), sysDimSkuVo.getBarCode());
                // The first parsed entry's brand name replaces the VO's, and every goods write
                // below uses it.
                sysDimSkuVo.setBrandName(propertiesList.get(0).getBrandName());
            }
            Integer merchantId = Integer.parseInt(String.valueOf(sysDimSkuVo.getSysBrandId()));
            //保持一致化
            String colorPrd = sysDimSkuVo.getColorPrd();
            String sizePrd = sysDimSkuVo.getSizePrd();
            // isEmpty, not isBlank, so a whitespace-only value is kept as the spec name. The
            // defaults become child spec names and part of the SKU's specNames.
            if (StringUtils.isEmpty(colorPrd)) {
                colorPrd = "均色";
            }
            if (StringUtils.isEmpty(sizePrd)) {
                sizePrd = "均码";
            }
            //判断此次productCode是否与上一次的相同,不相同就更新上一次的库存到商品信息表,并且把临时存储改为初始值
            if (!productCodes.equals(sysDimSkuVo.getProductCode())) {
                if (sysDimSkuVo.getI() != 0) {
                    GoodsPOExample example = new GoodsPOExample();
                    example.createCriteria().andValidEqualTo(true).andIdEqualTo(goodsId);

                    GoodsPO goodsPO = new GoodsPO();
                    goodsPO.setStock(stocks);
                    if (!isUniform) {
                        goodsPO.setIsUniform(false);

                        //将改品牌名称下的刚刚插入的规格同步为不统一
                        GoodsSkuDetailPOExample goodsSkuDetailPOExample = new GoodsSkuDetailPOExample();
                        goodsSkuDetailPOExample.createCriteria().andValidEqualTo(true).andGoodsIdEqualTo(goodsId);

                        GoodsSkuDetailPO goodsSkuDetailPO = new GoodsSkuDetailPO();
                        goodsSkuDetailPO.setIsUniform(false);

                        goodsSkuDetailPO.setMerchantId(merchantId);
                        goodsSkuDetailPO.setSysBrandId(merchantId);

                        goodsSkuDetailPOMapper.updateByExampleSelective(goodsSkuDetailPO, goodsSkuDetailPOExample);
                    }
                    goodsPO.setBarCode(sysDimSkuVo.getBarCode());
                    goodsPO.setBrandName(sysDimSkuVo.getBrandName());

                    goodsPO.setSysBrandId(merchantId);
                    goodsPOMapper.updateByExampleSelective(goodsPO, example);
                    stocks = 0;//库存置0
                }
                productCodes = sysDimSkuVo.getProductCode();
                //存在于传过来的barCode属性有差异,所以将同一款商品编码不同barCode的属性归为统一barCode
                //还得保留原有品牌名称和是否统一属性

                //插入商品表，已存在于更新数据
                GoodsPO goodsPO = new GoodsPO();
                // salePrice comes from costEst and marketPrice from priceSug, matching the price
                // check above.
                goodsPO.setGoodsNo(productCodes);
                goodsPO.setGoodsName(sysDimSkuVo.getProductName());
                goodsPO.setSalePrice(BigDecimal.valueOf(sysDimSkuVo.getCostEst()));
                goodsPO.setMarketPrice(BigDecimal.valueOf(sysDimSkuVo.getPriceSug()));
                goodsPO.setMerchantId(merchantId);
                goodsPO.setSysBrandId(merchantId);
                goodsPO.setOfflineGoodsId(sysDimSkuVo.getProductId());
                goodsPO.setBarCode(sysDimSkuVo.getBarCode());
                goodsPO.setBrandName(sysDimSkuVo.getBrandName());
                goodsPO.setGmtCreate(sysDimSkuVo.getCreateDate());
                //判断productCode在数据库是否已经存在
                GoodsPOExample example = new GoodsPOExample();
                // criteria2 is kept so that a merchant condition can be added to the same example
                // before the update.
                GoodsPOExample.Criteria criteria2 = example.createCriteria().andValidEqualTo(true).andSysBrandIdEqualTo(merchantId).andGoodsNoEqualTo(productCodes).andIsDelEqualTo(false);
                List<GoodsPO> goodsPOList = goodsPOMapper.selectByExample(example);

                log.info("GoodsSyncRpcServiceImpl#goodsPOList:{}", JSON.toJSON(goodsPOList));

                if (CollectionUtils.isNotEmpty(goodsPOList)) {
                    // Adding to criteria2 after the select narrows only the update: the row must
                    // also carry this merchant id.
                    criteria2.andMerchantIdEqualTo(merchantId);
                    //更新
                    goodsPOMapper.updateByExampleSelective(goodsPO, example);
                    // Checks the first matched row after the update has already run. A row whose
                    // merchant id differs from its brand id ends the call with -1, before any
                    // spec, relation or SKU work.
                    if (!goodsPOList.get(0).getMerchantId().equals(goodsPOList.get(0).getSysBrandId())) {
                        log.info("该商品存在于子商城但是不存在于主商城");
                        return -1;
                    }
                    goodsId = goodsPOList.get(0).getId();
                } else {//插入
                    goodsPOMapper.insertSelective(goodsPO);
                    // The id is read back from the inserted object, so it is only set if the
                    // insert fills in the generated key.
                    goodsId = goodsPO.getId();
                }
                //判断规格关系表中（goods简洁关系）否则插入
                GoodsSpecRelationPOExample goodsSpecRelationPOColorExample = new GoodsSpecRelationPOExample();
                // Links the goods to the parent colour spec under this merchant, inserting only
                // when no live link exists, so repeated syncs do not add duplicates.
                goodsSpecRelationPOColorExample.createCriteria().andValidEqualTo(true).andGoodsIdEqualTo(goodsId).andMerchantIdEqualTo(sysDimSkuVo.getSysBrandId().intValue()).andSpecIdEqualTo(goodsSpecColorIdI);
                List<GoodsSpecRelationPO> goodsSpecRelationColorPOS = goodsSpecRelationPOMapper.selectByExample(goodsSpecRelationPOColorExample);
                if (CollectionUtils.isEmpty(goodsSpecRelationColorPOS)) {
                    GoodsSpecRelationPO goodsSpecRelationColorPO = new GoodsSpecRelationPO();
                    goodsSpecRelationColorPO.setSpecId(goodsSpecColorIdI);
                    goodsSpecRelationColorPO.setGoodsId(goodsId);
                    goodsSpecRelationColorPO.setMerchantId(sysDimSkuVo.getSysBrandId().intValue());
                    goodsSpecRelationPOMapper.insertSelective(goodsSpecRelationColorPO);
                }

                GoodsSpecRelationPOExample goodsSpecRelationPOSizeExample = new GoodsSpecRelationPOExample();
                goodsSpecRelationPOSizeExample.createCriteria().andValidEqualTo(true).andGoodsIdEqualTo(goodsId).andMerchantIdEqualTo(sysDimSkuVo.getSysBrandId().intValue()).andSpecIdEqualTo(goodsSpecSizeIdI);
                List<GoodsSpecRelationPO> goodsSpecRelationSizePOS = goodsSpecRelationPOMapper.selectByExample(goodsSpecRelationPOSizeExample);
                if (CollectionUtils.isEmpty(goodsSpecRelationSizePOS)) {
                    GoodsSpecRelationPO goodsSpecRelationSizePO = new GoodsSpecRelationPO();
                    goodsSpecRelationSizePO.setSpecId(goodsSpecSizeIdI);
                    goodsSpecRelationSizePO.setGoodsId(goodsId);
                    goodsSpecRelationSizePO.setMerchantId(sysDimSkuVo.getSysBrandId().intValue());
                    goodsSpecRelationPOMapper.insertSelective(goodsSpecRelationSizePO);
                }
            }

            // When getI() equals getSize() - 1, goods stock is recomputed as this SKU's incoming
            // stock plus the stored stock of every other live SKU detail of the goods.
            if (sysDimSkuVo.getI() == sysDimSkuVo.getSize() - 1) {
                stocks = sysDimSkuVo.getNumStocks();
                GoodsSkuDetailPOExample stockExample = new GoodsSkuDetailPOExample();
                stockExample.createCriteria().andValidEqualTo(true).andGoodsIdEqualTo(goodsId);
                for (GoodsSkuDetailPO skuDetail : goodsSkuDetailPOMapper.selectByExample(stockExample)) {
                    // The row for the incoming SKU number is skipped because its stored value is
                    // outdated and its detail row is rewritten below. For example, incoming 5,
                    // other SKUs 3 and 4, and an old 10 for this SKU give 12.
                    if (!sysDimSkuVo.getSkuCode().equals(skuDetail.getSkuNo()) && skuDetail.getStock() != null) {
                        stocks = stocks + skuDetail.getStock();
                    }
                }
                //更新商品信息表
                GoodsPOExample example = new GoodsPOExample();
                example.createCriteria().andValidEqualTo(true).andIdEqualTo(goodsId);

                GoodsPO goodsPO = new GoodsPO();
                goodsPO.setStock(stocks);
                goodsPO.setBarCode(sysDimSkuVo.getBarCode());
                goodsPO.setBrandName(sysDimSkuVo.getBrandName());
                goodsPO.setSysBrandId(merchantId);
                // A non-uniform goods also flags all its live SKU details as non-uniform, under
                // this merchant and brand id.
                if (!isUniform) {
                    goodsPO.setIsUniform(false);

                    //将改品牌名称下的刚刚插入的规格同步为不统一
                    GoodsSkuDetailPOExample goodsSkuDetailPOExample = new GoodsSkuDetailPOExample();
                    goodsSkuDetailPOExample.createCriteria().andValidEqualTo(true).andGoodsIdEqualTo(goodsId);

                    GoodsSkuDetailPO goodsSkuDetailPO = new GoodsSkuDetailPO();
                    goodsSkuDetailPO.setIsUniform(false);

                    goodsSkuDetailPO.setMerchantId(merchantId);
                    goodsSkuDetailPO.setSysBrandId(merchantId);

                    goodsSkuDetailPOMapper.updateByExampleSelective(goodsSkuDetailPO, goodsSkuDetailPOExample);
                }

                // Writes only the non-null fields: stock, bar code, brand name, brand id and, when
                // set, the uniform flag.
                goodsPOMapper.updateByExampleSelective(goodsPO, example);
                stocks = 0;//库存置0
            }

            //插入到属性表，（如果颜色属性已存在则不再插入否则插入属性表）
            GoodsSpecPOExample goodsSpecColorPOExample = new GoodsSpecPOExample();
            // Finds the child colour spec by name for this merchant or creates it. The lookup does
            // not filter on pid, so any live spec with that name is reused.
            goodsSpecColorPOExample.createCriteria().andValidEqualTo(true).andMerchantIdEqualTo(merchantId).andSpecNameEqualTo(colorPrd);
            List<GoodsSpecPO> goodsSpecColorPOList = goodsSpecPOMapper.selectByExample(goodsSpecColorPOExample);
            Integer goodSpecColorId = 0;
            if (goodsSpecColorPOList.size() > 0) {
                goodSpecColorId = goodsSpecColorPOList.get(0).getId();
            } else {
                GoodsSpecPO goodsSpecPO = new GoodsSpecPO();
                goodsSpecPO.setMerchantId(merchantId);
                // A new child spec hangs under the parent colour spec found earlier.
                goodsSpecPO.setPid(goodsSpecColorIdI);
                goodsSpecPO.setSpecName(colorPrd);
                goodsSpecPO.setGmtCreate(TimeUtils.getNowTime());
                goodsSpecPO.setGmtModified(TimeUtils.getNowTime());
                goodsSpecPOMapper.insertSelective(goodsSpecPO);
                goodSpecColorId = goodsSpecPO.getId();
            }

            //判断规格关系表中（goods简洁关系）否则插入
            GoodsSpecRelationPOExample goodsSpecRelationPOExample1 = new GoodsSpecRelationPOExample();
            // Links the goods to the child colour spec once. This check is not scoped by merchant,
            // unlike the parent link above.
            goodsSpecRelationPOExample1.createCriteria().andValidEqualTo(true).andSpecIdEqualTo(goodSpecColorId).andGoodsIdEqualTo(goodsId).andValidEqualTo(true);
            List<GoodsSpecRelationPO> goodsSpecRelationPOList = goodsSpecRelationPOMapper.selectByExample(goodsSpecRelationPOExample1);
            if (goodsSpecRelationPOList.size() == 0) {
                GoodsSpecRelationPO goodsSpecRelationColorPO = new GoodsSpecRelationPO();
                goodsSpecRelationColorPO.setSpecId(goodSpecColorId);
                goodsSpecRelationColorPO.setGoodsId(goodsId);
                goodsSpecRelationColorPO.setMerchantId(sysDimSkuVo.getSysBrandId().intValue());
                goodsSpecRelationPOMapper.insertSelective(goodsSpecRelationColorPO);
            }

            GoodsSpecPOExample goodsSpecSizePOExample = new GoodsSpecPOExample();
            // Mirrors the colour step for size: find or create the child size spec, then link it
            // to the goods once.
            goodsSpecSizePOExample.createCriteria().andValidEqualTo(true).andMerchantIdEqualTo(merchantId).andSpecNameEqualTo(sizePrd);
            List<GoodsSpecPO> goodsSpecSizePOList = goodsSpecPOMapper.selectByExample(goodsSpecSizePOExample);
            Integer goodSpecSizeId = 0;
            if (CollectionUtils.isNotEmpty(goodsSpecSizePOList)) {
                goodSpecSizeId = goodsSpecSizePOList.get(0).getId();
            } else {
                GoodsSpecPO goodsSpecPO = new GoodsSpecPO();
                goodsSpecPO.setMerchantId(merchantId);
                goodsSpecPO.setPid(goodsSpecSizeIdI);
                goodsSpecPO.setSpecName(sizePrd);
                goodsSpecPO.setGmtCreate(TimeUtils.getNowTime());
                goodsSpecPO.setGmtModified(TimeUtils.getNowTime());
                goodsSpecPOMapper.insertSelective(goodsSpecPO);
                goodSpecSizeId = goodsSpecPO.getId();
            }

            //判断规格关系表中（goods简洁关系）否则插入
            GoodsSpecRelationPOExample goodsSpecRelationPOExample2 = new GoodsSpecRelationPOExample();
            goodsSpecRelationPOExample2.createCriteria().andValidEqualTo(true).andSpecIdEqualTo(goodSpecSizeId).andGoodsIdEqualTo(goodsId).andValidEqualTo(true);
            List<GoodsSpecRelationPO> goodsSpecRelationPOList1 = goodsSpecRelationPOMapper.selectByExample(goodsSpecRelationPOExample2);
            if (goodsSpecRelationPOList1.size() == 0) {
                GoodsSpecRelationPO goodsSpecRelationSizePO = new GoodsSpecRelationPO();
                goodsSpecRelationSizePO.setSpecId(goodSpecSizeId);
                goodsSpecRelationSizePO.setGoodsId(goodsId);
                goodsSpecRelationSizePO.setMerchantId(sysDimSkuVo.getSysBrandId().intValue());
                goodsSpecRelationPOMapper.insertSelective(goodsSpecRelationSizePO);
            }
            //判断商品规格详情表中否则插入
            GoodsSkuDetailPOExample example = new GoodsSkuDetailPOExample();
            // A SKU detail is identified by SKU number together with goods id, so the same SKU
            // number under another goods becomes a separate row.
            example.createCriteria().andValidEqualTo(true).andSkuNoEqualTo(sysDimSkuVo.getSkuCode()).andGoodsIdEqualTo(goodsId);
            List<GoodsSkuDetailPO> goodsSkuDetailPOList = goodsSkuDetailPOMapper.selectByExample(example);
            GoodsSkuDetailPO goodsSkuDetailPO = new GoodsSkuDetailPO();
            goodsSkuDetailPO.setGoodsId(goodsId);
            // Names and ids are stored in the same colour,size order, for example "红,XL" with ids
            // "12,34".
            goodsSkuDetailPO.setSpecNames(colorPrd + "," + sizePrd);
            goodsSkuDetailPO.setSpecIds(goodSpecColorId + "," + goodSpecSizeId);
            goodsSkuDetailPO.setSkuNo(sysDimSkuVo.getSkuCode());
            goodsSkuDetailPO.setSalesPrice(BigDecimal.valueOf(sysDimSkuVo.getCostEst()));
            goodsSkuDetailPO.setMarketPrice(BigDecimal.valueOf(sysDimSkuVo.getPriceSug()));
            goodsSkuDetailPO.setStock(sysDimSkuVo.getNumStocks());
            goodsSkuDetailPO.setOfflineSkuId(sysDimSkuVo.getSkuId());
            goodsSkuDetailPO.setMerchantId(merchantId);
            goodsSkuDetailPO.setSysBrandId(merchantId);

            goodsSkuDetailPO.setIsUniform(isUniform);
            stocks = stocks + sysDimSkuVo.getNumStocks();//累计库存
            // An existing detail is updated in place with the new prices, stock and spec ids;
            // otherwise a new row is inserted and its id kept for the log.
            if (goodsSkuDetailPOList.size() > 0) {
                goodsSkuDetailPOMapper.updateByExampleSelective(goodsSkuDetailPO, example);
            } else {
                goodsSkuDetailPOMapper.insertSelective(goodsSkuDetailPO);
                goodsSkuDetailId = goodsSkuDetailPO.getId();
            }

            //保证当前品牌下的数据是统一的
            //判断当前的品牌是否有不一致的品牌名称
            GoodsSkuDetailPOExample example1 = new GoodsSkuDetailPOExample();
            // Runs after the SKU write, so the SKU just inserted is counted too.
            example1.createCriteria()
                    .andValidEqualTo(true)
                    .andGoodsIdEqualTo(goodsId);
            List<GoodsSkuDetailPO> goodsSkuDetailPOs = goodsSkuDetailPOMapper.selectByExample(example1);
            if (!CollectionUtils.isEmpty(goodsSkuDetailPOs)) {
                // More than one live SKU detail marks every detail and the goods row as
                // non-uniform; a single detail leaves the flags as already written.
                if (goodsSkuDetailPOs.size() > 1) {//不统一
                    GoodsSkuDetailPO goodsSkuDetailPO1 = new GoodsSkuDetailPO();
                    goodsSkuDetailPO1.setIsUniform(false);

                    goodsSkuDetailPO.setMerchantId(merchantId);
                    goodsSkuDetailPO.setSysBrandId(merchantId);

                    goodsSkuDetailPOMapper.updateByExampleSelective(goodsSkuDetailPO1, example1);

                    GoodsPO goodsPO = new GoodsPO();

                    goodsPO.setSysBrandId(merchantId);
                    goodsPO.setIsUniform(false);
                    goodsPO.setId(goodsId);
                    goodsPO.setBarCode(sysDimSkuVo.getBarCode());
                    goodsPO.setBrandName(sysDimSkuVo.getBrandName());
                    // Selective update by primary key, so only the uniform flag, brand id, bar
                    // code and brand name change.
                    goodsPOMapper.updateByPrimaryKeySelective(goodsPO);
                }
            }
            // Logs every successful sync, whether the SKU detail was inserted or updated.
            saveGoodsSkuLog(sysDimSkuVo, productCodes, goodsId, merchantId, goodsSkuDetailId);

            // Reached after all writes; every earlier exit returns -1 or throws.
            return 1;
        }
    }

    /**
     * Records one row per synced SKU with the incoming prices and stock, the goods number and the
     * ids resolved by addGoods.
     */
    private void saveGoodsSkuLog(SysDimSkuVo sysDimSkuVo, String productCodes, Integer goodsId, Integer merchantId, Integer goodsSkuDetailId) {
        log.info("保存同步商品操作记录：" + JSON.toJSON(sysDimSkuVo));
        GoodsSkuLogPO goodsSkuLogPO = new GoodsSkuLogPO();
        goodsSkuLogPO.setMerchantId(merchantId);
        goodsSkuLogPO.setGmtCreate(new Date());
        goodsSkuLogPO.setSkuNo(sysDimSkuVo.getSkuCode());
        goodsSkuLogPO.setGoodsId(goodsId);
        goodsSkuLogPO.setGoodsNo(productCodes);
        goodsSkuLogPO.setGoodsSkuDetailId(goodsSkuDetailId);
        // As in addGoods, priceSug is logged as the market price and costEst as the sales price.
        goodsSkuLogPO.setNewMarketPrice(BigDecimal.valueOf(sysDimSkuVo.getPriceSug()));
        goodsSkuLogPO.setNewSalesPrice(BigDecimal.valueOf(sysDimSkuVo.getCostEst()));
        goodsSkuLogPO.setNewStock(sysDimSkuVo.getNumStocks());
        goodsSkuLogPO.setUserAccount(sysDimSkuVo.getUserAccount());
        goodsSkuLogPO.setUserCreate(sysDimSkuVo.getUserCreate());
        goodsSkuLogPO.setValid(true);
        goodsSkuLogPOMapper.insert(goodsSkuLogPO);
    }

    /**
     * 中台按sku编号(及品牌)取商品sku图片；参数 skuNo、sysBrandId
     */
    @Override
    public ResponseData getSkuImgForCenterStage(@RequestBody Map map) {
        // Reads skuNo (required) and sysBrandId (optional) from the request map.
        log.info("GoodsSyncRpcServiceImpl#getSkuImgForCenterStage:[{}]", JSON.toJSON(map));
        Object skuNo = map.get("skuNo");
        Object sysBrandId = map.get("sysBrandId");
        // A missing or blank SKU number returns a failure message without querying.
        if (skuNo == null || StringUtils.isBlank(skuNo.toString())) {
            return ResponseUtil.getFailedMsg("sku编号为空");
        }
        GoodsSkuDetailPOExample example = new GoodsSkuDetailPOExample();
        GoodsSkuDetailPOExample.Criteria criteria = example.createCriteria().andValidEqualTo(true).andSkuNoEqualTo(skuNo.toString());
        if (sysBrandId != null && StringUtils.isNotBlank(sysBrandId.toString())) {
            // A brand id restricts the match to that merchant id. A non-numeric value makes
            // Integer.valueOf throw NumberFormatException.
            criteria.andMerchantIdEqualTo(Integer.valueOf(sysBrandId.toString()));
        }
        List<GoodsSkuDetailPO> goodsSkuDetailPOS = goodsSkuDetailPOMapper.selectByExample(example);
        if (CollectionUtils.isEmpty(goodsSkuDetailPOS)) {
            return ResponseUtil.getFailedMsg("未查到sku信息");
        }
        // Returns the first matching row's image, which may be null. Without a brand id, rows from
        // several merchants can match and the query order decides which one wins.
        return ResponseUtil.getSuccessData(goodsSkuDetailPOS.get(0).getSkuImg());
    }

    /**
     * 中台同步积分商品：品牌下尚无该商品编号的积分商品时新增(未上架)，返回新增的商品编号
     */
    @Override
    public List<String> addIntegralGoods(@RequestBody SyncDimSkuGoodsListVO goodsListVO) {
        // Returns only the goods codes inserted by this call; entries that are skipped or already
        // exist are left out.
        log.info("GoodsSyncRpcServiceImpl#addIntegralGoods:[{}]", JSON.toJSON(goodsListVO));
        List<String> addedGoodsCodes = new ArrayList<>();
        // A null request or an empty list returns an empty list without touching the table.
        if (goodsListVO == null || CollectionUtils.isEmpty(goodsListVO.getGoodsList())) {
            return addedGoodsCodes;
        }
        for (SyncDimSkuGoodsVO goodsVO : goodsListVO.getGoodsList()) {
            // An entry with a blank goods code or no merchant id is skipped silently.
            if (StringUtils.isBlank(goodsVO.getGoodsCode()) || goodsVO.getMerchantId() == null) {
                continue;
            }
            // A points-goods row counts as existing when a valid row has the same merchant and
            // goods number.
            Example example = new Example(IntegralGoods.class);
            example.createCriteria().andEqualTo("merchantId", goodsVO.getMerchantId())
                    .andEqualTo("goodsNo", goodsVO.getGoodsCode())
                    .andEqualTo("valid", true);
            // Existing rows are left as they are; this method never updates them.
            if (integralGoodsMapper.selectCountByExample(example) > 0) {
                continue;
            }
            IntegralGoods integralGoods = new IntegralGoods();
            integralGoods.setMerchantId(goodsVO.getMerchantId());
            integralGoods.setGoodsNo(goodsVO.getGoodsCode());
            integralGoods.setGoodsName(goodsVO.getGoodsName());
            integralGoods.setClassifyId(goodsVO.getClassifyId());
            integralGoods.setBannerImgPaths(goodsVO.getBannerImgPaths());
            integralGoods.setCoverImg(goodsVO.getCoverImg());
            // New rows start off the shelf and valid, stamped with the current time.
            integralGoods.setShelf(false);
            integralGoods.setValid(true);
            integralGoods.setGmtCreate(new Date());
            integralGoodsMapper.insertSelective(integralGoods);
            // The code is recorded only after insertSelective returns, so an insert that throws
            // leaves it out and stops the loop.
            addedGoodsCodes.add(goodsVO.getGoodsCode());
        }
        return addedGoodsCodes;
    }
}
