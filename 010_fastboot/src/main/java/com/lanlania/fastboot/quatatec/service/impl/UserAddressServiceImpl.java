/*
 * Stores, updates, deletes and reads a user's addresses through a tk.mybatis mapper, scoping most
 * statements by the entity's userId. When add or update saves an address marked as default,
 * cancelDefaultAddress sets isDefault to false on that user's other rows. On add, the flags are
 * cleared before the insert. On update, they are cleared after it. Within each transactional
 * method, a RuntimeException rolls back both the write and the flag reset.
 */
package com.lanlania.fastboot.quatatec.service.impl;

import com.lanlania.fastboot.quatatec.entity.UserAddress;
import com.lanlania.fastboot.quatatec.mapper.UserAddressMapper;
import com.lanlania.fastboot.quatatec.service.UserAddressService;
import com.lanlania.fastboot.util.InputValidator;

import java.util.Date;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

import tk.mybatis.mapper.entity.Example;

@Service
public class UserAddressServiceImpl implements UserAddressService {

    @Resource
    private UserAddressMapper userAddressMapper;

    /**
     * 新增用户地址
     */
    @Override
    @Transactional(rollbackFor = RuntimeException.class)
    public UserAddress add(UserAddress userAddress) {
        checkParams(userAddress);

        //取消默认选中的用户地址
        if (userAddress.getIsDefault()) {
            // The new row is inserted only afterwards, so it keeps its true flag. If no id was
            // set, every existing address of the user is cleared.
            cancelDefaultAddress(userAddress);
        }
        userAddress.setGmtCreate(new Date());

        // A selective insert omits null fields, so their columns take database defaults.
        userAddressMapper.insertSelective(userAddress);
        return userAddress;
    }

    /**
     * Passes the required fields and the mobile number to InputValidator checks. isDefault is
     * checked before add and update unbox it.
     */
    private void checkParams(UserAddress userAddress) {
        InputValidator.checkNull(userAddress.getUserId(), "用户ID");
        InputValidator.checkNull(userAddress.getIsDefault(), "是否默认选中");

        InputValidator.checkNull(userAddress.getProvince(), "省份信息");
        InputValidator.checkNull(userAddress.getCity(), "城市信息");
        InputValidator.checkNull(userAddress.getDistrict(), "地区信息");
        InputValidator.checkEmpty(userAddress.getAddress(), "详细地址信息");

        InputValidator.isMobile(userAddress.getMobile());
    }

    private void cancelDefaultAddress(UserAddress userAddress) {
        InputValidator.checkNull(userAddress.getUserId(), "user missing");

        Example example = new Example(UserAddress.class);
        Example.Criteria criteria = example.createCriteria().andEqualTo("userId", userAddress.getUserId());
        // With an id, the saved row is excluded so its own default flag survives.
        if (userAddress.getId() != null) {
            criteria.andNotEqualTo("id", userAddress.getId());
        }
        // Only isDefault is non-null here, so the selective update changes that single column.
        UserAddress update = new UserAddress();
        update.setIsDefault(false);
        userAddressMapper.updateByExampleSelective(update, example);
    }

    @Override
    @Transactional(rollbackFor = RuntimeException.class)
    public int update(UserAddress userAddress) {
        checkParams(userAddress);

        InputValidator.checkNull(userAddress.getId(), "id");
        userAddress.setGmtModified(new Date());

        // Matching both userId and id means an id owned by another user updates 0 rows.
        Example example = new Example(UserAddress.class);
        example.createCriteria()
                .andEqualTo("userId", userAddress.getUserId())
                .andEqualTo("id", userAddress.getId());

        int rows = userAddressMapper.updateByExampleSelective(userAddress, example);

        //取消默认选中的用户地址
        if (rows > 0 && userAddress.getIsDefault()) {
            cancelDefaultAddress(userAddress);
        }
        return rows;
    }


    /**
     * 删除用户地址
     */
    @Override
    public int delete(Integer id, UserAddress userAddress) {
        InputValidator.checkEmpty(userAddress.getUserId(), "user id");

        Example example = new Example(UserAddress.class);
        // Deletes by the id argument, still restricted to the entity's userId.
        example.createCriteria().andEqualTo("userId", userAddress.getUserId()).andEqualTo("id", id);
        return userAddressMapper.deleteByExample(example);
    }

    /**
     * 获取用户的地址信息
     */
    @Override
    public List<UserAddress> findByCondition(UserAddress userAddress) {
        InputValidator.checkEmpty(userAddress.getUserId(), "user id");

        Example example = new Example(UserAddress.class);
        example.createCriteria()
                .andEqualTo("userId", userAddress.getUserId());

        return userAddressMapper.selectByExample(example);
    }

    @Override
    public UserAddress queryDefault(UserAddress userAddress) {
        // This changes the caller's object. selectOne then matches on all its non-null fields,
        // with isDefault forced to true.
        userAddress.setIsDefault(true);
        userAddress = (UserAddress) userAddressMapper.selectOne(userAddress);

        return userAddress;
    }
}
