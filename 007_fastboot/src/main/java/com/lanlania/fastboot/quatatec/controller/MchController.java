/*
 * Reads and saves one merchant's payment settings, keyed by the merchantId request header. The GET
 * handler returns that merchant's single WechatMchNew row. The POST handler first gets the app id
 * from QuatatecInterface and refuses to go on without one. It then inserts a new row, or updates
 * the row found by the same merchantId query.
 */
package com.lanlania.fastboot.quatatec.controller;

import com.lanlania.fastboot.quatatec.entity.WechatMchNew;
import com.lanlania.fastboot.quatatec.mapper.WechatMchNewMapper;
import com.lanlania.fastboot.quatatec.service.QuatatecInterface;
import com.lanlania.fastboot.config.MallAdminException;
import com.lanlania.fastboot.core.rest.RestResult;

import java.io.IOException;

import javax.annotation.Resource;

import org.springframework.util.StringUtils;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

import tk.mybatis.mapper.entity.Example;

@RestController
@RequestMapping("mch")
public class MchController {

    @Resource
    private WechatMchNewMapper wechatMchNewMapper;
    @Resource
    private QuatatecInterface quatatecInterface;

    @GetMapping
    public WechatMchNew loadMchInfo(@RequestHeader("merchantId")Integer merchantId) {
        // selectOneByExample returns null when the merchant has no row and fails when more than
        // one row matches.
        Example example = new Example(WechatMchNew.class);
        example.createCriteria().andEqualTo("merchantId", merchantId);
        WechatMchNew mchNew = wechatMchNewMapper.selectOneByExample(example);
        return mchNew;
    }

    @PostMapping
    public RestResult saveMchInfo(@RequestHeader("merchantId") Integer merchantId, @RequestParam(value = "p12Data", required = false)MultipartFile uploadFile, WechatMchNew wechatMch) throws IOException {

        // An uploaded file's bytes become p12 and set the flag true; a missing or empty upload
        // sets the flag false and leaves p12 null.
        if (uploadFile != null && !uploadFile.isEmpty()) {
            wechatMch.setP12(uploadFile.getBytes());
            wechatMch.setP12SetFlag(true);
        } else {
            wechatMch.setP12SetFlag(false);
        }

        // 从中台获取appid
        String appid = quatatecInterface.getAppid(merchantId);
        // A null or empty app id stops the request here, before any row is read or written.
        if (StringUtils.isEmpty(appid)) {
            throw new MallAdminException("品牌ID:[" + merchantId + "],未将小程序授权至第三方开放平台。");
        }

        Example example = new Example(WechatMchNew.class);
        example.createCriteria().andEqualTo("merchantId", merchantId);

        WechatMchNew mchNew = wechatMchNewMapper.selectOneByExample(example);

        if (mchNew == null) {
            // On the first save the bound form is inserted with merchantId and app id filled in;
            // insertSelective writes only its non-null fields.
            wechatMch.setMerchantId(merchantId);
            wechatMch.setAppId(appid);
            wechatMchNewMapper.insertSelective(wechatMch);
        } else {
            // The stored row is updated, not the form, so its primary key is kept; a null mchKey
            // or mchNo is skipped by updateByPrimaryKeySelective.
            mchNew.setAppId(appid);
            mchNew.setMchKey(wechatMch.getMchKey());
            mchNew.setMchNo(wechatMch.getMchNo());
            // Without a new upload the stored certificate and flag stay as they were, because the
            // form's false flag is not copied.
            if (wechatMch.getP12() != null) {
                mchNew.setP12(wechatMch.getP12());
                mchNew.setP12SetFlag(wechatMch.getP12SetFlag());
            }
            wechatMchNewMapper.updateByPrimaryKeySelective(mchNew);
        }
        return RestResult.success();
    }


}
