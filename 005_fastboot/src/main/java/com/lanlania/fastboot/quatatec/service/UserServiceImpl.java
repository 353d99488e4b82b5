/*
 * Builds the authenticated user for a session from remote member data, and answers discount and
 * company lookups. findOneByCondition calls the remote member service only when a unionid is
 * present. Every user gets the WECHAT_USER role; a user found remotely also gets USER, copied
 * profile fields and commission accounts. The three-argument overload seeds member number,
 * merchant and phone from an open-card result and then delegates. mergeUserWithCache fills
 * still-null properties from a cached mini-program user, and the discount lookup falls back to a
 * factor of one for unknown members.
 */
package com.lanlania.fastboot.quatatec.service;

import com.lanlania.fastboot.open.service.MiniprogramUserService;
import com.lanlania.fastboot.quatatec.dto.MallOpenCardRequestVo;
import com.lanlania.fastboot.quatatec.dto.MallOpenCardResponseVo;
import com.lanlania.fastboot.quatatec.dto.UserDiscountDTO;
import com.lanlania.fastboot.quatatec.entity.CompanyBrandRelation;
import com.lanlania.fastboot.quatatec.entity.User;
import com.lanlania.fastboot.quatatec.enums.QuatatecRole;
import com.lanlania.fastboot.quatatec.mapper.CompanyBrandRelationMapper;

import java.beans.PropertyDescriptor;
import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.beans.BeanWrapper;
import org.springframework.beans.BeanWrapperImpl;
import org.springframework.context.annotation.Primary;
import org.springframework.security.core.GrantedAuthority;
import org.springframework.stereotype.Service;

import tk.mybatis.mapper.entity.Example;

@Service
@Primary
public class UserServiceImpl implements UserService{

    @Resource
    private QuatatecInterface quatatecInterface;

    @Resource
    private UserCommissionService userCommissionService;

    @Resource
    private CompanyBrandRelationMapper companyBrandRelationMapper;

    @Resource
    private MiniprogramUserService miniprogramUserService;

    @Override
    public User findOneByCondition(User loginUserInfo) {
        User remoteUser = null;
        // 查询远程会员信息
        if(loginUserInfo.getUnionid() != null) {
            remoteUser = quatatecInterface.getMemberInfo(loginUserInfo);
        }
        List<GrantedAuthority> authorities = new ArrayList<>();
        // The intersection cast makes the method-reference authority serializable as well as a
        // GrantedAuthority, so it can travel with the serialized user.
        authorities.add((GrantedAuthority & Serializable) QuatatecRole.WECHAT_USER::role);
        if (remoteUser != null) {
            authorities.add((GrantedAuthority & Serializable) QuatatecRole.USER::role);

            // 拷贝到loginUserInfo
            loginUserInfo.setUserNo(remoteUser.getUserNo());
            loginUserInfo.setFullName(remoteUser.getFullName());
            loginUserInfo.setUserId(remoteUser.getUserId());
            loginUserInfo.setBrandId(remoteUser.getBrandId());
            loginUserInfo.setLevelId(remoteUser.getLevelId());
            loginUserInfo.setHeadImgUrl(remoteUser.getHeadImgUrl());
            loginUserInfo.setEnabledCommission(remoteUser.getEnabledCommission());

            // Runs only for members found remotely, after their fields have been copied onto
            // loginUserInfo.
            userCommissionService.getUserCommissionAccounts(loginUserInfo);
        }

        // Set even when no remote member was found, so such a user ends up with only the
        // WECHAT_USER authority.
        loginUserInfo.setAuthorities(authorities);
        return loginUserInfo;
    }

    /**
     * 开卡后登录: 会员号和商户取自开卡结果, 再查询远程会员信息
     */
    public User findOneByCondition(User loginUserInfo, MallOpenCardRequestVo requestVo, MallOpenCardResponseVo responseVo) {
        // The member code always replaces any existing user number; the merchant id is narrowed to
        // int only when present.
        loginUserInfo.setUserNo(responseVo.getMemberCode());
        if (responseVo.getMerchantId() != null) {
            loginUserInfo.setMerchantId(responseVo.getMerchantId().intValue());
        }
        // A phone already on the user wins over the one typed into the open-card request.
        if (loginUserInfo.getUserPhone() == null) {
            loginUserInfo.setUserPhone(requestVo.getPhone());
        }
        // Delegation still needs a unionid on loginUserInfo for the remote lookup to happen.
        return findOneByCondition(loginUserInfo);
    }

    /**
     * 远程会员信息取不到时, 用开卡时缓存的用户信息补全当前用户为空的属性
     */
    public void mergeUserWithCache(User user) {
        User cacheUser = miniprogramUserService.getUser(user.getAppid(), user.getOpenid());
        if (cacheUser == null) {
            return;
        }
        BeanWrapper source = new BeanWrapperImpl(cacheUser);
        BeanWrapper target = new BeanWrapperImpl(user);
        for (PropertyDescriptor descriptor : source.getPropertyDescriptors()) {
            String name = descriptor.getName();
            // Only null target properties are filled, so values already on the user win. For
            // example, a set fullName is kept, while a null headImgUrl takes the cached value.
            // Authorities are skipped so cached roles never leak in, and read-only properties such
            // as class fail the writable check.
            if (!"authorities".equals(name) && source.isReadableProperty(name) && target.isWritableProperty(name)
                    && target.getPropertyValue(name) == null) {
                target.setPropertyValue(name, source.getPropertyValue(name));
            }
        }
    }

    @Override
    public UserDiscountDTO getUserDiscountInfo(User user) {
        User remoteUser = quatatecInterface.getMemberInfo(user);
        // A discount of one leaves prices unchanged for users with no remote membership.
        if (remoteUser == null) {
            UserDiscountDTO userDiscountDTO = new UserDiscountDTO();
            userDiscountDTO.setDiscount(BigDecimal.ONE);
            return userDiscountDTO;
        }
        UserDiscountDTO userDiscountDTO = quatatecInterface.userLevelDiscountInfo(remoteUser.getLevelId());
        return userDiscountDTO;
    }

    public CompanyBrandRelation getCompany(Integer merchantId) {
        Example example = new Example(CompanyBrandRelation.class);
        // Matches on merchantId alone and expects at most one relation per merchant; the result is
        // null when none exists.
        example.createCriteria().andEqualTo("merchantId",merchantId);
        CompanyBrandRelation companyBrandRelation = companyBrandRelationMapper.selectOneByExample(example);
        return companyBrandRelation;
    }
}
