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
import com.lanlania.fastboot.quatatec.mapper.CompanyBrandRelationMapper;
import com.lanlania.fastboot.quatatec.mapper.WechatMchNewMapper;
import com.lanlania.fastboot.quatatec.newmapper.CompanyBrandRelationPOMapper;
import com.lanlania.fastboot.quatatec.po.CompanyBrandRelationPO;
import com.lanlania.fastboot.quatatec.utils.response.ResponseData;
import com.lanlania.fastboot.quatatec.utils.response.ResponseUtil;
import com.lanlania.fastboot.quatatec.utils.response.SysResponseEnum;
import com.lanlania.fastboot.quatatec.vo.CreateMiniprgmQRCodeRequestVO;
import com.lanlania.fastboot.quatatec.vo.DrawOrderGoodsVO;
import com.lanlania.fastboot.quatatec.vo.ViewGoodsVO;
import com.lanlania.fastboot.quatatec.vo.ViewShareGoodsInformRequestVO;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

import tk.mybatis.mapper.entity.Example;

/**
 * Client for the remote system's HTTP endpoints: pushes order, refund, browse, cart and share
 * events, and queries members, parameters, QR codes, goods, corporation checks and access tokens.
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

    public void notifyPaidOrderInfoToQW(Orders orders){
        // This URL is used as it stands, without the request prefix most other pushes add, so the
        // property must hold a full address.
        String url = quatatecProperties.getNotifyPaidOrdersQW();
        try {
            log.info("接口名称：{},请求地址： {} ,请求参数： {} ", "----------->付款推送企微",url, JSONObject.toJSONString(orders.getOrderNo()));
            Map<String,Object> map = new HashMap<>();
            map.put("orderNo",orders.getOrderNo());
            map.put("sysStoreId",orders.getShareSysStoreId());
            map.put("sysStaffId",orders.getSysStaffId());
            JSONObject result  = doGet(url,map,"付款推送企微");
            log.info("接口名称：{},请求地址： {} ,响应参数： {}", "----------->付款推送企微",url, result);
            if (requestFail(result)) {
                String msg = result == null ? "empty" : result.getString("message");
                log.warn("response fail : {}", msg);
                throw new RuntimeException(msg);
            }
        } catch (Exception e) {
            // Push failures never reach the caller. The RuntimeException thrown above is caught by
            // this same block and only logged at info level, so a failed push looks the same as a
            // successful one.
            log.info(e.getMessage(), e);
        }

    }

    public void notifyRefundQW(RefundOrder refundOrder) {
        Integer merchantId = refundOrder.getMerchantId();
        // The relation lookup and the VO building sit outside the try, so their exceptions
        // propagate rather than being swallowed like the HTTP failure.
        CompanyBrandRelationPO companyBrandRelationPO = queryCompanyBrandRelation(merchantId);
        String url = quatatecProperties.getRequestPrefix()+quatatecProperties.getNotifyRefundQW();
        Map<String,Object> param = new HashMap<>();
        param.put("orderNo",refundOrder.getOrderNo());
        // Only the first item is reported, even when the refund covers several. An empty item list
        // throws here, before the try, so that exception does reach the caller.
        OrderItems orderItems = refundOrder.getItems().get(0);
        param.put("goodsNo",orderItems.getGoodsNo());
        // The quantity is sent as a string here, for example 3 becomes "3", but as a long in the
        // VO below.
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
        // The VO is serialized and parsed back so that the request body carries fastjson's field
        // naming.
        JSONObject object = JSONObject.parseObject(JSON.toJSONString(drawOrderGoodsVO));
        log.info("请求企微参数:{}",JSON.toJSONString(object));
        try {
            log.info("接口名称：{},请求地址： {} ,请求参数： {} ", "----------->退款或退货退款推送企微", url,JSONObject.toJSONString(param));
            JSONObject result  = executePost(url,object);
            log.info("接口名称：{},请求地址： {} ,响应参数： {}", "----------->退款或退货退款推送企微",url,result);
            if (requestFail(result)) {
                String msg = result == null ? "empty" : result.getString("message");
                log.warn("response fail : {}", msg);
                throw new RuntimeException(msg);
            }
        } catch (Exception e) {
            // Logged and dropped, as in the other notify methods.
            log.info(e.getMessage(), e);
        }

    }







    public void notifyBrowse(ViewGoodsVO viewGoodsVO){
        String url = quatatecProperties.getRequestPrefix()+quatatecProperties.getNotifyBrowseGoodsQW();
        try {
            log.info("接口名称：{},请求地址： {} ,请求参数： {} ", "浏览推送企微",url, JSONObject.toJSONString(viewGoodsVO));
            JSONObject result  = executePost(url,JSON.toJSON(viewGoodsVO));
            log.info("接口名称：{},请求地址： {} ,响应参数： {}", "浏览推送企微",url, result);
            if (requestFail(result)) {
                String msg = result == null ? "empty" : result.getString("message");
                log.warn("response fail : {}", msg);
                throw new RuntimeException(msg);
            }
        } catch (Exception e) {
            log.info(e.getMessage(), e);
        }
    }

    public JSONObject getOfflineMemberInfo(Integer companyId,Integer brandId,String memberCode){
        // This is a full URL with no request prefix added.
        String url = quatatecProperties.getMemberOfStoreInfo();
        Map<String,Object> map = new HashMap<>();
        map.put("memberCode",memberCode);
        map.put("companyId",companyId);
        map.put("brandId",brandId);
        log.info("接口名称：{},请求地址： {} ,请求参数： {} ", "----------->会员中心获取会员数据",url,map);
        JSONObject result = null;
        try {
            result  = doGet(url, map, "会员中心获取会员数据");
            log.info("接口名称：{},请求地址： {} ,响应参数： {}", "----------->会员中心获取会员数据",url,result);
            if (requestFail(result)) {
                String msg = result == null ? "empty" : result.getString("message");
                log.warn("response fail : {}", msg);
                throw new RuntimeException(msg);
            }
        } catch (RuntimeException e) {
            // Only the message is rethrown, so callers get a plain RuntimeException without the
            // original cause attached.
            throw new RuntimeException(e.getMessage());
        }
        return result;
    }

    public String getAppid(String sysBrandId) {
        Example mchExample = new Example(WechatMchNew.class);
        // The brand id is matched against the merchantId column. If several rows match, the first
        // one wins; if none match, the result is null.
        mchExample.createCriteria().andEqualTo("merchantId", sysBrandId);
        List<WechatMchNew> wechatMchNewList = wechatMchNewMapper.selectByExample(mchExample);
        String appid = null;
        if (CollectionUtils.isNotEmpty(wechatMchNewList)) {
            appid = wechatMchNewList.get(0).getAppId();
        }
        return appid;
    }


    /**
     * 获取参数配置信息
     */
    public ResponseData<SysParamConfigurationDTO> getParamConfiguration(String appid) {
        log.info("enter getParamConfiguration appid:{}", appid);
        Example mchExample = new Example(WechatMchNew.class);
        mchExample.createCriteria().andEqualTo("appId", appid);
        List<WechatMchNew> wechatMchNewList = wechatMchNewMapper.selectByExample(mchExample);
        log.info("enter getParamConfiguration request:{}",JSONObject.toJSONString(wechatMchNewList));
        // A missing merchant or company yields a failure ResponseData rather than an exception.
        if (CollectionUtils.isEmpty(wechatMchNewList)) {
            return ResponseUtil.getFailedMsg(SysResponseEnum.WECHAT_MCH_NOT_EXISTS.getMessage());
        }
        // The merchant id is sent below as sysBrandId, while the company id is taken from the
        // first matching relation row.
        Integer merchantId = wechatMchNewList.get(0).getMerchantId();
        Example companyExample = new Example(CompanyBrandRelation.class);
        companyExample.createCriteria().andEqualTo("merchantId", merchantId);
        List<CompanyBrandRelation> companyBrandRelationList = companyBrandRelationMapper.selectByExample(companyExample);
        if (CollectionUtils.isEmpty(companyBrandRelationList)) {
            return ResponseUtil.getFailedMsg(SysResponseEnum.COMPANY_NOT_EXISTS.getMessage());
        }
        Integer companyId = companyBrandRelationList.get(0).getCompanyId();
        String url = quatatecProperties.getRequestPrefix() + "/wechatEnterprise.api/getParamConfiguration";
        // The TreeMap sends the parameters in key order, so sysBrandId comes before sysCompanyId.
        Map<String, String> param = new TreeMap<String, String>();
        param.put("sysCompanyId", companyId + "");
        param.put("sysBrandId", merchantId + "");
        JSONObject jsonObject = HttpClient.post(url).param(param).asBean(JSONObject.class);
        ResponseData<SysParamConfigurationDTO> dtoResponseData = JSON.parseObject(jsonObject.toJSONString(), new TypeReference<ResponseData<SysParamConfigurationDTO>>() {});
        return dtoResponseData;
    }

    public JSONObject generateQrCode(CreateMiniprgmQRCodeRequestVO vo, String url) {
        Long sysBrandId = vo.getSysBrandId();
        // intValue keeps only the low 32 bits of the Long. If no brand id is found, the call below
        // throws a NullPointerException.
        Integer brandId = companyBrandRelationPOMapper.selectBrandIdByMerchantId(sysBrandId.intValue());
        // This mutates the caller's VO, so after the call its sysBrandId holds the mapped brand id
        // instead of the merchant id.
        vo.setSysBrandId(brandId.longValue());
        log.info("merchantId:{},sysBrandId:{}",sysBrandId,brandId);
        JSONObject code = executePost(url,vo);
        // Unlike the notify methods, a failure here is thrown to the caller.
        if (requestFail(code)) {
            String msg = code == null ? "empty" : code.getString("message");
            log.warn("response fail : {}", msg);
            throw new RuntimeException(msg);
        }
        String data = code.getString("data");
        log.info("生成的二维码是:[{}]",data);
        return code;
    }

    public List getOffLineGoodsInfo(List<SysDimSkuPoDto> dto) {
        String url = quatatecProperties.getRequestPrefix()+quatatecProperties.getOfflineGoodsInfoUrl();
        JSONObject code = executePost(url,dto);
        if (requestFail(code)) {
            String msg = code == null ? "empty" : code.getString("message");
            log.warn("response fail : {}", msg);
            throw new RuntimeException(msg);
        }
        // A successful response must carry data.sysDimSkuVoList. If either is absent, the lines
        // below throw a NullPointerException.
        JSONObject data = code.getJSONObject("data");
        JSONArray sysDimSkuVoList = data.getJSONArray("sysDimSkuVoList");
        Gson gson = new Gson();
        // Gson maps the array onto SysDimSkuPoDto elements, but the method returns a raw List.
        List list = gson.fromJson(sysDimSkuVoList.toString(), new TypeToken<List<SysDimSkuPoDto>>() {}.getType());
        log.info("--------------->线下商品数据:[{}]",data);
        return list;
    }

    /**
     * 商品下单通知企微
     */
    public void notifyOrderInfoToQWFirst(Orders orders){
        String url = quatatecProperties.getRequestPrefix()+quatatecProperties.getSharedGoodsAddOrdersToQWUrl();
        // The goods fields come from the first order item only. Building the VO happens outside
        // the try, so an empty item list throws to the caller.
        ViewShareGoodsInformRequestVO build = ViewShareGoodsInformRequestVO.builder()
                .goodsName(orders.getItems().get(0).getGoodsName())
                .goodsNo(orders.getItems().get(0).getGoodsNo())
                .memberCode(orders.getUserNo())
                .staffCode(orders.getStaffCode())
                .sysCompanyId(orders.getSysCompanyId())
                .sysStoreId(orders.getShareSysStoreId())
                .sysStaffId(orders.getSysStaffId())
                .build();
        try {
            log.info("接口名称：{},请求地址： {} ,请求参数： {} ", "----------->分享的商品被下单通知企微",url, JSONObject.toJSONString(build));
            JSONObject result  = executePost(url, JSON.toJSON(build));
            log.info("接口名称：{},请求地址： {} ,响应参数： {}", "----------->分享的商品被下单通知企微",url,result);
            if (requestFail(result)) {
                String msg = result == null ? "empty" : result.getString("message");
                log.warn("response fail : {}", msg);
                throw new RuntimeException(msg);
            }
        } catch (Exception e) {
            log.info(e.getMessage(), e);
        }
    }

    /**
     * 用户将分享的商品添加购物车
     */
    public void notifyAddCartInfoQW(ViewShareGoodsInformRequestVO build){
        String url = quatatecProperties.getRequestPrefix()+quatatecProperties.getMemberAddGoodsShopCartToQWUrl();
        try {
            log.info("接口名称：{},请求地址： {} ,请求参数： {} ", "----------->分享商品添加购物车推送企微",url, JSONObject.toJSONString(build));
            JSONObject result  = executePost(url, JSON.toJSON(build));
            log.info("接口名称：{},请求地址： {} ,响应参数： {}", "----------->分享商品添加购物车推送企微",url,result);
            if (requestFail(result)) {
                String msg = result == null ? "empty" : result.getString("message");
                log.warn("response fail : {}", msg);
                throw new RuntimeException(msg);
            }
        } catch (Exception e) {
            log.info(e.getMessage(), e);
        }
    }


    /**
     * 用户将分享的商品被查看
     */
    public void viewShareGoodsInfo(ViewShareGoodsInformRequestVO build){
        String url = quatatecProperties.getRequestPrefix()+quatatecProperties.getViewShareGoodsInfoToQWUrl();
        try {
            log.info("接口名称：{},请求地址： {} ,请求参数： {} ", "----------->分享商品被查看推送企微",url, JSONObject.toJSONString(build));
            JSONObject result  = executePost(url, JSON.toJSON(build));
            log.info("接口名称：{},请求地址： {} ,响应参数： {}", "----------->分享商品被查看推送企微",url,result);
            if (requestFail(result)) {
                String msg = result == null ? "empty" : result.getString("message");
                log.warn("response fail : {}", msg);
                throw new RuntimeException(msg);
            }
        } catch (Exception e) {
            log.info(e.getMessage(), e);
        }
    }


    /**
     * 企业信息查询type = 2
     */
    public JSONObject checkCorporation(String corporation,String corporationIdCard) {
        log.info("checkCorporation进入");
        String url = quatatecProperties.getCheckCorporationInfoUrl();
        Map<String, Object> map = new HashMap<>();
        map.put("unitName", corporation);
        map.put("idCardNumber", corporationIdCard);
        // Type 2 checks by unit name and ID card number, while type 1 checks by telephone and
        // password. Both use the same URL.
        map.put("type",2);
        JSONObject jsonObject;
        try {
            jsonObject = doGetSan(url, map,"查询企业信息type2");
        }catch (Exception e){
            log.error(e.getMessage(),e);
            jsonObject=new JSONObject();
            jsonObject.put("code",-1);
            jsonObject.put("msg","检查企业信息:2有效性接口异常");
        }
        return jsonObject;
    }

    /**
     * 企业信息查询type = 1
     */
    public JSONObject checkCorporationPassword(String corporationTel,String corporationPassword) {
        log.info("checkCorporationPassword进入");
        String url = quatatecProperties.getCheckCorporationInfoUrl();
        Map<String, Object> map = new HashMap<>();
        map.put("telephone", corporationTel);
        map.put("password",corporationPassword);
        map.put("type",1);
        JSONObject jsonObject;
        try {
            jsonObject = doGetSan(url, map,"查询企业信息type1");
        }catch (Exception e){
            log.error(e.getMessage(),e);
            jsonObject=new JSONObject();
            jsonObject.put("code",-1);
            jsonObject.put("msg","检查企业信息:1有效性接口异常");
        }
        return jsonObject;
    }

    /**
     * 通过appid获取accessToken
     */
    public String obtainToken(String appid) {
        String url = quatatecProperties.getObtainTokenUrl();
        log.info("ObtainTokenUrl:{}",url);
        Map<String, Object> map = new HashMap<>();
        map.put("appId", appid);
        JSONObject jsonObject;
       try {
           jsonObject = doPost(url, map,"通过appid获取accessToken");
           // If code is absent, unboxing the null Integer throws a NullPointerException. That
           // exception is caught below, so a missing code, a null response and any non-zero code
           // all return null.
           if (jsonObject.getInteger("code")!=0) {
               return null;
           }
       }catch (Exception e){
           log.error(e.getMessage(),e);
           return null;
       }
        // The token is the "data" string of a response whose code is 0.
        return jsonObject.getString("data");
    }
}
