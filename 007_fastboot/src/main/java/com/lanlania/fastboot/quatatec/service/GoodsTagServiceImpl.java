/*
 * Creates, updates, deletes and lists product category tags, stamping creation or modification
 * times and requiring a name and sort value before writing. Deletion first asks a custom mapper
 * how many products are counted under the tag and refuses if there are any.
 */
package com.lanlania.fastboot.quatatec.service;

import com.lanlania.fastboot.quatatec.entity.GoodsTag;
import com.lanlania.fastboot.quatatec.mapper.GoodsTagCustomMapper;
import com.lanlania.fastboot.quatatec.mapper.GoodsTagMapper;
import com.lanlania.fastboot.core.exception.CustomException;
import com.lanlania.fastboot.util.InputValidator;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import tk.mybatis.mapper.entity.Example;

/**
 * 商品分类标签相关service
 *
 */
@Service
public class GoodsTagServiceImpl implements GoodsTagService {

    @Autowired
    private GoodsTagMapper goodsTagMapper;

    @Autowired
    private GoodsTagCustomMapper goodsTagCustomMapper;

    /**
     * 添加商品标签
     *
     * @param goodsTag
     * @return
     */
    @Override
    public GoodsTag add(GoodsTag goodsTag) {
        InputValidator.checkEmpty(goodsTag.getName(), "标签名称");
        InputValidator.checkEmpty(goodsTag.getSort(), "排序值");
        // The insert is selective, so null fields are left out of the written columns.
        goodsTag.setGmtCreate(new Date());
        goodsTagMapper.insertSelective(goodsTag);
        return goodsTag;
    }

    /**
     * 删除商品标签
     *
     * @param id
     * @return
     */
    @Override
    public int delete(Integer id) {
        // Any product still counted under this tag blocks deletion.
        Integer goodsCount = goodsTagCustomMapper.selectCountGoodsByTagId(id);
        if (goodsCount > 0) {
            throw new CustomException("分类下还有商品，删除失败");
        }
        return goodsTagMapper.deleteByPrimaryKey(id);
    }

    /**
     * 更新商品标签
     *
     * @param goodsTag
     * @return
     */
    @Override
    public int update(GoodsTag goodsTag) {
        InputValidator.checkEmpty(goodsTag.getName(), "标签名称");
        InputValidator.checkEmpty(goodsTag.getSort(), "排序值");
        goodsTag.setGmtModified(new Date());
        // Only non-null fields are written, so fields the caller leaves unset keep their stored
        // values.
        return goodsTagMapper.updateByPrimaryKeySelective(goodsTag);
    }

    /**
     * 查询商品标签
     * @param goodsTag
     * @return
     */
    @Override
    public List<GoodsTag> findByCondition(GoodsTag goodsTag) {
        // Only merchantId from the argument is used as a filter, and results come back with the
        // highest sort first.
        Example example =  new Example(GoodsTag.class);
        example.orderBy("sort").desc();
        example.createCriteria().andEqualTo("merchantId", goodsTag.getMerchantId());
        return goodsTagMapper.selectByExample(example);
    }

}
