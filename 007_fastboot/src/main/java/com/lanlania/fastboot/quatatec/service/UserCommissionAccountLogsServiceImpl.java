/*
 * Handles commission account log rows: lookups by condition, withdrawal listings, and audit
 * updates that either credit the amount back to the account or pay it out by WeChat Pay transfer.
 * For a payout, update reads the log and the account, then hands the merchant, openid, amount, ip
 * and withdrawal number to toWithdraw. toWithdraw loads the merchant's payment configuration and
 * sends the request with the merchant certificate. It throws CustomException unless both the
 * return code and the result code are SUCCESS.
 */
package com.lanlania.fastboot.quatatec.service;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lanlania.fastboot.quatatec.CommonUtil;
import com.lanlania.fastboot.quatatec.HttpHelper;
import com.lanlania.fastboot.quatatec.entity.UserCommissionAccountLogs;
import com.lanlania.fastboot.quatatec.entity.UserCommissionAccounts;
import com.lanlania.fastboot.quatatec.entity.WechatMchNew;
import com.lanlania.fastboot.quatatec.mapper.UserCommissionAccountLogsMapper;
import com.lanlania.fastboot.quatatec.mapper.UserCommissionAccountsMapper;
import com.lanlania.fastboot.quatatec.mapper.WechatMchNewMapper;
import com.lanlania.fastboot.core.exception.CustomException;
import com.lanlania.fastboot.util.StringUtils;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import me.hao0.wechat.model.base.WechatMch;
import me.hao0.wechat.model.base.WechatMp;

import org.json.JSONException;
import org.json.XML;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

import tk.mybatis.mapper.entity.Example;

@Service
public class UserCommissionAccountLogsServiceImpl implements UserCommissionAccountLogsService {

    private static final Logger log = LoggerFactory
            .getLogger(UserCommissionAccountLogsServiceImpl.class);

    @Autowired
    private UserCommissionAccountLogsMapper logsMapper;

    @Autowired
    private UserCommissionService userCommissionService;

    @Resource
    private WechatMchNewMapper wechatMchNewMapper;

    @Autowired
    private UserCommissionAccountLogsMapper userCommissionAccountLogsMapper;

    @Autowired
    private UserCommissionAccountsMapper userCommissionAccountsMapper;

    /**
     * Endpoint of the WeChat Pay transfer API that toWithdraw posts to.
     */
    private static final String TRANSFERS = "https://api.mch.weixin.qq.com/mmpaymkttransfers/promotion/transfers";

    @Override
    public List<UserCommissionAccountLogs> findByCondition(UserCommissionAccountLogs userCommissionAccountLogs) {
        log.info("所需要merchantId==:{}", JSONObject.toJSONString(userCommissionAccountLogs.getMerchantId()));
        return logsMapper.findList(userCommissionAccountLogs);
    }

    @Override
    public List<UserCommissionAccountLogs> withdrawalList(UserCommissionAccountLogs userCommissionAccountLogs) {
        return logsMapper.withdrawalList(userCommissionAccountLogs);
    }

    @Override
    @Transactional(rollbackFor = RuntimeException.class)
    public int update(UserCommissionAccountLogs updateObject) {

        // Audit status 2 credits the change amount back to the account, and any other status pays
        // the logged amount out. In both cases the log row is updated afterwards.
        if (updateObject.getAuditStatus() == 2) {
            // A balance of 50.00 plus a changeAmount of 20.00 gives 70.00, added in one statement.
            userCommissionAccountsMapper.addAmount(updateObject.getUserAccountId(), updateObject.getChangeAmount());
        } else {
            // The payout uses the stored log's amount and withdrawal number rather than values
            // from the request, while the merchant id and ip come from the request.
            UserCommissionAccountLogs logs = logsMapper.selectByPrimaryKey(updateObject.getId());
            UserCommissionAccounts commissionAccounts = (UserCommissionAccounts) userCommissionService.findById(logs.getUserAccountId());
            toWithdraw(updateObject.getMerchantId(), commissionAccounts.getBindOpenId(), logs.getChangeAmount(), updateObject.getIp(), logs.getWithdrawNo());
        }
        // When toWithdraw throws, this update never runs and the transaction is rolled back, so
        // the log keeps its old audit status.
        return logsMapper.updateByPrimaryKeySelective(updateObject);
    }

    /**
     * Returns 1 on success and otherwise throws CustomException: when the merchant has no payment
     * configuration, the response is empty, the codes are not SUCCESS, or the response cannot be
     * parsed.
     */
    public int toWithdraw(Integer merchantId, String openid, BigDecimal amount, String ip, String orderNo) {
        Example example = new Example(WechatMchNew.class);
        example.createCriteria().andEqualTo("merchantId", merchantId);
        WechatMchNew mchNew = wechatMchNewMapper.selectOneByExample(example);
        if (mchNew == null) {
            throw new CustomException("品牌ID:" + merchantId + ",未完成微信支付配置");
        }

        WechatMch wechatMch = new WechatMch();
        wechatMch.setMchNo(mchNew.getMchNo());
        wechatMch.setMchKey(mchNew.getMchKey());
        wechatMch.setP12(mchNew.getP12());

        WechatMp wechatMp = new WechatMp();
        wechatMp.setAppid(mchNew.getAppId());

        log.info("微信接口数据wechatMch：{}", wechatMch.getMchNo());
        log.info("微信接口数据wechatMp：{}", JSON.toJSONString(wechatMp));

        // Converts yuan to fen by multiplying by 100 and truncating, so 12.34 gives 1234 and
        // 12.345 also gives 1234.
        String money = String.valueOf(amount.multiply(new BigDecimal(100)).intValue());

        Map<String, String> redpack = HttpHelper.prepareTransfer(wechatMch, wechatMp, openid, money, ip, orderNo);

        System.out.println("=============提现请求参数===============" + redpack);

        // 证书的流
        InputStream input = new ByteArrayInputStream(wechatMch.getP12());

        String xmlStr = CommonUtil.map2xml(redpack);
        System.out.println("=============提现请求参数xmlStr===============" + xmlStr);

        // The merchant's p12 certificate bytes are passed as a stream for the client-certificate
        // request.
        String xml = HttpHelper.payPost(wechatMch, TRANSFERS, CommonUtil.map2xml(redpack), input);

        log.info("=============提现结果===============:{}", xml);

        if (StringUtils.isEmpty(xml)) {
            throw new CustomException("提现失败");
        }

        CommonUtil.xmlString2Map(xml);

        org.json.JSONObject jsonObject = null;

        try {
            // The XML reply is parsed into JSON and read under its root xml element.
            jsonObject = XML.toJSONObject(xml);

            org.json.JSONObject object = jsonObject.getJSONObject("xml");

            System.out.println("=============提现结果jsonObject===============" + jsonObject);

            // Both return_code and result_code must equal SUCCESS. Otherwise the error description
            // goes into the exception message.
            if (!"SUCCESS".equals(object.getString("return_code")) || !"SUCCESS".equals(object.get("result_code"))) {
                log.info("=======================转账结果对象=========================：{}", object);
                throw new CustomException("转账失败:" + object.getString("err_code_des"));
            }

            return 1;

        } catch (JSONException e) {
            e.printStackTrace();
            throw new CustomException("转账失败");
        }

    }
}
