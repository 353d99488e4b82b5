/*
 * Manages delivery addresses that belong to either a user or a staff member; when both ids are
 * set, the staff id decides the owner. Update, delete and list calls filter by that owner, and
 * update and delete also filter by address id, so only the owner's own rows match. add and update
 * first run checkParams, then clear the owner's existing defaults when the address is marked
 * default, then write the address. They run in a transaction that rolls back on runtime
 * exceptions, so a failed write also undoes the cleared defaults.
 */
package com.lanlania.fastboot.quatatec.service.impl;

import com.lanlania.fastboot.quatatec.entity.UserAddress;
import com.lanlania.fastboot.quatatec.exception.MallCommonException;
import com.lanlania.fastboot.quatatec.exception.UserException;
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

    @Override
    @Transactional(rollbackFor = RuntimeException.class)
    public UserAddress add(UserAddress userAddress) {
        // 检查数据
        checkParams(userAddress);

        // Old defaults are cleared before the insert, so the new row is the only default the owner
        // has afterwards.
        if (userAddress.getIsDefault()) {
            // 需要更新该用户的原来默认地址
            cancelDefaultAddress(userAddress);
        }

        userAddress.setGmtCreate(new Date());
        userAddressMapper.insertSelective(userAddress);

        return userAddress;
    }

    /**
     * Rejects an address that has neither owner id. The isDefault check matters because add and
     * update unbox that Boolean in an if right after this call.
     */
    private void checkParams(UserAddress userAddress) {
        if (userAddress.getUserId() == null && userAddress.getSysStaffId() == null) {
            throw new UserException("用户&员工数据为空");
        }

        InputValidator.checkNull(userAddress.getIsDefault(), "是否默认选中");
        InputValidator.checkNull(userAddress.getProvince(), "省份信息");
        InputValidator.checkNull(userAddress.getCity(), "城市信息");
        InputValidator.checkNull(userAddress.getDistrict(), "地区信息");
        InputValidator.checkEmpty(userAddress.getAddress(), "详细地址信息");
        InputValidator.isMobile(userAddress.getMobile());
    }

    /**
     * Sets isDefault to false on every address of the owner, including the one being saved. It
     * uses sysStaffId when present and userId otherwise, the same owner rule the public methods
     * follow.
     */
    private void cancelDefaultAddress(UserAddress userAddress) {
        if (userAddress.getSysStaffId() == null && userAddress.getUserId() == null) {
            throw new MallCommonException("用户&员工数据为空");
        }
        Example example = new Example(UserAddress.class);
        Example.Criteria criteria = example.createCriteria();

        if (userAddress.getSysStaffId() != null) {
            criteria.andEqualTo("sysStaffId", userAddress.getSysStaffId());
        } else {
            criteria.andEqualTo("userId", userAddress.getUserId());
        }

        UserAddress update = new UserAddress();
        update.setIsDefault(false);

        userAddressMapper.updateByExampleSelective(update, example);
    }

    /**
     * When no row matches both id and owner, the count check skips clearing defaults and the
     * update returns 0.
     */
    @Override
    @Transactional(rollbackFor = RuntimeException.class)
    public int update(UserAddress userAddress) {

        checkParams(userAddress);

        InputValidator.checkNull(userAddress.getId(), "id");

        userAddress.setGmtModified(new Date());

        Example example = new Example(UserAddress.class);
        Example.Criteria criteria = example.createCriteria()
                .andEqualTo("id", userAddress.getId());
        if (userAddress.getSysStaffId() != null) {
            criteria.andEqualTo("sysStaffId", userAddress.getSysStaffId());
        } else {
            criteria.andEqualTo("userId", userAddress.getUserId());
        }

        if (userAddress.getIsDefault() && userAddressMapper.selectCountByExample(example) > 0) {
            cancelDefaultAddress(userAddress);
        }

        // Only non-null fields of userAddress are written, so fields the caller left null keep
        // their stored values.
        return userAddressMapper.updateByExampleSelective(userAddress, example);
    }

    /**
     * Returns the number of rows removed, which is 0 when the id does not belong to the given
     * owner.
     */
    @Override
    public int delete(Integer id, UserAddress userAddress) {
        if (userAddress == null || (userAddress.getUserId() == null && userAddress.getSysStaffId() == null)) {
            throw new UserException("用户&员工数据为空");
        }
        Example example = new Example(UserAddress.class);
        Example.Criteria criteria = example.createCriteria()
                .andEqualTo("id", id);
        if (userAddress.getSysStaffId() != null) {
            criteria.andEqualTo("sysStaffId", userAddress.getSysStaffId());
        } else {
            criteria.andEqualTo("userId", userAddress.getUserId());
        }

        return userAddressMapper.deleteByExample(example);
    }

    /**
     * Only the owner id filters the list; other fields of the argument are ignored.
     */
    @Override
    public List<UserAddress> findByCondition(UserAddress userAddress) {
        if (userAddress.getUserId() == null && userAddress.getSysStaffId() == null) {
            throw new UserException();
        }

        Example example = new Example(UserAddress.class);
        if (userAddress.getSysStaffId() != null) {
            example.createCriteria()
                    .andEqualTo("sysStaffId", userAddress.getSysStaffId());
        } else {
            example.createCriteria()
                    .andEqualTo("userId", userAddress.getUserId());
        }

        return userAddressMapper.selectByExample(example);
    }

    /**
     * Changes the caller's object by setting isDefault to true, then queries by all of its
     * non-null fields. selectOne expects at most one matching row.
     */
    @Override
    public UserAddress queryDefault(UserAddress userAddress) {
        userAddress.setIsDefault(true);
        return userAddressMapper.selectOne(userAddress);
    }
}
