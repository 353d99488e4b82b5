/*
 * Returns one address for a member: it loads all of the member's valid address rows, picks the
 * first row flagged as default, and otherwise falls back to the first row the mapper returned.
 * When no valid row exists, it still returns a success response, but its data is an empty string
 * rather than an address, so callers must check for that case.
 */
package com.lanlania.fastboot.quatatec.service.api.impl;

import com.alibaba.fastjson.JSON;
import com.lanlania.fastboot.quatatec.newmapper.UserAddressPOMapper;
import com.lanlania.fastboot.quatatec.po.UserAddressPO;
import com.lanlania.fastboot.quatatec.po.UserAddressPOExample;
import com.lanlania.fastboot.quatatec.service.api.UserAddressGetService;
import com.lanlania.fastboot.quatatec.utils.response.ResponseData;
import com.lanlania.fastboot.quatatec.utils.response.ResponseUtil;

import java.util.List;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

@Service
public class UserAddressGetServiceImpl implements UserAddressGetService {

    private static final Logger log = LoggerFactory.getLogger(UserAddressGetServiceImpl.class);

    @Resource
    private UserAddressPOMapper userAddressPOMapper;


    @Override
    public ResponseData getUserAddress(Long mbrMemberId) {
        log.info("UserAddressGetServiceImpl#");
        // Both criteria are ANDed, so only rows that are valid and belong to this member id are
        // returned.
        UserAddressPOExample userAddressPOExample = new UserAddressPOExample();
        userAddressPOExample.createCriteria().andValidEqualTo(true)
                .andUserIdEqualTo(mbrMemberId);
        List<UserAddressPO> userAddressPOS =  userAddressPOMapper.selectByExample(userAddressPOExample);
        log.info("userAddressPOS:{}", JSON.toJSONString(userAddressPOS));
        if(CollectionUtils.isEmpty(userAddressPOS)) {
            return ResponseUtil.getSuccessData("");
        }
        // List order is whatever the mapper returns, so if two rows are flagged default the
        // earlier one wins.
        for(UserAddressPO addressPO: userAddressPOS){
            if(addressPO.getIsDefault()){
               return ResponseUtil.getSuccessData(addressPO);
            }
        }
        return ResponseUtil.getSuccessData(userAddressPOS.get(0));
    }
}
