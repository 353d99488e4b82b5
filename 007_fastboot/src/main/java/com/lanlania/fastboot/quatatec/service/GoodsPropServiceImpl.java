/*
 * Maintains a merchant's goods property heads, each with a list of selectable values kept in a
 * separate table keyed by headId. add checks the input and inserts a head together with all its
 * values in one transaction. update inserts or updates only the values it is given, then updates
 * the head. delete removes a head's values one by one, each guarded by a check that no goods use
 * it, before removing the head.
 */
package com.lanlania.fastboot.quatatec.service;

import com.alibaba.fastjson.JSON;
import com.lanlania.fastboot.quatatec.entity.GoodsPropHead;
import com.lanlania.fastboot.quatatec.entity.GoodsPropValue;
import com.lanlania.fastboot.quatatec.mapper.GoodsPropHeadMapper;
import com.lanlania.fastboot.quatatec.mapper.GoodsPropValueCustomMapper;
import com.lanlania.fastboot.quatatec.mapper.GoodsPropValueMapper;
import com.lanlania.fastboot.core.exception.CustomException;
import com.lanlania.fastboot.util.InputValidator;

import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

import tk.mybatis.mapper.entity.Example;

@Service
public class GoodsPropServiceImpl implements GoodsPropService {

    private static final Logger log = LoggerFactory.getLogger(GoodsPropServiceImpl.class);
    @Autowired
    private GoodsPropHeadMapper goodsPropHeadMapper;

    @Autowired
    private GoodsPropValueMapper goodsPropValueMapper;

    @Autowired
    private GoodsPropValueCustomMapper goodsPropValueCustomMapper;

    @Override
    @Transactional(rollbackFor = Exception.class)
    public GoodsPropHead add(GoodsPropHead goodsPropHead) {
        InputValidator.checkEmpty(goodsPropHead.getHeadName(),"属性名称");
        InputValidator.checkEmpty(goodsPropHead.getSort(),"排序值");
        // Head names are unique per merchant, and this check runs before the value list is
        // examined.
        Example example = new Example(GoodsPropHead.class);
        example.createCriteria().andEqualTo("headName",goodsPropHead.getHeadName())
                                .andEqualTo("merchantId",goodsPropHead.getMerchantId());
        List<GoodsPropHead> goodsPropHeads = goodsPropHeadMapper.selectByExample(example);
        if (goodsPropHeads.size() > 0){
            throw new CustomException("属性名称重复");
        }
        List<GoodsPropValue> values = goodsPropHead.getGoodsPropValues();
        // getGoodsPropValues must be non-null, and an empty list is rejected.
        if (values.size() < 1){
            throw new CustomException("可选项不可为空");
        }
        // One timestamp is shared by the head and all its values.
        Date date = new Date();
        goodsPropHead.setGmtCreate(date);
        goodsPropHeadMapper.insert(goodsPropHead);
        // Each value is linked through the head id read after the insert, so the insert must write
        // the generated key back into goodsPropHead. All values are then inserted as one batch.
        for (GoodsPropValue gpv : values) {
            gpv.setHeadId(goodsPropHead.getId());
            gpv.setGmtCreate(date);
        }
        goodsPropValueMapper.insertList(values);
        return goodsPropHead;
    }

    @Override
    public int update(GoodsPropHead goodsPropHead) {
        InputValidator.checkEmpty(goodsPropHead.getHeadName(),"属性名称");
        InputValidator.checkEmpty(goodsPropHead.getSort(),"排序值");
        List<GoodsPropValue> values = goodsPropHead.getGoodsPropValues();
        if (values.size() < 1){
            throw new CustomException("可选项不可为空");
        }
        Date date = new Date();
        goodsPropHead.setGmtModified(date);
        // A value without an id is new and is attached to this head; a value with an id is updated
        // in place. Stored values missing from the list are left untouched, so update never
        // removes options.
        for (GoodsPropValue gpv : values){
            if (gpv.getId() == null){
                gpv.setHeadId(goodsPropHead.getId());
                gpv.setGmtCreate(date);
                goodsPropValueMapper.insertSelective(gpv);
            }else {
                gpv.setGmtModified(date);
                goodsPropValueMapper.updateByPrimaryKeySelective(gpv);
            }
        }
        // The returned count reflects only the head update.
        return goodsPropHeadMapper.updateByPrimaryKeySelective(goodsPropHead);
    }

    /**
     * Runs in one transaction, so a value still used by goods makes deletePropValue throw, and
     * every value deleted before it is rolled back.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public int delete(Integer id) {
        Example example = new Example(GoodsPropValue.class);
        example.createCriteria().andEqualTo("headId",id);
        List<GoodsPropValue> goodsPropValues = goodsPropValueMapper.selectByExample(example);
        for (GoodsPropValue g:goodsPropValues) {
            deletePropValue(g.getId());
        }
        // Clears any value rows of the head that remain before the head itself is removed.
        goodsPropValueMapper.deleteByExample(example);
        return goodsPropHeadMapper.deleteByPrimaryKey(id);
    }

    @Override
    public int deletePropValue(Integer id) {
        // Any goods that reference the value block its deletion. The count is unboxed, so the
        // mapper must return a number.
        Integer goodsCount = goodsPropValueCustomMapper.selectCountGoodsByValueId(id);
        if (goodsCount>0){
            throw new CustomException("分类下还有商品，删除失败");
        }
        return goodsPropValueMapper.deleteByPrimaryKey(id);
    }

    @Override
    public List<GoodsPropValue> selectByHeadId(Integer id, String headName) {
        // Filters values by both head id and head name through the mapper's own query.
        return goodsPropValueMapper.selectListByHeadId(id,headName);
    }

    @Override
    public  List<GoodsPropHead> findByCondition(GoodsPropHead condition) {

        List<GoodsPropHead> goodsPropHeadList = goodsPropHeadMapper.selectList(condition);

        // The whole result is serialised to JSON and logged at info level on every call.
        log.info("属性列表："+JSON.toJSONString(goodsPropHeadList));

        return goodsPropHeadList;
    }


}
