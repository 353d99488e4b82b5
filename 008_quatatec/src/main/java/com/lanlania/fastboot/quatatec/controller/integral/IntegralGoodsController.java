/*
 * Exposes the HTTP endpoints for points-mall goods: saving, paged listing, detail lookup,
 * deletion, bulk shelving, stock log and SKU stock queries, and goods-number checks. Most handlers
 * validate or reshape the request and hand off to IntegralGoodsService. The two check endpoints
 * instead query IntegralGoodsMapper directly. For merchant id 18 with goods numbers starting "NC",
 * they fall back to a remote coupon lookup built from QuatatecProperties. Store and level lists
 * come from the injected QuatatecInterface. Responses use several shapes (ResponseData,
 * RestResult, PageInfo, bare values, or a raw JSONObject with code -1 for failure and 0 for
 * success), so each caller depends on its endpoint's format.
 */
package com.lanlania.fastboot.quatatec.controller.integral;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;
import com.lanlania.fastboot.quatatec.CommonUtil;
import com.lanlania.fastboot.quatatec.bo.IntegralGoodsSearchBO;
import com.lanlania.fastboot.quatatec.config.QuatatecProperties;
import com.lanlania.fastboot.quatatec.dto.SysStoreVo;
import com.lanlania.fastboot.quatatec.dto.integral.IntegralGoodsDTO;
import com.lanlania.fastboot.quatatec.entity.IntegralGoods;
import com.lanlania.fastboot.quatatec.enums.IntegralStore.goods.IntegralGoodsTypeEnum;
import com.lanlania.fastboot.quatatec.enums.integral.IntegralGoodsSearchFormTypeEnum;
import com.lanlania.fastboot.quatatec.mapper.IntegralGoodsMapper;
import com.lanlania.fastboot.quatatec.service.QuatatecInterface;
import com.lanlania.fastboot.quatatec.service.IntegralGoodsService;
import com.lanlania.fastboot.quatatec.service.newseckill.SeckillActivityService;
import com.lanlania.fastboot.quatatec.utils.response.ResponseData;
import com.lanlania.fastboot.quatatec.utils.response.ResponseUtil;
import com.lanlania.fastboot.quatatec.utils.response.SysResponseEnum;
import com.lanlania.fastboot.quatatec.vo.Integralstore.goods.IntrgralGoodsSkuLogVO;
import com.lanlania.fastboot.config.MallAdminException;
import com.lanlania.fastboot.core.annotation.Page;
import com.lanlania.fastboot.core.exception.CustomException;
import com.lanlania.fastboot.core.rest.RestResult;
import com.lanlania.fastboot.util.StringUtils;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.Arrays;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * All routes below sit under /integral/goods; the Api annotation only feeds Swagger documentation.
 */
@RestController
@RequestMapping("/integral/goods")
@Api(description = "积分商城商品API")
public class IntegralGoodsController {

    private static final Logger log = LoggerFactory.getLogger(IntegralGoodsController.class);
    /**
     * Supplies the request prefix and the coupon-by-exchange-code path that the check endpoints
     * join into the remote URL.
     */
    @Resource
    private QuatatecProperties quatatecProperties;
    @Autowired
    private IntegralGoodsService integralGoodsService;
    /**
     * Used directly by the two check endpoints for a single-row lookup by example, outside the
     * service layer.
     */
    @Resource
    private IntegralGoodsMapper integralGoodsMapper;
    /**
     * Injected client used by getStoreList and getLevelList to fetch data from the remote side.
     */
    @Autowired
    private QuatatecInterface quatatecInterface;

    /**
     * Consulted before every save so goods referenced by a seckill activity cannot be changed.
     */
    @Autowired
    private SeckillActivityService seckillActivityService;

    /**
     * Creates goods when the body has no id and updates them otherwise. Three steps run first, in
     * this order: reject goods numbers containing Chinese, block goods used in a seckill activity,
     * and default the goods type. The activity check also runs for new goods, passing a null id.
     */
    @ApiOperation("保存修改商品")
    @RequestMapping(value = "/saveGoods", method = RequestMethod.POST)
    public ResponseData saveGoods(@RequestBody IntegralGoods integralGoods) {
        if (CommonUtil.hasChinese(integralGoods.getGoodsNo())) {
            throw new CustomException("商品编号不能存在中文！");
        }
        // Any activity code returned blocks the save; the codes are joined with commas into the
        // message, so codes A1 and B2 give "A1,B2".
        List<String> activities = seckillActivityService.checkGoodsInActivity(integralGoods.getGoodsNo(), integralGoods.getId());
        if (CollectionUtils.isNotEmpty(activities)) {
            String desc = String.join(",", activities);
            throw new CustomException("该商品正在参加秒杀活动，活动结束或禁用后才能修改!" + " 活动编码为:" + desc);
        }
        // Must run before add or update so both paths persist a goods type.
        if (integralGoods.getGoodsType() == null) {
            //默认为商品库商品
            integralGoods.setGoodsType(IntegralGoodsTypeEnum.GOODS.getCode());
        }
        try {
            if (integralGoods.getId() == null) {
                log.info("商品新增方法....");
                return integralGoodsService.addGoods(integralGoods);
            } else {
                log.info("商品修改方法....");
                return integralGoodsService.updateGoods(integralGoods);
            }
        } catch (MallAdminException e) {
            log.info(e.getMessage());
            // The text up to and including the first "!" becomes the failure message, and the rest
            // is parsed as a JSON list returned as data. For example, the message "Stock
            // error![\"S1\"]" gives the message "Stock error!" and the list ["S1"]. A message
            // without "!" is returned as plain failure text.
            if (e.getMessage().contains("!")) {
                Integer begin = e.getMessage().indexOf("!");
                String listStr = e.getMessage().substring(begin + 1);
                String msg = e.getMessage().substring(0, begin + 1);
                List list = JSONObject.parseObject(listStr, List.class);
                return ResponseUtil.getFailedData(list, msg);
            } else {
                return ResponseUtil.getFailedMsg(e.getMessage());
            }
        }
    }

    @PostMapping("/getStockLog")
    public ResponseData getStockLog(
            @RequestHeader("merchantId") Integer merchantId,
            @RequestBody IntrgralGoodsSkuLogVO intrgralGoodsSkuLogVO) {
        // Filtering and paging come entirely from the body; the service's PageInfo is wrapped as
        // success data.
        PageInfo pageInfo = integralGoodsService.getStockLog(intrgralGoodsSkuLogVO);
        return ResponseUtil.getSuccessData(pageInfo);
    }

    @ApiOperation("商品分页")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "merchantId", value = "品牌id", dataType = "int", paramType = "query", required = true),
            @ApiImplicitParam(name = "pageIndex", value = "当前页数", dataType = "int", paramType = "query", required = true),
            @ApiImplicitParam(name = "pageSize", value = "一页展示数量", dataType = "int", paramType = "query", required = true),
            @ApiImplicitParam(name = "searchValue", value = "搜索", dataType = "String", paramType = "query", required = false),
    })
    @RequestMapping(value = "/getGoodsList", method = RequestMethod.GET)
    @Page
    public PageInfo getGoodsList(@RequestParam("merchantId") Integer merchantId,
                                 @RequestParam("sysCompanyId") Long sysCompanyId,
                                 @RequestParam(value = "searchValue", required = false) String searchValue,
                                 IntegralGoods integralGoods,
                                 Integer pageSize, Integer pageIndex) {
        log.info("查询所有商品分页。。。");
        // PageHelper paging applies to the next query run on this thread, so startPage must
        // directly precede getGoods. Any other query in between would take the paging instead.
        PageHelper.startPage(pageIndex,pageSize);
        // Query-string fields not bound to the named parameters fill integralGoods as extra
        // filters, and the search is tagged with the pc form type.
        IntegralGoodsSearchBO integralGoodsSearchBO =
                IntegralGoodsSearchBO.builder()
                        .searchValue(searchValue)
                        .merchantId(merchantId)
                        .sysCompanyId(sysCompanyId)
                        .fromType(IntegralGoodsSearchFormTypeEnum.pc.getType())
                        .IntegralGoods(integralGoods).build();
        List<IntegralGoods> list = integralGoodsService.getGoods(integralGoodsSearchBO);
        // PageInfo reads the totals from the Page list that PageHelper produced, so the list must
        // be passed on unchanged.
        return new PageInfo<>(list);
    }

    @ApiOperation("查询商品详情")
    @ApiImplicitParam(name = "id", value = "主键id", dataType = "int", paramType = "query", required = true)
    @RequestMapping(value = "/getGoodsDetail", method = RequestMethod.GET)
    public IntegralGoods getGoodsDetail(@RequestParam("id") Integer id) {
        log.info("查询商品详情。。。");
        // Passes the literal "pc" as the form type; the wx variant below passes the enum's wx type
        // instead.
        IntegralGoods integralGoods = integralGoodsService.getGoodsById(id,"pc");
        return integralGoods;
    }

    @ApiOperation("查询商品详情")
    @ApiImplicitParam(name = "id", value = "主键id", dataType = "int", paramType = "query", required = true)
    @RequestMapping(value = "/getGoodsDetailWx", method = RequestMethod.GET)
    public ResponseData<IntegralGoods> getGoodsDetailWx(@RequestParam("id") Integer id) {
        // Any exception from the service is caught and logged. The caller then gets the FAILED
        // code, a fixed message and null data instead of an error response.
        ResponseData<IntegralGoods> responseData = new ResponseData<>();
        log.info("查询商品详情。。。");
        IntegralGoods integralGoods = null;
        try {
            integralGoods =  integralGoodsService.getGoodsById(id, IntegralGoodsSearchFormTypeEnum.wx.getType());
            responseData.setData(integralGoods);
        } catch (Exception e) {
            log.info("getGoodsDetailWx_error:{}",e);
            responseData.setCode(SysResponseEnum.FAILED.getCode());
            responseData.setMessage("查询积分商品详情失败！");
        }
        return responseData;
    }

    @ApiOperation("删除商品")
    @ApiImplicitParam(name = "id", value = "主键id", dataType = "int", paramType = "query", required = true)
    @RequestMapping(value = "/deleteGoods", method = RequestMethod.GET)
    public RestResult deleteGoods(@RequestParam("id") Integer id) {
        log.info("删除商品。。。。");
        // Success is returned whenever deleteGoods returns; failures reach the caller only as
        // exceptions from the service.
        integralGoodsService.deleteGoods(id);
        return RestResult.success();
    }


    @ApiOperation("批量上下架")
    @RequestMapping(value = "/upperOrlower", method = RequestMethod.POST)
    public RestResult upperOrlower(@RequestBody IntegralGoodsDTO integralGoodsDTO) {
        log.info("批量上下架。。。。");
        // Both shelf and goodIds must be present. Each id is then updated one at a time with the
        // same shelf value, and an empty id list passes the check and returns success with no
        // changes.
        if (integralGoodsDTO.getShelf() != null && integralGoodsDTO.getGoodIds() != null) {
            for (Integer id : integralGoodsDTO.getGoodIds()) {
                integralGoodsService.upperOrlower(id, integralGoodsDTO.getShelf());
            }
            return RestResult.success();
        } else {
            return RestResult.fail("参数有误");
        }
    }


    /**
     * Returns code 0 with the goods when a valid, on-shelf goods with this number exists for the
     * merchant and its comma-separated classifyId contains the requested classifyId. Otherwise it
     * returns code -1 with a reason.
     */
    @ApiOperation("校验积分商品是否属于分类")
    @RequestMapping(value = "/checkIntegralGoods", method = RequestMethod.POST)
    public JSONObject checkIntegralGoods(@RequestBody IntegralGoods integralGoods) {
        log.info("校验积分商品是否属于分类:[{}]", JSON.toJSON(integralGoods));
        JSONObject result = new JSONObject();
        result.put("code", -1);
        if (StringUtils.isEmpty(integralGoods.getClassifyId()) || StringUtils.isEmpty(integralGoods.getGoodsNo()) ||
                integralGoods.getMerchantId() == null) {
            result.put("msg", "必传字段不能为空！");
            return result;
        }
        //查询商品
        IntegralGoods param = new IntegralGoods();
        param.setMerchantId(integralGoods.getMerchantId());
        param.setValid(true);
        param.setShelf(true);
        param.setGoodsNo(integralGoods.getGoodsNo());
        // The lookup matches on every field set above, so goods that are invalid or off the shelf
        // count as not found.
        param = integralGoodsMapper.selectOne(param);
        if (param == null) {
            //商户18的NC开头编号按优惠券兑换码查询
            if (integralGoods.getMerchantId() == 18 && integralGoods.getGoodsNo().startsWith("NC")) {
                QuatatecInterface quatatecInterface = new QuatatecInterface();
                String url = quatatecProperties.getRequestPrefix() + quatatecProperties.getAppletQueryCouponByExchangeCodeUrl();
                log.info("url:{}", url);
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("exchangeCode", integralGoods.getGoodsNo());
                // Posts {"exchangeCode": goodsNo} as JSON to the prefix joined with the configured
                // path and parses the reply's data array.
                JSONObject result1 = JSONObject.parseObject(quatatecInterface.HttpPostWithJson(url, jsonObject.toJSONString()));
                JSONArray couponList = (JSONArray) result1.get("data");
                if (couponList == null || couponList.size() < 1) {
                    result.put("msg", "未找到该商品,请查看商品是否上架和有效！");
                    return result;
                }
                log.info("json:{}", couponList.get(0));
                // Only the first coupon record is used. It becomes an IntegralGoods with id from
                // exchangeId, goodsNo from exchangeCode and goodsName from couponName (an empty
                // string when absent), and it is marked as on the shelf.
                JSONObject CouponIntegralExchangePO = (JSONObject) couponList.get(0);
                IntegralGoods couponGood = new IntegralGoods();
                couponGood.setId((Integer) CouponIntegralExchangePO.get("exchangeId"));
                couponGood.setGoodsNo(String.valueOf(CouponIntegralExchangePO.get("exchangeCode") != null ? CouponIntegralExchangePO.get("exchangeCode") : ""));
                couponGood.setGoodsName(String.valueOf(CouponIntegralExchangePO.get("couponName") != null ? CouponIntegralExchangePO.get("couponName") : ""));
                couponGood.setShelf(Boolean.TRUE);
                // This branch returns success without any classify check on the coupon.
                result.put("code", 0);
                result.put("data", couponGood);
                return result;
            }
            result.put("msg", "未找到该商品,请查看商品是否上架和有效！");
            return result;
        }
        // Goods with no classifyId are rejected before matching.
        if (StringUtils.isEmpty(param.getClassifyId())) {
            result.put("msg", "该商品暂时没有分类，请添加分类！");
            return result;
        }
        //如果校验成功，返回商品信息
        if (Arrays.stream(param.getClassifyId().split(",")).filter(e -> integralGoods.getClassifyId().equals(e)).findAny().isPresent()) {
            result.put("code", 0);
            result.put("data", param);
            return result;
        }
        result.put("msg", "该商品和分类不匹配！");
        return result;
    }

    @ApiOperation("校验积分商品是")
    @RequestMapping(value = "/checkIntegralGoodsByNo", method = RequestMethod.POST)
    public JSONObject checkIntegralGoodsByNo(@RequestBody IntegralGoods integralGoods) {
        log.info("校验积分商品是否属于分类:[{}]", JSON.toJSON(integralGoods));
        JSONObject result = new JSONObject();
        result.put("code", -1);
        if (StringUtils.isEmpty(integralGoods.getGoodsNo()) || integralGoods.getMerchantId() == null) {
            result.put("msg", "必传字段不能为空！");
            return result;
        }
        //查询商品
        IntegralGoods param = new IntegralGoods();
        param.setMerchantId(integralGoods.getMerchantId());
        param.setValid(true);
        param.setShelf(true);
        param.setGoodsNo(integralGoods.getGoodsNo());
        param = integralGoodsMapper.selectOne(param);
        if (param == null) {
            //商户18的NC开头编号按优惠券兑换码查询
            if (integralGoods.getMerchantId() == 18 && integralGoods.getGoodsNo().startsWith("NC")) {
                QuatatecInterface quatatecInterface = new QuatatecInterface();
                String url = quatatecProperties.getRequestPrefix() + quatatecProperties.getAppletQueryCouponByExchangeCodeUrl();
                log.info("url:{}", url);
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("exchangeCode", integralGoods.getGoodsNo());
                JSONObject result1 = JSONObject.parseObject(quatatecInterface.HttpPostWithJson(url, jsonObject.toJSONString()));
                JSONArray couponList = (JSONArray) result1.get("data");
                if (couponList == null || couponList.size() < 1) {
                    result.put("msg", "未找到该商品,请查看商品是否上架和有效！");
                    return result;
                }
                log.info("json:{}", couponList.get(0));
                JSONObject CouponIntegralExchangePO = (JSONObject) couponList.get(0);
                IntegralGoods couponGood = new IntegralGoods();
                couponGood.setId((Integer) CouponIntegralExchangePO.get("exchangeId"));
                couponGood.setGoodsNo(String.valueOf(CouponIntegralExchangePO.get("exchangeCode") != null ? CouponIntegralExchangePO.get("exchangeCode") : ""));
                couponGood.setGoodsName(String.valueOf(CouponIntegralExchangePO.get("couponName") != null ? CouponIntegralExchangePO.get("couponName") : ""));
                couponGood.setShelf(Boolean.TRUE);
                result.put("code", 0);
                result.put("data", couponGood);
                return result;
            }
            result.put("msg", "未找到该商品,请查看商品是否上架和有效！");
            return result;
        }
        //如果校验成功，返回商品信息
        result.put("code", 0);
        result.put("data", param);
        return result;
    }

    /**
     * 获取品牌下的所有门店
     */
    @PostMapping("getStoreList")
    public JSONObject getStoreList(@RequestBody  SysStoreVo vo){
        log.info("getStoreList的入参:[{}]", JSON.toJSON(vo));
        JSONObject result = new JSONObject();
        result.put("code", -1);
        // sysCompanyId and sysBrandId are both required; otherwise a local -1 result is returned
        // without calling the remote side.
        if (StringUtils.isEmpty(vo.getSysCompanyId()) || vo.getSysBrandId() == null) {
            result.put("msg", "必传参数为空");
            return result;
        }

        // The remote JSON is returned as is, so its own code and msg, not this method's, reach the
        // caller.
        JSONObject storeListName = quatatecInterface.getStoreListName(vo);
        log.info("积分商城获取品牌下的所有门店返回参数:[{}]", storeListName.toString());
        return storeListName;
    }

    /***
     * 获取级别段列表
     */
    @GetMapping("getLevelList")
    public JSONObject getLevelList(@RequestParam("brandId") Long brandId){
        JSONObject result = new JSONObject();
        result.put("code", -1);
        // Only a null brandId yields the local -1 result; any other value is forwarded and the
        // remote reply returned unchanged.
        if (brandId == null) {
            result.put("msg", "必传参数为空");
            return result;
        }
        return quatatecInterface.getLevelList(brandId);
    }

    @RequestMapping(value = "/getSkuStockBySkuNo", method = RequestMethod.GET)
    @ApiOperation("获取商品sku库存数")
    public Integer getSkuStockBySkuNo(@RequestParam("skuNo") String skuNo,@RequestParam("goodsId") Integer goodsId) {
        log.info("获取商品sku库存");
        // Returns the bare stock count from the service for the SKU number within the given goods
        // id.
        return integralGoodsService.getSkuStockBySkuNo(skuNo,goodsId);
    }

}
