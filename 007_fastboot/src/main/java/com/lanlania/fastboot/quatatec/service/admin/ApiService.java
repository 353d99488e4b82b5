/*
 * Authenticates external API callers from an encrypted token, resolves the merchant behind it,
 * fills paging defaults and matches brand tokens against configuration. decryptToken is the shared
 * first step: checkStoreAuth calls it and then compares the resolved merchant id with the
 * requested shop code. checkPage and checkBrand do not use it and read only their argument and the
 * injected properties.
 */
package com.lanlania.fastboot.quatatec.service.admin;

import com.lanlania.fastboot.quatatec.api.vo.ApiPageVO;
import com.lanlania.fastboot.quatatec.api.vo.ApiTokenVO;
import com.lanlania.fastboot.quatatec.config.QuatatecProperties;
import com.lanlania.fastboot.quatatec.entity.CompanyBrandRelation;
import com.lanlania.fastboot.quatatec.mapper.CompanyBrandRelationMapper;
import com.lanlania.fastboot.quatatec.service.UnderLineService;
import com.lanlania.fastboot.core.exception.CustomException;
import com.lanlania.fastboot.util.InputValidator;
import com.lanlania.fastboot.util.StringUtils;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.util.CollectionUtils;

import tk.mybatis.mapper.entity.Example;

@Component
public class ApiService {
    @Autowired
    private UnderLineService underLineService;

    @Resource
    private CompanyBrandRelationMapper companyBrandRelationMapper;

    @Resource
    private QuatatecProperties quatatecProperties;

    /**
     * Decrypts the token into "brandCode,key" and loads the brand relation whose merchant code and
     * authentication key both match. Malformed, empty or unmatched input throws CustomException,
     * so callers never receive null.
     */
    private ApiTokenVO decryptToken(String token) {
        InputValidator.checkEmpty(token, "token"); // 非空校验
        String decrypt = underLineService.decrypt(token);
        if (!StringUtils.isEmpty(decrypt) && decrypt.contains(",")) {
            // Limit -1 keeps trailing empty fields, so a plaintext "B01," gives an empty key that
            // is rejected below instead of an index error. Fields after the second are ignored.
            String brandCode = decrypt.split(",", -1)[0];
            String key = decrypt.split(",", -1)[1];
            if (StringUtils.isEmpty(brandCode)) {
                throw new CustomException("参数有误！");
            }
            if (StringUtils.isEmpty(key)) {
                throw new CustomException("参数有误！");
            }
            Example comExample = new Example(CompanyBrandRelation.class);
            comExample.createCriteria().andEqualTo("merchantCode", brandCode).
                    andEqualTo("authenticationKey", key);
            CompanyBrandRelation companyBrandRelation = companyBrandRelationMapper.selectOneByExample(comExample);
            if (companyBrandRelation == null) {
                throw new CustomException("此品牌未在微商城设置");
            }
            if (!companyBrandRelation.getAuthenticationKey().equals(key)) {
                throw new CustomException("key无权限");
            }
            ApiTokenVO apiTokenVO = new ApiTokenVO();
            apiTokenVO.setToken(token);
            apiTokenVO.setCompanyBrandRelation(companyBrandRelation);
            return apiTokenVO;
        } else {
            throw new CustomException("加密格式有误");
        }
    }

    /**
     * Always returns the token's merchant id as a string. A case-insensitive mismatch with
     * shopCode throws only when checkShop is true. For example, merchant 12 with shopCode "15" and
     * checkShop false returns "12".
     */
    public String checkStoreAuth(String token, String shopCode, Boolean checkShop) {
        ApiTokenVO apiTokenVO = decryptToken(token);
        CompanyBrandRelation companyBrandRelation = apiTokenVO.getCompanyBrandRelation();
        if (companyBrandRelation == null) {
            return shopCode;
        }
        Integer merchantId = companyBrandRelation.getMerchantId();
        if (!merchantId.toString().equalsIgnoreCase(shopCode)) {
            if (checkShop) {
                throw new CustomException("shopCode无权限");
            }
        }
        return merchantId.toString();
    }

    public String checkStoreAuth(String token, String shopCode) {
        return checkStoreAuth(token, shopCode, Boolean.FALSE);
    }

    /**
     * Changes the passed object in place: a null pageNum becomes 0 and a null pageSize becomes 10.
     * Set values, including zero or negatives, are kept.
     */
    public void checkPage(ApiPageVO apiPageVO) {
        // 非空校验
        Integer pageNum = apiPageVO.getPageNum();
        if (pageNum == null) {
            apiPageVO.setPageNum(0);
        }
        Integer pageSize = apiPageVO.getPageSize();
        if (pageSize == null) {
            apiPageVO.setPageSize(10);
        }
    }

    /**
     * The token is upper-cased before lookup, so configured entries must be upper case to match. A
     * null or empty list yields false.
     */
    public Boolean checkBrand(String token) {
        List<String> brandApiToken = quatatecProperties.getBrandApiToken();
        if (CollectionUtils.isEmpty(brandApiToken)) {
            return Boolean.FALSE;
        }
        return brandApiToken.contains(token.toUpperCase());
    }
}
