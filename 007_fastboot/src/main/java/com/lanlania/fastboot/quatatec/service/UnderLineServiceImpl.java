/*
 * Issues and checks the offline interface token. encode encrypts with the configured key and
 * decrypt reverses it. validate decrypts a token, splits it at commas, and requires a company
 * brand relation whose merchant code and authentication key match the first two parts.
 */
package com.lanlania.fastboot.quatatec.service;

import com.lanlania.fastboot.config.MallAdminException;
import com.lanlania.fastboot.quatatec.entity.CompanyBrandRelation;
import com.lanlania.fastboot.quatatec.mapper.CompanyBrandRelationMapper;
import com.lanlania.fastboot.quatatec.utils.api.BasicTokenUtils;
import com.lanlania.fastboot.util.StringUtils;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

import tk.mybatis.mapper.entity.Example;

/**
 * 线下接口token：内容为"品牌编码,key"，以配置的AES密钥加密为十六进制串
 */
@Service
public class UnderLineServiceImpl implements UnderLineService {

    private static final Logger log = LoggerFactory.getLogger(UnderLineServiceImpl.class);

    /**
     * AES密钥(16位)
     */
    @Value("${underline.token-key}")
    private String tokenKey;

    @Resource
    private BasicTokenUtils basicTokenUtils;

    @Resource
    private CompanyBrandRelationMapper companyBrandRelationMapper;

    @Override
    public String encode(String userNo) {
        return basicTokenUtils.encode(tokenKey, userNo);
    }

    /**
     * 解密失败时返回null
     */
    @Override
    public String decrypt(String s) {
        // Null or empty input returns null without calling the decryption.
        if (StringUtils.isEmpty(s)) {
            return null;
        }
        return basicTokenUtils.decryptByKeyWithContent(tokenKey, s);
    }

    @Override
    public void validate(String code) {
        String decrypt = decrypt(code);
        // A token must decrypt to at least two comma-separated parts. For example, "B01," splits
        // to one part and is rejected, while "B01,k,x" passes with x ignored.
        if (StringUtils.isEmpty(decrypt) || decrypt.split(",").length < 2) {
            throw new MallAdminException("加密格式有误");
        }
        String brandCode = decrypt.split(",")[0];
        String key = decrypt.split(",")[1];
        log.info("线下接口token校验，brandCode:{}", brandCode);
        Example example = new Example(CompanyBrandRelation.class);
        example.createCriteria().andEqualTo("merchantCode", brandCode).andEqualTo("authenticationKey", key);
        CompanyBrandRelation companyBrandRelation = companyBrandRelationMapper.selectOneByExample(example);
        // validate returns normally only when a matching row exists; otherwise the caller gets
        // MallAdminException.
        if (companyBrandRelation == null) {
            throw new MallAdminException("此品牌未在微商城设置。");
        }
    }
}
