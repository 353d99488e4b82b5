package com.lanlania.fastboot.quatatec.service;

import com.lanlania.fastboot.quatatec.entity.IntegralClassify;

import java.util.List;

/**
 * @description: 积分商品分类管理
 */
public interface IntegralClassifyService {

    /**
     * 新增积分分类商品
     * @param integralClassify
     */
    int add(IntegralClassify integralClassify);

    /**
     * 修改积分分类商品
     * @param integralClassify
     */
    int update(IntegralClassify integralClassify);

    /**
     * 删除积分分类商品
     * @param id
     * @return
     */
    int delete(Integer id);

    /**
     * 查询所有的分类商品目录
     * @return
     */
    List<IntegralClassify> getList(Integer merchantId);

    /**
     * 根据companyId查询积分分类
     * @param companyId
     * @return
     */
    default List<IntegralClassify> queryListByCompanyId(Long companyId) {
        throw new UnsupportedOperationException("queryListByCompanyId");
    }
}
