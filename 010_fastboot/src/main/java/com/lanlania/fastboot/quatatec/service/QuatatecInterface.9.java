package com.lanlania.fastboot.quatatec.service;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.github.pagehelper.PageInfo;
import com.lanlania.fastboot.quatatec.config.QuatatecProperties;
import com.lanlania.fastboot.quatatec.dto.CouponDTO;
import com.lanlania.fastboot.quatatec.dto.CouponDefinitionDTO;
import com.lanlania.fastboot.quatatec.dto.MallOpenCardRequestVo;
import com.lanlania.fastboot.quatatec.dto.MallOpenCardResponseVo;
import com.lanlania.fastboot.quatatec.dto.MktGiftBagDTO;
import com.lanlania.fastboot.quatatec.dto.StaffVO;
import com.lanlania.fastboot.quatatec.utils.response.ResponseData;
import com.lanlania.fastboot.quatatec.utils.response.ResponseUtil;
import com.lanlania.fastboot.quatatec.utils.response.SysResponseEnum;
import com.lanlania.fastboot.quatatec.vo.rpc.CouponManualRequestVO;
import com.lanlania.fastboot.quatatec.vo.rpc.GiftBagVo;
import com.lanlania.fastboot.quatatec.vo.rpc.MerchantInfoRequestVO;
import com.lanlania.fastboot.core.rest.RestResult;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * Each method builds a request map, posts it to a URL taken from QuatatecProperties, and maps the
 * JSON answer into local types.
 */
@Component
public class QuatatecInterface {

    private static final Logger log = LoggerFactory.getLogger(QuatatecInterface.class);

    @Resource
    private QuatatecProperties quatatecProperties;

    /**
     * 根据券号获取优惠券详情
     */
    public CouponDTO findCouponDetailByCouponCode(CouponDTO couponDTO) {
        log.info("QuatatecInterface#findCouponDetailByCouponCode couponDTO:{}", JSON.toJSONString(couponDTO));
        String url = quatatecProperties.getCouponDetailByCouponCodeUrl();
        // Double-brace initialisation makes an anonymous HashMap subclass. The keys are the field
        // names sent in the request.
        Map<String, Object> map = new HashMap<String, Object>() {
            {
                put("couponCode", couponDTO.getCode());
                put("brandId", couponDTO.getBrandId());
            }
        };

        JSONObject data = null;
        try {
            // Any exception from the call or from reading data is caught and logged here, so a
            // failed call and an empty answer both end in a null return below.
            data = doPost(url, map, "获取根据券号获取优惠券详情").getJSONObject("data");
            log.info("QuatatecInterface#findCouponDetailByCouponCode data:{}", JSON.toJSONString(data));
        }catch (Exception e){
            log.error("根据券号获取优惠券详情异常" + e.getMessage(), e);
        }

        // Null means no coupon detail for any reason. Callers cannot tell a failed call from a
        // missing coupon.
        if(data == null){
            log.info("根据券号获取优惠券详情返回的数据为null，直接返回了");
            return null;
        }
        return getCouponDTOByCouponCode(data);
    }

    /**
     * 第三方开卡接口
     * @param mallOpenCardRequestVo
     */
    public ResponseData<MallOpenCardResponseVo> thirdOpenCard( MallOpenCardRequestVo mallOpenCardRequestVo){
        log.info("QuatatecInterface # thirdOpenCard request:{}", JSON.toJSONString(mallOpenCardRequestVo));
        // Round-trips the request through JSON to get a map of its properties. The fields added
        // next go on top of that map, so sex repeats gender under another key and source is fixed
        // to 1.
        HashMap hashMap = JSON.parseObject(JSON.toJSONString(mallOpenCardRequestVo), HashMap.class);
        hashMap.put("sex", mallOpenCardRequestVo.getGender());
        hashMap.put("source", 1);
        String url = quatatecProperties.getThirdOpenCardUrl();
        JSONObject result = doPost(url, hashMap, "调用thirdOpenCard注册接口");
        ResponseData<MallOpenCardResponseVo> responseData = JSON.parseObject(result.toJSONString(),ResponseData.class);
        log.info("QuatatecInterface # thirdOpenCard response:{}", JSON.toJSONString(responseData));
        return responseData;
    }

    public static CouponDTO getCouponDTOByCouponCode(JSONObject data) {
        // Copies the rule fields from couponDefinitionPO into couponEntityPO before the conversion
        // at the end of the method, so the resulting CouponDTO carries both the coupon's own data
        // and its definition's rules. This changes the passed data object in place. Both nested
        // objects must be present, because fastjson's getJSONObject returns null for a missing key
        // and the put would then throw a NullPointerException.
        data.getJSONObject("couponEntityPO").put("validType",data.getJSONObject("couponDefinitionPO").getInteger("validType"));
        data.getJSONObject("couponEntityPO").put("validDay",data.getJSONObject("couponDefinitionPO").getInteger("validDay"));
        data.getJSONObject("couponEntityPO").put("superpositionMemberCard",data.getJSONObject("couponDefinitionPO").getInteger("superpositionMemberCard"));
        data.getJSONObject("couponEntityPO").put("minDiscount",data.getJSONObject("couponDefinitionPO").getInteger("minDiscount"));
        data.getJSONObject("couponEntityPO").put("maxCommodityNum",data.getJSONObject("couponDefinitionPO").getInteger("maxCommodityNum"));
        data.getJSONObject("couponEntityPO").put("minConsume",data.getJSONObject("couponDefinitionPO").getInteger("minConsume"));
        // Read as BigDecimal so a fractional amount is kept, unlike the integer fields above.
        data.getJSONObject("couponEntityPO").put("maxPreferential",data.getJSONObject("couponDefinitionPO").getBigDecimal("maxPreferential"));
        data.getJSONObject("couponEntityPO").put("useChannel",data.getJSONObject("couponDefinitionPO").getInteger("useChannel"));
        /*商品适用范围*/
        data.getJSONObject("couponEntityPO").put("applianceCommodityType",data.getJSONObject("couponDefinitionPO").getByte("applianceCommodityType"));
        // The whitelists and blacklists are copied as raw strings, with no parsing here.
        data.getJSONObject("couponEntityPO").put("commodityWhitelist",data.getJSONObject("couponDefinitionPO").getString("commodityWhitelist"));
        data.getJSONObject("couponEntityPO").put("commodityBlacklist",data.getJSONObject("couponDefinitionPO").getString("commodityBlacklist"));
        /*门店适用范围*/
        data.getJSONObject("couponEntityPO").put("applianceStoreType",data.getJSONObject("couponDefinitionPO").getByte("applianceStoreType"));
        data.getJSONObject("couponEntityPO").put("storeWhitelist",data.getJSONObject("couponDefinitionPO").getString("storeWhitelist"));
        data.getJSONObject("couponEntityPO").put("storeBlacklist",data.getJSONObject("couponDefinitionPO").getString("storeBlacklist"));

        // Conversion must run after all the copies above, since it reads only the merged
        // couponEntityPO.
        final CouponDTO couponDTO = getCouponByJSON(data.getJSONObject("couponEntityPO")) ;
        return couponDTO;
    }

    /**
     * 依买单线下验券接口
     */
    public void validCouponByMD(final CouponDTO couponDTO, final Integer sysCompanyId, final String orderNo, final String verifyedStoreCode, final String verifyedUser, final String staffCode) {
        String url = quatatecProperties.getVerifyOfflineCouponUrl();
        Map<String, Object> map = new HashMap<String, Object>() {
            {
                put("couponCode", couponDTO.getCode());
                put("memberCode", couponDTO.getUserNo());
                put("useMemberCode", couponDTO.getUserNo());
                put("businessCode", orderNo);
                put("profitMoney", couponDTO.getVerifyAmount());
                put("discountMoney", couponDTO.getDeductionAmount());
                put("sysBrandId", couponDTO.getBrandId());
                put("sysCompanyId", sysCompanyId);
                put("verifyedStoreCode", verifyedStoreCode);
                put("verifyedUser", verifyedUser);
                put("staffCode", staffCode);
            }
        };
        doPost(url, map, "优惠券核销");
    }

    public ResponseData getUserOfflineCouponList(final CouponDTO vo) {
        String url = quatatecProperties.getUserCouponListUrl();
        ResponseData responseData = ResponseUtil.getResponseData();
        // Returns before any remote call when userNo is null, and no data is set.
        if(vo.getUserNo() == null){
            responseData.setCode(SysResponseEnum.SUCCESS.getCode());
            responseData.setMessage("userNo不能为空");
            return responseData;
        }
        Map<String, Object> map = new HashMap<String, Object>() {
            {
                put("memberCode", vo.getUserNo());
                put("couponStatus", 20);
                // The dotted name is sent as one literal map key, and merchantId fills the brand
                // id.
                put("memberInfoModel.brandId", vo.getMerchantId());
                put("pageNumber", 1);
                // Only page 1 is requested, with a page size of 999999, so the whole list is
                // expected in a single response.
                put("pageSize", 999999);
            }
        };
        JSONObject data = doPost(url, map, "获取用户优惠券").getJSONObject("data");
        if (data != null &&! data.isEmpty()) {
            log.info("data999999:{}" , JSON.toJSONString(data));
            JSONArray couponArr = data.getJSONArray("list");
            List<CouponDTO> couponDTOList = new ArrayList<>();

            for (int i = 0; i < couponArr.size(); i++) {
                // 可用,未锁定
                JSONObject current = couponArr.getJSONObject(i);
                // Keeps a coupon only when lock is false and use is null or false. lock must be
                // present, because unboxing a null Boolean throws a NullPointerException, while a
                // missing use counts as not used.
                if (!current.getBoolean("lock") && (current.getBoolean("use") == null || !current.getBoolean("use"))) {
                    CouponDTO couponDTO = getCouponByJSON(current);
                    //只要线下优惠券
                    if (CouponDTO.CouponChannelEnum.OFFLINE.equals(couponDTO.getCouponChannel()) || CouponDTO.CouponChannelEnum.ALL.equals(couponDTO.getCouponChannel())) {
                        couponDTOList.add(couponDTO);
                    }
                }
            }
                // code and message are read from the inner data object, not from the outer
                // response.
                int code = data.getIntValue("code");
                String message = data.getString("message");
                responseData.setCode(code);
                responseData.setMessage(message);
                responseData.setData(couponDTOList);
                return responseData;
            }
        // Null or empty data gives a failed response. An empty coupon list with non-empty data
        // still takes the success path above.
        return ResponseUtil.getFailedMsg("调用接口失败!");
      }

    public List<StaffVO> getStaffByAccountCode(final String accountCode,final Long sysCompanyId) {
        String url = quatatecProperties.getStaffByAccountCodeUrl();
        ResponseUtil.getResponseData();
        List<StaffVO> list = null;
        // Returns null, not an empty list, for null inputs. It also returns null when the response
        // code is not SUCCESS or the data array is empty, so callers must handle null.
        if(accountCode == null || sysCompanyId == null){
            return list;
        }
        Map<String, Object> map = new HashMap<String, Object>() {
            {
                put("accountCode", accountCode);
                put("sysCompanyId", sysCompanyId);
            }
        };
        JSONObject data = doPost(url, map, "根据获取员工账号获取所属店铺信息");
        log.info("data:{}" , JSON.toJSONString(data));
        if (data != null && data.getIntValue("code") == SysResponseEnum.SUCCESS.getCode()) {
            JSONArray jsonArray = data.getJSONArray("data");
            if (jsonArray != null && jsonArray.size() > 0) {
                list = new ArrayList<>();
                for (int i = 0; i < jsonArray.size(); i++) {
                    JSONObject current = jsonArray.getJSONObject(i);
                    StaffVO staffVO = new StaffVO();
                    // getLongValue yields 0 when sysStoreId is missing.
                    staffVO.setStoreId(current.getLongValue("sysStoreId"));
                    staffVO.setStaffName(current.getString("staffName"));
                    staffVO.setStaffCode(current.getString("staffCode"));
                    staffVO.setStoreName(current.getString("storeName"));
                    staffVO.setSysStoreOfflineCode(current.getString("sysStoreOfflineCode"));
                    staffVO.setSysStoreOnlineCode(current.getString("sysStoreOnlineCode"));
                    list.add(staffVO);
                }
            }
         return list;
        }
        return list;
    }

    /*
     *获取账号是否支持门店开单
     */
    public Boolean getOpenCardAccount(final String accountCode,final Integer sysCompanyId) {
        log.info("调用applet接口。。。获取账号是否支持门店开单");
        String url = quatatecProperties.getAccountByPhoneUrl();
        Map<String, Object> map = new HashMap<String, Object>() {
            {
                put("accountCode", accountCode);
                put("sysCompanyId",sysCompanyId);
            }
        };
        JSONObject data = doPostNoException(url, map, "获取账号是否支持门店开单").getJSONObject("data");
        // Missing or empty data gives false.
        if (data != null &&! data.isEmpty()) {
            Boolean openCard = data.getBooleanValue("openOrderAccount");
           if(openCard == null){
               openCard = false;
           }
           return openCard;
        }
        return false;
    }

    /*
     *获取账号信息
     */
    public JSONObject getAccountInfo(final String accountCode,final Integer sysCompanyId) {
        log.info("调用applet接口。。。获取账号信息");
        // Uses the same URL and request as getOpenCardAccount, but returns the whole data object,
        // or null when it is empty.
        String url = quatatecProperties.getAccountByPhoneUrl();
        Map<String, Object> map = new HashMap<String, Object>() {
            {
                put("accountCode", accountCode);
                put("sysCompanyId",sysCompanyId);
            }
        };
        JSONObject data = doPostNoException(url, map, "获取账号信息").getJSONObject("data");
        if (data != null &&! data.isEmpty()) {
            return data;
        }
        return null;
    }

    /*
     *获取短信验证码
     */
    public JSONObject getVerifCode(final String accountCode,final String randomNum,final Long sysCompanyId,final Long sysBrandId) {
        log.info("调用applet接口。。。发送短信验证码");
        String url = quatatecProperties.getVerifCodeUrl();
        Map<String, Object> map = new HashMap<String, Object>() {
            {
                put("accountCode", accountCode);
                put("randomNum",randomNum);
                put("sysCompanyId",sysCompanyId);
                put("sysBrandId",sysBrandId);
            }
        };
        // The full response is returned without checking its code, so callers must check it
        // themselves.
        JSONObject data = doPostNoException(url, map, "获取账号是否支持门店开单");
        return data;
    }

    /**
     * Always returns a PageInfo. When the response is null or its code is not 0, all paging fields
     * keep their defaults and the list is empty.
     */
    public PageInfo selectGiftBagList(final GiftBagVo vo) {
        log.info("调用applet接口。。。获取卡包");
        String url = quatatecProperties.getGiftBagListUrl();
        PageInfo pageInfo = new PageInfo();
        List<MktGiftBagDTO> list = new ArrayList<>();
        Map<String, Object> map = new HashMap<String, Object>() {
            {
                put("pageNum", vo.getPageNum());
                put("pageSize",vo.getPageSize());
                put("sysCompanyId",vo.getSysCompanyId());
                put("sysBrandId",vo.getSysBrandId());
                put("organizationCode",vo.getOrganizationCode());
                put("mktGiftBagCode",vo.getMktGiftBagCode());
                put("mktGiftBagName",vo.getMktGiftBagName());
            }
        };
        JSONObject data = doPost(url, map, "获取卡包");
        // Success here is the literal code 0.
        if (data != null && data.getIntValue("code") == 0) {
            JSONObject page = data.getJSONObject("data");
            int total = page.getIntValue("total");
            int firstPage = page.getIntValue("firstPage");
            int endRow = page.getIntValue("endRow");
            int lastPage = page.getIntValue("lastPage");
            int nextPage = page.getIntValue("nextPage");
            int pageNum = page.getIntValue("pageNum");
            int pageSize = page.getIntValue("pageSize");
            int pages = page.getIntValue("pages");
            int prePage = page.getIntValue("prePage");
            int size = page.getIntValue("size");
            int startRow = page.getIntValue("startRow");
            // getBooleanValue gives false for a missing flag, and getIntValue gives 0 for a
            // missing number.
            boolean isFirstPage = page.getBooleanValue("isFirstPage");
            boolean isLastPage = page.getBooleanValue("isLastPage");
            boolean hasNextPage = page.getBooleanValue("hasNextPage");
            boolean hasPreviousPage = page.getBooleanValue("hasPreviousPage");
            pageInfo.setTotal(total);
            pageInfo.setFirstPage(firstPage);
            pageInfo.setEndRow(endRow);
            pageInfo.setLastPage(lastPage);
            pageInfo.setNextPage(nextPage);
            pageInfo.setPageNum(pageNum);
            pageInfo.setPageSize(pageSize);
            pageInfo.setPages(pages);
            pageInfo.setPrePage(prePage);
            pageInfo.setSize(size);
            pageInfo.setStartRow(startRow);
            pageInfo.setIsFirstPage(isFirstPage);
            pageInfo.setIsLastPage(isLastPage);
            pageInfo.setHasNextPage(hasNextPage);
            pageInfo.setHasPreviousPage(hasPreviousPage);
            JSONArray jsonArray = page.getJSONArray("list");
            // Items are read only when total is positive, so a page that has items but reports a
            // total of 0 yields an empty list.
            if (total > 0 && jsonArray != null && jsonArray.size() > 0) {
                for (int i = 0; i < jsonArray.size(); i++) {
                    JSONObject temp = jsonArray.getJSONObject(i);
                    MktGiftBagDTO entity = new MktGiftBagDTO();
                    entity.setMktGiftBagId(temp.getLongValue("mktGiftBagId"));
                    entity.setMktGiftBagCode(temp.getString("mktGiftBagCode"));
                    entity.setMktGiftBagName(temp.getString("mktGiftBagName"));
                    entity.setPoints(temp.getIntValue("points"));
                    entity.setRemark(temp.getString("remark"));
                    JSONArray coupons = temp.getJSONArray("couponDefinitionPOList");
                    List<CouponDefinitionDTO> couponList = new ArrayList<>();
                   // A gift bag without coupons gets an empty list, not null.
                   if(coupons != null && coupons.size() > 0){
                       for (int j = 0; j < coupons.size(); j++) {
                           JSONObject tempCoupon = coupons.getJSONObject(j);
                           CouponDefinitionDTO coupon = new CouponDefinitionDTO();
                           coupon.setCouponName(tempCoupon.getString("couponName"));
                           coupon.setDiscount(tempCoupon.getBigDecimal("discount"));
                           coupon.setMoney(tempCoupon.getBigDecimal("money"));
                           coupon.setUseChannel(tempCoupon.getByte("useChannel"));
                           coupon.setPreferentialType(tempCoupon.getByte("preferentialType"));
                           coupon.setValidType(tempCoupon.getByte("validType"));
                           coupon.setValidDay(tempCoupon.getInteger("validDay"));
                           // Dates are parsed by fastjson from whatever format the response uses.
                           coupon.setValidDateStart(tempCoupon.getDate("validDateStart"));
                           coupon.setValidDateEnd(tempCoupon.getDate("validDateEnd"));
                           coupon.setValidTimeState(tempCoupon.getBoolean("validTimeState"));
                           couponList.add(coupon);
                       }
                   }
                    entity.setCouponDefinitionPOList(couponList);
                    list.add(entity);
                }
            }
        }
        pageInfo.setList(list);
        return pageInfo;
    }

    public RestResult addNewTask(CouponManualRequestVO vo) {
        log.info("调用applet接口。。。手动发送优惠券");
        String url = quatatecProperties.getAddNewTaskUrl();
        JSONObject data = new JSONObject();
        Map<String, Object> map = new HashMap<String, Object>() {
            {
                put("taskName", vo.getTaskName());
                put("mktGiftBagId", vo.getMktGiftBagId());
                put("sendTimeStr", vo.getSendTimeStr());
                put("sendType", vo.getSendType());
                put("totalNumber", vo.getTotalNumber());
                put("totalPages", vo.getTotalPages());
                put("couponDefinitionId", vo.getCouponDefinitionId());
                put("mobile", vo.getMobile());
                put("brandId", vo.getBrandId());
                put("mbrMemberId", vo.getAccountId());
                put("sysCompanyId", vo.getCompanyId());
            }
        };
        data = doPost(url, map, "获取手动发送优惠券");
        // A null response fails with a fixed message. Code 0 succeeds with an empty payload, and
        // any other code fails with the remote message.
        if (data == null) {
            return RestResult.fail("优惠券发送失败");
        }
        if (data != null && data.getIntValue("code") == 0) {
            return RestResult.success("");
        } else {
            return RestResult.fail(data.getString("message"));
        }
    }

    public RestResult selectMerchantListByCondition(MerchantInfoRequestVO vo) {
        log.info("调用applet接口。。。获取微商城的商户列表");
        String url = quatatecProperties.getMerchantListByCondition();
        PageInfo pageInfo = new PageInfo();
        List<MktGiftBagDTO> list = new ArrayList<>();
        String result = "";
        Map<String, Object> map = new HashMap<String, Object>() {
            {
                put("pageNumber", vo.getPageNumber());
                put("pageSize", vo.getPageSize());
                put("brandId", vo.getBrandId());
                put("merchantName", vo.getMerchantName());
                put("merchantCode", vo.getMerchantCode());
                put("merchantStatus", vo.getMerchantStatus());
                put("storeName", vo.getStoreName());
                put("offlineStoreCode", vo.getOfflineStoreCode());
                // The remote key isDefault is filled from getIsShowDefault.
                put("isDefault", vo.getIsShowDefault());
            }
        };
        JSONObject data = doPost(url, map, "获取微商城的商户列表");
        // Always returns success and wraps the whole response, whatever its code, as a JSON
        // string. A null response becomes the text "null".
        return RestResult.success(JSON.toJSONString(data));
    }
}
