/*
 * Returns the logged-in user for an access token and merchant, and seeds per-merchant data along
 * the way. QuatatecInterface decrypts the token. A blank token, the literal text "null", a token
 * that fails to decrypt, or a missing merchant sets HTTP 401 on the current response and returns
 * null. For a valid user, the code makes sure a company-brand relation row exists for the merchant
 * and company and holds an authentication key. It then makes sure the merchant has both the
 * bargain and assemble goods classifications, each with one child. These steps run in that order
 * on every successful call, and the user is returned with the header's merchant id set.
 */
package com.lanlania.fastboot.quatatec.controller;

import com.alibaba.fastjson.JSONObject;
import com.lanlania.fastboot.quatatec.entity.CompanyBrandRelation;
import com.lanlania.fastboot.quatatec.entity.GoodsClassify;
import com.lanlania.fastboot.quatatec.entity.LoginUser;
import com.lanlania.fastboot.quatatec.mapper.CompanyBrandRelationMapper;
import com.lanlania.fastboot.quatatec.mapper.GoodsClassifyMapper;
import com.lanlania.fastboot.quatatec.service.QuatatecInterface;
import com.lanlania.fastboot.core.context.RequestAttributeContext;

import java.util.List;
import java.util.UUID;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.HttpStatus;
import org.springframework.util.StringUtils;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RestController;

import tk.mybatis.mapper.entity.Example;

@RestController
public class LoginController {

    private static final Logger log = LoggerFactory.getLogger(LoginController.class);

    @Resource
    private QuatatecInterface quatatecInterface;
    @Resource
    private CompanyBrandRelationMapper companyBrandRelationMapper;
    @Resource
    private GoodsClassifyMapper goodsClassifyMapper;
	
	
    /**
    * @Description:    获取登录用户信息
    */
    @GetMapping("user-info")
    public LoginUser getLoginUser(String accessToken, @RequestHeader("merchantId") Integer merchantId) {
        log.info("LoginController#loginUser merchantId:{}", merchantId);
        // The literal string "null" counts as no token, the same as null or empty.
        if (StringUtils.isEmpty(accessToken) || "null".equals(accessToken) || merchantId == null) {
            HttpServletResponse response = RequestAttributeContext.getResponse();
            response.setStatus(HttpStatus.UNAUTHORIZED.value());
            return null;
        }
        LoginUser loginUser = new LoginUser();
        // Any exception while decrypting is logged and mapped to null, so it takes the same 401
        // path as a token that decrypts to nothing.
        try {
        	loginUser = quatatecInterface.decryptManagermentToken(accessToken);
        } catch (Exception e) {
        	 log.error("LoginController#loginUser:[{}]_[{}]",e.getMessage(),e);
        	 loginUser = null;
		}
        if (loginUser == null) {
            HttpServletResponse response = RequestAttributeContext.getResponse();
            response.setStatus(HttpStatus.UNAUTHORIZED.value());
            return null;
        }
        log.info("LoginController#getLoginUser  ,{}", JSONObject.toJSONString(loginUser));
       
        
        // The relation is looked up by the header's merchant id plus the company id from the
        // token, and read as a single row.
        Example example = new Example(CompanyBrandRelation.class);
        example.createCriteria().andEqualTo("merchantId", merchantId).andEqualTo("companyId", loginUser.getCompanyId());
        CompanyBrandRelation companyBrandRelation = companyBrandRelationMapper.selectOneByExample(example);
        // On the first login for this merchant and company, the row is filled from the token's
        // brand, company and merchant fields and given a random UUID as its key.
        if(companyBrandRelation == null) {
        	companyBrandRelation = new CompanyBrandRelation();
        	companyBrandRelation.setMerchantId(merchantId);
        	companyBrandRelation.setBrandId(loginUser.getBrandId());
        	companyBrandRelation.setCompanyId(loginUser.getCompanyId());
        	companyBrandRelation.setCompanyCode(loginUser.getCompanyCode());
        	companyBrandRelation.setCompanyName(loginUser.getCompanyName());
        	companyBrandRelation.setMerchantName(loginUser.getMerchantName());
        	companyBrandRelation.setMerchantCode(loginUser.getMerchantCode());
        	//添加授权字符串
        	companyBrandRelation.setAuthenticationKey(UUID.randomUUID().toString());
        	companyBrandRelationMapper.insertSelective(companyBrandRelation);
        }else {
        	// An existing row keeps its key. Only a blank key is replaced with a new UUID and
        	// saved by a selective update on the primary key.
        	if(StringUtils.isEmpty(companyBrandRelation.getAuthenticationKey())) {
        		companyBrandRelation.setAuthenticationKey(UUID.randomUUID().toString());
        		companyBrandRelationMapper.updateByPrimaryKeySelective(companyBrandRelation);
        	}
        }
        
        // Finds this merchant's classifications whose coding is bargain or assemble, matched
        // through a raw SQL condition.
        Example classifyExa = new Example(GoodsClassify.class);
        classifyExa.createCriteria().andEqualTo("merchantId", merchantId).andCondition("(coding='bargain' or coding='assemble')");
        List<GoodsClassify> goodsClassifies = goodsClassifyMapper.selectByExample(classifyExa);
        // Fewer than two matches means the pair is incomplete. With exactly one match, that row is
        // deleted and both are recreated, so the merchant ends up with one bargain and one
        // assemble top-level row. Two or more matches leave everything untouched.
        if(goodsClassifies.size()<2) {
        	if(goodsClassifies.size() ==1) {
        		goodsClassifyMapper.deleteByPrimaryKey(goodsClassifies.get(0).getId());
        	}
        	// Loop index 0 gives bargain with 砍价活动, and index 1 gives assemble with 拼团活动.
        	for (int i = 0; i < 2; i++) {
        		String coding = "";
        		String name="";
        		if(i==0) {
        			coding = "bargain";
        			name ="砍价活动";
        		}
        		if(i==1) {
        			coding="assemble";
        			name ="拼团活动";
        		}
        		GoodsClassify classify = new GoodsClassify();
        		classify.setCoding(coding);
        		classify.setName(name);
        		classify.setMerchantId(merchantId);
        		classify.setPid(0);
        		goodsClassifyMapper.insertSelective(classify);
        		// The child is coded with the suffix Child (for example bargainChild) and uses the
        		// parent's id as pid. This relies on insertSelective having filled the generated
        		// id into the parent object before this point.
        		GoodsClassify classify1 = new GoodsClassify();
        		classify1.setCoding(coding+"Child");
        		classify1.setName(name);
        		classify1.setMerchantId(merchantId);
        		classify1.setPid(classify.getId());
        		goodsClassifyMapper.insertSelective(classify1);
        	}
        }
        // The merchant id from the header replaces whatever merchant id the token carried.
        loginUser.setMerchantId(merchantId);
        return loginUser;
    }
}
