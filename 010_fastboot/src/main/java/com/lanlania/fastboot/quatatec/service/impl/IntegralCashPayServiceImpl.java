/*
 * Validates and saves a merchant's cash-payment channel for the points mall, branching on the
 * channel code for no cash pay, WeChat Pay or UnionPay. checkPayChannel is a guard that rejects
 * WeChat or UnionPay when the merchant has no matching payment-merchant record. modifyPayMch then
 * adds that record or updates it, depending on whether one was found. Both methods find existing
 * records through getWeChatMch and getUnionPayMch, which pass the merchant id to findByBrandId.
 * The two payment services are injected lazily, so each is a proxy resolved on its first call.
 */
package com.lanlania.fastboot.quatatec.service.impl;

import com.lanlania.fastboot.quatatec.entity.IntegralConfig;
import com.lanlania.fastboot.quatatec.enums.integral.IntegralCashPayChannelEnum;
import com.lanlania.fastboot.quatatec.enums.paygateway.PayGatewaySyncStatusEnum;
import com.lanlania.fastboot.quatatec.exception.MallCommonException;
import com.lanlania.fastboot.quatatec.newmapper.IntegralConfigPOMapper;
import com.lanlania.fastboot.quatatec.newmapper.IntegralWechatMchPOMapper;
import com.lanlania.fastboot.quatatec.po.IntegralConfigPO;
import com.lanlania.fastboot.quatatec.po.IntegralConfigPOExample;
import com.lanlania.fastboot.quatatec.po.IntegralUnionPayMchPO;
import com.lanlania.fastboot.quatatec.po.IntegralWechatMchPO;
import com.lanlania.fastboot.quatatec.service.IntegralCashPayService;
import com.lanlania.fastboot.quatatec.service.skyworth.IntegralUnionPayService;
import com.lanlania.fastboot.quatatec.service.skyworth.IntegralWeChatMchService;
import com.lanlania.fastboot.quatatec.utils.response.ResponseData;
import com.lanlania.fastboot.quatatec.utils.response.ResponseUtil;
import com.lanlania.fastboot.quatatec.utils.response.SysResponseEnum;
import com.lanlania.fastboot.quatatec.vo.skyworth.IntegralUnionPayMchVO;
import com.lanlania.fastboot.quatatec.vo.skyworth.IntegralWeChatMchVO;

import java.util.List;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

@Service
public class IntegralCashPayServiceImpl implements IntegralCashPayService {
    private static final Logger log = LoggerFactory.getLogger(IntegralCashPayServiceImpl.class);



    @Resource
    private IntegralConfigPOMapper integralConfigPOMapper;

    @Resource
    private IntegralWechatMchPOMapper integralWechatMchPOMapper;



    @Autowired
    @Lazy
    private IntegralWeChatMchService integralWeChatMchService;

    @Autowired
    @Lazy
    private IntegralUnionPayService integralUnionPayService;


    /**
     * 移动支付设置校验
     */
    @Override
    public void checkPayChannel(Integer merchantId,Integer cashPayChannel){
        // The existing valid config rows only choose between the "add" and "modify" log messages;
        // they never change whether the check passes.
        IntegralConfigPOExample integralConfigPOExample = new IntegralConfigPOExample();
        integralConfigPOExample.createCriteria().andMerchantIdEqualTo(merchantId).andValidEqualTo(true);
        List<IntegralConfigPO> integralConfigPOS = integralConfigPOMapper.selectByExample(integralConfigPOExample);

        if (CollectionUtils.isEmpty(integralConfigPOS)){
            log.info("新增积分商城配置,当前渠道:{}",cashPayChannel);
        }else{
            log.info("修改积分商城配置,当前渠道:{}",cashPayChannel);
        }

        //校验渠道配置有效性
        if (IntegralCashPayChannelEnum.NO_CASH_PAY.getCode().equals(cashPayChannel) ||
                cashPayChannel == null){
            // A null channel or the no-cash-pay code passes without looking up any payment
            // merchant.
            return;
        }

        // Both lookups run for any cash channel, but each throws only for its own channel. For
        // example, UNION_PAY with a WeChat record and no UnionPay record still fails on the
        // UnionPay message. A code matching no enum value passes after both lookups.
        IntegralWechatMchPO weChatMch = getWeChatMch(merchantId);
        if (IntegralCashPayChannelEnum.WECHAT_PAY.getCode().equals(cashPayChannel) && weChatMch == null){
            throw new MallCommonException("当前品牌未配置微信支付,不可选择");
        }

        IntegralUnionPayMchPO unionPayMch = getUnionPayMch(merchantId);
        if (IntegralCashPayChannelEnum.UNION_PAY.getCode().equals(cashPayChannel) && unionPayMch == null){
            throw new MallCommonException("当前品牌未配置银联支付,不可选择");
        }
        return;

    }

    /**
     * Delegates to the WeChat merchant service, passing the merchant id as its brand-id argument.
     */
    @Override
    public IntegralWechatMchPO getWeChatMch(Integer merchantId){
        return integralWeChatMchService.findByBrandId(merchantId);
    }

    /**
     * Delegates to the UnionPay merchant service, passing the merchant id as its brand-id
     * argument.
     */
    @Override
    public IntegralUnionPayMchPO getUnionPayMch(Integer merchantId){
        return integralUnionPayService.findByBrandId(merchantId);
    }


    /**
     * No cash pay or a null channel returns success with null data. WeChat returns the service's
     * response as is. UnionPay returns a new response carrying only code and message. A code
     * matching no branch returns null.
     */
    @Override
    public ResponseData<IntegralConfig> modifyPayMch(IntegralConfig config){
        Integer cashPayChannel = config.getCashPayChannel();
        Integer merchantId = config.getMerchantId();
        String appId = config.getAppId();
        ResponseData responseData = null;
        //不支持现金支付
        if (IntegralCashPayChannelEnum.NO_CASH_PAY.getCode().equals(cashPayChannel) ||
                cashPayChannel == null){
            responseData = ResponseUtil.getSuccessData(null);
            return responseData;
        }

        //微信支付
        if (IntegralCashPayChannelEnum.WECHAT_PAY.getCode().equals(cashPayChannel)){
            IntegralWechatMchPO weChatMch = getWeChatMch(merchantId);
            // The caller's VO is changed in place: merchant id and app id are overwritten from the
            // config before it is saved.
            IntegralWeChatMchVO integralWeChatMchVO = config.getIntegralWeChatMchVO();
            integralWeChatMchVO.setMerchantId(merchantId);
            integralWeChatMchVO.setAppId(appId);
            // Whether a record already exists for the merchant decides between add and modify, so
            // repeated saves update the same record rather than creating more.
            if (weChatMch == null){
                //该品牌未配置微信支付，新增
                responseData = integralWeChatMchService.addMch(integralWeChatMchVO);
            }else {
                responseData = integralWeChatMchService.modifyMch(integralWeChatMchVO);
            }
        }

        //银联支付
        if (IntegralCashPayChannelEnum.UNION_PAY.getCode().equals(cashPayChannel)){
            IntegralUnionPayMchPO unionPayMch = getUnionPayMch(merchantId);
            IntegralUnionPayMchVO integralUnionPayMchVO = config.getIntegralUnionPayMchVO();
            integralUnionPayMchVO.setMerchantId(merchantId);
            integralUnionPayMchVO.setAppId(appId);
            ResponseData<IntegralUnionPayMchPO> integralUnionPayMchPOResponseData = null;
            if (unionPayMch == null){
                //该品牌未配置银联支付，新增
                integralUnionPayMchPOResponseData = integralUnionPayService.addMch(integralUnionPayMchVO);
            }else {
                integralUnionPayMchPOResponseData = integralUnionPayService.modifyMch(integralUnionPayMchVO);
            }

            int code = integralUnionPayMchPOResponseData.getCode();
            String message = integralUnionPayMchPOResponseData.getMessage();
            // The sync status is reset to unsynchronized only after a successful modify of an
            // existing UnionPay record, not after an add. It uses the id from the returned data,
            // so a modify response must carry the saved record.
            if (SysResponseEnum.SUCCESS.getCode() == code && unionPayMch != null){
                //修改成功,将商户同步状态置为未同步
                IntegralUnionPayMchPO data = integralUnionPayMchPOResponseData.getData();
                integralUnionPayService.modifyMchStatus(data.getId(), PayGatewaySyncStatusEnum.UNSYNCHRONIZED);
            }
            // The saved UnionPay record is dropped here, so callers see only the code and message.
            responseData = new ResponseData();
            responseData.setCode(code);
            responseData.setMessage(message);
        }
        return responseData;

    }
}
