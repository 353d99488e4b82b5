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
 * Spring component that wraps the Quatatec HTTP endpoints. Each URL comes from QuatatecProperties,
 * and every request body is built as a flat key/value map.
 */
@Component
public class QuatatecInterface {

   private static final Logger log = LoggerFactory.getLogger(QuatatecInterface.class);

   @Resource
   private QuatatecProperties quatatecProperties;

   /**
    * Looks up one coupon by its code within a brand. Returns null when the call throws or the
    * response has no "data" object, so callers must handle null.
    */
   public CouponDTO findCouponDetailByCouponCode(CouponDTO couponDTO) {
      log.info("QuatatecInterface#findCouponDetailByCouponCode couponDTO:{}", JSON.toJSONString(couponDTO));
      String url = quatatecProperties.getCouponDetailByCouponCodeUrl();
      // Double-brace initialisation captures couponDTO in an anonymous HashMap subclass, so the
      // parameter must stay effectively final.
      Map<String, Object> map = new HashMap<String, Object>() {
         {
            put("couponCode", couponDTO.getCode());
            put("brandId", couponDTO.getBrandId());
         }
      };
      JSONObject data = null;
      // Exceptions from the call and from reading "data" are logged and swallowed here. Only a
      // null result reaches the caller.
      try {
         data = doPost(url, map, "获取根据券号获取优惠券详情").getJSONObject("data");
         log.info("QuatatecInterface#findCouponDetailByCouponCode data:{}", JSON.toJSONString(data));
      } catch (Exception e) {
         log.error("根据券号获取优惠券详情异常" + e.getMessage(), e);
      }
      if (data == null) {
         log.info("根据券号获取优惠券详情返回的数据为null，直接返回了");
         return null;
      } else {
         return getCouponDTOByCouponCode(data);
      }
   }

   /**
    * Sends the whole request object as a map, plus two fields the remote side expects.
    */
   public ResponseData<MallOpenCardResponseVo> thirdOpenCard(MallOpenCardRequestVo mallOpenCardRequestVo) {
      log.info("QuatatecInterface # thirdOpenCard request:{}", JSON.toJSONString(mallOpenCardRequestVo));
      // Round-tripping through JSON turns every bean property into a map entry before the extra
      // keys are added.
      Map<String, Object> hashMap = JSON.parseObject(JSON.toJSONString(mallOpenCardRequestVo), HashMap.class);
      // The remote field is "sex", not "gender", so the value is copied under that name. The
      // "gender" entry from the serialised bean is left in place.
      hashMap.put("sex", mallOpenCardRequestVo.getGender());
      hashMap.put("source", 1);
      String url = quatatecProperties.getThirdOpenCardUrl();
      JSONObject result = doPost(url, hashMap, "调用thirdOpenCard注册接口");
      ResponseData<MallOpenCardResponseVo> responseData = JSON.parseObject(result.toJSONString(), ResponseData.class);
      log.info("QuatatecInterface # thirdOpenCard response:{}", JSON.toJSONString(responseData));
      return responseData;
   }

   /**
    * Both "couponEntityPO" and "couponDefinitionPO" must be present in data, or the first line
    * throws NullPointerException. The data object is modified in place.
    */
   public static CouponDTO getCouponDTOByCouponCode(JSONObject data) {
      // Validity, threshold, channel and store/commodity scope rules live on the definition. They
      // are copied onto the entity because getCouponByJSON receives only the entity object.
      data.getJSONObject("couponEntityPO").put("validType", data.getJSONObject("couponDefinitionPO").getInteger("validType"));
      data.getJSONObject("couponEntityPO").put("validDay", data.getJSONObject("couponDefinitionPO").getInteger("validDay"));
      data.getJSONObject("couponEntityPO").put("superpositionMemberCard", data.getJSONObject("couponDefinitionPO").getInteger("superpositionMemberCard"));
      data.getJSONObject("couponEntityPO").put("minDiscount", data.getJSONObject("couponDefinitionPO").getInteger("minDiscount"));
      data.getJSONObject("couponEntityPO").put("maxCommodityNum", data.getJSONObject("couponDefinitionPO").getInteger("maxCommodityNum"));
      data.getJSONObject("couponEntityPO").put("minConsume", data.getJSONObject("couponDefinitionPO").getInteger("minConsume"));
      // maxPreferential is copied as BigDecimal to keep its decimals. The other numeric rules are
      // read as Integer or Byte.
      data.getJSONObject("couponEntityPO").put("maxPreferential", data.getJSONObject("couponDefinitionPO").getBigDecimal("maxPreferential"));
      data.getJSONObject("couponEntityPO").put("useChannel", data.getJSONObject("couponDefinitionPO").getInteger("useChannel"));
      data.getJSONObject("couponEntityPO").put("applianceCommodityType", data.getJSONObject("couponDefinitionPO").getByte("applianceCommodityType"));
      data.getJSONObject("couponEntityPO").put("commodityWhitelist", data.getJSONObject("couponDefinitionPO").getString("commodityWhitelist"));
      data.getJSONObject("couponEntityPO").put("commodityBlacklist", data.getJSONObject("couponDefinitionPO").getString("commodityBlacklist"));
      data.getJSONObject("couponEntityPO").put("applianceStoreType", data.getJSONObject("couponDefinitionPO").getByte("applianceStoreType"));
      data.getJSONObject("couponEntityPO").put("storeWhitelist", data.getJSONObject("couponDefinitionPO").getString("storeWhitelist"));
      data.getJSONObject("couponEntityPO").put("storeBlacklist", data.getJSONObject("couponDefinitionPO").getString("storeBlacklist"));


      CouponDTO couponDTO = getCouponByJSON(data.getJSONObject("couponEntityPO"));
      return couponDTO;
   }

   /**
    * Redeems a coupon for an offline order. The response is not inspected, so this method reports
    * nothing back to the caller.
    */
   public void validCouponByMD(CouponDTO couponDTO, Integer sysCompanyId, String orderNo, String verifyedStoreCode, String verifyedUser, String staffCode) {
      String url = quatatecProperties.getVerifyOfflineCouponUrl();
      Map<String, Object> map = new HashMap<String, Object>() {
         {
            put("couponCode", couponDTO.getCode());
            // The same user number is sent as both the owning member and the using member.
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

   public ResponseData getUserOfflineCouponList(CouponDTO vo) {
      String url = quatatecProperties.getUserCouponListUrl();
      ResponseData responseData = ResponseUtil.getResponseData();

      // A missing userNo returns before any remote call. The message is set but data stays unset.
      if (vo.getUserNo() == null) {
         responseData.setCode(SysResponseEnum.SUCCESS.getCode());
         responseData.setMessage("userNo不能为空");
         return responseData;
      }

      Map<String, Object> map = new HashMap<String, Object>() {
         {
            put("memberCode", vo.getUserNo());
            put("couponStatus", 20);
            put("memberInfoModel.brandId", vo.getMerchantId());
            // Requests page 1 with a page size of 999999 so all matching coupons come back in a
            // single call.
            put("pageNumber", 1);
            put("pageSize", 999999);
         }
      };

      // data here is the inner "data" object. An absent or empty object is turned into a failure
      // response.
      JSONObject data = doPost(url, map, "获取用户优惠券").getJSONObject("data");
      if (data == null || data.isEmpty()) {
         return ResponseUtil.getFailedMsg("调用接口失败!");
      }

      log.info("data999999:{}", JSON.toJSONString(data));
      JSONArray couponArr = data.getJSONArray("list");
      List<CouponDTO> couponDTOList = new ArrayList<>();
      for (int i = 0; i < couponArr.size(); i++) {
         JSONObject current = couponArr.getJSONObject(i);
         // Skips locked or already used coupons. A missing "use" value counts as unused.
         if (current.getBoolean("lock") || (current.getBoolean("use") != null && current.getBoolean("use"))) {
            continue;
         }
         CouponDTO couponDTO = getCouponByJSON(current);
         // Only coupons usable offline, or on every channel, are returned.
         if (CouponDTO.CouponChannelEnum.OFFLINE.equals(couponDTO.getCouponChannel())
             || CouponDTO.CouponChannelEnum.ALL.equals(couponDTO.getCouponChannel())) {
            couponDTOList.add(couponDTO);
         }
      }

      // code and message are read from the inner data object, not from the top-level response.
      int code = data.getIntValue("code");
      String message = data.getString("message");
      responseData.setCode(code);
      responseData.setMessage(message);
      responseData.setData(couponDTOList);
      return responseData;
   }

   /**
    * Returns null, not an empty list, when either argument is null, the call fails, the code is
    * not SUCCESS, or the staff array is empty.
    */
   public List<StaffVO> getStaffByAccountCode(String accountCode, Long sysCompanyId) {
      String url = quatatecProperties.getStaffByAccountCodeUrl();
      ResponseUtil.getResponseData();

      List<StaffVO> list = null;
      if (accountCode == null || sysCompanyId == null) {
         return list;
      }
      Map<String, Object> map = new HashMap<String, Object>() {
         {
            put("accountCode", accountCode);
            put("sysCompanyId", sysCompanyId);
         }
      };
      JSONObject data = doPost(url, map, "根据获取员工账号获取所属店铺信息");
      log.info("data:{}", JSON.toJSONString(data));
      if (data == null || data.getIntValue("code") != SysResponseEnum.SUCCESS.getCode()) {
         return list;
      }
      JSONArray jsonArray = data.getJSONArray("data");
      if (jsonArray == null || jsonArray.size() <= 0) {
         return list;
      }
      list = new ArrayList<StaffVO>();
      // Each array entry becomes one StaffVO holding the staff member and the store codes they
      // belong to.
      for (int i = 0; i < jsonArray.size(); i++) {
         JSONObject current = jsonArray.getJSONObject(i);
         StaffVO staffVO = new StaffVO();
         staffVO.setStaffName(current.getString("staffName"));
         staffVO.setStaffCode(current.getString("staffCode"));
         staffVO.setStoreName(current.getString("storeName"));
         staffVO.setSysStoreOfflineCode(current.getString("sysStoreOfflineCode"));
         staffVO.setSysStoreOnlineCode(current.getString("sysStoreOnlineCode"));
         list.add(staffVO);
      }
      return list;
   }

   /**
    * Asks whether the account may open orders in store. An absent or empty "data" object means
    * false.
    */
   public Boolean getOpenCardAccount(String accountCode, Integer sysCompanyId) {
      log.info("调用applet接口。。。获取账号是否支持门店开单");
      String url = quatatecProperties.getAccountByPhoneUrl();
      Map<String, Object> map = new HashMap<String, Object>() {
         {
            put("accountCode", accountCode);
            put("sysCompanyId", sysCompanyId);
         }
      };
      JSONObject data = doPostNoException(url, map, "获取账号是否支持门店开单").getJSONObject("data");
      if (data == null || data.isEmpty()) {
         return false;
      }
      // getBooleanValue yields false when the flag is missing, so an absent flag also means false.
      Boolean openCard = data.getBooleanValue("openOrderAccount");
      if (openCard == null) {
         openCard = false;
      }
      return openCard;
   }

   public JSONObject getAccountInfo(String accountCode, Integer sysCompanyId) {
      log.info("调用applet接口。。。获取账号信息");
      // Shares its endpoint with getOpenCardAccount but returns the whole "data" object, or null
      // when it is absent or empty.
      String url = quatatecProperties.getAccountByPhoneUrl();
      Map<String, Object> map = new HashMap<String, Object>() {
         {
            put("accountCode", accountCode);
            put("sysCompanyId", sysCompanyId);
         }
      };
      JSONObject data = doPostNoException(url, map, "获取账号信息").getJSONObject("data");
      if (data == null || data.isEmpty()) {
         return null;
      }
      return  data;
   }

   /**
    * Returns the raw top-level response untouched, so the caller reads code and message itself.
    */
   public JSONObject getVerifCode(String accountCode, String randomNum, Long sysCompanyId) {
      log.info("调用applet接口。。。发送短信验证码");
      String url = quatatecProperties.getVerifCodeUrl();
      Map<String, Object> map = new HashMap<String, Object>() {
         {
            put("accountCode", accountCode);
            put("randomNum", randomNum);
            put("sysCompanyId", sysCompanyId);
         }
      };
      JSONObject data = doPostNoException(url, map, "获取账号是否支持门店开单");
      return data;
   }

   /**
    * Always returns a PageInfo. Paging fields and items are filled only when the response code is
    * 0; otherwise the result has defaults and an empty list.
    */
   public PageInfo selectGiftBagList(GiftBagVo vo) {
      log.info("调用applet接口。。。获取卡包");
      String url = quatatecProperties.getGiftBagListUrl();
      PageInfo pageInfo = new PageInfo();
      List<MktGiftBagDTO> list = new ArrayList<>();
      Map<String, Object> map = new HashMap<String, Object>() {
         {
            put("pageNum", vo.getPageNum());
            put("pageSize", vo.getPageSize());
            put("sysCompanyId", vo.getSysCompanyId());
            put("sysBrandId", vo.getSysBrandId());
            put("organizationCode", vo.getOrganizationCode());
            put("mktGiftBagCode", vo.getMktGiftBagCode());
            put("mktGiftBagName", vo.getMktGiftBagName());
         }
      };
      JSONObject data = doPost(url, map, "获取卡包");
      if (data != null) {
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
            // Items are built only when total is positive and the list is non-empty. Otherwise the
            // page keeps an empty list.
            if (total > 0) {
               if (jsonArray != null && jsonArray.size() > 0) {
                  for (int i = 0; i < jsonArray.size(); i++) {
                     JSONObject temp = jsonArray.getJSONObject(i);
                     MktGiftBagDTO entity = new MktGiftBagDTO();
                     entity.setMktGiftBagId(temp.getLongValue("mktGiftBagId"));
                     entity.setMktGiftBagCode(temp.getString("mktGiftBagCode"));
                     entity.setMktGiftBagName(temp.getString("mktGiftBagName"));
                     entity.setPoints(temp.getIntValue("points"));
                     entity.setRemark(temp.getString("remark"));
                     JSONArray coupons = temp.getJSONArray("couponDefinitionPOList");
                     // Every gift bag gets a non-null coupon list, empty when
                     // "couponDefinitionPOList" is absent.
                     List<CouponDefinitionDTO> couponList = new ArrayList<>();
                     if (coupons != null && coupons.size() > 0) {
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
         }
      }
      pageInfo.setList(list);
      return pageInfo;
   }

   /**
    * Creates a manual coupon-send task. A null response or any code other than 0 becomes a failure
    * carrying the remote message.
    */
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
            // The caller's account id is sent under the remote field name "mbrMemberId".
            put("mbrMemberId", vo.getAccountId());
            put("sysCompanyId", vo.getCompanyId());
         }
      };
      data = doPost(url, map, "获取手动发送优惠券");
      if (data == null) {
         return RestResult.fail("优惠券发送失败");
      }
      if (data != null && data.getIntValue("code") == 0) {
         return RestResult.success("");
      } else {
         return RestResult.fail(data.getString("message"));
      }
   }

   /**
    * Puts an integral-exchange coupon on or off the shelf via GET with query parameters. The
    * remote "data" is kept as its string form.
    */
   public ResponseData<String> upOrDownShelfIntegralCoupon(Long exchangeId, Boolean shelfJudge) {
      String url = quatatecProperties.getAutoShelfIntegralCoupon();
      Map<String, Object> map = new HashMap<String, Object>();
      map.put("exchangeId", exchangeId);
      map.put("shelfJudge", shelfJudge);
      JSONObject jsonObject = doGet(url, map, "上下架优惠券");
      ResponseData<String> responseData = new ResponseData<String>();
      responseData.setData(jsonObject.getString("data"));
      responseData.setCode(jsonObject.getInteger("code"));
      responseData.setMessage(jsonObject.getString("message"));
      log.info("QuatatecInterface#upOrDownShelfIntegralCoupon#data:{}", JSON.toJSONString(responseData));
      return responseData;
   }
}
