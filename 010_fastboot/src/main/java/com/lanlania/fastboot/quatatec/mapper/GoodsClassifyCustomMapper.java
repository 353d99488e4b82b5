package com.lanlania.fastboot.quatatec.mapper;

import com.lanlania.fastboot.quatatec.entity.GoodsClassifyCustom;
import com.lanlania.fastboot.core.orm.Mapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * 商品--分类关联表
 */
public interface GoodsClassifyCustomMapper extends Mapper<GoodsClassifyCustom> {

    /**
     * 获得商品分类
     * @param goodsId
     * @return
     */
    List<GoodsClassifyCustom> selectByGoodsId(Integer goodsId);

    /**
     * 统计商品与该分类的关联数量
     * @param goodsId
     * @param classifyIds
     * @return
     */
    Integer countclassByid( @Param("goodsId")Integer goodsId, @Param("id")Integer classifyIds);


    /**
     * 查询父类Id
     * @param id
     * @return
     */
    Integer selectPidById(Integer id);

    /**
     * 查询商品分类数量
     * @param id
     * @param merchantId
     * @return
     */
    Integer selectCountGoodsByclassifyId(@Param("id") Integer id, @Param("merchantId") Integer merchantId);

    /**
     * 根据分类ID查询商品ID
     * @param classifyId
     * @return
     */
    List<Integer> selectGoodsIdByClassifyId(@Param("classifyId") Integer classifyId);
}
