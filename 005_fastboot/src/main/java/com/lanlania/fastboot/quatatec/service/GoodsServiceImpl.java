/*
 * Serves a merchant's goods data: filtered goods lists, detail parts of one goods (props, gifts,
 * activities, specs, SKUs, comments), group-based and guessed goods pages, lookup by goods number,
 * and bulk sales increments. The main list method loads goods, attaches each one's SKUs, and
 * fetches goods-id sets for each classify condition it was given. It then narrows the list against
 * those sets and derives sold-out state, total sales and prices from the SKUs. Group, guess and
 * goods-number queries go through the PO mappers, with PageHelper paging the query that follows
 * it. Most other methods hand their argument straight to one mapper call.
 */
package com.lanlania.fastboot.quatatec.service;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;
import com.mzlion.core.lang.CollectionUtils;
import com.lanlania.fastboot.quatatec.dto.GoodsQueryDTO;
import com.lanlania.fastboot.quatatec.entity.Activity;
import com.lanlania.fastboot.quatatec.entity.Comments;
import com.lanlania.fastboot.quatatec.entity.Goods;
import com.lanlania.fastboot.quatatec.entity.GoodsGiftRelation;
import com.lanlania.fastboot.quatatec.entity.GoodsPropValueCustom;
import com.lanlania.fastboot.quatatec.entity.GoodsSkuDetail;
import com.lanlania.fastboot.quatatec.entity.GoodsSpecRelation;
import com.lanlania.fastboot.quatatec.mapper.ActivityMapper;
import com.lanlania.fastboot.quatatec.mapper.CommentsMapper;
import com.lanlania.fastboot.quatatec.mapper.GoodsClassifyCustomMapper;
import com.lanlania.fastboot.quatatec.mapper.GoodsClassifyMapper;
import com.lanlania.fastboot.quatatec.mapper.GoodsMapper;
import com.lanlania.fastboot.quatatec.mapper.GoodsPropHeadCustomMapper;
import com.lanlania.fastboot.quatatec.mapper.GoodsSkuDetailMapper;
import com.lanlania.fastboot.quatatec.mapper.GoodsSpecRelationMapper;
import com.lanlania.fastboot.quatatec.newmapper.GoodsGroupRelationPOMapper;
import com.lanlania.fastboot.quatatec.newmapper.GoodsPOMapper;
import com.lanlania.fastboot.quatatec.po.GoodsGroupRelationPO;
import com.lanlania.fastboot.quatatec.po.GoodsGroupRelationPOExample;
import com.lanlania.fastboot.quatatec.po.GoodsPO;
import com.lanlania.fastboot.quatatec.po.GoodsPOExample;
import com.lanlania.fastboot.quatatec.utils.response.ResponseData;
import com.lanlania.fastboot.quatatec.vo.GuessGoodsVO;
import com.lanlania.fastboot.util.StringUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Primary;
import org.springframework.stereotype.Service;

import tk.mybatis.mapper.entity.Example;

/**
 * @Description 商品业务实现
 */
@Service
@Primary
public class GoodsServiceImpl implements GoodsService {
    private final static Logger log = LoggerFactory.getLogger(GoodsServiceImpl.class);
    @Autowired
    private GoodsMapper goodsMapper;

    @Autowired
    private GoodsPropHeadCustomMapper goodsPropHeadCustomMapper;

    @Autowired
    private ActivityMapper activityMapper;

    @Autowired
    private GoodsSpecRelationMapper goodsSpecRelationMapper;

    @Autowired
    private GoodsSkuDetailMapper goodsSkuDetailMapper;

    @Autowired
    private CommentsMapper commentsMapper;

    @Autowired
    private GoodsClassifyCustomMapper goodsClassifyCustomMapper;

    @Autowired
    private GoodsClassifyMapper goodsClassifyMapper;
    @Resource
    private GoodsGroupRelationPOMapper goodsGroupRelationPOMapper;

    @Resource
    private GoodsPOMapper goodsPOMapper;


    /**
     * Each loaded goods gets its SKU list from selectPartSku, which costs one extra query per
     * goods.
     */
    @Override
    public List<Goods> findByCondition(GoodsQueryDTO condition) {
        // The parameter is already a GoodsQueryDTO, so this cast changes nothing; goodsQueryDTO
        // and condition are the same object throughout.
        GoodsQueryDTO goodsQueryDTO=(GoodsQueryDTO)condition;
        log.info("GoodsServiceImpl#findByCondition goodsQueryDTO:{}", JSON.toJSONString(goodsQueryDTO));
        // This mapper call over the whole DTO gives the base list; every later step only removes
        // entries or fills in derived fields.
        List<Goods> goods = goodsMapper.selectGoodsListByClassifyId(goodsQueryDTO);
        log.info("GoodsServiceImpl#findByCondition goods:{}", JSONObject.toJSONString(goods));
        for(Goods egoods:goods){
            List<GoodsSkuDetail> goodsSkuDetailList = goodsSkuDetailMapper.selectPartSku(egoods.getId());
            egoods.setGoodsSkuDetailList(goodsSkuDetailList);
        }


        //遍历所有商品的分类id
        List<Integer> goodsIdByClassifyId = new ArrayList<>();

        // Ids collects goods ids from every child classify of the first-level classify, so a goods
        // under two children is added twice; only membership is checked later.
        List<Integer> classifyIdsByCId = new ArrayList<>();
        List<Integer> Ids = new ArrayList<>();

        // GoodsIds plays the same role for classifies matched by name.
        List<Integer> classifyIdsByCName = new ArrayList<>();
        List<Integer> GoodsIds = new ArrayList<>();



        //此分支为每个商品id对应的list
        if (((GoodsQueryDTO) condition).getClassifyId() != null) {
            // Only a single query runs here, for the one given classify id.
            goodsIdByClassifyId.addAll(goodsClassifyCustomMapper.selectGoodsIdByClassifyId(((GoodsQueryDTO) condition).getClassifyId()));
        }
        log.info("商品id{}:", JSONObject.toJSONString(goodsIdByClassifyId));

        //此分支为 一级分类里有的 商品
        if(((GoodsQueryDTO) condition).getFirstClassifyId() != null) {
            // Child classify ids for this merchant under the first-level classify, followed by one
            // goods-id query per child.
            classifyIdsByCId =  goodsClassifyMapper.selectIdByPidNMerchant(((GoodsQueryDTO) condition).getMerchantId(),((GoodsQueryDTO) condition).getFirstClassifyId());


                for(Integer classId:classifyIdsByCId){
                    Ids.addAll(goodsClassifyCustomMapper.selectGoodsIdByClassifyId(classId));
                }

        }
        log.info("Ids:{},",JSONObject.toJSONString(Ids));
        //此分支为根据名字找到的商品
        if(((GoodsQueryDTO) condition).getFirstClassifyName() != null) {
            // selectIdByCName receives the whole DTO rather than just the name.
            classifyIdsByCName =  goodsClassifyMapper.selectIdByCName(goodsQueryDTO);
            for(Integer classId:classifyIdsByCName){
                GoodsIds.addAll(goodsClassifyCustomMapper.selectGoodsIdByClassifyId(classId));
            }
        }
        log.info("GoodsIds:{}", JSONObject.toJSONString(GoodsIds));
        //配合后面进行商品列表筛选
        Iterator<Goods> car = goods.iterator();
        // Removal goes through the iterator so entries can be dropped while walking; calling
        // goods.remove inside a for-each would throw ConcurrentModificationException.
        while (car.hasNext()) {

            Goods goods1 = car.next();

            // A list filters only when its condition was given. A given condition that matched no
            // goods removes every goods.
            if (goodsQueryDTO.getClassifyId() != null && !goodsIdByClassifyId.contains(goods1.getId())) {
                car.remove();
                continue;
            }

            if (goodsQueryDTO.getFirstClassifyId() != null && !Ids.contains(goods1.getId())) {
                car.remove();
                continue;
            }

            if (goodsQueryDTO.getFirstClassifyName() != null && !GoodsIds.contains(goods1.getId())) {
                car.remove();
                continue;
            }

            // Stock and custom start sales are summed over every SKU, e.g. SKUs with stock 0 and 0
            // and custom start sales 5 and 3 give skuStock 0 and customStart 8.
            List<GoodsSkuDetail> goodsSkuDetailList = goods1.getGoodsSkuDetailList();
            Integer skuStock = 0;
            Integer customStart = 0;
            for (GoodsSkuDetail sku : goodsSkuDetailList) {
                skuStock += sku.getStock();
                customStart += sku.getCustomStartSales();
            }
            // saleOut becomes 1 when total stock is 0 or less, which includes goods with no SKUs
            // at all, since the sum then stays 0.
            goods1.setSaleOut(skuStock <= 0 ? 1 : 0);
            // Total sales add SKU custom starts, goods custom starts and actual sales, e.g. 8 + 10
            // + 7 = 25.
            goods1.setSumSalesAmount(customStart + goods1.getCustomStartSales() + goods1.getActualSales());
            log.info("当前merchatId:{},GoodsNo:{},id:{}", ((GoodsQueryDTO) condition).getMerchantId(), goods1.getGoodsNo(), goods1.getId());
            // Only the first SKU sets the price: a negative sales price drops the goods, otherwise
            // it becomes salePrice. With an empty SKU list, salePrice and marketPrice keep their
            // loaded values.
            if (!goods1.getGoodsSkuDetailList().isEmpty() && goods1.getGoodsSkuDetailList().get(0).getSalesPrice().compareTo(BigDecimal.ZERO) < 0) {
                car.remove();
                continue;
            } else if (!goods1.getGoodsSkuDetailList().isEmpty() && goods1.getGoodsSkuDetailList().get(0).getSalesPrice().compareTo(BigDecimal.ZERO) >= 0) {
                goods1.setSalePrice(goods1.getGoodsSkuDetailList().get(0).getSalesPrice());
            }
            if (!goods1.getGoodsSkuDetailList().isEmpty()) {
                goods1.setMarketPrice(goods1.getGoodsSkuDetailList().get(0).getMarketPrice());
            }


        }


            log.info("第二版查询Goods列表2:{}",JSONObject.toJSONString(goods));
        // The returned list is the mapper's list, changed in place.
        return goods;
    }


    /**
     * Unlike findByCondition(GoodsQueryDTO), this version attaches no SKUs and applies no extra
     * filtering or derived fields.
     */
    @Override
    public List<Goods> findByConditionV1(Object condition) {
        GoodsQueryDTO goodsQueryDTO=(GoodsQueryDTO)condition;
        List<Goods> goods = goodsMapper.selectGoodsListByClassifyIdV1(goodsQueryDTO);
        return goods;
    }


    @Override
    public Goods findOneByCondition(Goods condition) {
        return goodsMapper.selectGoodsById(condition);
    }

    @Override
    public List<GoodsPropValueCustom> getGoodsPropsByGoodsId(Integer goodsId) {
        return goodsPropHeadCustomMapper.selectGoodsPropsByGoodsId(goodsId);
    }

    @Override
    public List<GoodsGiftRelation> getGoodsGiftsByGoodsId(Integer goodsId) {
        return goodsMapper.selectGoodsGiftsByGoodsId(goodsId);
    }

    @Override
    public List<Activity> getGoodsActivityByGoodsId(Integer goodsId) {
        return activityMapper.selectGoodsActivityByGoodsId(goodsId);
    }

    @Override
    public List<GoodsSpecRelation> getGoodsSpecs(Integer goodsId) {
        return goodsSpecRelationMapper.selectGoodsSpecs(goodsId);
    }

    @Override
    public List<GoodsSkuDetail> getGoodsSkus(Integer goodsId) {
        // tk.mybatis select turns every non-null property into an equality condition, so only
        // enabled, undeleted SKUs of this goods are returned.
        GoodsSkuDetail goodsSkuDetail = new GoodsSkuDetail();
        goodsSkuDetail.setGoodsId(goodsId);
        goodsSkuDetail.setIsDel(Boolean.FALSE);
        goodsSkuDetail.setIsEnabled(Boolean.TRUE);
        return goodsSkuDetailMapper.select(goodsSkuDetail);
    }

    @Override
    public List<Comments> getGoodsEvaluate(Integer goodsId) {
        return commentsMapper.selectGoodsEvaluate(goodsId);
    }

    @Override
    public Goods findById(Integer id) {
        return goodsMapper.selectByPrimaryKey(id);
    }

    @Override
    public List<Goods> findByCondition(Goods condition) {
        // One query runs per SKU number, and results are added in the order of goodsSkuList.
        List<String> goodsSkuList = condition.getGoodsSkuList();

        List<Goods> includedGoods = new ArrayList<>();

        goodsSkuList.forEach(sku->{
            // The caller's condition is changed on each pass, so afterwards its skuNo holds the
            // last SKU. A goods reached by two SKUs is added twice.
            condition.setSkuNo(sku);
            includedGoods.add(goodsMapper.selectBySkunoAndMerchantId(condition));
        });

        return includedGoods;
    }

    @Override
    public List<Goods> findByConditionWithGoodsId(Goods condition) {
        Example example = new Example(Goods.class);
        Example.Criteria criteria = example.createCriteria();

        // The id filter applies only when the list is non-empty; an empty list leaves ids
        // unrestricted rather than matching nothing.
        if (condition.getIdList() != null && !condition.getIdList().isEmpty()) {
            criteria.andIn("id",condition.getIdList());
        }
        // These four conditions are added on every call, whatever values the condition holds.
        criteria.andEqualTo("merchantId",condition.getMerchantId())
                .andLike("goodsName", StringUtils.fullFuzzy(condition.getGoodsName()))
                .andEqualTo("isDel",false)
                .andEqualTo("isShelved",condition.getIsShelved());
        return goodsMapper.selectByExample(example);
    }

    @Override
    public ResponseData findByGroudId(Integer merchantId, Integer groudId, Integer page, Integer pageSize, Boolean pageJudge) {
        // PageHelper.startPage pages only the next query on this thread, so it must come directly
        // before findByGroudId. The PageInfo then carries the page data and totals.
        if(pageJudge){
            PageHelper.startPage(page, pageSize);
            List<GoodsPO> goodsPOList = goodsPOMapper.findByGroudId(merchantId, groudId);
            PageInfo<GoodsPO> pageInfo = new PageInfo<>(goodsPOList);
            log.info("查询出的分组商品列表："+JSON.toJSON(pageInfo));
            return new ResponseData(pageInfo);
        }else {
            //不分页返回list
            List<GoodsPO> goodsPOList = goodsPOMapper.findByGroudId(merchantId, groudId);
            return new ResponseData(goodsPOList);
        }
    }

    @Override
    public PageInfo guessGoods(Integer merchantId, GuessGoodsVO guessGoodsVO) {
        // The result is null when no group ids are given or no valid relation matches them.
        if (CollectionUtils.isNotEmpty(guessGoodsVO.getGroudId())) {
            GoodsGroupRelationPOExample goodsGroupRelationPOExample = new GoodsGroupRelationPOExample();
            goodsGroupRelationPOExample.createCriteria()
                    .andMerchantIdEqualTo(merchantId)
                    .andValidEqualTo(true)
                    .andGoodsGroupIdIn(guessGoodsVO.getGroudId());
            List<GoodsGroupRelationPO> goodsGroupRelationPOList = goodsGroupRelationPOMapper.selectByExample(goodsGroupRelationPOExample);
            log.info("该分组下的其他商品{}", JSON.toJSON(goodsGroupRelationPOList));
            if (CollectionUtils.isNotEmpty(goodsGroupRelationPOList)) {
                // A goods in several of the groups yields repeated ids here; the IN condition
                // still matches it once.
                List<Integer> goodsIds = goodsGroupRelationPOList.stream().map(GoodsGroupRelationPO::getGoodsId).collect(Collectors.toList());
                GoodsPOExample goodsPOExample = new GoodsPOExample();
                goodsPOExample.createCriteria().andMerchantIdEqualTo(merchantId).andValidEqualTo(true)
                        .andIsDelEqualTo(false).andIdIn(goodsIds);
                // startPage sits after the relation query so that only the goods query is paged.
                PageHelper.startPage(guessGoodsVO.getPage(),guessGoodsVO.getPageSize());
                List<GoodsPO> goodsPOS = goodsPOMapper.selectByExample(goodsPOExample);
                PageInfo<GoodsGroupRelationPO> pageInfo = new PageInfo(goodsPOS);
                log.info("GoodsServiceImpl_guessGoods{}",JSON.toJSON(pageInfo));
                return pageInfo;
            }
        }
        return null;
    }

    @Override
    public void incrementSales(List<Goods> goodsList) {
        // The whole list goes to the mapper in one call.
        goodsMapper.incrementSales(goodsList);
    }

    @Override
    public GoodsPO findByNo(Integer merchantId, String goodsNo) {
        GoodsPOExample goodsPOExample = new GoodsPOExample();
        goodsPOExample.createCriteria()
                .andMerchantIdEqualTo(merchantId)
                .andGoodsNoEqualTo(goodsNo)
                .andIsDelEqualTo(false)
                .andValidEqualTo(true)
                .andIsShelvedEqualTo(true);
        List<GoodsPO> goodsPOS = goodsPOMapper.selectByExample(goodsPOExample);
        // When no shelved, valid, undeleted goods has this number the result is null; otherwise
        // the first row the mapper returns is used.
        if (CollectionUtils.isEmpty(goodsPOS)) {
            return null;
        }
        return goodsPOS.get(0);
    }
}
