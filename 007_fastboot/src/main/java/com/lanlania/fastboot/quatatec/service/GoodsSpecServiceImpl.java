/*
 * Manages product specifications as a two-level tree. A top-level spec has pid 0, and its
 * selectable options are rows in the same table whose pid is the parent's id. Adding and updating
 * first check that a top-level name is unique within a merchant, then write the parent and give
 * its options the same timestamp and merchant. Deletion is refused while options or product-spec
 * links still point at the spec.
 */
package com.lanlania.fastboot.quatatec.service;

import com.lanlania.fastboot.quatatec.entity.GoodsSpec;
import com.lanlania.fastboot.quatatec.entity.GoodsSpecRelation;
import com.lanlania.fastboot.quatatec.mapper.GoodsSpecMapper;
import com.lanlania.fastboot.quatatec.mapper.GoodsSpecRelationMapper;
import com.lanlania.fastboot.core.exception.CustomException;
import com.lanlania.fastboot.util.InputValidator;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

import tk.mybatis.mapper.entity.Example;

/**
 * 商品规格相关service
 */
@Service
public class GoodsSpecServiceImpl implements GoodsSpecService {

    @Autowired
    private GoodsSpecMapper goodsSpecMapper;

    @Autowired
    private GoodsSpecRelationMapper goodsSpecRelationMapper;

    /**
     * 添加商品规格
     *
     * @param goodsSpec
     * @return
     */
    @Override
    @Transactional
    public GoodsSpec add(GoodsSpec goodsSpec) {
        // Validation throws before any query runs, so nothing is read or written for bad input.
        InputValidator.checkLengthRange(goodsSpec.getSpecName(), 1, 20, "规格名称");
        InputValidator.checkEmpty(goodsSpec.getSort(), "排序值");
        Example example = new Example(GoodsSpec.class);
        // Uniqueness is per merchant and only among top-level specs (pid 0), so two different
        // parents may each own an option with the same name.
        example.createCriteria()
                .andEqualTo("pid", 0)
                .andEqualTo("specName", goodsSpec.getSpecName())
                .andEqualTo("merchantId", goodsSpec.getMerchantId());
        List<GoodsSpec> goodsSpecs = goodsSpecMapper.selectByExample(example);
        if (goodsSpecs.size() > 0) {
            throw new CustomException("规格名称重复");
        }
        List<GoodsSpec> goodsSpecList = goodsSpec.getGoodsSpecList();
        // A spec with no options is rejected before the insert, so a parent is never stored alone.
        if (goodsSpecList == null || goodsSpecList.size() < 1) {
            throw new CustomException("可选项不可为空");
        }
        Date date = new Date();
        goodsSpec.setGmtCreate(date);
        // The option loop reads goodsSpec.getId(), so this insert must write the generated key
        // back into the entity. The method's transaction rolls this row back if the option batch
        // fails.
        goodsSpecMapper.insertSelective(goodsSpec);
        if (goodsSpec.getGoodsSpecList() != null) {
            List<GoodsSpec> goodsSpecList1 = goodsSpec.getGoodsSpecList();
            // Each option inherits the parent's id, creation time and merchant, overwriting
            // whatever the caller set for those fields.
            for (GoodsSpec g : goodsSpecList1) {
                g.setPid(goodsSpec.getId());
                g.setGmtCreate(date);
                g.setMerchantId(goodsSpec.getMerchantId());
            }
            goodsSpecMapper.insertList(goodsSpecList1);
        }
        return goodsSpec;
    }

    /**
     * 删除商品规格
     *
     * @param id
     * @return
     */
    @Override
    public int delete(Integer id) {
        // Options block deletion and must be removed first, one delete per option id.
        List<GoodsSpec> goodsSpecs = goodsSpecMapper.selectByPid(id);
        if (goodsSpecs.size() > 0) {
            throw new CustomException("请先删除子规格");
        }
        // Any product linked to this spec id through the relation table also blocks deletion.
        Example example = new Example(GoodsSpecRelation.class);
        example.createCriteria().andEqualTo("specId", id);
        List<GoodsSpecRelation> list = goodsSpecRelationMapper.selectByExample(example);
        if (list.size() > 0) {
            throw new CustomException("有商品在使用此规格，无法删除该规格");
        }
        // Returns the affected row count, which is 0 when no spec has this id.
        return goodsSpecMapper.deleteByPrimaryKey(id);
    }

    /**
     * 更新商品规格
     *
     * @param goodsSpec
     * @return
     */
    @Override
    public int update(GoodsSpec goodsSpec) {
        InputValidator.checkEmpty(goodsSpec.getSpecName(), "规格名称");
        InputValidator.checkEmpty(goodsSpec.getSort(), "排序值");
        Example example =  new Example(GoodsSpec.class);
        // This is the same per-merchant top-level name check as add, but it excludes the spec's
        // own id, so saving a spec unchanged does not collide with itself.
        example.createCriteria()
                .andEqualTo("pid", 0)
                .andEqualTo("specName", goodsSpec.getSpecName())
                .andEqualTo("merchantId", goodsSpec.getMerchantId())
                .andNotEqualTo("id", goodsSpec.getId());
        List<GoodsSpec> goodsSpecs = goodsSpecMapper.selectByExample(example);
        if (goodsSpecs.size() > 0) {
            throw new CustomException("规格名称重复");
        }
        Date date = new Date();
        goodsSpec.setGmtModified(date);
        // A null list leaves the options untouched. Options left out of a non-null list are
        // neither updated nor deleted.
        if (goodsSpec.getGoodsSpecList() != null) {
            List<GoodsSpec> goodsSpecList1 = goodsSpec.getGoodsSpecList();
            List<GoodsSpec> updateList = new ArrayList<>();
            for (GoodsSpec g : goodsSpecList1) {
                // Options without an id are new. For a list like [{id:null},{id:7}], the first is
                // batch-inserted under this parent, and the second is updated in place with
                // gmtModified set.
                if (g.getId() == null) {
                    g.setPid(goodsSpec.getId());
                    g.setGmtCreate(date);
                    g.setMerchantId(goodsSpec.getMerchantId());
                    updateList.add(g);
                } else {
                    g.setGmtModified(date);
                    goodsSpecMapper.updateByPrimaryKeySelective(g);
                }
            }
            if (updateList.size() > 0) {
                goodsSpecMapper.insertList(updateList);
            }
        }
        // The parent is updated last, and only its non-null fields are written. The returned count
        // covers the parent row alone.
        return goodsSpecMapper.updateByPrimaryKeySelective(goodsSpec);
    }

    /**
     * 查询商品规格
     *
     * @param goodsSpec
     * @return
     */
    @Override
    public List<GoodsSpec> findByCondition(GoodsSpec goodsSpec) {
        // Filtering is left entirely to the mapper's selectList query.
        return goodsSpecMapper.selectList(goodsSpec);
    }

    @Override
    public List<GoodsSpec> selectByPid(Integer id) {
        // Returns every row whose pid equals the given id, which are the options of one parent.
        // Passing 0 lists all top-level specs.
        Example example = new Example(GoodsSpec.class);
        example.createCriteria().andEqualTo("pid", id);
        return goodsSpecMapper.selectByExample(example);
    }

}
