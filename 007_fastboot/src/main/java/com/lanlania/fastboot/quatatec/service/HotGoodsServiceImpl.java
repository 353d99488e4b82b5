/*
 * Stores the featured goods numbers for one display module of a merchant. add replaces the whole
 * set for a scope by deleting the old rows and then inserting new ones. The class-wide transaction
 * rolls back on any exception, so a failed insert does not leave the scope empty. getHotGoods
 * reads a scope back.
 */
package com.lanlania.fastboot.quatatec.service;

import com.lanlania.fastboot.quatatec.entity.HotGoods;
import com.lanlania.fastboot.quatatec.enums.ModuleType;
import com.lanlania.fastboot.quatatec.mapper.HotGoodsMapper;
import com.lanlania.fastboot.util.InputValidator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

import tk.mybatis.mapper.entity.Example;

@Service
@Transactional(rollbackFor = Exception.class)
public class HotGoodsServiceImpl implements HotGoodsService {

    @Autowired
    private HotGoodsMapper hotGoodsMapper;

    @Override
    public void add(Integer merchantId,Integer moduleType, Integer dataId, String[] goodsNo) {
        InputValidator.checkEmpty(moduleType,"参数");
        InputValidator.checkEmpty(merchantId,"参数");
        InputValidator.checkEmpty(goodsNo,"参数");
        // A dataId is required only for the subject-settings module type.
        if (ModuleType.SUBJECT_SETTINGS.getValue().equals(moduleType)) {
            InputValidator.checkEmpty(dataId,"参数");
        }
        List<String> strings = Arrays.asList(goodsNo);
        List<HotGoods> hotGoods = new ArrayList<>();
        // One row is built per goods number, in input order, so duplicates in the array produce
        // duplicate rows.
        strings.forEach(x->{
            HotGoods h = new HotGoods();
            h.setGoodsNo(x);
            h.setDataId(dataId);
            h.setMerchantId(merchantId);
            h.setModuleType(moduleType);
            h.setGmtCreate(new Date());
            hotGoods.add(h);
        });
        Example example = new Example(HotGoods.class);
        // For module type 1 the scope is merchant and type only, so dataId is ignored when
        // clearing old rows. Any other type also narrows the scope by dataId.
        if (moduleType == 1) {
            example.createCriteria()
                    .andEqualTo("moduleType",moduleType)
                    .andEqualTo("merchantId",merchantId);
        } else {
            example.createCriteria()
                    .andEqualTo("moduleType",moduleType)
                    .andEqualTo("merchantId",merchantId)
                    .andEqualTo("dataId",dataId);
        }
        hotGoodsMapper.deleteByExample(example);
        hotGoodsMapper.insertList(hotGoods);
    }

    @Override
    public List<HotGoods> getHotGoods(Integer merchantId, Integer moduleType, Integer id) {
        InputValidator.checkEmpty(moduleType,"参数");
        InputValidator.checkEmpty(merchantId,"参数");
        if (ModuleType.SUBJECT_SETTINGS.getValue().equals(moduleType)) {
            InputValidator.checkEmpty(id,"参数");
        }
        // select matches on the non-null fields of this probe. A null id therefore drops the
        // dataId condition and returns rows for every dataId of that module type.
        HotGoods hotGoods = new HotGoods();
        hotGoods.setMerchantId(merchantId);
        hotGoods.setDataId(id);
        hotGoods.setModuleType(moduleType);
        return hotGoodsMapper.select(hotGoods);
    }
}
