package com.quatatec.mktcenterservice.rpc;

import com.quatatec.mktcenterservice.models.po.MktConvertCouponPayRecordPO;
import com.quatatec.mktcenterservice.models.vo.MktConvertCouponPayRecordVO;
import com.quatatec.utils.responseinfo.ResponseData;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * Stand-in for the coupon-payment client of the marketing-center service ({@code com.quatatec.mktcenterservice},
 * not served): a Feign client of the service named {@code quatatec.rpc.mktcenter-service} (default
 * "mktcenter-service"), reached wherever the discovery setting points.
 */
@FeignClient(name = "${quatatec.rpc.mktcenter-service:mktcenter-service}", contextId = "mktConvertCouponPayRecordRpc", path = "/mktConvertCouponPayRecord")
public interface MktConvertCouponPayRecordRpc {

    @PostMapping("/savePayRecord")
    ResponseData<MktConvertCouponPayRecordPO> savePayRecord(@RequestBody MktConvertCouponPayRecordVO mktConvertCouponPayRecordVO);
}
