/*
 * Manages the points-goods categories of each merchant: create, update, delete and list. Add and
 * update first run two lookups that reject a name or a classify number already used by another
 * category of the same merchant, then stamp a time and write the row. Delete refuses to remove a
 * category still referenced by valid goods of that merchant. Any rejection is thrown as a
 * CustomException before the mapper writes anything.
 */
package com.lanlania.fastboot.quatatec.service;

import com.lanlania.fastboot.quatatec.entity.IntegralClassify;
import com.lanlania.fastboot.quatatec.entity.IntegralGoods;
import com.lanlania.fastboot.quatatec.mapper.IntegralClassifyMapper;
import com.lanlania.fastboot.quatatec.mapper.IntegralGoodsMapper;
import com.lanlania.fastboot.core.exception.CustomException;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import tk.mybatis.mapper.entity.Example;

/**
 * 积分商品分类
 *
 */
@Service
public class IntegralClassifyServiceImpl implements IntegralClassifyService {

    @Autowired
    private IntegralClassifyMapper integralClassifyMapper;

    @Autowired
    private IntegralGoodsMapper integralGoodsMapper;

    @Override
    public int add(IntegralClassify integralClassify) {
        //判断分类名称是否唯一
        Example example = new Example(IntegralClassify.class);
        // Uniqueness is scoped to the merchant, so two merchants may each have a category with the
        // same name.
        example.createCriteria()
                .andEqualTo("merchantId", integralClassify.getMerchantId())
                .andEqualTo("name", integralClassify.getName());
        List<IntegralClassify> list = integralClassifyMapper.selectByExample(example);
        if (list.size() > 0) {
            throw new CustomException("分类名称已存在");
        }

        //判断编号是否唯一
        Example noExample = new Example(IntegralClassify.class);
        noExample.createCriteria()
                .andEqualTo("merchantId", integralClassify.getMerchantId())
                .andEqualTo("classifyNo", integralClassify.getClassifyNo());
        List<IntegralClassify> noList = integralClassifyMapper.selectByExample(noExample);
        if (noList.size() > 0) {
            throw new CustomException("分类编号已存在");
        }

        // The creation time is always set here, so any value sent in by the caller is overwritten.
        integralClassify.setGmtCreate(new Date());
        int num = integralClassifyMapper.insert(integralClassify);
        return num;
    }

    @Override
    public int update(IntegralClassify integralClassify) {
        //判断分类名称是否唯一
        Example example = new Example(IntegralClassify.class);
        // The andNotEqualTo on id leaves the row being edited out of the check, so saving a
        // category under its own unchanged name is not treated as a duplicate.
        example.createCriteria()
                .andEqualTo("merchantId", integralClassify.getMerchantId())
                .andEqualTo("name", integralClassify.getName())
                .andNotEqualTo("id", integralClassify.getId());
        List<IntegralClassify> list = integralClassifyMapper.selectByExample(example);
        if (list.size() > 0) {
            throw new CustomException("分类名称已存在");
        }

        //判断分类编号是否唯一
        Example noExample = new Example(IntegralClassify.class);
        noExample.createCriteria()
                .andEqualTo("merchantId", integralClassify.getMerchantId())
                .andEqualTo("classifyNo", integralClassify.getClassifyNo())
                .andNotEqualTo("id", integralClassify.getId());
        List<IntegralClassify> noList = integralClassifyMapper.selectByExample(noExample);
        if (noList.size() > 0) {
            throw new CustomException("分类编号已存在");
        }

        integralClassify.setGmtModified(new Date());
        // updateByPrimaryKey writes every mapped column of the entity, not only the fields that
        // changed.
        int num = integralClassifyMapper.updateByPrimaryKey(integralClassify);
        return num;
    }

    @Override
    public int delete(Integer id) {
        //若当前分类被商品使用,不可删除
        IntegralClassify classify = integralClassifyMapper.selectByPrimaryKey(id);
        // The category is loaded first because its merchantId scopes the goods search below; an
        // unknown id stops here.
        if (classify == null) {
            throw new CustomException("分类不存在");
        }
        Example example = new Example(IntegralGoods.class);
        // classifyId on goods is a text field that may hold several category ids. The LIKE only
        // narrows the rows, because it also matches ids that merely contain these digits.
        example.createCriteria()
                .andEqualTo("merchantId", classify.getMerchantId())
                .andEqualTo("valid",true)
                .andLike("classifyId","%"+id+"%");
        List<IntegralGoods> list = integralGoodsMapper.selectByExample(example);
        for (IntegralGoods goods : list) {
            // Splitting on runs of non-digits gives the exact ids. For example, with id 2 and
            // classifyId "3,12", LIKE '%2%' matches, but the parts are "3" and "12", so the delete
            // goes ahead; with "2,12" it is refused.
            if (goods.getClassifyId() != null && Arrays.asList(goods.getClassifyId().split("\\D+")).contains(String.valueOf(id))) {
                throw new CustomException("此分类已被商品使用!");
            }
        }
        int num = integralClassifyMapper.deleteByPrimaryKey(id);
        return num;
    }

    @Override
    public List<IntegralClassify> getList(Integer merchantId) {
        Example example = new Example(IntegralClassify.class);
        // The list is ordered by the sort column, smallest first.
        example.orderBy("sort").asc();
        example.createCriteria()
                .andEqualTo("merchantId", merchantId);
        return integralClassifyMapper.selectByExample(example);
    }
}
