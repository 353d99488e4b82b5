package com.lanlania.fastboot.quatatec.service;

import com.lanlania.fastboot.quatatec.dto.UserDiscountDTO;
import com.lanlania.fastboot.quatatec.entity.CompanyBrandRelation;
import com.lanlania.fastboot.quatatec.entity.User;
import com.lanlania.fastboot.quatatec.enums.QuatatecRole;
import com.lanlania.fastboot.quatatec.mapper.CompanyBrandRelationMapper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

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

    @Override
    public User findOneByCondition(User loginUserInfo) {
        User remoteUser = null;
        // 查询远程会员信息
        if(loginUserInfo.getUnionid() != null) {
            remoteUser = quatatecInterface.getMemberInfo(loginUserInfo);
        }
        List<GrantedAuthority> authorities = new ArrayList<>();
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

            userCommissionService.getUserCommissionAccounts(loginUserInfo);
        }

        loginUserInfo.setAuthorities(authorities);
        return loginUserInfo;
    }

    @Override
    public UserDiscountDTO getUserDiscountInfo(User user) {
        User remoteUser = quatatecInterface.getMemberInfo(user);
        UserDiscountDTO userDiscountDTO = quatatecInterface.userLevelDiscountInfo(remoteUser.getLevelId());
        return userDiscountDTO;
    }

    public CompanyBrandRelation getCompany(Integer merchantId) {
        Example example = new Example(CompanyBrandRelation.class);
        example.createCriteria().andEqualTo("merchantId",merchantId);
        CompanyBrandRelation companyBrandRelation = companyBrandRelationMapper.selectOneByExample(example);
        return companyBrandRelation;
    }
}
