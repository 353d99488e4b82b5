/*
 * Serves as a REST controller behind MerchantRpcService that reads and writes a merchant's mall
 * settings across three tables keyed by merchant id: config, wechat_mch and
 * company_brand_relation. The read path joins the first config row and the first wechat_mch row
 * into one response, and fails with a message when either is absent. The write path looks up each
 * table in turn and inserts a row when none exists; otherwise it updates the first row by primary
 * key. The brand-company relation is only ever inserted. SECRET_FILTER keeps merchant secrets out
 * of the request and wechat_mch logs.
 */
package com.lanlania.fastboot.quatatec.service.rpc;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.PropertyFilter;
import com.lanlania.fastboot.quatatec.newmapper.CompanyBrandRelationPOMapper;
import com.lanlania.fastboot.quatatec.newmapper.ConfigPOMapper;
import com.lanlania.fastboot.quatatec.newmapper.WechatMchPOMapper;
import com.lanlania.fastboot.quatatec.po.CompanyBrandRelationPO;
import com.lanlania.fastboot.quatatec.po.CompanyBrandRelationPOExample;
import com.lanlania.fastboot.quatatec.po.ConfigPO;
import com.lanlania.fastboot.quatatec.po.ConfigPOExample;
import com.lanlania.fastboot.quatatec.po.WechatMchPO;
import com.lanlania.fastboot.quatatec.po.WechatMchPOExample;
import com.lanlania.fastboot.quatatec.utils.response.ResponseData;
import com.lanlania.fastboot.quatatec.utils.response.ResponseUtil;
import com.lanlania.fastboot.quatatec.vo.rpc.ConfigRpcResponseVO;
import com.lanlania.fastboot.quatatec.vo.rpc.MallMerchantModifyVO;
import com.lanlania.fastboot.quatatec.vo.rpc.MallMerchantVO;
import com.lanlania.fastboot.quatatec.vo.rpc.SysBrandPo;
import com.lanlania.fastboot.quatatec.vo.rpc.SysCompanyPo;
import com.lanlania.fastboot.quatatec.vo.rpc.SysMerchantPo;
import com.lanlania.fastboot.quatatec.vo.rpc.WxPublicPO;

import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.util.CollectionUtils;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class MerchantRpcServiceImpl implements MerchantRpcService {

    private static final Logger log = LoggerFactory.getLogger(MerchantRpcServiceImpl.class);

    // 日志输出时排除商户密钥和证书内容
    private static final PropertyFilter SECRET_FILTER = (object, name, value) -> !"mchKey".equals(name) && !"p12".equals(name);

    @Autowired
    private ConfigPOMapper mallConfigPoMapper;

    @Autowired
    private WechatMchPOMapper mallWechatMchPoMapper;

    @Autowired
    private CompanyBrandRelationPOMapper mallCompanyBrandRelationPoMapper;

    /**
     * Returns a failure message, not an exception, when the merchant has no config row or no
     * wechat_mch row. Both lookups match by merchant id only.
     */
    @Override
    public ResponseData<ConfigRpcResponseVO> selectByMerchantId(@RequestParam(value = "merchantId") Integer merchantId) {
        ConfigPOExample configPoExample = new ConfigPOExample();
        ConfigRpcResponseVO configRpcResponseVO = new ConfigRpcResponseVO();
        configPoExample.createCriteria().andMerchantIdEqualTo(merchantId);
        List<ConfigPO> mallConfigPos = mallConfigPoMapper.selectByExample(configPoExample);
        if (CollectionUtils.isEmpty(mallConfigPos)) {
            return ResponseUtil.getFailedMsg("当前商户下未新增配置config!");
        }
        // Only the first match is used, and the query sets no order, so with several rows the
        // database decides which one is picked.
        ConfigPO configPo = mallConfigPos.get(0);
        configRpcResponseVO.setAppId(configPo.getTitle());
        WechatMchPOExample wechatMchPoExample = new WechatMchPOExample();
        wechatMchPoExample.createCriteria().andMerchantIdEqualTo(merchantId);
        List<WechatMchPO> mallWechatMchPos = mallWechatMchPoMapper.selectByExample(wechatMchPoExample);
        if (CollectionUtils.isEmpty(mallWechatMchPos)) {
            return ResponseUtil.getFailedMsg("当前商户下未新增配置wechat_mch!");
        }
        WechatMchPO wechatMchPo = mallWechatMchPos.get(0);
        // The appId taken from the config title is replaced here, so the response always carries
        // the wechat_mch appId.
        configRpcResponseVO.setAppId(wechatMchPo.getAppId());
        configRpcResponseVO.setMchKey(wechatMchPo.getMchKey());
        configRpcResponseVO.setMchNo(wechatMchPo.getMchNo());
        // Returns the key itself plus a flag and a file name for the certificate; the certificate
        // bytes are not copied into the response.
        configRpcResponseVO.setP12SetFlag(wechatMchPo.getP12SetFlag());
        configRpcResponseVO.setMerchantId(merchantId);
        configRpcResponseVO.setFileName(wechatMchPo.getP12FileName());
        return ResponseUtil.getSuccessData(configRpcResponseVO, "查询配置成功!");
    }

    /**
     * Runs three insert-or-update steps in a fixed order: config, then wechat_mch, then the
     * brand-company relation. Each step matches on the merchant id taken from the request. Calling
     * twice with the same merchant therefore updates the same rows instead of adding new ones,
     * except that an existing relation is left as it is.
     */
    @Override
    public ResponseData createOrReplaceByMerchantId(@RequestBody MallMerchantVO mallMerchantVO) {
        log.info("createOrReplaceByMerchantId入参:{}", JSON.toJSONString(mallMerchantVO, SECRET_FILTER));
        SysMerchantPo sysMerchantPo = mallMerchantVO.getSysMerchantPo();
        // A null merchant object, merchant id or modifyVO throws NullPointerException before any
        // table is touched.
        Integer merchantId = sysMerchantPo.getSysMerchantId().intValue();
        String title = sysMerchantPo.getMerchantName();

        MallMerchantModifyVO modifyVO = mallMerchantVO.getModifyVO();
        byte[] p12 = modifyVO.getP12();
        // A missing key or number becomes an empty string, so both fields are always set on the
        // insert and update objects below, even when the request leaves them out.
        String mchKey = StringUtils.defaultIfEmpty(modifyVO.getMchKey(), "");
        String mchNo = StringUtils.defaultIfEmpty(modifyVO.getMchNo(), "");

        SysBrandPo sysBrandPo = mallMerchantVO.getSysBrandPo();
        SysCompanyPo sysCompanyPo = mallMerchantVO.getSysCompanyPo();
        // 添加/替换config配置表
        ConfigPOExample configPoExample = new ConfigPOExample();
        configPoExample.createCriteria().andMerchantIdEqualTo(merchantId);
        List<ConfigPO> mallConfigPos = mallConfigPoMapper.selectByExample(configPoExample);
        ConfigPO configPo = null;
        // A new config row gets the merchant name as its title and a creation time; an existing
        // row gets only its title and modification time changed.
        if (CollectionUtils.isEmpty(mallConfigPos)) {
            log.info("新增config配置");
            configPo = new ConfigPO();
            configPo.setMerchantId(merchantId);
            configPo.setGmtCreate(new Date());
            // config配置中没有应用名称,使用 微商城名称 代替
            configPo.setTitle(title);
            mallConfigPoMapper.insertSelective(configPo);
            log.info("新增config配置,新增后:{}", JSON.toJSONString(configPo));
        } else {
            configPo = mallConfigPos.get(0);
            log.info("更新config配置,更新前:{}", JSON.toJSONString(configPo));
            // 如果存在处理更新
            ConfigPO mallConfigPoParam = new ConfigPO();
            mallConfigPoParam.setTitle(title);
            mallConfigPoParam.setGmtModified(new Date());
            mallConfigPoParam.setId(configPo.getId());
            log.info("更新config配置,更新对象:{}", JSON.toJSONString(mallConfigPoParam));
            mallConfigPoMapper.updateByPrimaryKeySelective(mallConfigPoParam);
        }

        // 添加/替换wechat_mch配置表
        WechatMchPOExample wechatMchPoExample = new WechatMchPOExample();
        wechatMchPoExample.createCriteria().andMerchantIdEqualTo(merchantId);
        List<WechatMchPO> mallWechatMchPos = mallWechatMchPoMapper.selectByExample(wechatMchPoExample);

        WxPublicPO wxPublicPO = mallMerchantVO.getWxPublicPO();
        // appid stays null when the request has no public-account object; on update this null is
        // still passed through setAppId.
        String appid = null;
        if (wxPublicPO != null) {
            appid = wxPublicPO.getAppid();
        }
        WechatMchPO wechatMchPo = null;
        if (CollectionUtils.isEmpty(mallWechatMchPos)) {
            log.info("新增wechat_mch配置");
            wechatMchPo = new WechatMchPO();
            wechatMchPo.setMerchantId(merchantId);
            wechatMchPo.setMchKey(mchKey);
            wechatMchPo.setMchNo(mchNo);
            wechatMchPo.setAppId(appid);
            // With a certificate, the bytes, set flag, file URL and file name are stored together.
            // Without one, an empty byte array is stored and the flag is left unset.
            if (p12 != null) {
                wechatMchPo.setP12(p12);
                wechatMchPo.setP12SetFlag(Boolean.TRUE);
                // 设置p12文件路径
                wechatMchPo.setP12FileUrl(modifyVO.getFileUrl());
                wechatMchPo.setP12FileName(modifyVO.getFileName());
            } else {
                wechatMchPo.setP12(new byte[0]);
            }
            mallWechatMchPoMapper.insertSelective(wechatMchPo);
            log.info("新增wechat_mch配置,新增后:{}", JSON.toJSONString(wechatMchPo, SECRET_FILTER));

        } else {
            wechatMchPo = mallWechatMchPos.get(0);
            log.info("更新wechat_mch配置,更新前:{}", JSON.toJSONString(wechatMchPo, SECRET_FILTER));
            // 如果存在处理更新
            WechatMchPO mallWechatMchPoParam = new WechatMchPO();
            mallWechatMchPoParam.setMchKey(mchKey);
            mallWechatMchPoParam.setMchNo(mchNo);
            // When no certificate is sent, none of the certificate fields are put on the update
            // object, so the stored certificate is not given new values.
            if (p12 != null) {
                mallWechatMchPoParam.setP12(p12);
                mallWechatMchPoParam.setP12SetFlag(Boolean.TRUE);
                // 设置p12文件路径
                mallWechatMchPoParam.setP12FileUrl(modifyVO.getFileUrl());
                mallWechatMchPoParam.setP12FileName(modifyVO.getFileName());
            }
            mallWechatMchPoParam.setId(wechatMchPo.getId());
            mallWechatMchPoParam.setAppId(appid);
            log.info("更新wechat_mch配置,更新对象:{}", JSON.toJSONString(mallWechatMchPoParam, SECRET_FILTER));
            mallWechatMchPoMapper.updateByPrimaryKeySelective(mallWechatMchPoParam);
        }

        // 添加品牌公司关系表
        CompanyBrandRelationPOExample companyBrandRelationPoExample = new CompanyBrandRelationPOExample();
        companyBrandRelationPoExample.createCriteria().andMerchantIdEqualTo(merchantId);
        List<CompanyBrandRelationPO> mallCompanyBrandRelationPos = mallCompanyBrandRelationPoMapper.selectByExample(companyBrandRelationPoExample);
        // The relation is created once per merchant and never updated. The brand and company
        // objects are only read here, so null ones fail only on this first insert.
        if (CollectionUtils.isEmpty(mallCompanyBrandRelationPos)) {
            log.info("新增company_brand_relation配置");
            CompanyBrandRelationPO companyBrandRelationPo = new CompanyBrandRelationPO();
            companyBrandRelationPo.setBrandId(sysBrandPo.getSysBrandId().intValue());
            companyBrandRelationPo.setMerchantId(merchantId);
            companyBrandRelationPo.setCompanyId(sysCompanyPo.getSysCompanyId().intValue());
            companyBrandRelationPo.setCompanyName(sysCompanyPo.getCompanyName());
            companyBrandRelationPo.setMerchantName(title);
            companyBrandRelationPo.setMerchantCode(sysMerchantPo.getMerchantCode());
            // A random UUID becomes the authentication key, generated only when the relation row
            // is first created.
            companyBrandRelationPo.setAuthenticationKey(UUID.randomUUID().toString());
            companyBrandRelationPo.setIsDefault(sysMerchantPo.getIsDefault());

            mallCompanyBrandRelationPoMapper.insertSelective(companyBrandRelationPo);
            log.info("新增company_brand_relation配置,新增后:{}", JSON.toJSONString(companyBrandRelationPo));
        }
        // Success carries no data, and the response does not report whether rows were inserted or
        // updated.
        return ResponseUtil.getSuccessData(null, "更新微商城信息成功!");
    }
}
