package com.lanlania.fastboot.quatatec.service;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lanlania.fastboot.autoconfigure.qiniu.QiNiuProperties;
import com.lanlania.fastboot.quatatec.config.QuatatecProperties;
import com.lanlania.fastboot.quatatec.dto.CouponDTO;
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
import com.lanlania.fastboot.quatatec.vo.fegin.IntegralOrderRequestVo;
import com.lanlania.fastboot.quatatec.vo.fegin.MemberInfoModel;
import com.lanlania.fastboot.core.exception.CustomException;
import com.lanlania.fastboot.core.rest.RestResult;
import com.lanlania.fastboot.util.StringUtils;
import java.util.ArrayList;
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

/**
 * Wraps the remote member, points, store, stock and coupon endpoints. Each call reads its URL from
 * QuatatecProperties at call time, so configuration changes take effect without a restart.
 */
@Component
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
     * 根据品牌id和门店id生产二维码信息
     * @param companyBrandRelationPO
     * @return
     */
	public ResponseData getClassifyQRCord(CompanyBrandRelationPO companyBrandRelationPO){
        // The URL is the configured prefix plus a path. Methods that read a property alone rely on
        // that property holding a complete URL.
        String url = quatatecProperties.getRequestPrefix() + quatatecProperties.getIntegralClassifyQRCordUrl();
        log.info("QuatatecInterface_getClassifyQRCord_url:{}", url);
        JSONObject jsonObject = executePost(url, companyBrandRelationPO);
        return ResponseUtil.getSuccessData(jsonObject);
    }
    /**
     * 积分商城，根据门店id查询门店名称
     *
     * @param vo
     * @return
     */
    public JSONObject getStoreListName(SysStoreVo vo) {
        String url = quatatecProperties.getRequestPrefix() + quatatecProperties.getIntegralGetStoreListUrl();
        JSONObject jsonObject = executePost(url, vo);
        return jsonObject;
    }


    /**
     * 积分商城_获取品牌下的全部会员等级信息
     *
     * @param brandId
     * @return
     */
    public JSONObject getLevelList(Long brandId) {
        // This property is used without the request prefix, so it must be a full URL.
        String url = quatatecProperties.getIntegralGetLevelListUrl();
        Map<String, Object> param = new HashMap<>();
        param.put("brandid", brandId);
        JSONObject jsonObject = doGet(url, param, "积分商城获取品牌下的全部会员等级信息");
        return jsonObject;
    }


    /**
     * 添加商品业务信息到企微
     *
     * @param vo
     */
    public void notifyQw(GoodsBusinessVO vo) {
        log.info("quatatecInterface中notifyQw入参:[{}]",JSON.toJSON(vo));
        String url = quatatecProperties.getRequestPrefix() + quatatecProperties.getAddGoodsBusinessQWUrl();
        // Every failure is logged and swallowed, so callers never learn whether the notification
        // reached the remote side.
        try {
        JSONObject jsonObject = executePost(url, vo);
        if (jsonObject!=null) {
            log.info("quatatecInterface中notifyQw返参:[{}]",jsonObject.toString());
        }
        }
        catch (Exception e){
            log.error("quatatecInterface中notifyQw异常_"+e.getMessage(),e);
        }
    }


    /**
     * 获取门店信息
     *
     * @param pickStoreId
     * @return
     */
    public JSONObject getofflineStoreById(String pickStoreId) {
        String url = quatatecProperties.getOfflineStoreUrl();
        Map<String, Object> map = new HashMap<>();
        map.put("sysStoreId", pickStoreId);
        // Only the "data" node is returned, and it may be null when the reply has none.
        return doPost(url, map, "查询线下门店信息").getJSONObject("data");

    }


    /**
     * 通过openid查询会员信息
     *
     * @param loginUserInfo
     * @return
     */
    public User getSingleMemberInfo(User loginUserInfo) {
        final String openid = loginUserInfo.getOpenid();
        // An empty openid returns null before any lookup.
        if (StringUtils.isEmpty(openid)) {
            log.warn("会员openid为空直接return null");
            return null;
        }
        //查询当前openid所绑定的会员号
        UserCommissionAccounts userCommissionAccounts =
                userCommissionService.selectByOpenId(openid);
        log.info("当前openid:{}的佣金账户为:{}", openid, JSON.toJSONString(userCommissionAccounts));
        // The member code sent to the CRM comes from the commission account bound to this openid,
        // so an unbound openid yields null without a remote call.
        if (userCommissionAccounts == null) {
            return null;
        }
        final String url = quatatecProperties.getSingleUserInfo();

        HashMap map = new HashMap() {{
            put("memberCode", userCommissionAccounts.getUserNo());
            put("brandId", loginUserInfo.getBrandId());
        }};
        JSONObject data = null;
        // Exceptions from the call are logged and swallowed, so a failed call and a reply without
        // "data" both end as null.
        try {
            data = doPost(url, map, "获取single会员信息")
                    .getJSONObject("data");
            log.info("QuatatecInterface#getSingleMemberInfo data:{}", JSON.toJSONString(data));
        } catch (Exception e) {
            log.error("获取会员数据异常" + e.getMessage(), e);
        }
        if (data == null) {
            log.info("crm返回的会员数据为null，直接返回了");
            return null;
        }

        //将接口获取的信息转换为User
        User remoteUser = new User();
        remoteUser.setUserNo(data.getString("memberCode"));
        remoteUser.setUserId(data.getLong("mbrMemberId"));
        remoteUser.setBrandId(data.getInteger("brandId"));
        // The CRM sends merchantId as a long, but User holds an int. Null stays null, and intValue
        // keeps only the low 32 bits.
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
     * 获取single会员信息_新增查询会员信息接口
     *
     * @param userNo 会员号
     * @return
     */
    public JSONObject getSingleMemberInfoJSON(String userNo) {
        final String url = quatatecProperties.getSingleUserInfo();

        HashMap map = new HashMap() {{
            put("memberCode", userNo);
        }};
        JSONObject data = null;
        try {
            data = doPost(url, map, "新增查询会员信息接口")
                    .getJSONObject("data");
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


    /**
     * 商城wxa开卡接口.对接crm系统
     *
     * @param mallOpenCardRequestVo
     * @return
     */
    public ResponseData<MallOpenCardResponseVo> openCard(MallOpenCardRequestVo mallOpenCardRequestVo,BrowseVO browseVO) {
        log.info("QuatatecInterface # openCard request:{}", JSON.toJSONString(mallOpenCardRequestVo));
        // The request goes through a JSON round-trip into a map so that extra keys can be added.
        // Non-empty staff and store ids from the browse record overwrite any guideId or storeId
        // taken from the request.
        HashMap hashMap = JSON.parseObject(JSON.toJSONString(mallOpenCardRequestVo), HashMap.class);
        if (browseVO!=null){
            String sysStaffId = browseVO.getSysStaffId();
            String sysStoreId = browseVO.getSysStoreId();
            if (!StringUtils.isEmpty(sysStaffId)){
                hashMap.put("guideId",sysStaffId);
            }
            if (!StringUtils.isEmpty(sysStoreId)){
                hashMap.put("storeId",sysStoreId);
            }
        }
        String url = quatatecProperties.getCrmOpenCardUrl();
        JSONObject result = doPost(url, hashMap, "调用crm注册接口");
        ResponseData<MallOpenCardResponseVo> responseData =
                JSON.parseObject(result.toJSONString(), ResponseData.class);
        log.info("QuatatecInterface # openCard response:{}", JSON.toJSONString(responseData));
        return responseData;
    }
    /**
     * 根据品牌id查询品牌一对一关系
     *
     * @param brandId
     * @return
     */
    public CompanyBrandRelationPO queryCompanyBrandRelation(Integer brandId) {
        CompanyBrandRelationPO companyBrandRelationPO = new CompanyBrandRelationPO();
        companyBrandRelationPO.setMerchantId(brandId);
        CompanyBrandRelationPOExample companyBrandRelationPOExample = new CompanyBrandRelationPOExample();
        // Only valid rows match. If several rows share the brand, the first one returned by the
        // query is used, and no row at all throws.
        companyBrandRelationPOExample.createCriteria().andValidEqualTo(Boolean.TRUE).andBrandIdEqualTo(brandId);
        List<CompanyBrandRelationPO> companyBrandRelationPOS = companyBrandRelationPOMapper.selectByExample(companyBrandRelationPOExample);
        if (CollectionUtils.isEmpty(companyBrandRelationPOS)) {
            throw new CustomException("商户未配置品牌,无法开卡");
        }
        return companyBrandRelationPOS.get(0);
    }

    /**
     * 通过商家id查询品牌
     *
     * @param merchantId
     * @return
     */
    public CompanyBrandRelationPO queryCompanyBrandRelationByMerchantId(Integer merchantId) {
        CompanyBrandRelationPOExample companyBrandRelationPOExample = new CompanyBrandRelationPOExample();
        // Same rule as the brand lookup: valid rows only, first match wins, and none throws.
        companyBrandRelationPOExample.createCriteria().andValidEqualTo(Boolean.TRUE).andMerchantIdEqualTo(merchantId);
        List<CompanyBrandRelationPO> companyBrandRelationPOS = companyBrandRelationPOMapper.selectByExample(companyBrandRelationPOExample);
        if (CollectionUtils.isEmpty(companyBrandRelationPOS)) {
            throw new CustomException("商户未配置品牌,无法开卡");
        }
        return companyBrandRelationPOS.get(0);
    }

    /**
     * 校验
     *
     * @param unionId
     */
    public void checkUnionId(String unionId) {
        // An empty unionId stops the request with a not-configured error.
        if (StringUtils.isEmpty(unionId)) {
            throw new CustomException("商户未配置，暂时无法查看");
        }
    }


    /**
     * 退还积分 和bizvane之间
     *
     * @param orders
     * @return
     */
    public RestResult refundIntegralChangeFor361(IntegralOrders orders) {
        log.info("退还积分参数:{}", JSONObject.toJSONString(orders));
        String url = quatatecProperties.getIntegralChangeOperateUrl();
        log.info("获取的url:{}", JSONObject.toJSONString(url));
        // Each call draws a fresh random bill number, so calling twice for the same order sends
        // two different bills.
        String changeBills = UUID.randomUUID().toString();
        HashMap map = new HashMap() {{
            put("memberCode", orders.getMemberCode());
            // The points returned are unit points times quantity, computed in int arithmetic: 150
            // × 2 sends 300. Both values must be non-null, and a product above Integer.MAX_VALUE
            // wraps.
            put("changeIntegral", orders.getSaleIntegral().intValue() * orders.getSaleQuantity().intValue());
            put("changeType", 2);
            put("changeBills", changeBills);
            put("businessType", 31);
        }};
        JSONObject data =
                doPost(url, map, "操作会员积分");
        // A null or empty reply is a failure, and only code 0 is success.
        if (data == null || data.isEmpty()) {
            return RestResult.fail();
        }
        // getIntValue reads a missing "code" as 0, so a non-empty reply without a code counts as
        // success here.
        int code = data.getIntValue("code");

        return code == 0 ? RestResult.success() : RestResult.fail();
    }

    /**
     * 将订单信息实时推送至bizvane
     * @param orderNo
     * @return
     */
    public RestResult pustIntegralOrder(String orderNo) {
        log.info("pustIntegralOrder参数:{}", orderNo);
        String url = quatatecProperties.getPustIntegralOrderUrl();
        log.info("获取的url:{}", JSONObject.toJSONString(url));

        Example integralOrdersExample = new Example(IntegralOrders.class);
        integralOrdersExample.createCriteria().andEqualTo("orderNo", orderNo);
        // Orders are looked up by orderNo alone; selectOne fails if more than one row matches.
        IntegralOrders integralOrders = integralOrdersMapper.selectOneByExample(integralOrdersExample);
        if (integralOrders == null) {
            log.info("pustIntegralOrder IntegralOrders为空,直接return");
            return RestResult.fail();
        }
        Example integralOrdersDetailsExample = new Example(IntegralOrdersDetails.class);
        integralOrdersDetailsExample.createCriteria().andEqualTo("orderNo", orderNo);
        // Only one details row is read, and it may be null; it is sent as is alongside the order.
        IntegralOrdersDetails integralOrdersDetails = integralOrdersDetailsMapper.selectOneByExample(integralOrdersDetailsExample);

        Map<String,Object> map = new HashMap<>();
        map.put("integralOrders",integralOrders);
        map.put("integralOrdersDetails",integralOrdersDetails);
        map.put("brandId",integralOrders.getMerchantId());
        JSONObject data = doPost(url, map, "push积分订单");
        // As with the points refund, a null or empty reply fails, and only code 0 succeeds.
        if (data == null || data.isEmpty()) {
            return RestResult.fail();
        }
        int code = data.getIntValue("code");

        return code == 0 ? RestResult.success() : RestResult.fail();
    }
    /**
     * 实时获取库存
     *
     * @return
     */
    public BaseResponse<List<GetStockResponseVO>> getStocks(GetStockRequestVO requestVO) {
        log.info("getStocks参数:{}", JSON.toJSONString(requestVO));
        String url = quatatecProperties.getHuaiRenGetStocksUrl();
        log.info("获取的url:{}", JSONObject.toJSONString(url));
        Map map = (Map) JSONObject.parseObject(JSON.toJSONString(requestVO), Map.class);
        JSONObject data = null;
        try {
            data = doPost(url, map, "quatatecInterface实时获取库存接口");
        } catch (Exception e) {
            // Any failure of the stock call, including a timeout, is rethrown with the zero-stock
            // message, so callers cannot tell it from real zero stock.
            log.info("可能存在调用示例商户接口超时异常:{},e:{}", e.getMessage(), e);
            throw new WechatException("该商品库存为0");
        }

        // Only code 0 is parsed into the typed response. Every other outcome is replaced by a -1
        // response, so the remote message is not passed on.
        if (data != null && data.getInteger("code") == 0) {
            BaseResponse result = JSON.parseObject(data.toJSONString(), BaseResponse.class);
            return result;
        } else {
            return new BaseResponse<>(-1, "获取库存失败!");
        }
    }

    /**
     * 卡号实时查询会员信息接口
     *
     * @return
     */
    public BaseResponse<MemberInfoModel>  getMemberInfoByCardNo(MemberInfoModel requestVO) {
        log.info("getMemberInfoByCardNo:{}", JSON.toJSONString(requestVO));
        String url = quatatecProperties.getGetMemberInfoByCardNo();
        log.info("获取的url:{}", JSONObject.toJSONString(url));
        Map map = (Map) JSONObject.parseObject(JSON.toJSONString(requestVO), Map.class);
        JSONObject data = doPost(url, map, "quatatecInterface卡号实时查询会员信息接口");


        if (data != null && data.getInteger("code") == 0) {
            BaseResponse result = JSON.parseObject(data.toJSONString(), BaseResponse.class);
            return result;
        } else {
            return new BaseResponse<>(-1, "卡号实时查询会员信息接口失败!");
        }
    }
    /**
     * 将积分变更记录实时推送至连接器接口
     *
     * @return
     */
    public BaseResponse<MemberInfoModel> pushOrderToConnector(IntegralOrderRequestVo integralOrderRequestVo) {
        log.info("pushOrderToConnector:{}", JSON.toJSONString(integralOrderRequestVo));
        String url = quatatecProperties.getRequestPrefix() + quatatecProperties.getPushOrderToConnector();
        log.info("获取的url:{}", JSONObject.toJSONString(url));
        Map map = (Map) JSONObject.parseObject(JSON.toJSONString(integralOrderRequestVo), Map.class);
        // This call posts the JSON string itself and parses the raw reply, unlike the other calls,
        // which go through doPost.
        JSONObject data = JSON.parseObject(HttpPostWithJson(url, JSON.toJSONString(map)),JSONObject.class);

        if (data != null && data.getInteger("code") == 0) {
            BaseResponse result = JSON.parseObject(data.toJSONString(), BaseResponse.class);
            return result;
        } else {
            return new BaseResponse<>(-1, "积分订单实时推送接口失败!");
        }
    }

    /**
     * 获取商城装修页面优惠券列表(跟bizvane接口)
     */
    public List<CouponDTO>  getCoupon4Mall(CouponDTO dto){
        final String url = quatatecProperties.getCouponList4MallUrl();

        HashMap<String, Object> map = new HashMap<String, Object>() {{
            put("pageNum",dto.getPageNumber());
            put("pageSize" ,dto.getPageSize());
            // A null coupon name is sent as an empty string rather than omitted.
            put("couponName" ,dto.getCouponName() == null ? "" : dto.getCouponName());
            put("sysBrandId", dto.getBrandId());
        }};
        JSONArray data = doPost(url,map, "店铺装修页查询优惠券列表").getJSONArray("data");
        // A null or empty list from the remote side returns null, not an empty list, so callers
        // must check for null.
        if (data == null || data.isEmpty()){
            return null;
        }
        CouponDTO couponDTO = null;
        List<CouponDTO> couponDTOList = new ArrayList<>();
        for (int i = 0 ; i < data.size(); i++) {
            JSONObject current = data.getJSONObject(i);

            boolean canReceive = current.getBooleanValue("canReceive");
            // Only entries the remote side marks receivable are used, and a missing flag reads as
            // false. Each such entry must carry couponDetailResponseVO.couponDefinitionPO.
            if (canReceive){
                JSONObject couponJson = current.getJSONObject("couponDetailResponseVO").getJSONObject("couponDefinitionPO");//券主要信息
                couponDTO = getCouponByJSON(couponJson);
                couponDTO.setActivityId(current.getInteger("mktActivityId"));
                couponDTO.setPerPersonMax(current.getInteger("perPersonMax"));//限领数量
                couponDTO.setPerPersonPerDayMax(current.getInteger("perPersonPerDayMax"));//指定每天可领取数量
                // Offline-channel coupons are dropped after conversion, so the result can be
                // shorter than the receivable entries.
                if (!CouponDTO.CouponChannelEnum.OFFLINE.equals(couponDTO.getCouponChannel())){//不显示线下优惠券
                    couponDTOList.add(couponDTO);
                }
            }
        }
        return couponDTOList;
    }

}
