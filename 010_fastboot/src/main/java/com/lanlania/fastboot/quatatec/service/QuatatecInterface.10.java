package com.lanlania.fastboot.quatatec.service;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lanlania.fastboot.quatatec.config.QuatatecProperties;
import com.lanlania.fastboot.quatatec.po.IntegralActivityGoodPO;
import com.lanlania.fastboot.quatatec.utils.response.ResponseData;
import com.lanlania.fastboot.quatatec.utils.response.SysResponseEnum;
import com.lanlania.fastboot.quatatec.vo.fegin.MemberInfoModel;
import com.lanlania.fastboot.quatatec.vo.recharge.CreateMbrRechargeModel;
import com.lanlania.fastboot.quatatec.vo.recharge.MbrRechargeModel;
import com.lanlania.fastboot.quatatec.vo.recharge.StaffModel;
import com.lanlania.fastboot.quatatec.vo.region.RegionModelVO;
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
 * Client for the Quatatec remote service: regions, members, store staff,
 * recharges, and integral-activity coupon shelving and cache clearing.
 */
@Component
public class QuatatecInterface {
    private static final Logger log = LoggerFactory.getLogger(QuatatecInterface.class);
    @Resource
    private QuatatecProperties quatatecProperties;

    /**
     * 区县树
     */
    public RestResult queryRegionTreeJson() {
        log.info("调用applet接口。。。解析文件查询区域treeJson");
        String url = quatatecProperties.getQueryRegionTreeJson();
        List<RegionModelVO> list = null;

        // "pageNum" is sent as the string "1", not a number. No other paging parameter is sent.
        Map<String, Object> map = new HashMap<String, Object>() {{
            put("pageNum", "1");
        }};
        JSONObject data = doPost(url, map, "解析文件查询区域treeJson");
        // A missing response, a non-zero code or an empty "data" array all leave list null. The
        // method then returns success with an empty list, never null.
        if (data != null && data.getIntValue("code") == 0) {
            JSONArray jsonArray = data.getJSONArray("data");
            if (jsonArray != null && jsonArray.size() > 0) {
                list = JSONObject.parseArray(jsonArray.toJSONString(), RegionModelVO.class);

            }
        }
        if (list == null) {
            list = new ArrayList<>();
        }
        return RestResult.success(list);

    }

    /**
     * 根据卡号或手机号查询会员信息
     */
    public ResponseData findSingleMemberInfo(MemberInfoModel u) {
        String url = quatatecProperties.getSingleUserInfo();
        ResponseData responseData = new ResponseData();
        // The response starts as FAILED, so every early return below reports failure without
        // setting the code again.
        responseData.setCode(SysResponseEnum.FAILED.getCode());
        // Only one of cardNo or phone is required; the request fails here only when both are
        // blank. Both values go to the remote call as given, so a blank one is still sent.
        if (org.apache.commons.lang3.StringUtils.isBlank(u.getCardNo())
                && org.apache.commons.lang3.StringUtils.isBlank(u.getPhone())) {
            responseData.setMessage("cardNo或者phone不能为空");
            return responseData;
        }
        Map<String, Object> map = new HashMap<String, Object>() {{
            put("cardNo", u.getCardNo());
            put("phone", u.getPhone());
            put("brandId", u.getBrandId());
            put("sysCompanyId", u.getSysCompanyId());
        }};
        JSONObject data = null;
        // Any exception in this block leaves data null and falls through to the failure response
        // below. That includes a null result from doPost, which makes getJSONObject throw.
        try {
            data = doPost(url, map, "获取微商城会员信息").getJSONObject("data");
            log.info("QuatatecInterface#findSingleMemberInfoJSON data:{}", JSON.toJSONString(data));
        } catch (Exception e) {
            log.error("获取会员数据异常" + e.getMessage(), e);
        }
        if(data == null) {
			log.info("crm返回的会员数据为null，直接返回了");
			responseData.setMessage("crm返回会员数据为null");
			return responseData;
		}
        return new ResponseData(data);
    }

    /**
     * 获取会员储值卡快速充值
     */
    public ResponseData getMbrQuickRecharge(MbrRechargeModel vo) {
        String url = quatatecProperties.getMbrQuickRecharge();
        ResponseData responseData = new ResponseData();
        responseData.setCode(SysResponseEnum.FAILED.getCode());
        if (vo.getSysBrandId() == null) {
            responseData.setMessage("sysBrandId不能为空");
            return responseData;
        }
        if (vo.getMbrRechargeStoreId() == null) {
            responseData.setMessage("mbrRechargeStoreId不能为空");
            return responseData;
        }
        Map<String, Object> map = new HashMap<String, Object>() {{
            put("sysBrandId", vo.getSysBrandId());
            put("mbrRechargeStoreId", vo.getMbrRechargeStoreId());
        }};
        JSONObject data = null;
        try {
            data = doPost(url, map, "获取储值卡快速充值").getJSONObject("data");
            log.info("QuatatecInterface#getMbrQuickRechargeInfoJSON data:{}", JSON.toJSONString(data));
        } catch (Exception e) {
            log.error("获取储值卡快速充值异常" + e.getMessage(), e);
        }
        if(data == null) {
			log.info("获取储值卡快速充值数据为null，直接返回了");
			responseData.setMessage("获取储值卡快速充值数据为null");
			return responseData;
		}
        return new ResponseData(data);
    }

    /**
     * 获取门店的店铺员工列表
     */
    public ResponseData getScreenStaff(StaffModel vo) {
        String url = quatatecProperties.getScreenStaff();
        ResponseData responseData = new ResponseData();
        responseData.setCode(SysResponseEnum.FAILED.getCode());
        if (vo.getSysCompanyId() == null) {
            responseData.setMessage("sysCompanyId不能为空");
            return responseData;
        }
        if (vo.getSysBrandId() == null) {
            responseData.setMessage("sysBrandId不能为空");
            return responseData;
        }
        if (vo.getSysStoreId() == null) {
            responseData.setMessage("sysStoreId不能为空");
            return responseData;
        }
        Map<String, Object> map = new HashMap<String, Object>() {{
            put("sysBrandId", vo.getSysBrandId());
            put("sysCompanyId", vo.getSysCompanyId());
            put("sysStoreId", vo.getSysStoreId());
            put("status", true);
            put("searchValue", vo.getSearchValue());
        }};
        JSONObject data = null;
        try {
            data = doPost(url, map, "获取门店的店铺员工列表").getJSONObject("data");
            log.info("QuatatecInterface#getScreenStaffInfoJSON data:{}", JSON.toJSONString(data));
        } catch (Exception e) {
            log.error("获取门店的店铺员工列表异常" + e.getMessage(), e);
        }
        if(data == null) {
			log.info("获取门店的店铺员工列表数据为null，直接返回了");
			responseData.setMessage("获取门店的店铺员工列表数据为null");
			return responseData;
		}
        return new ResponseData(data);
    }

    /**
     * 会员储值
     */
    public ResponseData createMrbRecharge(CreateMbrRechargeModel vo) {
        String url = quatatecProperties.getCreateMbrRecharge();
        ResponseData responseData = new ResponseData();
        responseData.setCode(SysResponseEnum.FAILED.getCode());
        // The checks run in this order, so only the first missing field is reported. sysStoreCode
        // is not checked and may be sent as null.
        if (vo.getSysCompanyId() == null) {
            responseData.setMessage("sysCompanyId不能为空");
            return responseData;
        }
        if (vo.getSysBrandId() == null) {
            responseData.setMessage("sysBrandId不能为空");
            return responseData;
        }
        if (vo.getSysStoreId() == null) {
            responseData.setMessage("sysStoreId不能为空");
            return responseData;
        }
        if (vo.getMemberCode() == null) {
            responseData.setMessage("memberCode不能为空");
            return responseData;
        }
        if (vo.getMbrRechargeExplainId() == null) {
            responseData.setMessage("mbrRechargeExplainId不能为空");
            return responseData;
        }
        if (vo.getMbrQuickRechargeId() == null) {
            responseData.setMessage("mbrQuickRechargeId不能为空");
            return responseData;
        }
        // The zero check is a plain equals against the string "0". Only that exact value is turned
        // away here.
        if (vo.getMoney() == null || vo.getMoney().equals("0")) {
            responseData.setMessage("money不能为空");
            return responseData;
        }
        if (vo.getStaffCode() == null) {
            responseData.setMessage("staffCode不能为空");
            return responseData;
        }
        if (vo.getStaffName() == null) {
            responseData.setMessage("staffName不能为空");
            return responseData;
        }
        if (vo.getSysStoreName() == null) {
            responseData.setMessage("sysStoreName不能为空");
            return responseData;
        }
        Map<String, Object> map = new HashMap<String, Object>() {{
            put("sysCompanyId", vo.getSysCompanyId());
            put("sysBrandId", vo.getSysBrandId());
            put("sysStoreId", vo.getSysStoreId());
            put("mbrRechargeExplainId", vo.getMbrRechargeExplainId());
            put("mbrQuickRechargeId", vo.getMbrQuickRechargeId());
            put("memberCode", vo.getMemberCode());
            put("money", vo.getMoney());
            put("wxPayVoucherNo", "");
            put("outTradeNo", "");
            put("staffCode", vo.getStaffCode());
            put("staffName", vo.getStaffName());
            put("sysStoreName", vo.getSysStoreName());
            put("sysStoreCode", vo.getSysStoreCode());
        }};

        JSONObject data = null;
        try {
            // Unlike the queries above, this keeps the whole response and judges success by its
            // top-level "code" being 0, not by the presence of "data".
            data = doPost(url, map, "获取储值卡充值");
            log.info("QuatatecInterface#getCreateMrbRechargeInfoJSON data:{}", JSON.toJSONString(data));
        } catch (Exception e) {
            log.error("获取储值卡充值异常" + e.getMessage(), e);
        }
        // A null response, an exception or any non-zero code all end as "充值失败" with the FAILED
        // code.
        if (data != null && data.getIntValue("code") == 0) {
            responseData.setCode(SysResponseEnum.SUCCESS.getCode());
            responseData.setMessage(SysResponseEnum.SUCCESS.getMessage());
            return responseData;
        }
        log.info("充值失败");
        responseData.setMessage("充值失败");
        return responseData;
    }


    /**
     * Asks the remote side to clear the cached integral activity for a brand. Here merchantId is
     * sent as "brandId".
     */
    public ResponseData deleteAppletRedis(Long merchantId, Long integralActivityId) {
        String url = quatatecProperties.getDeleteNSRedis();
        ResponseData responseData = new ResponseData();
        responseData.setCode(SysResponseEnum.FAILED.getCode());
        HashMap<String, Object> map = new HashMap<>();
        map.put("activityId",integralActivityId);
        map.put("brandId",merchantId);
        // There is no try/catch here, so an exception from doGet reaches the caller instead of
        // becoming a FAILED response.
        Integer data = doGet(url, map, "删除积分活动缓存").getInteger("code");
        log.info("QuatatecInterface#deleteAppletRedis data:{}",JSON.toJSONString(data));
        // Comparing from the Integer(0) side means a missing "code" (null) counts as failure
        // instead of throwing.
        if(!new Integer(0).equals(data)){
            log.info("删除积分活动缓存失败");
            responseData.setMessage("删除积分活动缓存失败");
            return responseData;
        }
        responseData.setCode(SysResponseEnum.SUCCESS.getCode());
        responseData.setMessage(SysResponseEnum.SUCCESS.getMessage());
        return responseData;
    }

    /**
     * Returns the coupons shelved for a brand, or an empty list when the remote code is not 0.
     */
    public List<IntegralActivityGoodPO> getNSActivityShelfCoupon(Integer merchantId) {
        String url = quatatecProperties.getGetShelfIntegralCoupon();
        HashMap<String, Object> map = new HashMap<>();
        map.put("brandId",merchantId);
        JSONObject jsonObject = doGet(url, map, "删除积分活动缓存");
        log.info("QuatatecInterface#getNSActivityShelfCoupon data:{}",JSON.toJSONString(jsonObject));
        // The raw "code" value is compared with an Integer. A code parsed as another numeric type
        // or as a string never equals it and takes the empty-list path.
        if(!new Integer(0).equals(jsonObject.get("code"))){
            log.info("没有上架的优惠券");
            return new ArrayList<>();
        }
        // "data" is re-parsed from its string form into IntegralActivityGoodPO items.
        return JSON.parseArray(jsonObject.getString("data"), IntegralActivityGoodPO.class);
    }

    /**
     * Shelves or unshelves one exchange item, as chosen by shelfJudge. Nothing is checked locally,
     * and null arguments are sent as they are.
     */
    public ResponseData<String> upOrDownShelfIntegralCoupon(Long exchangeId,Boolean shelfJudge) {
        String url = quatatecProperties.getAutoShelfIntegralCoupon();
        HashMap<String, Object> map = new HashMap<>();
        map.put("exchangeId",exchangeId);
        map.put("shelfJudge",shelfJudge);
        JSONObject jsonObject =doGet(url, map, "上下架优惠券");
        ResponseData<String> responseData = new ResponseData<>();
        // The remote data, code and message are copied as they stand, so the caller sees the
        // remote code, which may be null, rather than a local FAILED or SUCCESS.
        responseData.setData(jsonObject.getString("data"));
        responseData.setCode(jsonObject.getInteger("code"));
        responseData.setMessage(jsonObject.getString("message"));
        log.info("QuatatecInterface#upOrDownShelfIntegralCoupon#data:{}",JSON.toJSONString(responseData));
        return responseData;
    }
}
