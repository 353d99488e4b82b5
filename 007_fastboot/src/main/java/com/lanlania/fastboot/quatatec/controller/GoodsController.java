/*
 * Exposes goods management over REST under the "goods" path, with each record tied to a merchant.
 * Most endpoints take the merchant id from the merchantId request header and write it into the
 * Goods object before calling GoodsService, so the request body or query cannot pick the merchant.
 * Update, shelving and delete first run isOwnGoods, which loads the record by id and compares
 * merchant ids. The three export endpoints instead look up "download_key:" plus the key parameter
 * in Redis, use the stored value as the merchant id, and stream an HSSF workbook built by
 * ExcelHelper.
 */
package com.lanlania.fastboot.quatatec.controller;

import com.github.pagehelper.PageInfo;
import com.lanlania.fastboot.quatatec.dto.GoodsStatisticalDTO;
import com.lanlania.fastboot.quatatec.entity.Goods;
import com.lanlania.fastboot.quatatec.entity.GoodsTag;
import com.lanlania.fastboot.quatatec.mapper.GoodsTagMapper;
import com.lanlania.fastboot.quatatec.service.GoodsService;
import com.lanlania.fastboot.core.annotation.Page;
import com.lanlania.fastboot.core.rest.RestResult;
import com.lanlania.fastboot.excel.DataConvert;
import com.lanlania.fastboot.excel.ExcelHelper;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import tk.mybatis.mapper.entity.Example;

/**
 * 商品表控制层
 */
@RestController
@RequestMapping("goods")
public class GoodsController {

    /**
     * Holds the goods queries and writes; results of add and findById are cast to Goods in this
     * class.
     */
    @Autowired
    private GoodsService goodsService;

    /**
     * Used only by the export endpoints, to turn a download key into a merchant id.
     */
    @Autowired
    private StringRedisTemplate stringRedisTemplate;

    /**
     * Read directly by getAllTag, without going through the service.
     */
    @Autowired
    private GoodsTagMapper goodsTagMapper;

    /**
     * The header merchant id overwrites any merchantId sent in the body before the record is
     * added.
     */
    @PostMapping
    public Goods insert(@RequestHeader(value = "merchantId") Integer merchantId, @RequestBody Goods goods) {
        goods.setMerchantId(merchantId);
        return (Goods) goodsService.add(goods);
    }

    /**
     * Ownership is checked against the stored record before anything changes. The path id and
     * header merchant then override the body, and a service result below 1 (for example 0 rows) is
     * reported as failure.
     */
    @PutMapping("{id}")
    public RestResult update(@RequestHeader(value = "merchantId") Integer merchantId, @PathVariable("id") Integer id, @RequestBody Goods goods) {
        if (!isOwnGoods(merchantId, id)) {
            return RestResult.fail();
        }
        goods.setMerchantId(merchantId);
        goods.setId(id);
        return goodsService.update(goods) < 1 ? RestResult.fail() : RestResult.success();
    }

    /**
     * Returns null both when the id does not exist and when it belongs to another merchant, so the
     * caller cannot tell the two apart.
     */
    @GetMapping("{id}")
    public Goods getGoodsById(@RequestHeader(value = "merchantId") Integer merchantId, @PathVariable("id") Integer id) {
        Goods goods = (Goods) goodsService.findById(id);
        return goods != null && merchantId.equals(goods.getMerchantId()) ? goods : null;
    }

    /**
     * Goods is bound from query parameters as a filter, with the merchant forced from the header.
     */
    @Page
    @GetMapping
    public PageInfo list(@RequestHeader(value = "merchantId") Integer merchantId, Goods goods) {
        goods.setMerchantId(merchantId);
        List<Goods> list = goodsService.findByCondition(goods);
        return new PageInfo<>(list);
    }

    /**
     * Same flow as list, but through the service's activity-specific query.
     */
    @Page
    @GetMapping("listForActivity")
    public PageInfo listForActivity(@RequestHeader(value = "merchantId") Integer merchantId, Goods goods) {
        goods.setMerchantId(merchantId);
        List<Goods> list = goodsService.findByConditionForActivity(goods);
        return new PageInfo<>(list);
    }

    /**
     * All or nothing: one missing or foreign id fails the whole batch before updateShelved runs.
     * Each element costs one findById. An empty list passes allMatch and goes straight to the
     * service. checked is bound from a request parameter.
     */
    @PutMapping("updateShelved")
    public RestResult updateShelved(@RequestHeader(value = "merchantId") Integer merchantId, @RequestBody List<Goods> goodsList, Integer checked) {
        if (!goodsList.stream().allMatch(g -> isOwnGoods(merchantId, g.getId()))) {
            return RestResult.fail();
        }
        goodsService.updateShelved(goodsList, checked);
        return RestResult.success();
    }

    /**
     * Short-circuit order matters here: delete runs only after ownership passes, and deleting 0
     * rows is also a failure.
     */
    @DeleteMapping("{id}")
    public RestResult delete(@RequestHeader(value = "merchantId") Integer merchantId, @PathVariable("id") Integer id) {
        return !isOwnGoods(merchantId, id) || goodsService.delete(id) < 1 ? RestResult.fail() : RestResult.success();
    }

    /**
     * Paged stock listing, filtered by the bound Goods fields within the header merchant.
     */
    @Page
    @GetMapping("goods-stock")
    public PageInfo<Goods> goodsStock(@RequestHeader(value = "merchantId") Integer merchantId, Goods goods) {
        goods.setMerchantId(merchantId);
        List<Goods> list = goodsService.goodsStock(goods);
        return new PageInfo<>(list);

    }

    /**
     * The merchant id is passed to the service together with the goods number.
     */
    @GetMapping("gift/{goodsNo}")
    public Goods selectGiftByGoodsNo(@RequestHeader(value = "merchantId") Integer merchantId,@PathVariable("goodsNo") String goodsNo){
        return goodsService.findGiftByNo(merchantId,goodsNo);
    }

    /**
     * At least one of beginDate and endDate must be set. When both are null, the method returns
     * null without querying.
     */
    @GetMapping("goodsStatistical")
    public List<GoodsStatisticalDTO> goodsStatisticalList(@RequestHeader(value = "merchantId") Integer merchantId,Goods goods){
        if(goods.getBeginDate()==null&&goods.getEndDate()==null){
            return null;
        }
        goods.setMerchantId(merchantId);
        return goodsService.goodsStatisticalList(goods);
    }

    /**
     * Builds a probe Goods carrying only the merchant id and goods number for the lookup.
     */
    @GetMapping("goodsNo/{goodsNo}")
    public Goods selectByGoodsNo(@RequestHeader(value = "merchantId") Integer merchantId,@PathVariable("goodsNo") String goodsNo){
        Goods goods=new Goods();
        goods.setMerchantId(merchantId);
        goods.setGoodsNo(goodsNo);
        return goodsService.selectByGoodsNo(goods);
    }

    /**
     * An unknown key ends the request with no body written. A stored value that is not numeric
     * makes Integer.valueOf throw.
     */
    @GetMapping("goodsListExport")
    public void goodsListExport(String key, Goods goods, HttpServletResponse res){
        String downloadKey = stringRedisTemplate.opsForValue().get("download_key:" + key);
        if(downloadKey==null){
            return;
        }
        goods.setMerchantId(Integer.valueOf(downloadKey));
        List<Goods> list = goodsService.findByCondition(goods);
        // Fills outStatus because the last export column reads it. For example, isGift 1 with
        // isShelved true gets the shelved-gift label, and isGift 0 with isShelved false gets the
        // plain off-shelf label.
        for (Goods g:list){
            if(g.getIsGift()==1){
                if(g.getIsShelved()){
                    g.setOutStatus("上架（赠品)");
                }else {
                    g.setOutStatus("下架（赠品)");
                }
            }else {
                if(g.getIsShelved()){
                    g.setOutStatus("上架");
                }else {
                    g.setOutStatus("下架");
                }
            }
        }
        // headerNames and fieldNames are parallel: header i labels the column read from field i,
        // so both arrays must keep the same length and order.
        String[] headerNames = new String[]{"商品编号", "商品名称", "售价", "吊牌价", "商品标签", "实际销量","上架状态"};
        String[] fieldNames = new String[]{"goodsNo", "goodsName", "salePrice", "marketPrice", "tagName", "actualSales","outStatus"};
        try {
            HSSFWorkbook hssfWorkbook = ExcelHelper.exportFromList(list, headerNames, fieldNames, Goods.class);

            // The file name is URL-encoded as UTF-8 so the non-ASCII name fits in the header. The
            // header is set before the workbook is written to the stream.
            res.setHeader("content-disposition", "attachment;filename="+ URLEncoder.encode("商品列表.xls", "UTF-8"));
            hssfWorkbook.write(res.getOutputStream());
            res.getOutputStream().close();
        } catch (NoSuchFieldException | InstantiationException | IOException | IllegalAccessException e) {
            e.printStackTrace();
            throw new IllegalStateException(e);
        }
    }

    /**
     * Uses the same key-to-merchant flow as goodsListExport, but over the stock query.
     */
    @GetMapping("goodStockListExport")
    public void goodStockListExport(String key, Goods goods, HttpServletResponse res){
        String downloadKey = stringRedisTemplate.opsForValue().get("download_key:" + key);
        if(downloadKey==null){
            return;
        }
        goods.setMerchantId(Integer.valueOf(downloadKey));
        List<Goods> list = goodsService.goodsStock(goods);

        // Converters keyed by field name replace the raw value in that column. isShelved becomes
        // shelved or unshelved text, and isGift equal to 1 becomes yes, anything else no.
        Map<String,DataConvert<Goods>> mapDataConvert=new HashMap<>();
        mapDataConvert.put("isShelved",(n,d)->(d).getIsShelved()?"已上架":"未上架");
        mapDataConvert.put("isGift",(n,d)->(d).getIsGift()==1?"是":"否");

        // The isGift and isShelved entries in fieldNames must match the converter keys above to
        // pick up the text form.
        String[] headerNames = new String[]{"商品编码", "SKU编码", "商品名称", "当前库存", "是否赠品", "上架状态","创建时间"};
        String[] fieldNames = new String[]{"goodsNo", "skuNo", "goodsName", "stock", "isGift", "isShelved","gmtCreate"};
        try {
            HSSFWorkbook hssfWorkbook = ExcelHelper.exportFromList(list, mapDataConvert,headerNames, fieldNames, Goods.class);

            res.setHeader("content-disposition", "attachment;filename="+ URLEncoder.encode("库存列表.xls", "UTF-8"));
            hssfWorkbook.write(res.getOutputStream());
            res.getOutputStream().close();
        } catch (NoSuchFieldException | InstantiationException | IOException | IllegalAccessException e) {
            e.printStackTrace();
            throw new IllegalStateException(e);
        }
    }

    /**
     * There are two silent early returns: an unknown key, or both dates null, as in
     * goodsStatisticalList.
     */
    @GetMapping("goodsStatisticalExport")
    public void goodsStatisticalExport(String key ,Goods goods,HttpServletResponse res){
        String downloadKey = stringRedisTemplate.opsForValue().get("download_key:" + key);
        if(downloadKey==null){
            return;
        }
        if(goods.getBeginDate()==null&&goods.getEndDate()==null){
            return;
        }
        goods.setMerchantId(Integer.valueOf(downloadKey));
        // Rows are GoodsStatisticalDTO, so fieldNames below refer to that class, not to Goods.
        List<GoodsStatisticalDTO> list = goodsService.goodsStatisticalList(goods);

        String[] headerNames = new String[]{"商品编号", "成交件数", "销量金额","收藏量", "加入购物车数量", "售价均价"};
        String[] fieldNames = new String[]{"goodsNo", "quantity", "amount","countCollect", "countCar", "avgPrice"};
        try {
            HSSFWorkbook hssfWorkbook = ExcelHelper.exportFromList(list, headerNames, fieldNames, GoodsStatisticalDTO.class);

            res.setHeader("content-disposition", "attachment;filename="+ URLEncoder.encode("商品统计.xls", "UTF-8"));
            hssfWorkbook.write(res.getOutputStream());
            res.getOutputStream().close();
        } catch (NoSuchFieldException | InstantiationException | IOException | IllegalAccessException e) {
            e.printStackTrace();
            throw new IllegalStateException(e);
        }
    }
    /**
     * Returns every tag of the header merchant, ordered by the sort column ascending.
     */
    @GetMapping("getAllTag")
    public List<GoodsTag> getAllTag(@RequestHeader(value = "merchantId") Integer merchantId){
        Example goodsTagExample=new Example(GoodsTag.class);
        goodsTagExample.orderBy("sort").asc();
        goodsTagExample.createCriteria().andEqualTo("merchantId",merchantId);
        List<GoodsTag> goodsTags = goodsTagMapper.selectByExample(goodsTagExample);
        return  goodsTags;
    }

    /**
     * Returns false for a missing record as well as for another merchant's record. Each call does
     * one findById.
     */
    private boolean isOwnGoods(Integer merchantId, Integer id) {
        Goods goods = (Goods) goodsService.findById(id);
        return goods != null && merchantId.equals(goods.getMerchantId());
    }

}
