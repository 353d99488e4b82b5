package com.lanlania.fastboot.quatatec.service;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mzlion.easyokhttp.HttpClient;
import com.lanlania.fastboot.quatatec.config.QuatatecProperties;
import com.lanlania.fastboot.quatatec.dto.SysDimSkuPoDto;
import com.lanlania.fastboot.quatatec.dto.SysParamConfigurationDTO;
import com.lanlania.fastboot.quatatec.entity.CompanyBrandRelation;
import com.lanlania.fastboot.quatatec.entity.OrderItems;
import com.lanlania.fastboot.quatatec.entity.Orders;
import com.lanlania.fastboot.quatatec.entity.RefundOrder;
import com.lanlania.fastboot.quatatec.entity.WechatMchNew;
import com.lanlania.fastboot.quatatec.exception.MallCommonException;
import com.lanlania.fastboot.quatatec.mapper.CompanyBrandRelationMapper;
import com.lanlania.fastboot.quatatec.mapper.WechatMchNewMapper;
import com.lanlania.fastboot.quatatec.newmapper.CompanyBrandRelationPOMapper;
import com.lanlania.fastboot.quatatec.newmapper.GoodsSkuDetailPOMapper;
import com.lanlania.fastboot.quatatec.po.CompanyBrandRelationPO;
import com.lanlania.fastboot.quatatec.po.CompanyBrandRelationPOExample;
import com.lanlania.fastboot.quatatec.po.GoodsSkuDetailPO;
import com.lanlania.fastboot.quatatec.utils.response.ResponseData;
import com.lanlania.fastboot.quatatec.utils.response.ResponseUtil;
import com.lanlania.fastboot.quatatec.utils.response.SysResponseEnum;
import com.lanlania.fastboot.quatatec.vo.CreateMiniprgmQRCodeRequestVO;
import com.lanlania.fastboot.quatatec.vo.DrawOrderGoodsVO;
import com.lanlania.fastboot.quatatec.vo.OrderGoodsListVO;
import com.lanlania.fastboot.quatatec.vo.OrderGoodsVO;
import com.lanlania.fastboot.quatatec.vo.ViewGoodsVO;
import com.lanlania.fastboot.quatatec.vo.ViewShareGoodsInformRequestVO;
import com.lanlania.fastboot.core.exception.CustomException;
import com.lanlania.fastboot.util.StringUtils;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

import tk.mybatis.mapper.entity.Example;

/**
 * Pushes order, payment, refund and browse events to remote endpoints and queries member, goods
 * and configuration data. The notify methods log and swallow call failures; the query methods
 * return or throw them.
 */
@Component
public class QuatatecInterface {

    private static final Logger log = LoggerFactory.getLogger(QuatatecInterface.class);

    @Resource
    private QuatatecProperties quatatecProperties;


    @Autowired
    private WechatMchNewMapper wechatMchNewMapper;

    @Autowired
    private CompanyBrandRelationMapper companyBrandRelationMapper;

    @Resource
    private CompanyBrandRelationPOMapper companyBrandRelationPOMapper;

    @Resource
    private GoodsSkuDetailPOMapper goodsSkuDetailPOMapper;

    /**
     * 推送新订单及商品信息到企微，订单缺少 sysStoreId 或 sysStaffId 时不推送
     *
     * @param orders
     */
    public void notifyNewOrderInfoToQW(Orders orders) {
        String url = quatatecProperties.getRequestPrefix()+quatatecProperties.getNotifyAddOrdersQW();
        Integer merchantId = orders.getMerchantId();
        CompanyBrandRelationPOExample companyBrandRelationPOExample = new CompanyBrandRelationPOExample();
        companyBrandRelationPOExample.createCriteria().andMerchantIdEqualTo(merchantId).andValidEqualTo(true);

        List<CompanyBrandRelationPO> companyBrandRelationPOS = companyBrandRelationPOMapper.selectByExample(companyBrandRelationPOExample);
        // Assumes at least one valid relation exists for the merchant. On an empty list, get(0)
        // throws, and because this runs before the sysStoreId/sysStaffId check, such an order
        // fails here instead of returning quietly. Only the first relation's brand and company are
        // used.
        CompanyBrandRelationPO companyBrandRelationPO = companyBrandRelationPOS.get(0);
        Integer brandId = companyBrandRelationPO.getBrandId();
        Integer companyId = companyBrandRelationPO.getCompanyId();

        String shareSysStoreId = orders.getSysStoreId();
        String sysStaffId = orders.getSysStaffId();

        // Orders without both ids are skipped, and the relation lookup above has already run by
        // then.
        if(StringUtils.isEmpty(shareSysStoreId) || StringUtils.isEmpty(sysStaffId)) {
            log.info("订单sysStoreId或sysStaffId为空不调用企微");
            return;
        }


        OrderGoodsVO build = OrderGoodsVO.builder().memberCode(orders.getUserNo()).orderNo(orders.getOrderNo())
                .staffCode(orders.getStaffCode()).sysBrandId(brandId).sysCompanyId(companyId)
                .sysStoreOnlineCode(orders.getShareSysStoreOnlineCode()).sysStoreId(shareSysStoreId)
                .sysStaffId(sysStaffId).shareFlag(orders.getShareFlag())
                .orderTime(orders.getGmtCreate())
                .orderGoodsListVOList(orders.getItems().stream().map(e-> {
                        ArrayList<String> specValueList = new ArrayList<>();
                        Integer skuId = e.getSkuId();


                        // Spec values come from the SKU detail row when one exists for skuId.
                        // Otherwise they come from the item's goodsSkuName. Either way, a null
                        // string throws on contains().
                        GoodsSkuDetailPO goodsSkuDetailPO = goodsSkuDetailPOMapper.selectByPrimaryKey(skuId);
                        if (goodsSkuDetailPO != null) {
                            String specNames = goodsSkuDetailPO.getSpecNames();

                            // A comma-separated value is split into separate entries, so "Red,XL"
                            // gives ["Red","XL"]. A value without a comma is added whole.
                            if (specNames.contains(",")) {
                                List<String> strings = Arrays.asList(specNames.split(","));
                                specValueList.addAll(strings);
                            } else {
                                specValueList.add(specNames);
                            }

                        }else {
                                String specNames =  e.getGoodsSkuName();
                                if (specNames.contains(",")) {
                                    List<String> strings = Arrays.asList(specNames.split(","));
                                    specValueList.addAll(strings);
                                } else {
                                    specValueList.add(specNames);
                            }
                        }
                        BigDecimal discount = getDiscount(e);
                        // Logs the discount produced by getDiscount, which throws when the market
                        // price is zero, so one such item aborts the whole push.
                        log.info("计算折扣是:[{}]", discount.doubleValue());
                        OrderGoodsListVO.OrderGoodsListVOBuilder builder = OrderGoodsListVO.builder().goodsNo(e.getGoodsNo()).orderAmount(e.getSaleQuantity()).orderMoney(e.getWepayAmount());
                        return builder.discount(discount).goodsName(e.getGoodsName()).finalPrise(e.getWepayAmount()).goodsImg(e.getGoodsImg())
                                .goodsId(e.getGoodsId().toString()).salePrise(e.getSalePrice())
                                .saleNum(e.getSaleQuantity()).skuNo(e.getGoodsSkuNo()).specValueList(specValueList).build();
                    }).collect(Collectors.toList()))
                .build();
        // Only the HTTP call and the result check are inside this try. Errors while building the
        // request above, such as a null goodsId or spec name, reach the caller.
        try {
            log.info("接口名称：{},请求地址： {} ,请求参数： {} ", "----------->创建专属订单首单推送企微",url, JSONObject.toJSONString(build));
            JSONObject result = executePost(url, JSON.toJSON(build));
            log.info("接口名称：{},请求地址： {} ,响应参数： {}", "----------->创建专属订单首单推送企微",url, result);
            // A failed response raises MallCommonException, but the catch below logs it at info
            // level, so the caller never sees a push failure.
            if (requestFail(result)) {
                String message = result == null ? "empty" : result.getString("message");
                log.warn("response fail : {}", message);
                throw new MallCommonException(message);
            }
        } catch (Exception e) {
            log.info(e.getMessage(), e);
        }
    }

    /**
     * Returns the paid amount as a share of market price on a scale of 10. Both prices must be
     * non-null, and marketPrice must be non-zero.
     */
    private BigDecimal getDiscount(OrderItems orderItems) {

        BigDecimal marketPrice = orderItems.getMarketPrice();
        BigDecimal wepayAmount = orderItems.getWepayAmount();
        if (marketPrice.compareTo(BigDecimal.ZERO)==0) {
            throw new CustomException("计算折扣被除数不能为0");
        }
        BigDecimal dicount ;

        // A zero payment yields exactly 10 instead of 0. A zero market price was already rejected
        // above.
        if (wepayAmount.compareTo(BigDecimal.ZERO)==0) {
            dicount = BigDecimal.valueOf(10);
        }else {
            // The ratio is rounded half-up to 2 places before being scaled to 10. For example, 85
            // paid on a market price of 100 gives 0.85 × 10 = 8.50. 1 on 3 gives 0.33 × 10 = 3.30.
            dicount = wepayAmount.divide(marketPrice, 2, BigDecimal.ROUND_HALF_UP).multiply(BigDecimal.valueOf(10));
        }

        log.info("计算折扣:marketPrice:[{}]，wepayAmount:[{}]，结果:dicount:[{}]", marketPrice, wepayAmount, dicount);
        return dicount;
    }

    public void notifyPaidOrderInfoToQW(Orders orders) {
        // This URL is used as configured, without the request prefix the other pushes add.
        String url = quatatecProperties.getNotifyPaidOrdersQW();
        try {
            log.info("接口名称：{},请求地址： {} ,请求参数： {} ", "----------->付款推送企微", url,JSONObject.toJSONString(orders.getOrderNo()));
            Map<String,Object> map = new HashMap();
            map.put("orderNo",orders.getOrderNo());
            // The store id sent is the share store id, not sysStoreId.
            map.put("sysStoreId",orders.getShareSysStoreId());
            map.put("sysStaffId",orders.getSysStaffId());
            JSONObject result = doGet(url, map, "付款推送企微");
            log.info("接口名称：{},请求地址： {} ,响应参数： {}", "----------->付款推送企微",url, result);
            if (requestFail(result)) {
                String message = result == null ? "empty" : result.getString("message");
                log.warn("response fail : {}", message);
                throw new RuntimeException(message);
            }
        } catch (Exception e) {
            log.info(e.getMessage(), e);
        }
    }

    public void notifyRefundQW(RefundOrder refundOrder) {
        Integer merchantId = refundOrder.getMerchantId();
        CompanyBrandRelationPO companyBrandRelationPO = queryCompanyBrandRelation(merchantId);
        String url = quatatecProperties.getRequestPrefix()+quatatecProperties.getNotifyRefundQW();
        Map<String,Object> param = new HashMap();
        param.put("orderNo",refundOrder.getOrderNo());
        // Only the first item of the refund is reported, and an empty item list throws here,
        // outside the try.
        OrderItems orderItems = refundOrder.getItems().get(0);
        param.put("goodsNo",orderItems.getGoodsNo());
        param.put("goodsAmount",orderItems.getSaleQuantity()+"");
        param.put("goodsMoney",refundOrder.getRefundAmount());

        DrawOrderGoodsVO drawOrderGoodsVO = new DrawOrderGoodsVO();
        drawOrderGoodsVO.setSysCompanyId(companyBrandRelationPO.getCompanyId().longValue());
        drawOrderGoodsVO.setSysBrandId(companyBrandRelationPO.getBrandId().longValue());
        drawOrderGoodsVO.setOrderNo(refundOrder.getOrderNo());
        drawOrderGoodsVO.setGoodsNo(orderItems.getGoodsNo());
        drawOrderGoodsVO.setSkuNo(orderItems.getGoodsSkuNo());
        drawOrderGoodsVO.setGoodsAmount(orderItems.getSaleQuantity().longValue());
        drawOrderGoodsVO.setGoodsMoney(refundOrder.getRefundAmount());
        drawOrderGoodsVO.setRefundOrderNo(refundOrder.getRefundNo());
        drawOrderGoodsVO.setRefundOrderTime(refundOrder.getGmtCreate());


        // The request body is built from drawOrderGoodsVO; the param map above is only logged.
        JSONObject object = JSONObject.parseObject(JSON.toJSONString(drawOrderGoodsVO));
        log.info("请求企微参数:{]",JSON.toJSONString(object));
        try {
            log.info("接口名称：{},请求地址： {} ,请求参数： {} ", "----------->退款或退货退款推送企微",url,JSONObject.toJSONString(param));
            JSONObject result = executePost(url, object);
            log.info("接口名称：{},请求地址： {} ,响应参数： {}", "----------->退款或退货退款推送企微",url, result);
            if (requestFail(result)) {
                String message = result == null ? "empty" : result.getString("message");
                log.warn("response fail : {}", message);
                throw new RuntimeException(message);
            }
        } catch (Exception e) {
            log.info(e.getMessage(), e);
        }
    }

    public void notifyBrowse(ViewGoodsVO viewGoodsVO) {
        String url = quatatecProperties.getRequestPrefix()+quatatecProperties.getNotifyBrowseGoodsQW();
        try {
            log.info("接口名称：{},请求地址： {} ,请求参数： {} ", "浏览推送企微",url,JSONObject.toJSONString(viewGoodsVO));
            JSONObject result = executePost(url, JSON.toJSON(viewGoodsVO));
            log.info("接口名称：{},请求地址： {} ,响应参数： {}", "浏览推送企微",url, result);
            if (requestFail(result)) {
                String message = result == null ? "empty" : result.getString("message");
                log.warn("response fail : {}", message);
                throw new RuntimeException(message);
            }
        } catch (Exception e) {
            log.info(e.getMessage(), e);
        }
    }

    public JSONObject getOfflineMemberInfo(Integer companyId, Integer brandId,String memberCode) {
        String url = quatatecProperties.getMemberOfStoreInfo();
        Map<String,Object> param = new HashMap<>();
        param.put("memberCode",memberCode);
        param.put("companyId",companyId);
        param.put("brandId",brandId);

        log.info("接口名称：{},请求地址： {} ,请求参数： {} ", "----------->会员中心获取会员数据", url,param);
        JSONObject result = null;
        try {

            result = doGet(url, param, "会员中心获取会员数据");
            log.info("接口名称：{},请求地址： {} ,响应参数： {}", "----------->会员中心获取会员数据",url, result);
            if (requestFail(result)) {
                String message = result == null ? "empty" : result.getString("message");
                log.warn("response fail : {}", message);
                throw new RuntimeException(message);
            }
        }catch (RuntimeException e) {
            // Callers get a new RuntimeException carrying only the message. Unlike the notify
            // methods, failures here are not swallowed.
            throw new RuntimeException(e.getMessage());
        }

        return result;
    }

    public String getAppid(String sysBrandId) {
        //通过SysBrandId获取appid
        Example mchExample = new Example(WechatMchNew.class);
        // Matches WechatMchNew.merchantId against the given sysBrandId. Returns null when no row
        // matches and the first row when several do.
        mchExample.createCriteria().andEqualTo("merchantId",sysBrandId);
        List<WechatMchNew> wechatMchNewList = wechatMchNewMapper.selectByExample(mchExample);
        String appid = null;
        if (CollectionUtils.isNotEmpty(wechatMchNewList)){
            appid = wechatMchNewList.get(0).getAppId();
        }
        return appid;
    }

    /**
     * 获取参数列表
     * @param appid
     * @return
     */
    public ResponseData<SysParamConfigurationDTO> getParamConfiguration(String appid) {
        log.info("enter getParamConfiguration appid:{}",appid);
        //通过appid获取商户
        Example mchExample = new Example(WechatMchNew.class);
        mchExample.createCriteria().andEqualTo("appId",appid);
        List<WechatMchNew> wechatMchNewList = wechatMchNewMapper.selectByExample(mchExample);
        log.info("enter getParamConfiguration request:{}",JSONObject.toJSONString(wechatMchNewList));
        // Missing merchant or company yields a failed ResponseData instead of an exception.
        if (CollectionUtils.isEmpty(wechatMchNewList)){
            return ResponseUtil.getFailedMsg(SysResponseEnum.WECHAT_MCH_NOT_EXISTS.getMessage());
        }else {
            Integer merchantId = wechatMchNewList.get(0).getMerchantId();
            //获取品牌/公司
            Example companyExample = new Example(CompanyBrandRelation.class);
            companyExample.createCriteria().andEqualTo("merchantId",merchantId);
            List<CompanyBrandRelation> companyBrandRelationList = companyBrandRelationMapper.selectByExample(companyExample);
            if (CollectionUtils.isEmpty(companyBrandRelationList)){
                return ResponseUtil.getFailedMsg(SysResponseEnum.COMPANY_NOT_EXISTS.getMessage());
            }
            Integer companyId = companyBrandRelationList.get(0).getCompanyId();

            //调用 getParamConfiguration 接口
            String url = quatatecProperties.getRequestPrefix() + "/wechatEnterprise.api/getParamConfiguration";
            // TreeMap sends parameters in key order, sysBrandId before sysCompanyId.
            Map<String,String> param = new TreeMap<>();
            param.put("sysCompanyId",companyId+"");
            // sysBrandId is filled with the merchant id, not a brand id from the relation table.
            param.put("sysBrandId",merchantId+"");
            JSONObject jsonObject = HttpClient.post(url).param(param).asBean(JSONObject.class);
            ResponseData<SysParamConfigurationDTO> dtoResponseData = JSON.parseObject(jsonObject.toJSONString(), new TypeReference<ResponseData<SysParamConfigurationDTO>>(){});
            return dtoResponseData;
        }
    }

    public JSONObject generateQrCode(CreateMiniprgmQRCodeRequestVO vo, String url) {

        Long sysBrandId = vo.getSysBrandId();
        Integer brandId = companyBrandRelationPOMapper.selectBrandIdByMerchantId(sysBrandId.intValue());
        // Overwrites the caller's vo: sysBrandId goes in holding a merchant id and comes out
        // holding the mapped brand id. If no brand is mapped, longValue() throws.
        vo.setSysBrandId(brandId.longValue());
        log.info("merchantId:{},sysBrandId:{}",sysBrandId,brandId);

        JSONObject code = executePost(url, vo);
        // Unlike the notify methods, a failed response here propagates to the caller.
        if (requestFail(code)) {
            String message = code == null ? "empty" : code.getString("message");
            log.warn("response fail : {}", message);
            throw new RuntimeException(message);
        }
        String data = code.getString("data");
        log.info("生成的二维码是:[{}]",data);

        return code;
    }

    public List getOffLineGoodsInfo(List<SysDimSkuPoDto> dto) {
        String url = quatatecProperties.getRequestPrefix() + quatatecProperties.getOfflineGoodsInfoUrl();
        JSONObject code = executePost(url, dto);

        if (requestFail(code)) {
            String message = code == null ? "empty" : code.getString("message");
            log.warn("response fail : {}", message);
            throw new RuntimeException(message);
        }

        // Requires data.sysDimSkuVoList in the response; if either is absent, this throws.
        JSONObject data = code.getJSONObject("data");
        JSONArray sysDimSkuVoList = data.getJSONArray("sysDimSkuVoList");
        Gson gson = new Gson();

        // Gson maps the array into SysDimSkuPoDto, the same type sent in the request.
        List<SysDimSkuPoDto> list = gson.fromJson(sysDimSkuVoList.toString(), new TypeToken<List<SysDimSkuPoDto>>() {
        }.getType());

        log.info("--------------->线下商品数据:[{}]",data);
        return list;
    }

    public void notifyOrderInfoToQWFirst(Orders orders) {
        String url = quatatecProperties.getRequestPrefix()+quatatecProperties.getSharedGoodsAddOrdersToQWUrl();



        // Only the first item's name and number are sent. An empty item list throws here, outside
        // the try, so it reaches the caller.
        ViewShareGoodsInformRequestVO build = ViewShareGoodsInformRequestVO.builder().goodsName(orders.getItems().get(0).getGoodsName())
                .goodsNo(orders.getItems().get(0).getGoodsNo())
                .memberCode(orders.getUserNo())
                .staffCode(orders.getStaffCode())
                .sysCompanyId(orders.getSysCompanyId())

                .sysStoreId(orders.getShareSysStoreId())
                .sysStaffId(orders.getSysStaffId())
                .build();

        try {
            log.info("接口名称：{},请求地址： {} ,请求参数： {} ", "----------->分享的商品被下单通知企微",url,JSONObject.toJSONString(build));
            JSONObject result = executePost(url, JSON.toJSON(build));
            log.info("接口名称：{},请求地址： {} ,响应参数： {}", "----------->分享的商品被下单通知企微",url, result);
            if (requestFail(result)) {
                String message = result == null ? "empty" : result.getString("message");
                log.warn("response fail : {}", message);
                throw new RuntimeException(message);
            }
        } catch (Exception e) {
            log.info(e.getMessage(), e);
        }
    }

}
