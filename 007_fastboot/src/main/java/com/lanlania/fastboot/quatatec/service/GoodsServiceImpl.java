/*
 * Implements the goods service on top of tk.mybatis mappers. add validates and inserts a goods row
 * with its property, classify and tag rows. update applies per-item add and delete flags to those
 * child lists, inserts, updates or soft-deletes SKUs, copies the lowest SKU price, market price
 * and points onto the goods row, and then refreshes the goods name and number in activity rule
 * combinations. The other methods query, shelve, soft-delete, count and total goods, and most of
 * them are scoped by merchant and skip rows with isDel set. CustomException is thrown from methods
 * with no throws clause, so it is unchecked, and when a method is called through the Spring proxy
 * a failure midway rolls back writes that the class-level transaction has already made.
 */
package com.lanlania.fastboot.quatatec.service;

import com.lanlania.fastboot.quatatec.dto.GoodsStatisticalDTO;
import com.lanlania.fastboot.quatatec.entity.ActivityRuleCombination;
import com.lanlania.fastboot.quatatec.entity.Goods;
import com.lanlania.fastboot.quatatec.entity.GoodsClassifyCustom;
import com.lanlania.fastboot.quatatec.entity.GoodsPropValueCustom;
import com.lanlania.fastboot.quatatec.entity.GoodsSkuDetail;
import com.lanlania.fastboot.quatatec.entity.GoodsSpecRelation;
import com.lanlania.fastboot.quatatec.entity.GoodsTagCustom;
import com.lanlania.fastboot.quatatec.mapper.ActivityRuleCombinationMapper;
import com.lanlania.fastboot.quatatec.mapper.GoodsClassifyCustomMapper;
import com.lanlania.fastboot.quatatec.mapper.GoodsMapper;
import com.lanlania.fastboot.quatatec.mapper.GoodsPropHeadCustomMapper;
import com.lanlania.fastboot.quatatec.mapper.GoodsPropValueCustomMapper;
import com.lanlania.fastboot.quatatec.mapper.GoodsSkuDetailMapper;
import com.lanlania.fastboot.quatatec.mapper.GoodsSpecRelationMapper;
import com.lanlania.fastboot.quatatec.mapper.GoodsTagCustomMapper;
import com.lanlania.fastboot.core.exception.CustomException;
import com.lanlania.fastboot.util.InputValidator;
import com.lanlania.fastboot.util.StringUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

import tk.mybatis.mapper.entity.Example;

/**
 * 商品service实现类
 */
@Service
@Transactional
public class GoodsServiceImpl implements GoodsService {

    @Autowired
    private GoodsMapper goodsMapper;

    @Autowired
    private GoodsTagCustomMapper goodsTagCustomMapper;

    @Autowired
    private GoodsClassifyCustomMapper goodsClassifyCustomMapper;

    @Autowired
    private GoodsPropValueCustomMapper goodsPropValueCustomMapper;

    @Autowired
    private GoodsSkuDetailMapper goodsSkuDetailMapper;

    @Autowired
    private GoodsSpecRelationMapper goodsSpecRelationMapper;

    @Autowired
    private GoodsPropHeadCustomMapper goodsPropHeadCustomMapper;

    /**
     * Used only by delete, to clear the activity entries of a goods once it has been soft-deleted.
     */
    @Autowired
    private ActivityService activityService;

    /**
     * Used by update to copy the new goods name and number into combinations that reference the
     * goods.
     */
    @Autowired
    private ActivityRuleCombinationMapper activityRuleCombinationMapper;

    /**
     * Checks run before any write. They require an express template, a cover image and banner
     * images; a limitation, when given, must pass the natural-number check; a video cover image is
     * required whenever video paths are non-empty.
     */
    @Override
    public Goods add(Goods goods) {

        //验证运费模板不能为空
        InputValidator.checkEmpty(goods.getExpressTemplateId(),"运费模板");
        //验证详情页商品图不能为空
        InputValidator.checkEmpty(goods.getCoverImg(), "详情页商品图");
        //验证列表页展示图不能为空
        InputValidator.checkEmpty(goods.getBannerImgPaths(),"列表页展示图");
        if(goods.getLimitation() != null){
            //验证限购数量为自然数
            InputValidator.checkNaturalNumber(goods.getLimitation(),"限购数量");
        }
        //是否上传了视频
        if(!StringUtils.isEmpty(goods.getVideoPaths())){
            //验证视频封面图不能为空
            InputValidator.checkEmpty(goods.getVideoImg(), "视频封面图");
        }

        // The goods number must be unique per merchant among rows not soft-deleted, whether gift
        // or not, so a deleted goods frees its number for reuse.
        Example example = new Example(Goods.class);
        example.createCriteria().andEqualTo("goodsNo",goods.getGoodsNo()).andEqualTo("merchantId",goods.getMerchantId()).andEqualTo("isDel", false);
        List<Goods> goodsList = goodsMapper.selectByExample(example);
        if(goodsList.size() > 0){
            throw new CustomException("商品编号重复");
        }

        // One timestamp is shared by the goods row and every child row that is created with it.
        Date data = new Date();
        goods.setGmtCreate(data);
        // A new goods always starts unshelved, whatever the caller sent.
        goods.setIsShelved(false);
        goodsMapper.insertSelective(goods);

        // Child rows are stamped with the id read from goods after the insert, so they depend on
        // the insert filling it in; all three lists must be non-null because they are iterated
        // without a check.
        for (GoodsPropValueCustom gpvc:goods.getGoodsPropValueCustomList()) {
            gpvc.setGmtCreate(data);
            gpvc.setGoodsId(goods.getId());
        }

        for (GoodsClassifyCustom gcc:goods.getGoodsClassifyCustomList()) {
            gcc.setGmtCreate(data);
            gcc.setGoodsId(goods.getId());
        }

        for (GoodsTagCustom gtc:goods.getGoodsTagCustomList()) {
            gtc.setGmtCreate(data);
            gtc.setGoodsId(goods.getId());
        }

        // insertList is skipped for an empty list, so a goods with no properties, classifies or
        // tags inserts only the goods row.
        if(goods.getGoodsPropValueCustomList().size() > 0){
            goodsPropValueCustomMapper.insertList(goods.getGoodsPropValueCustomList());
        }
        if(goods.getGoodsClassifyCustomList().size() > 0){
            goodsClassifyCustomMapper.insertList(goods.getGoodsClassifyCustomList());
        }
        if(goods.getGoodsTagCustomList().size() > 0){
            goodsTagCustomMapper.insertList(goods.getGoodsTagCustomList());
        }

        return goods;
    }

    /**
     * Child lists are optional here: a null list is left untouched. In each list an entry with no
     * id is inserted, and an entry with isDelete true is deleted by primary key. The two tests are
     * separate, so one entry can trigger both.
     */
    @Override
    public int update(Goods goods) {

        if(goods.getLimitation() != null){
            //验证限购数量为自然数
            InputValidator.checkNaturalNumber(goods.getLimitation(),"限购数量");
        }

        Date date = new Date();
        goods.setGmtModified(date);
        //验证是否要删除视频
        if(goods.getVideoDelete() != null){
            // Empty strings are written instead of null, because a selective update skips null
            // fields and would leave the stored video untouched.
            if(goods.getVideoDelete()){
                goods.setVideoImg("");
                goods.setVideoPaths("");
            }
        }

        //修改商品属性(添加与删除)
        if(goods.getGoodsPropValueCustomList() != null ){
            for (GoodsPropValueCustom gpvc: goods.getGoodsPropValueCustomList()) {
                if(gpvc.getId() == null){
                    gpvc.setGmtCreate(date);
                    gpvc.setGoodsId(goods.getId());
                    goodsPropValueCustomMapper.insertSelective(gpvc);
                }
                if(gpvc.getIsDelete() != null){
                    if(gpvc.getIsDelete()){
                        goodsPropValueCustomMapper.deleteByPrimaryKey(gpvc);
                    }
                }
            }
        }

        //修改商品归属(添加与删除)
        if(goods.getGoodsClassifyCustomList() != null){
            for (GoodsClassifyCustom gcc: goods.getGoodsClassifyCustomList()) {
                if(gcc.getId() == null){
                    gcc.setGmtCreate(date);
                    gcc.setGoodsId(goods.getId());
                    goodsClassifyCustomMapper.insertSelective(gcc);
                }
                if(gcc.getIsDelete() != null){
                    if(gcc.getIsDelete()){
                        //验证同级分类是否还存在有其他叶子分类
                        Integer count = goodsClassifyCustomMapper.countclassByid(goods.getId(),gcc.getId());
                        // A zero count means no other leaf of the same level remains for this
                        // goods, so the row linking the goods to the parent classify is removed
                        // too. The count is taken before the entry itself is deleted.
                        if(count == 0){
                            //删除父级
                            Integer pid = goodsClassifyCustomMapper.selectPidById(gcc.getClassifyId());
                            // The parent id comes from selectPidById on this entry's classifyId,
                            // and only rows of this goods with that classify are matched.
                            Example example = new Example(GoodsClassifyCustom.class);
                            example.createCriteria().andEqualTo("goodsId",goods.getId()).andEqualTo("classifyId",pid);
                            goodsClassifyCustomMapper.deleteByExample(example);
                        }
                        //删除本身
                        goodsClassifyCustomMapper.deleteByPrimaryKey(gcc);
                    }
                }
            }
        }

        //修改商品标签(添加与删除)
        if(goods.getGoodsTagCustomList() != null){
            for (GoodsTagCustom gtc: goods.getGoodsTagCustomList()) {
                if(gtc.getId() == null){
                    gtc.setGmtCreate(date);
                    gtc.setGoodsId(goods.getId());
                    goodsTagCustomMapper.insertSelective(gtc);
                }
                if(gtc.getIsDelete() != null){
                    if(gtc.getIsDelete()){
                        goodsTagCustomMapper.deleteByPrimaryKey(gtc);
                    }
                }

            }
        }

        //修改sku(修改 删除 )
        if(goods.getIsUniform() != null){
            //是否统一规格
            if(goods.getIsUniform()){
                //统一规格
                GoodsSkuDetail goodsSkuDetail = goods.getGoodsSkuDetailList().get(0);
                // With a uniform spec only the first SKU entry is used, so the list needs at least
                // one element. Price and points checks run only when isGift equals 0.
                if(goods.getIsGift() == 0){
                    // compareTo(...) < 1 rejects zero as well as negatives, so a sales price of
                    // 0.00 fails here.
                    if(goodsSkuDetail.getSalesPrice().compareTo(new BigDecimal("0")) < 1){
                        throw new CustomException("金额不能小于0");
                    }
                    if(goodsSkuDetail.getMarketPrice().compareTo(new BigDecimal("0")) < 1){
                        throw new CustomException("金额不能小于0");
                    }
                    // A market price below the sales price is rejected, for example market 99 with
                    // sales 100; equal prices pass.
                    if(goodsSkuDetail.getMarketPrice().compareTo(goodsSkuDetail.getSalesPrice()) < 0){
                        throw new CustomException("吊牌价不能低于销售价");
                    }
                    // For any priceSystem other than 0 the SKU must carry at least 1 point.
                    if(!goods.getPriceSystem().equals(0)){
                        if(goodsSkuDetail.getIntegralPoints().compareTo(0L) < 1){
                            throw new CustomException("积分不能为0");
                        }
                    }
                }
                //添加与修改
                if(goodsSkuDetail.getId() == null){
                    goodsSkuDetail.setMerchantId(goods.getMerchantId());
                    List<GoodsSkuDetail> list = goodsSkuDetailMapper.selectSkuNoRepeat(goodsSkuDetail);
                    if(list.size() > 0){
                        throw new CustomException("sku编码有重复");
                    }
                    goodsSkuDetail.setGoodsId(goods.getId());
                    goodsSkuDetail.setGmtCreate(date);
                    goodsSkuDetail.setIsUniform(true);
                    goodsSkuDetailMapper.insertSelective(goodsSkuDetail);
                }else{
                    goodsSkuDetail.setMerchantId(goods.getMerchantId());
                    // The SKU's own id is passed as noId to the duplicate-code query, and an empty
                    // result is required before it is updated.
                    goodsSkuDetail.setNoId(goodsSkuDetail.getId());
                    List<GoodsSkuDetail> list = goodsSkuDetailMapper.selectSkuNoRepeat(goodsSkuDetail);
                    if(list.size() > 0){
                        throw new CustomException("sku编码有重复");
                    }
                    goodsSkuDetail.setGmtModified(date);
                    goodsSkuDetailMapper.updateByPrimaryKeySelective(goodsSkuDetail);
                }
                //设置价格、吊牌价、积分
                goods.setSalePrice(goodsSkuDetail.getSalesPrice());
                goods.setMarketPrice(goodsSkuDetail.getMarketPrice());
                // Points are copied from the first SKU whatever the priceSystem, unlike the
                // multi-spec branch.
                goods.setIntegralPoints(goods.getGoodsSkuDetailList().get(0).getIntegralPoints());
            }else{
                //多规格
                List<GoodsSkuDetail> goodsSkuDetailList = goods.getGoodsSkuDetailList();
                // An empty list skips soft-deletion, the minimum prices and the spec relations
                // entirely, so the stored SKUs stay as they are.
                if(goodsSkuDetailList.size() > 0){
                    //逻辑删除多余的sku
                    Example example = new Example(GoodsSkuDetail.class);
                    // This query does not filter on isDel, so SKUs already soft-deleted are
                    // matched and flagged again.
                    example.createCriteria().andEqualTo("goodsId",goods.getId());
                    List<GoodsSkuDetail> goodsSkuDetails = goodsSkuDetailMapper.selectByExample(example);
                    List<Integer> ids = new ArrayList<>();
                    goodsSkuDetailList.forEach(e->{
                        ids.add(e.getId());
                    });
                    // Example: stored SKU ids 5, 6 and 7 with submitted ids 5, 7 and null mark 6
                    // deleted; the null entry is inserted further down.
                    for (GoodsSkuDetail g :goodsSkuDetails) {
                        if(!ids.contains(g.getId())){
                            g.setIsDel(true);
                            goodsSkuDetailMapper.updateByPrimaryKeySelective(g);
                        }
                    }

                    // Minimums are seeded from the first entry and the loop includes it again.
                    // Sales prices 30, 20 and 25 give 20.
                    BigDecimal minSalePrice = goodsSkuDetailList.get(0).getSalesPrice();
                    BigDecimal minMarketPrice = goodsSkuDetailList.get(0).getMarketPrice();
                    Long minIntegralPoints = goodsSkuDetailList.get(0).getIntegralPoints();
                    for (GoodsSkuDetail g:goodsSkuDetailList) {
                        if(g.getSalesPrice().compareTo(new BigDecimal("0")) < 1){
                            throw new CustomException("金额不能小于0");
                        }
                        if(g.getMarketPrice().compareTo(new BigDecimal("0")) < 1){
                            throw new CustomException("金额不能小于0");
                        }
                        if(g.getMarketPrice().compareTo(g.getSalesPrice()) < 0){
                            throw new CustomException("吊牌价不能低于销售价");
                        }
                        if(!goods.getPriceSystem().equals(0)){
                            if(g.getIntegralPoints().compareTo(0L) < 1){
                                throw new CustomException("积分不能为0");
                            }
                        }
                        //最小价格、积分、吊牌价
                        if(g.getSalesPrice().compareTo(minSalePrice) < 0){
                            minSalePrice = g.getSalesPrice();
                        }
                        if(g.getMarketPrice().compareTo(minMarketPrice) < 0){
                            minMarketPrice = g.getMarketPrice();
                        }
                        // When priceSystem is 0 the points minimum stays at the first entry's
                        // value.
                        if(!goods.getPriceSystem().equals(0)){
                            if(g.getIntegralPoints().compareTo(minIntegralPoints) < 0){
                                minIntegralPoints = g.getIntegralPoints();
                            }
                        }
                        // SKUs are written one at a time, so a duplicate code found on a later
                        // entry throws after earlier entries were written, leaving the transaction
                        // to undo them.
                        if(g.getId() == null){
                            //添加
                            g.setMerchantId(goods.getMerchantId());
                            List<GoodsSkuDetail> list = goodsSkuDetailMapper.selectSkuNoRepeat(g);
                            if(list.size() > 0) {
                                throw new CustomException("sku编码有重复");
                            }
                            g.setGoodsId(goods.getId());
                            g.setGmtCreate(date);
                            g.setIsUniform(false);
                            goodsSkuDetailMapper.insertSelective(g);
                        }else{
                            g.setMerchantId(goods.getMerchantId());
                            g.setNoId(g.getId());
                            List<GoodsSkuDetail> list = goodsSkuDetailMapper.selectSkuNoRepeat(g);
                            if(list.size() > 0) {
                                throw new CustomException("sku编码有重复");
                            }
                            g.setGmtModified(date);
                            goodsSkuDetailMapper.updateByPrimaryKeySelective(g);
                        }
                    }

                    // The goods row shows the lowest price, market price and points across its
                    // SKUs, each minimum possibly taken from a different SKU.
                    goods.setSalePrice(minSalePrice);
                    goods.setMarketPrice(minMarketPrice);
                    goods.setIntegralPoints(minIntegralPoints);

                    // Relations are replaced wholesale: every existing relation of the goods is
                    // deleted and the submitted list inserted. The list must be non-null, and an
                    // empty list keeps the old relations.
                    if(goods.getGoodsSpecRelationList().size() > 0){
                        //清空所有sku和可变成员属性的关系
                        Example example4 = new Example(GoodsSpecRelation.class);
                        example4.createCriteria().andEqualTo("goodsId",goods.getId());
                        goodsSpecRelationMapper.deleteByExample(example4);
                        //添加
                        goodsSpecRelationMapper.insertList(goods.getGoodsSpecRelationList());
                    }
                }
            }
        }

        // Selective update: null fields on the incoming goods keep their stored values.
        int i = goodsMapper.updateByPrimaryKeySelective(goods);
        if(i > 0){
            Example example = new Example(ActivityRuleCombination.class);
            example.createCriteria().andEqualTo("goodsId", goods.getId());
            List<ActivityRuleCombination> combinations = activityRuleCombinationMapper.selectByExample(example);
            // A null goods name or number leaves that field unchanged in each combination, because
            // the update is selective.
            combinations.forEach(c -> {
                c.setGoodsName(goods.getGoodsName());
                c.setGoodsNo(goods.getGoodsNo());
                activityRuleCombinationMapper.updateByPrimaryKeySelective(c);
            });
        }

        return i;
    }

    @Override
    public Goods findById(Integer id) {

        return goodsMapper.selectById(id);
    }

    @Override
    public List<Goods> findByConditionForActivity(Goods goods) {
        return goodsMapper.goodsListForActivity(goods);
    }

    @Override
    public List<Goods> findByCondition(Goods goods) {
        return goodsMapper.goodsList(goods);
    }

    /**
     * Each goods in the list is filled in place with one query per classify row, and the same list
     * is returned. When several rows share a level, the last one read wins.
     */
    @Override
    public List<Goods> addCategoryName(List<Goods> list) {
        // 商品归属的分类中父级为0的是一级分类, 其余是二级分类
        for (Goods goods : list) {
            for (GoodsClassifyCustom classify : goodsClassifyCustomMapper.selectByGoodsId(goods.getId())) {
                // A null parent id does not equal 0, so such a classify is treated as
                // second-level.
                if (Integer.valueOf(0).equals(goodsClassifyCustomMapper.selectPidById(classify.getClassifyId()))) {
                    goods.setFirstCategoryName(classify.getClassifyName());
                } else {
                    goods.setSecondCategoryName(classify.getClassifyName());
                }
            }
        }
        return list;
    }

    /**
     * Only when checked is 1 does each goods need at least one SKU that is not soft-deleted. The
     * first goods without one aborts the whole batch before any status changes.
     */
    @Override
    public int updateShelved(List<Goods> goodsList,Integer checked) {
        //重新上架验证有没有规格
        if(checked == 1){
            for (Goods g :goodsList) {
                Example example = new Example(GoodsSkuDetail.class);
                example.createCriteria().andEqualTo("goodsId",g.getId()).andEqualTo("isDel",false);
                List<GoodsSkuDetail> list = goodsSkuDetailMapper.selectByExample(example);
                if(list.size() < 1){
                    throw new CustomException("编号"+g.getGoodsNo()+"商品没有设置规格");
                }
            }
        }
        // Returns the mapper's affected-row count for the whole list.
        return goodsMapper.updateShelved(goodsList,checked);
    }

    /**
     * The goods must exist and be unshelved; otherwise the call throws before anything is written.
     */
    @Override
    public int delete(Integer id) {
        Goods goods1 = goodsMapper.selectByPrimaryKey(id);
        if(goods1.getIsShelved()){
            throw new CustomException("商品需要先下架才能删除");
        }

        Goods goods = new Goods();
        goods.setId(id);
        goods.setIsDel(true);
        // A soft delete: only isDel is set, and the row and its child rows stay in place.
        int result = goodsMapper.updateByPrimaryKeySelective(goods);
        if (result > 0) {
            // Activity cleanup runs only when the row update matched, so an id that updates
            // nothing leaves activities alone.
            activityService.deleteActivityGoods(id);
        }

        return result;
    }

    @Override
    public List<Goods> goodsStock(Goods goods) {
        return goodsMapper.goodsStock(goods);
    }

    /**
     * Returns the first matching gift that is not deleted; it throws rather than returning null
     * when none exists.
     */
    @Override
    public Goods findGiftByNo(Integer merchantId,String goodsNo){
        Example example = new Example(Goods.class);
        example.createCriteria().andEqualTo("goodsNo",goodsNo).andEqualTo("merchantId",merchantId).andEqualTo("isGift",true).andEqualTo("isDel",false);
        List<Goods> list = goodsMapper.selectByExample(example);
        if(list.size() > 0){
            return list.get(0);
        }else{
            throw new CustomException("没有此编号的赠品");
        }
    }

    /**
     * When rows exist, a total row labelled 总计 is put first. Null fields count as 0, and an empty
     * result gets no total row.
     */
    @Override
    public List<GoodsStatisticalDTO> goodsStatisticalList(Goods goods) {

        List<GoodsStatisticalDTO> goodsStatisticalDTOS = goodsMapper.goodsStatisticalList(goods);

        if(goodsStatisticalDTOS.size() > 0){
            GoodsStatisticalDTO goodsStatisticalDTO = new GoodsStatisticalDTO();
            goodsStatisticalDTO.setGoodsNo("总计");
            goodsStatisticalDTO.setAmount(new BigDecimal("0"));
            goodsStatisticalDTO.setAvgPrice(new BigDecimal("0"));
            goodsStatisticalDTO.setCountCar(0);
            goodsStatisticalDTO.setCountCollect(0);
            goodsStatisticalDTO.setQuantity(0);

            for (GoodsStatisticalDTO g:goodsStatisticalDTOS) {
                goodsStatisticalDTO.setAmount(goodsStatisticalDTO.getAmount().add(g.getAmount() == null ? new BigDecimal("0") : g.getAmount()));
                goodsStatisticalDTO.setAvgPrice(goodsStatisticalDTO.getAvgPrice().add(g.getAvgPrice() == null ? new BigDecimal("0") : g.getAvgPrice()));
                goodsStatisticalDTO.setCountCar((goodsStatisticalDTO.getCountCar() + (g.getCountCar() == null ? 0 : g.getCountCar())));
                goodsStatisticalDTO.setCountCollect((goodsStatisticalDTO.getCountCollect() + (g.getCountCollect() == null ? 0 : g.getCountCollect())));
                goodsStatisticalDTO.setQuantity((goodsStatisticalDTO.getQuantity() + (g.getQuantity() == null ? 0 : g.getQuantity())));
                // The total's avgPrice is a sum of row averages, rounded half-up to 2 places after
                // each addition. For rows of 1.005 and 2.333 it goes 1.01, then 3.343, which
                // rounds to 3.34. Each row's own avgPrice is also rounded, 1.005 to 1.01.
                goodsStatisticalDTO.setAvgPrice(goodsStatisticalDTO.getAvgPrice().setScale(2,BigDecimal.ROUND_HALF_UP));
                if(g.getAvgPrice() != null){
                    g.setAvgPrice(g.getAvgPrice().setScale(2,BigDecimal.ROUND_HALF_UP));
                }
            }
            // Inserting at index 0 shifts the per-goods rows down by one.
            goodsStatisticalDTOS.add(0,goodsStatisticalDTO);
        }
        return goodsStatisticalDTOS;
    }

    @Override
    public Goods selectByGoodsNo(Goods goods) {
        Example example = new Example(Goods.class);
        // Deleted goods are excluded here, and more than one match makes selectOneByExample
        // throw.
        example.createCriteria().andEqualTo("goodsNo",goods.getGoodsNo()).andEqualTo("isGift",false).andEqualTo("merchantId",goods.getMerchantId()).andEqualTo("isDel",false);
        // Returns null when no non-gift goods matches.
        return goodsMapper.selectOneByExample(example);
    }

    @Override
    public Integer selectCountGoodsByExpressId(Integer id) {
        // Counts goods that are not deleted and use this express template, by loading the matching
        // rows and taking the list size.
        Example example = new Example(Goods.class);
        example.createCriteria().andEqualTo("expressTemplateId",id).andEqualTo("isDel",false);
        List<Goods> goods = goodsMapper.selectByExample(example);
        return goods.size();
    }
}
