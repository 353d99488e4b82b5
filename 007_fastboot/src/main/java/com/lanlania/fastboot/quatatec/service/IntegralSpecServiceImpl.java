/*
 * Stores product specifications as a two-level tree in one table: a top-level spec has pid 0, and
 * its selectable values point to it through pid. add and update write the parent and its values
 * together, getList rebuilds the tree per merchant, and delete refuses while values or valid SKUs
 * still refer to a spec. Spec names must be unique per merchant across both levels.
 */
package com.lanlania.fastboot.quatatec.service;

import com.lanlania.fastboot.quatatec.entity.IntegralGoodsSku;
import com.lanlania.fastboot.quatatec.entity.IntegralSpec;
import com.lanlania.fastboot.quatatec.mapper.IntegralGoodsSkuMapper;
import com.lanlania.fastboot.quatatec.mapper.IntegralSpecMapper;
import com.lanlania.fastboot.core.exception.CustomException;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import tk.mybatis.mapper.entity.Example;

/**
 * <p>
 * 积分商品规格 服务实现类
 */
@Service
public class IntegralSpecServiceImpl implements IntegralSpecService {

    @Autowired
    private IntegralSpecMapper integralSpecMapper;
    @Autowired
    private IntegralGoodsSkuMapper integralGoodsSkuMapper;

    @Override
    public IntegralSpec add(IntegralSpec integralSpec) {
        // Parents and values share one table, so the duplicate check also matches values with the
        // same name for this merchant.
        Example example = new Example(IntegralSpec.class);
        example.createCriteria().andEqualTo("specName", integralSpec.getSpecName()).andEqualTo("merchantId", integralSpec.getMerchantId());
        List<IntegralSpec> integralSpecs = integralSpecMapper.selectByExample(example);
        if (integralSpecs.size() > 0) {
            throw new CustomException("规格名称重复");
        }
        // A spec without at least one selectable value is rejected before anything is written.
        List<IntegralSpec> specList = integralSpec.getIntegralSpecList();
        if (specList == null || specList.size() < 1) {
            throw new CustomException("可选项不可为空");
        }
        Date date = new Date();
        integralSpec.setGmtCreate(date);
        // The parent is inserted first because its generated id, read back through getId(),
        // becomes each value's pid.
        integralSpecMapper.insertSelective(integralSpec);
        for (IntegralSpec g : specList) {
            g.setPid(integralSpec.getId());
            g.setGmtCreate(date);
            g.setMerchantId(integralSpec.getMerchantId());
            // Values use a plain insert, so their null fields are written as null rather than left
            // to column defaults.
            integralSpecMapper.insert(g);
        }
        return integralSpec;
    }

    @Override
    public int update(IntegralSpec integralSpec) {
        Example example = new Example(IntegralSpec.class);
        // The spec's own row and its values (pid equal to its id) are left out, so renaming a spec
        // does not clash with itself or its children.
        example.createCriteria().andEqualTo("specName", integralSpec.getSpecName()).andEqualTo("merchantId", integralSpec.getMerchantId()).andNotEqualTo("id", integralSpec.getId()).andNotEqualTo("pid", integralSpec.getId());
        List<IntegralSpec> integralSpecs = integralSpecMapper.selectByExample(example);
        if (integralSpecs.size() > 0) {
            throw new CustomException("规格名称重复");
        }
        Date date = new Date();
        integralSpec.setGmtModified(date);
        // Values without an id are inserted and those with an id are updated; values left out of
        // the list stay in the table.
        if (integralSpec.getIntegralSpecList() != null && integralSpec.getIntegralSpecList().size() > 0) {
            List<IntegralSpec> integralSpecList = integralSpec.getIntegralSpecList();
            for (IntegralSpec g : integralSpecList) {
                if (g.getId() == null) {
                    g.setPid(integralSpec.getId());
                    g.setGmtCreate(date);
                    g.setMerchantId(integralSpec.getMerchantId());
                    g.setSpecName(g.getSpecName());
                    integralSpecMapper.insertSelective(g);
                } else {
                    g.setPid(integralSpec.getId());
                    g.setMerchantId(integralSpec.getMerchantId());
                    g.setSpecName(g.getSpecName());
                    g.setGmtModified(date);
                    integralSpecMapper.updateByPrimaryKeySelective(g);
                }
            }
        }
        // The parent is updated last and selectively, so its null fields keep their stored values;
        // the returned count covers only this row.
        return integralSpecMapper.updateByPrimaryKeySelective(integralSpec);
    }

    @Override
    public int delete(Integer id) {
        // A spec that still has values cannot be deleted; they must be removed first.
        Example example = new Example(IntegralSpec.class);
        example.createCriteria().andEqualTo("pid", id);
        List<IntegralSpec> integralSpecs = integralSpecMapper.selectByExample(example);
        if (integralSpecs.size() > 0) {
            throw new CustomException("请先删除可选值");
        }
        IntegralSpec integralSpec = integralSpecMapper.selectByPrimaryKey(id);
        Example goodSkuExample = new Example(IntegralGoodsSku.class);
        // LIKE only narrows the candidates, since "%3%" also matches "13"; the split on non-digits
        // then compares whole ids, so with id 3, specIds "13,23" gives tokens 13 and 23 and does
        // not block the delete.
        goodSkuExample.createCriteria().andEqualTo("valid", Boolean.TRUE).andLike("specIds", "%" + id + "%");
        List<IntegralGoodsSku> skus = integralGoodsSkuMapper.selectByExample(goodSkuExample);
        for (IntegralGoodsSku sku : skus) {
            if (sku.getSpecIds() != null && Arrays.asList(sku.getSpecIds().split("\\D+")).contains(String.valueOf(id))) {
                throw new CustomException("此规格正被商品使用，无法删除");
            }
        }
        return integralSpecMapper.deleteByPrimaryKey(id);
    }

    @Override
    public List<IntegralSpec> getList(Integer merchantId) {
        Example example = new Example(IntegralSpec.class);
        // Top-level specs (pid 0) are sorted by sort descending.
        example.orderBy("sort").desc();
        example.createCriteria().andEqualTo("pid", 0).andEqualTo("merchantId", merchantId);
        List<IntegralSpec> list = integralSpecMapper.selectByExample(example);
        if (list != null && list.size() > 0) {
            for (IntegralSpec spec : list) {
                // One extra query per parent loads its values, so a merchant with n specs costs
                // n+1 queries.
                Example exampleChild = new Example(IntegralSpec.class);
                exampleChild.createCriteria().andEqualTo("pid", spec.getId()).andEqualTo("merchantId", merchantId);
                List<IntegralSpec> childList = integralSpecMapper.selectByExample(exampleChild);
                spec.setIntegralSpecList(childList);
            }
        }
        return list;
    }
}
