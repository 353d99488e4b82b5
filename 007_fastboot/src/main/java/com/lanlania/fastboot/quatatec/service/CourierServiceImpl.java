/*
 * Keeps each merchant's courier company records through the tk.mybatis mapper. Before writing, add
 * and update check that the name is 1 to 15 characters long. They then run a select that rejects
 * the name if another record of the same merchant already uses it, and stamp the create or modify
 * time. Records can be deleted by id alone or only within a merchant, and listed per merchant.
 */
package com.lanlania.fastboot.quatatec.service;

import com.lanlania.fastboot.quatatec.entity.Courier;
import com.lanlania.fastboot.quatatec.mapper.CourierMapper;
import com.lanlania.fastboot.core.exception.CustomException;
import com.lanlania.fastboot.util.InputValidator;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import tk.mybatis.mapper.entity.Example;

@Service
public class CourierServiceImpl implements CourierService {
    @Autowired
    private CourierMapper courierMapper;

    @Override
    public Courier add(Courier courier) {
        InputValidator.checkLengthRange(courier.getName(),1,15,"公司名称");
        // The duplicate check matches the same merchantId and the exact name, and any hit stops
        // the insert.
        Example example = new Example(Courier.class);
        example.createCriteria()
                .andEqualTo("merchantId", courier.getMerchantId())
                .andEqualTo("name", courier.getName());
        List<Courier> courierList = courierMapper.selectByExample(example);
        if(courierList.size() > 0){
            throw new CustomException("公司名称重复");
        }
        courier.setGmtCreate(new Date());
        // insertSelective writes only non-null fields, and the same courier object that was passed
        // in is returned.
        courierMapper.insertSelective(courier);
        return courier;
    }

    @Override
    public int delete(Integer id) {
        return courierMapper.deleteByPrimaryKey(id);
    }

    /**
     * Both merchantId and id must match, so an id that belongs to another merchant deletes nothing
     * and returns 0.
     */
    @Override
    public int delete(Integer id, Courier courier) {
        Example example = new Example(Courier.class);
        example.createCriteria()
                .andEqualTo("merchantId", courier.getMerchantId())
                .andEqualTo("id", id);
        return courierMapper.deleteByExample(example);
    }

    @Override
    public int update(Courier courier) {
        InputValidator.checkLengthRange(courier.getName(),1,15,"公司名称");
        Example example = new Example(Courier.class);
        example.createCriteria()
                .andEqualTo("merchantId", courier.getMerchantId())
                .andEqualTo("name", courier.getName())
                .andNotEqualTo("id",courier.getId());
        List<Courier> courierList = courierMapper.selectByExample(example);
        if(courierList.size() > 0){
            throw new CustomException("公司名称重复");
        }
        courier.setGmtModified(new Date());
        // Null fields stay as they are in the database, and the result is the count of updated
        // rows.
        return courierMapper.updateByPrimaryKeySelective(courier);
    }

    @Override
    public List<Courier> findByCondition(Courier courier){
        // A merchant number is required here, so there is no way to list the couriers of every
        // merchant.
        InputValidator.checkEmpty(courier.getMerchantId(),"商户号");
        Example example = new Example(Courier.class);
        example.createCriteria()
                .andEqualTo("merchantId",courier.getMerchantId());
        return courierMapper.selectByExample(example);
    }
}
