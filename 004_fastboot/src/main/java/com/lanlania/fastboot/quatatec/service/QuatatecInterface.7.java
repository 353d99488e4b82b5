package com.lanlania.fastboot.quatatec.service;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lanlania.fastboot.autoconfigure.qiniu.QiNiuProperties;
import com.lanlania.fastboot.quatatec.config.QuatatecProperties;
import com.lanlania.fastboot.quatatec.dto.GoodsBusinessVO;
import com.lanlania.fastboot.quatatec.dto.MallOpenCardRequestVo;
import com.lanlania.fastboot.quatatec.dto.MallOpenCardResponseVo;
import com.lanlania.fastboot.quatatec.dto.SysStoreVo;
import com.lanlania.fastboot.quatatec.entity.IntegralOrders;
import com.lanlania.fastboot.quatatec.entity.IntegralOrdersDetails;
import com.lanlania.fastboot.quatatec.entity.User;
import com.lanlania.fastboot.quatatec.entity.UserCommissionAccounts;
import com.lanlania.fastboot.quatatec.mapper.IntegralOrdersDetailsMapper;
import com.lanlania.fastboot.quatatec.mapper.IntegralOrdersMapper;
import com.lanlania.fastboot.quatatec.newmapper.CompanyBrandRelationPOMapper;
import com.lanlania.fastboot.quatatec.po.CompanyBrandRelationPO;
import com.lanlania.fastboot.quatatec.po.CompanyBrandRelationPOExample;
import com.lanlania.fastboot.quatatec.service.huairen.vo.BaseResponse;
import com.lanlania.fastboot.quatatec.service.huairen.vo.GetStockRequestVO;
import com.lanlania.fastboot.quatatec.service.huairen.vo.GetStockResponseVO;
import com.lanlania.fastboot.quatatec.utils.response.ResponseData;
import com.lanlania.fastboot.quatatec.utils.response.ResponseUtil;
import com.lanlania.fastboot.quatatec.vo.BrowseVO;
import com.lanlania.fastboot.quatatec.vo.ViewShareGoodsInformRequestVO;
import com.lanlania.fastboot.core.exception.CustomException;
import com.lanlania.fastboot.core.rest.RestResult;
import com.lanlania.fastboot.util.StringUtils;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Resource;

import me.hao0.wechat.exception.WechatException;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

import tk.mybatis.mapper.entity.Example;

@Component()
public class QuatatecInterface {
    private static final Logger log = LoggerFactory.getLogger(QuatatecInterface.class);
    @Resource
    private QuatatecProperties quatatecProperties;
    @Resource
    private QiNiuProperties qiNiuProperties;
    @Resource
    private CompanyBrandRelationPOMapper companyBrandRelationPOMapper;
    @Resource
    private IntegralOrdersMapper integralOrdersMapper;
    @Resource
    private IntegralOrdersDetailsMapper integralOrdersDetailsMapper;
    @Resource(name = "commonUserCommissionService")
    private UserCommissionService userCommissionService;

    /**
     * 分享商品添加购物车后推送企微
     */
    public void notifyAddCartInfoQW(ViewShareGoodsInformRequestVO build) {
        // The push is fire-and-forget: the throw below is caught by the catch in this method, so a
        // failed or empty response is only logged and never reaches the caller.
        String url = quatatecProperties.getRequestPrefix() + quatatecProperties.getMemberAddGoodsShopCartToQWUrl();
        try {
            log.info("接口名称：{},请求地址： {} ,请求参数： {} ", "----------->分享商品添加购物车推送企微", url, JSONObject.toJSONString(build));
            JSONObject result = this.executePost(url, JSON.toJSON(build));
            log.info("接口名称：{},请求地址： {} ,响应参数： {}", "----------->分享商品添加购物车推送企微", url, result);
            if (this.requestFail(result)) {
                String message = result == null ? "empty" : result.getString("message");
                log.warn("response fail : {}", message);
                throw new RuntimeException(message);
            }
        } catch (Exception e) {
            log.info(e.getMessage(), e);
        }
    }

    public void viewShareGoodsInfo(ViewShareGoodsInformRequestVO build) {
        // This follows the same pattern as notifyAddCartInfoQW: any failure, including a failed
        // response, is caught and logged at info level, and nothing is thrown.
        String url = quatatecProperties.getRequestPrefix() + quatatecProperties.getViewShareGoodsInfoToQWUrl();
        try {
            log.info("接口名称：{},请求地址： {} ,请求参数： {} ", "----------->分享商品被查看推送企微", url, JSONObject.toJSONString(build));
            JSONObject result = this.executePost(url, JSON.toJSON(build));
            log.info("接口名称：{},请求地址： {} ,响应参数： {}", "----------->分享商品被查看推送企微", url, result);
            if (this.requestFail(result)) {
                String message = result == null ? "empty" : result.getString("message");
                log.warn("response fail : {}", message);
                throw new RuntimeException(message);
            }
        } catch (Exception e) {
            log.info(e.getMessage(), e);
        }
    }


    /**
     * Type 2 checks a company by unit name and ID card number. The method never throws: any
     * exception becomes a response with code -1, so callers must check code rather than catch.
     */
    public JSONObject checkCorporation(String corporation, String corporationIdCard) {
        log.info("checkCorporation进入");
        String url = quatatecProperties.getCheckCorporationInfoUrl();
        JSONObject jsonObject;
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("unitName", corporation);
        map.put("idCardNumber", corporationIdCard);
        map.put("type", 2);
        try {
            jsonObject = this.doGetSan(url, map, "查询企业信息type2");
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            jsonObject = new JSONObject();
            jsonObject.put("code", -1);
            jsonObject.put("msg", "检查企业信息:2有效性接口异常");
        }
        return jsonObject;
    }

    /**
     * Type 1 checks the company by telephone and password. On any exception a response with code
     * -1 is returned instead of throwing.
     */
    public JSONObject checkCorporationPassword(String corporationTel, String corporationPassword) {
        log.info("checkCorporationPassword进入");
        String url = quatatecProperties.getCheckCorporationInfoUrl();
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("telephone", corporationTel);
        map.put("password", corporationPassword);
        map.put("type", 1);
        JSONObject jsonObject;
        try {
            jsonObject = this.doGetSan(url, map, "查询企业信息type1");
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            jsonObject = new JSONObject();
            jsonObject.put("code", -1);
            jsonObject.put("msg", "检查企业信息:1有效性接口异常");
        }
        return jsonObject;
    }

    public String obtainToken(String appid) {
        String url = quatatecProperties.getObtainTokenUrl();
        log.info("ObtainTokenUrl:{}", url);
        Map<String, Object> map = new HashMap<>(8);
        map.put("appId", appid);
        try {
            // The method returns null when code is non-zero and whenever the call fails. A
            // response without code unboxes null in the comparison, and the catch also turns that
            // into null.
            JSONObject jsonObject = this.doPost(url, map, "通过appid获取accessToken");
            if (jsonObject.getInteger("code") != 0) {
                return null;
            }
            return jsonObject.getString("data");
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            return null;
        }
    }

    public ResponseData getClassifyQRCord(CompanyBrandRelationPO companyBrandRelationPO) {
        String url = quatatecProperties.getRequestPrefix() + quatatecProperties.getIntegralClassifyQRCordUrl();
        log.info("QuatatecInterface_getClassifyQRCord_url:{}", url);
        // The raw response is wrapped as success without looking at its code, so remote failures
        // reach the caller inside a success result.
        JSONObject jsonObject = this.executePost(url, companyBrandRelationPO);
        return ResponseUtil.getSuccessData(jsonObject);
    }

    public JSONObject getStoreListName(SysStoreVo vo) {
        String url = quatatecProperties.getRequestPrefix() + quatatecProperties.getIntegralGetStoreListUrl();
        JSONObject jsonObject = this.executePost(url, vo);
        return jsonObject;
    }

    public JSONObject getLevelList(Long brandId) {
        String url = quatatecProperties.getIntegralGetLevelListUrl();
        Map<String, Object> param = new HashMap<>();
        // The key is sent as lowercase "brandid", which differs from the "brandId" used elsewhere
        // in this class.
        param.put("brandid", brandId);
        JSONObject jsonObject = this.doGet(url, param, "积分商城获取品牌下的全部会员等级信息");
        return jsonObject;
    }

    /**
     * 推送企微
     *
     * @param vo
     */
    public void notifyQw(GoodsBusinessVO vo) {
        log.info("quatatecInterface中notifyQw入参:[{}]", JSON.toJSON(vo));
        String url = quatatecProperties.getRequestPrefix() + quatatecProperties.getAddGoodsBusinessQWUrl();
        try {
            JSONObject jsonObject = this.executePost(url, vo);
            if (jsonObject != null) {
                log.info("quatatecInterface中notifyQw返参:[{}]", jsonObject.toString());
            }
        } catch (Exception e) {
            log.error("quatatecInterface中notifyQw异常_" + e.getMessage(), e);
        }
    }

    public JSONObject getofflineStoreById(String pickStoreId) {
        String url = quatatecProperties.getOfflineStoreUrl();
        Map<String, Object> map = new HashMap<>();
        map.put("sysStoreId", pickStoreId);
        // There is no catch here, so exceptions from the call reach the caller.
        return doPost(url, map, "查询线下门店信息").getJSONObject("data");
    }

    /**
     * 从crm获取会员数据
     */
    public User getSingleMemberInfo(User loginUserInfo) {
        // The method returns null for a missing openid, for a missing commission account, and for
        // a CRM failure or empty data. Callers cannot tell these cases apart.
        String openid = loginUserInfo.getOpenid();
        if (StringUtils.isEmpty(openid)) {
            log.warn("会员openid为空直接return null");
            return null;
        }
        //1.查库找出佣金账户的userNo
        UserCommissionAccounts userCommissionAccounts = this.userCommissionService.selectByOpenId(openid);
        log.info("当前openid:{}的佣金账户为:{}", openid, JSON.toJSONString(userCommissionAccounts));
        if (userCommissionAccounts == null) {
            return null;
        }
        //2.查询crm
        String url = quatatecProperties.getSingleUserInfo();
        //调用crm获取品牌       锁定单一品牌
        HashMap<String, Object> map = new HashMap<String, Object>() {{
            this.put("memberCode", userCommissionAccounts.getUserNo());
            this.put("brandId", loginUserInfo.getBrandId());
        }};
        JSONObject data = null;
        try {
            data = doPost(url, map, "获取single会员信息").getJSONObject("data");
            log.info("QuatatecInterface#getSingleMemberInfo data:{}", JSON.toJSONString(data));
        } catch (Exception e) {
            log.error("获取会员数据异常" + e.getMessage(), e);
        }
        if (data == null) {
            log.info("crm返回的会员数据为null，直接返回了");
            return null;
        }
        User remoteUser = new User();
        remoteUser.setUserNo(data.getString("memberCode"));
        remoteUser.setUserId(data.getLong("mbrMemberId"));
        remoteUser.setBrandId(data.getInteger("brandId"));
        // A Long merchant id is narrowed to int, so values beyond the int range do not survive the
        // conversion.
        remoteUser.setMerchantId(data.getLong("merchantId") == null ? null : data.getLong("merchantId").intValue());
        remoteUser.setLevelId(data.getInteger("levelId"));
        remoteUser.setFullName(data.getString("name"));
        remoteUser.setOpenid(data.getString("wxOpenId"));
        remoteUser.setUserPhone(data.getString("phone"));
        remoteUser.setSysStoreId(data.getLong("serviceStoreId"));
        remoteUser.setOfflineStoreId(data.getString("storeId"));
        String headPortraits = data.getString("headPortraits");
        if (!StringUtils.isEmpty(headPortraits) && !headPortraits.contains("http")) {
            headPortraits = "https://" + qiNiuProperties.getDomain() + "/" + headPortraits;
        }
        remoteUser.setHeadImgUrl(headPortraits);
        remoteUser.setEnabledCommission(data.getBoolean("distributionState"));
        remoteUser.setCountIntegral(data.getLong("countIntegral"));
        log.info("会员中心获取信息返回参数:[{}]", JSON.toJSON(remoteUser));
        return remoteUser;
    }

    /**
     * Unlike getSingleMemberInfo, only memberCode is sent, so no brand filter is applied. Returns
     * null when the call fails or the data is empty.
     */
    public JSONObject getSingleMemberInfoJSON(String userNo) {
        //查询crm
        String url = quatatecProperties.getSingleUserInfo();
        HashMap<String, Object> map = new HashMap<String, Object>() {{
            this.put("memberCode", userNo);
        }};
        JSONObject data = null;
        try {
            data = doPost(url, map, "新增查询会员信息接口").getJSONObject("data");
            log.info("QuatatecInterface#getSingleMemberInfoJSON data:{}", JSON.toJSONString(data));
        } catch (Exception e) {
            log.error("获取会员数据异常" + e.getMessage(), e);
        }
        if (data == null) {
            log.info("crm返回的会员数据为null，直接返回了");
            return null;
        }
        return data;
    }


    public ResponseData<MallOpenCardResponseVo> openCard(MallOpenCardRequestVo mallOpenCardRequestVo, BrowseVO browseVO) {
        log.info("QuatatecInterface # openCard request:{}", JSON.toJSONString(mallOpenCardRequestVo));
        // The JSON round trip turns the request object into a mutable map of its serialized
        // fields, so extra keys can be added before sending.
        HashMap<String, Object> hashMap = JSON.parseObject(JSON.toJSONString(mallOpenCardRequestVo), HashMap.class);

        if (browseVO != null) {
            String sysStaffId = browseVO.getSysStaffId();
            String sysStoreId = browseVO.getSysStoreId();
            // Staff and store ids from the browse context override any guideId or storeId already
            // present in the request, and only when they are non-empty.
            if (!StringUtils.isEmpty(sysStaffId)) {
                hashMap.put("guideId", sysStaffId);
            }
            if (!StringUtils.isEmpty(sysStoreId)) {
                hashMap.put("storeId", sysStoreId);
            }
        }
        String url = quatatecProperties.getCrmOpenCardUrl();
        JSONObject result = doPost(url, hashMap, "调用crm注册接口");
        ResponseData<MallOpenCardResponseVo> responseData = JSON.parseObject(result.toJSONString(), ResponseData.class);
        log.info("QuatatecInterface # openCard response:{}", JSON.toJSONString(responseData));
        return responseData;
    }

    /**
     * The lookup matches valid rows by brand id. It throws when none exist and takes the first row
     * when there are several.
     */
    public CompanyBrandRelationPO queryCompanyBrandRelation(Integer brandId) {
        CompanyBrandRelationPO companyBrandRelationPO = new CompanyBrandRelationPO();
        companyBrandRelationPO.setMerchantId(brandId);
        CompanyBrandRelationPOExample companyBrandRelationPOExample = new CompanyBrandRelationPOExample();
        companyBrandRelationPOExample.createCriteria().andValidEqualTo(Boolean.TRUE).andBrandIdEqualTo(brandId);
        List<CompanyBrandRelationPO> companyBrandRelationPOS = this.companyBrandRelationPOMapper.selectByExample(companyBrandRelationPOExample);
        if (CollectionUtils.isEmpty(companyBrandRelationPOS)) {
            throw new CustomException("商户未配置品牌,无法开卡");
        }
        return companyBrandRelationPOS.get(0);
    }

    /**
     * This is the same lookup keyed by merchant id, with the same rule: it throws on no match and
     * otherwise uses the first row.
     */
    public CompanyBrandRelationPO queryCompanyBrandRelationByMerchantId(Integer merchantId) {
        CompanyBrandRelationPOExample companyBrandRelationPOExample = new CompanyBrandRelationPOExample();
        companyBrandRelationPOExample.createCriteria().andValidEqualTo(Boolean.TRUE).andMerchantIdEqualTo(merchantId);
        List<CompanyBrandRelationPO> companyBrandRelationPOS = this.companyBrandRelationPOMapper.selectByExample(companyBrandRelationPOExample);
        if (CollectionUtils.isEmpty(companyBrandRelationPOS)) {
            throw new CustomException("商户未配置品牌,无法开卡");
        }
        return companyBrandRelationPOS.get(0);
    }

    /**
     * unionId为空时抛出异常
     *
     * @param unionId
     */
    public void checkUnionId(String unionId) {
        if (StringUtils.isEmpty(unionId)) {
            throw new CustomException("商户未配置，暂时无法查看");
        }
    }

    public RestResult refundIntegralChangeFor361(IntegralOrders orders) {
        log.info("退还积分参数:{}", JSONObject.toJSONString(orders));
        String url = quatatecProperties.getIntegralChangeOperateUrl();
        log.info("获取的url:{}", JSONObject.toJSONString(url));
        // A new changeBills value is generated on every call, so two calls are never sent with the
        // same bill number.
        String changeBills = UUID.randomUUID().toString();
        HashMap<String, Object> map = new HashMap<String, Object>() {{
            this.put("memberCode", orders.getMemberCode());
            // The points returned are unit points times quantity, for example 200 × 3 = 600.
            this.put("changeIntegral", orders.getSaleIntegral().intValue() * orders.getSaleQuantity().intValue());
            this.put("changeType", 2);
            this.put("changeBills", changeBills);
            this.put("businessType", 31);
        }};
        JSONObject data = doPost(url, map, "操作会员积分");
        if (data == null || data.isEmpty()) {
            return RestResult.fail();
        }
        // getIntValue yields 0 for a missing code, so a non-empty response without code counts as
        // success.
        int code = data.getIntValue("code");
        return code == 0 ? RestResult.success() : RestResult.fail();
    }

    public RestResult pustIntegralOrder(String orderNo) {
        log.info("pustIntegralOrder参数:{}", orderNo);
        String url = quatatecProperties.getPustIntegralOrderUrl();
        log.info("获取的url:{}", JSONObject.toJSONString(url));
        //查询主单数据
        Example integralOrdersExample = new Example(IntegralOrders.class);
        integralOrdersExample.createCriteria().andEqualTo("orderNo", orderNo);
        // selectOneByExample expects at most one order row per order number.
        IntegralOrders integralOrders = integralOrdersMapper.selectOneByExample(integralOrdersExample);
        if(integralOrders==null){
            log.info("pustIntegralOrder IntegralOrders为空,直接return");
            return RestResult.fail();
        }
        //查询子单数据
        Example integralOrdersDetailsExample = new Example(IntegralOrdersDetails.class);
        integralOrdersDetailsExample.createCriteria().andEqualTo("orderNo", orderNo);
        // The detail row is sent as null if none is found. The order is still pushed.
        IntegralOrdersDetails integralOrdersDetails = integralOrdersDetailsMapper.selectOneByExample(integralOrdersDetailsExample);
        //请求参数
        Map<String, Object> map = new HashMap<>();
        map.put("integralOrders", integralOrders);
        map.put("integralOrdersDetails", integralOrdersDetails);
        // brandId is filled from the order's merchantId.
        map.put("brandId", integralOrders.getMerchantId());
        JSONObject data = doPost(url, map, "push积分订单");
        if (data == null || data.isEmpty()) {
            return RestResult.fail();
        }
        int code = data.getIntValue("code");
        return code == 0 ? RestResult.success() : RestResult.fail();
    }

    /**
     * 批量查询是否存在库存
     */
    public BaseResponse<List<GetStockResponseVO>> getStocks(GetStockRequestVO requestVO) {
        log.info("getStocks参数:{}", JSON.toJSONString(requestVO));
        String url = quatatecProperties.getHuaiRenGetStocksUrl();
        log.info("获取的url:{}", JSONObject.toJSONString(url));
        Map map = JSONObject.parseObject(JSON.toJSONString(requestVO), Map.class);
        JSONObject data = null;
        try {
            data = doPost(url, map, "quatatecInterface实时获取库存接口");
        } catch (Exception e) {
            // A timeout or any other call failure is reported to the caller as zero stock, not as
            // a call error.
            log.info("可能存在调用怀仁接口超时异常:{},e:{}", e.getMessage(), e);
            throw new WechatException("该商品库存为0");
        }
        // A response whose code is present but non-zero, or a null response, yields a -1 result
        // instead of throwing.
        if (data != null && data.getInteger("code") == 0) {
            BaseResponse<List<GetStockResponseVO>> result = JSON.parseObject(data.toJSONString(), BaseResponse.class);
            return result;
        }
        return new BaseResponse<>(-1, "获取库存失败!");

    }
}
