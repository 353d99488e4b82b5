/*
 * Manages points-mall goods and their SKUs through tk.mybatis Example queries. It adds or edits a
 * goods record together with its SKU list, lists and filters goods with their summed SKU stock,
 * and builds a detail view with spec groups and classifications. It also soft-deletes unshelved
 * goods, switches shelf status, and reads SKU stock and stock logs. Goods and SKUs are linked by
 * goodsId, so SKUs can only be written once the goods row has an id. Most queries limit rows to
 * valid = true, and deleting a goods item clears that flag rather than removing rows.
 */
package com.lanlania.fastboot.quatatec.service;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;
import com.lanlania.fastboot.quatatec.CommonUtil;
import com.lanlania.fastboot.quatatec.dto.integral.GoodSkuSpecDTO;
import com.lanlania.fastboot.quatatec.entity.IntegralClassify;
import com.lanlania.fastboot.quatatec.entity.IntegralConfig;
import com.lanlania.fastboot.quatatec.entity.IntegralGoods;
import com.lanlania.fastboot.quatatec.entity.IntegralGoodsSku;
import com.lanlania.fastboot.quatatec.entity.IntegralSpec;
import com.lanlania.fastboot.quatatec.mapper.IntegralClassifyMapper;
import com.lanlania.fastboot.quatatec.mapper.IntegralConfigMapper;
import com.lanlania.fastboot.quatatec.mapper.IntegralGoodsMapper;
import com.lanlania.fastboot.quatatec.mapper.IntegralGoodsSkuMapper;
import com.lanlania.fastboot.quatatec.mapper.IntegralSpecMapper;
import com.lanlania.fastboot.quatatec.newmapper.IntegralGoodsSkuLogMapper;
import com.lanlania.fastboot.quatatec.po.IntegralGoodsSkuLog;
import com.lanlania.fastboot.quatatec.po.IntegralGoodsSkuLogExample;
import com.lanlania.fastboot.quatatec.utils.response.ResponseData;
import com.lanlania.fastboot.quatatec.utils.response.ResponseUtil;
import com.lanlania.fastboot.quatatec.vo.Integralstore.goods.IntrgralGoodsSkuLogVO;
import com.lanlania.fastboot.core.exception.CustomException;
import com.lanlania.fastboot.util.InputValidator;
import com.lanlania.fastboot.util.StringUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;

import tk.mybatis.mapper.entity.Example;

@Service
public class IntegralGoodsServiceImpl implements IntegralGoodsService {

    private static final Logger log = LoggerFactory.getLogger(IntegralGoodsServiceImpl.class);

    @Autowired
    private IntegralGoodsMapper integralGoodsMapper;

    @Autowired
    private IntegralGoodsSkuMapper integralGoodsSkuMapper;
    @Autowired
    private IntegralClassifyMapper integralClassifyMapper;

    @Autowired
    private IntegralSpecMapper integralSpecMapper;

	@Autowired
	private IntegralConfigMapper integralConfigMapper;

    /**
     * This mapper uses the generated IntegralGoodsSkuLogExample style of query rather than
     * tk.mybatis Example, and getStockLog is its only user here.
     */
    @Autowired
    private IntegralGoodsSkuLogMapper integralGoodsSkuLogMapper;

    /**
     * Validates the request, rejects a goodsNo already used by a valid goods item of the same
     * merchant, and parses the shelf time string. It then inserts the goods and inserts each
     * submitted SKU bound to the new goods id. The SKU checks run inside the loop, so a bad SKU
     * throws after the goods row and any earlier SKUs were written in this transaction.
     */
    @Override
    @Transactional
    public ResponseData addGoods(IntegralGoods integralGoods) {
        log.info("商品新增。。。  入参={}", JSON.toJSONString(integralGoods));
        //基本信息校验
        InputValidator.checkEmpty(integralGoods.getCoverImg(), "列表缩略图地址");
        InputValidator.checkEmpty(integralGoods.getBannerImgPaths(), "商品首页轮播图地址");
        InputValidator.checkEmpty(integralGoods.getSkus(), "商品sku列表");
        InputValidator.checkEmpty(integralGoods.getUpperShelfTimeStr(),"上架时间");
        // restrictedNum is optional and is checked only when it is supplied.
        if(integralGoods.getRestrictedNum()!=null){
            InputValidator.checkNaturalNumber(integralGoods.getRestrictedNum(), "限兑数量");
        }

        // exchangeStatus must be non-null, because comparing the Integer with 1 unboxes it. The
        // per-person count is required only in status 1.
        if (integralGoods.getExchangeStatus() == 1) {
            //当前是每人限购状态，需要判断限购数量
            InputValidator.checkNaturalNumber(integralGoods.getExchangeCount(),"每人限购数量");
        }

        // The duplicate check is scoped to the merchant and to valid rows, so a goodsNo held only
        // by soft-deleted goods can be reused.
        Example example = new Example(IntegralGoods.class);
        example.createCriteria().andEqualTo("goodsNo", integralGoods.getGoodsNo())
                .andEqualTo("merchantId", integralGoods.getMerchantId())
                .andEqualTo("valid", Boolean.TRUE);
        List<IntegralGoods> goodsList = integralGoodsMapper.selectByExample(example);
        if (goodsList.size() > 0) {
            throw new CustomException("商品编号重复");
        }

        integralGoods.setGmtCreate(new Date());
        //转化上架时间字符串
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date uppTime = sdf.parse(integralGoods.getUpperShelfTimeStr());
            integralGoods.setUpperShelfTime(uppTime);
        } catch (ParseException e) {
        	log.error(e.getMessage(),e);
        	throw new CustomException("上架时间格式错误");
        }

        // The SKU loop below reads integralGoods.getId(), so it depends on this insert setting the
        // generated key on the object.
        integralGoodsMapper.insertSelective(integralGoods);

        List<IntegralGoodsSku> goodsSkuList = integralGoods.getSkus();
        for (IntegralGoodsSku sku : goodsSkuList) {
            //sku校验
        	//1校验sku的商家编码是否 重复
            Example skuExample = new Example(IntegralGoodsSku.class);
            // SKU numbers must be unique across every valid SKU in the table, not just within this
            // goods item or merchant.
            skuExample.createCriteria().andEqualTo("skuNo", sku.getSkuNo())
                    .andEqualTo("valid", Boolean.TRUE);
            IntegralGoodsSku goodsSku = integralGoodsSkuMapper.selectOneByExample(skuExample);
            log.info("sku查询结果：{}",JSON.toJSONString(goodsSku));
            if (goodsSku != null) {
                throw new CustomException("skuNo:" + sku.getSkuNo() + "重复");
            }
            //2sku的商家编码不能包含中文字符串
            if(CommonUtil.hasChinese(sku.getSkuNo())){
                throw new CustomException("商品sku编码不能存在中文！");
            }
            sku.setGoodsId(integralGoods.getId());
            sku.setGmtCreate(new Date());
            integralGoodsSkuMapper.insertSelective(sku);
        }
        return ResponseUtil.getSuccessData(integralGoods);
    }

    /**
     * Runs the same validation as addGoods, but the goodsNo duplicate check excludes the record
     * being edited. It then updates the goods, calls deleteSkuByGoodId for this goods id, and
     * inserts the submitted SKU list again. The skuNo duplicate check runs after that call, so a
     * SKU that keeps its own skuNo passes only if deleteSkuByGoodId leaves the old row outside the
     * valid = true filter.
     */
    @Override
    @Transactional
    public ResponseData updateGoods(IntegralGoods integralGoods) {
        log.info("商品修改。。。 入参={}", JSON.toJSONString(integralGoods));
        //基本信息校验
        InputValidator.checkEmpty(integralGoods.getCoverImg(), "列表缩略图地址");
        InputValidator.checkEmpty(integralGoods.getBannerImgPaths(), "商品首页轮播图地址");
        InputValidator.checkEmpty(integralGoods.getSkus(), "商品sku列表");
        InputValidator.checkEmpty(integralGoods.getUpperShelfTimeStr(),"上架时间");
        if(integralGoods.getRestrictedNum()!=null){
            InputValidator.checkNaturalNumber(integralGoods.getRestrictedNum(), "限兑数量");
        }

        if (integralGoods.getExchangeStatus() == 1) {
            //当前是每人限购状态，需要判断限购数量
            InputValidator.checkNaturalNumber(integralGoods.getExchangeCount(),"每人限购数量");
        }

        Example example = new Example(IntegralGoods.class);
        example.createCriteria().andEqualTo("goodsNo", integralGoods.getGoodsNo())
                .andEqualTo("merchantId", integralGoods.getMerchantId())
                .andEqualTo("valid", Boolean.TRUE)
                .andNotEqualTo("id", integralGoods.getId());
        List<IntegralGoods> goodsList = integralGoodsMapper.selectByExample(example);
        if (goodsList.size() > 0) {
            throw new CustomException("商品编号重复");
        }

        integralGoods.setGmtModified(new Date());
        //转化上架时间字符串
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            integralGoods.setUpperShelfTime(sdf.parse(integralGoods.getUpperShelfTimeStr()));
        } catch (ParseException e) {
            log.error(e.getMessage(),e);
            throw new CustomException("上架时间格式错误");
        }
        // A missing sort is set to 0 so the selective update writes the column. Without this, the
        // stored sort would be kept.
        if (integralGoods.getSort() == null || StringUtils.isEmpty(integralGoods.getSort())) {
            integralGoods.setSort(0);
        }

        // The update is selective: null fields in the request keep their stored values.
        integralGoodsMapper.updateByPrimaryKeySelective(integralGoods);
        //修改sku列表
        // 先将这个商品的SKU删除
        integralGoodsSkuMapper.deleteSkuByGoodId(integralGoods.getId());
        List<IntegralGoodsSku> goodsSkuList = integralGoods.getSkus();
        for (IntegralGoodsSku sku : goodsSkuList) {
            //sku校验
            //校验sku的商家编码是否 重复
            Example skuExample = new Example(IntegralGoodsSku.class);
            skuExample.createCriteria().andEqualTo("skuNo", sku.getSkuNo())
                    .andEqualTo("valid", Boolean.TRUE);
            IntegralGoodsSku goodsSku = integralGoodsSkuMapper.selectOneByExample(skuExample);
            log.info("sku查询结果：{}",JSON.toJSONString(goodsSku));
            if (goodsSku != null) {
                throw new CustomException("skuNo:["+sku.getSkuNo()+"]重复");
            }

            sku.setGmtCreate(new Date());
            sku.setGoodsId(integralGoods.getId());
            integralGoodsSkuMapper.insertSelective(sku);
        }

        return ResponseUtil.getSuccessData(integralGoods);
    }

    /**
     * Builds one query from the ordering, the merchant and source filters, and the optional search
     * and filter fields. It then adds totalStock to each result by summing the stock of that goods
     * item's valid SKUs. goodsFilter must be non-null.
     */
    @Override
    public List<IntegralGoods> getGoods(Integer merchantId, String column, String orderBy,
                                        String searchValue, String fromType, IntegralGoods goodsFilter) {
        InputValidator.checkEmpty(merchantId,"品牌id");
        String desc = "desc";
        String pc = "pc";
        Example example = new Example(IntegralGoods.class);
        // With no column or direction, results are ordered by sort descending and then by newest
        // creation time.
        if(StringUtils.isEmpty(column) || StringUtils.isEmpty(orderBy)){
            example.orderBy("sort").desc();
            example.orderBy("gmtCreate").desc();
        }else{
            // Any direction other than exactly "desc" sorts ascending. column is passed to orderBy
            // as a property name.
            if(desc.equals(orderBy)){
                example.orderBy(column).desc();
            }else{
                example.orderBy(column).asc();
            }
        }

        Example.Criteria criteria = example.createCriteria();
        // The "pc" source sees both shelved and unshelved goods. Any other fromType, null
        // included, sees only shelved ones.
        if (pc.equals(fromType)) {
            criteria.andEqualTo("merchantId", merchantId).andEqualTo("valid", Boolean.TRUE);
        } else {
            //前端请求
            criteria.andEqualTo("merchantId", merchantId).andEqualTo("valid", Boolean.TRUE)
                    .andEqualTo("shelf", Boolean.TRUE);
        }
        // 根据其他的条件查询 filter
        if (!StringUtils.isEmpty(searchValue)) {
            // example.and() opens a second criteria group that is ANDed with the first. Inside it
            // the two LIKEs are ORed, so "A1" yields (goods_no like '%A1%' or goods_name like
            // '%A1%') while the merchant and valid conditions still apply.
            example.and().andLike("goodsNo", "%" + searchValue + "%")
                    .orLike("goodsName", "%" + searchValue + "%");
        }
        if (!StringUtils.isEmpty(goodsFilter.getShelf())) {
            criteria.andEqualTo("shelf", goodsFilter.getShelf());
        }

        // 有多个
        if (!StringUtils.isEmpty(goodsFilter.getClassifyId())) {
            // classifyId holds several ids in one string, and this filter is a substring LIKE on
            // that string.
            example.and().andLike("classifyId", "%" + goodsFilter.getClassifyId() + "%");
        }
        if (!StringUtils.isEmpty(goodsFilter.getHot())) {
            criteria.andEqualTo("hot", goodsFilter.getHot());
        }

        List<IntegralGoods> list = integralGoodsMapper.selectByExample(example);
        if (list.size() > 0) {
            // One SKU query runs per goods item. For example, valid SKUs with stock 5, 3 and 0
            // give a totalStock of 8, and a goods item with no valid SKUs gets 0.
            for (IntegralGoods goods : list) {
                //填充sku总库存
                Example skuExample = new Example(IntegralGoodsSku.class);
                skuExample.createCriteria().andEqualTo("goodsId", goods.getId())
                        .andEqualTo("valid", Boolean.TRUE);
                List<IntegralGoodsSku> skuList = integralGoodsSkuMapper.selectByExample(skuExample);
                if (skuList.size() > 0) {
                    int stock = 0;
                    for (IntegralGoodsSku sku : skuList) {
                        stock = stock + Integer.valueOf(sku.getStock());
                    }
                    goods.setTotalStock(stock);
                } else {
                    goods.setTotalStock(0);
                }
            }
        }
        return list;
    }

    /**
     * Loads a goods item by id whatever its valid flag, attaches its SKUs with their spec groups
     * and its classification records, and formats the shelf time back to a string. It returns null
     * when the id is unknown. It also returns null when the goods' merchant has no IntegralConfig
     * row, so callers cannot tell that case from a missing goods item.
     */
    @Override
    public IntegralGoods getGoodsById(Integer id,String type) {
        log.info("获取商品详情。。。===传入的id:{}", id);
        InputValidator.checkEmpty(id, "商品id");
        String pc = "pc";
        String wx = "wx";

        Example example = new Example(IntegralGoods.class);
        example.createCriteria().andEqualTo("id", id);
        IntegralGoods integralGoods = integralGoodsMapper.selectOneByExample(example);
        if (integralGoods == null) {
            return null;
        }
        Integer merchantId = integralGoods.getMerchantId();
        log.info("查询到的商品：{}", JSONObject.toJSONString(integralGoods));
        if (integralGoods != null) {
            // 填充主spec 和 子spec规格
            Example skuExample = new Example(IntegralGoodsSku.class);
            // "pc" gets every valid SKU. "wx" and any other type get only SKUs that are also enabled.
            if(pc.equals(type)){
                skuExample.createCriteria().andEqualTo("goodsId", id).andEqualTo("valid", Boolean.TRUE);
            }else{
                skuExample.createCriteria().andEqualTo("goodsId", id).andEqualTo("valid", Boolean.TRUE) .andEqualTo("enabled",Boolean.TRUE);
            }
            List<IntegralGoodsSku> skuList = integralGoodsSkuMapper.selectByExample(skuExample);
            if (skuList.size() > 0) {
                for (IntegralGoodsSku sku : skuList) {
                    // 根据specIds填充specDetail详情
                    // 先填充父类
                    List<GoodSkuSpecDTO> list = new ArrayList<>();

                    // One DTO is built for each row getPidList returns, holding the spec loaded by
                    // that row's pid as the main spec.
                    List<IntegralSpec> specMainList = integralSpecMapper.getPidList(sku.getSpecIds());
                    for (IntegralSpec mainSpec : specMainList) {
                        GoodSkuSpecDTO goodSkuSpecDTO = new GoodSkuSpecDTO();
                        IntegralSpec specMain = integralSpecMapper.selectByPrimaryKey(mainSpec.getPid());
                        goodSkuSpecDTO.setMainSpec(specMain);
                        list.add(goodSkuSpecDTO);
                    }

                    //再填充父类下的子类
                    for(GoodSkuSpecDTO dto:list){
                        // 连接子表中的父表
                        List<IntegralSpec> child = new ArrayList<>();
                        Example specExample = new Example(IntegralSpec.class);
                        List<String> specIdList = new ArrayList<>();
                        for (String specId : String.valueOf(sku.getSpecIds()).split(",")) {
                            specIdList.add(specId.trim());
                        }
                        specExample.createCriteria().andIn("id", specIdList);
                        List<IntegralSpec> specList = integralSpecMapper.selectByExample(specExample);
                        for(IntegralSpec childSpec : specList){
                            if(childSpec.getPid().equals(dto.getMainSpec().getId())){
                                child.add(childSpec);
                            }
                        }
                        dto.setChilds(child);
                    }
                    sku.setGoodSkuSpecDetails(list);
                }
            }

            integralGoods.setSkus(skuList);
            List<IntegralClassify> integralClassifyList = new ArrayList<>();
            // classifyId must be non-null here. Ids that match no classification are skipped, so
            // the list can be shorter than the stored id string or empty.
            String classifyStr = integralGoods.getClassifyId();
            //以逗号分隔
            if(classifyStr.contains(",")){
                String[] classifyArray = classifyStr.split(",");
                for(String classify : classifyArray){
                    IntegralClassify integralClassify = integralClassifyMapper.selectByPrimaryKey(classify);
                    if(integralClassify != null){
                        integralClassifyList.add(integralClassify);
                    }
                }
            }else{
                IntegralClassify integralClassify = integralClassifyMapper.selectByPrimaryKey(classifyStr);
                if(integralClassify != null){
                    integralClassifyList.add(integralClassify);
                }
            }

            integralGoods.setClassifyList(integralClassifyList);
            // 转化 Date 为yyyy-MM-dd HH:mm:ss
            if (integralGoods.getUpperShelfTime() != null) {
                String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(integralGoods.getUpperShelfTime());
                integralGoods.setUpperShelfTimeStr(time);
            }

        }

		// The config is looked up by the goods' merchant. Only the first row's isWholeStore is
		// copied onto the result.
		Example example1 = new Example(IntegralConfig.class);
		example1.createCriteria().andEqualTo("merchantId",merchantId);
		List<IntegralConfig> integralConfigs = integralConfigMapper.selectByExample(example1);
		if(CollectionUtils.isEmpty(integralConfigs)){
			log.info("未初始化积分商城配置");
			return null;
		}
		Integer isWholeStore = integralConfigs.get(0).getIsWholeStore();
		log.info("是否查询全部门店：{}", isWholeStore);
		integralGoods.setIsWholeStore(isWholeStore);
        log.info("商品详情返参：{}", JSONObject.toJSONString(integralGoods));
        return integralGoods;
    }

    /**
     * Soft-deletes an unshelved goods item: each of its valid SKUs and then the goods itself get
     * valid = false. A shelved item throws. A null shelf counts as unshelved, and an unknown id
     * does nothing.
     */
    @Override
    public void deleteGoods(Integer id) {
        log.info("删除商品。。。");
        InputValidator.checkEmpty(id, "商品id");
        Example example = new Example(IntegralGoods.class);
        example.createCriteria().andEqualTo("id", id);
        IntegralGoods integralGoods = integralGoodsMapper.selectOneByExample(example);
        if (integralGoods != null) {
            if (Boolean.TRUE.equals(integralGoods.getShelf())) {
                throw new CustomException("上架商品不能删除!");
            } else {
                //已经下架的可以删除
                //删除商品，同时删除sku
                Example skuExample = new Example(IntegralGoodsSku.class);
                skuExample.createCriteria().andEqualTo("goodsId", id)
                        .andEqualTo("valid", Boolean.TRUE);
                List<IntegralGoodsSku> skuList = integralGoodsSkuMapper.selectByExample(skuExample);
                if (skuList.size() > 0) {
                    for (IntegralGoodsSku sku : skuList) {
                        sku.setValid(Boolean.FALSE);
                        // updateByPrimaryKey writes every column from the loaded entity, so all
                        // other values are written back unchanged.
                        integralGoodsSkuMapper.updateByPrimaryKey(sku);
                    }
                }

                integralGoods.setValid(Boolean.FALSE);
                integralGoodsMapper.updateByPrimaryKey(integralGoods);
            }

        }
    }

    /**
     * Returns goods from every merchant that are valid, off the shelf and have an upper shelf time
     * set.
     */
    public List<IntegralGoods> getLowerGoods() {
        Example example = new Example(IntegralGoods.class);
        example.createCriteria().andEqualTo("shelf", Boolean.FALSE)
                .andEqualTo("valid", Boolean.TRUE).andIsNotNull("upperShelfTime");
        List<IntegralGoods> goods = integralGoodsMapper.selectByExample(example);
        return goods;
    }

	/**
	 * Returns a merchant's valid, shelved goods marked hot, ordered by sort descending through a
	 * raw order clause.
	 */
	@Override
	public List<IntegralGoods> getHotGoods(Integer merchantId) {
		Example example=new Example(IntegralGoods.class);
		example.createCriteria().andEqualTo("merchantId", merchantId)
		.andEqualTo("valid", true)
		.andEqualTo("hot",true)
		.andEqualTo("shelf",true);
		example.setOrderByClause("sort desc");
		List<IntegralGoods> list = integralGoodsMapper.selectByExample(example);
		return list;
	}

    /**
     * Returns a merchant's valid, shelved goods whose comma-separated classify_id contains
     * classifyId as a whole element. For example, "3,12" matches 12 but not 1. With no column or
     * direction given, no order is applied.
     */
    @Override
    public List<IntegralGoods> getGoodsByClassifyId(Integer classifyId, Integer merchantId, String column, String orderBy) {
        String desc="desc";
        Example example = new Example(IntegralGoods.class);
        if(StringUtils.isEmpty(column) || StringUtils.isEmpty(orderBy)){
        }else{
            if(desc.equals(orderBy)){
                example.orderBy(column).desc();
            }else{
                example.orderBy(column).asc();
            }
        }


        example.createCriteria().andEqualTo("merchantId", merchantId)
                .andEqualTo("valid", true)
                .andEqualTo("shelf", true)
                .andCondition(" FIND_IN_SET("+classifyId+",classify_id)");

        List<IntegralGoods> list = integralGoodsMapper.selectByExample(example);
        return list;
    }

    /**
     * 按sku编号和商品id取有效sku的库存，sku不存在时返回null
     */
    @Override
    public Integer getSkuStockBySkuNo(String skuNo, Integer goodsId) {
        Example example = new Example(IntegralGoodsSku.class);
        example.createCriteria().andEqualTo("skuNo", skuNo)
                .andEqualTo("goodsId", goodsId)
                .andEqualTo("valid", Boolean.TRUE);
        // If several valid SKUs match, the stock of the first returned row is used.
        List<IntegralGoodsSku> skuList = integralGoodsSkuMapper.selectByExample(example);
        if (CollectionUtils.isEmpty(skuList)) {
            return null;
        }
        return skuList.get(0).getStock();
    }

    /**
     * 商品的sku库存操作日志，按操作时间倒序分页
     */
    @Override
    public PageInfo getStockLog(IntrgralGoodsSkuLogVO parmVO) {
        IntegralGoodsSkuLogExample example = new IntegralGoodsSkuLogExample();
        example.createCriteria().andGoodIdEqualTo(parmVO.getGoodId()).andMerchantIdEqualTo(parmVO.getMerchantId());
        example.setOrderByClause("gmt_create desc");
        // PageHelper applies paging to the next query only, so this call must come directly before
        // selectByExample. PageInfo then reads the page and total counts from the returned list.
        PageHelper.startPage(parmVO.getPage(), parmVO.getPageSize());
        List<IntegralGoodsSkuLog> logList = integralGoodsSkuLogMapper.selectByExample(example);
        return new PageInfo<>(logList);
    }

    /**
     * Returns 0 for an unknown SKU id, unlike getSkuStockBySkuNo, which returns null. The valid
     * flag is not checked.
     */
    @Override
    public Integer getSkuStock(Integer skuId) {
        IntegralGoodsSku sku = integralGoodsSkuMapper.selectByPrimaryKey(skuId);
        if(sku == null){
            return 0;
        }
        return sku.getStock();
    }

    /**
     * Updates only shelf and one timestamp through a partial entity with a selective update.
     * Shelving stamps upperShelfTime and unshelving stamps lowerShelfTime, and the other time is
     * kept. A null shelf takes the else branch, so only lowerShelfTime is written. The result is
     * the number of updated rows, 0 when the id matches nothing.
     */
    @Override
    public int upperOrlower(Integer goodId, Boolean shelf) {
        Example example = new Example(IntegralGoods.class);
        example.createCriteria().andEqualTo("id",goodId);

        IntegralGoods goods = new IntegralGoods();
        goods.setShelf(shelf);
        if(Boolean.TRUE.equals(shelf)){
            goods.setUpperShelfTime(new Date());
        }else{
            goods.setLowerShelfTime(new Date());
        }
        return integralGoodsMapper.updateByExampleSelective(goods,example);
    }
}
