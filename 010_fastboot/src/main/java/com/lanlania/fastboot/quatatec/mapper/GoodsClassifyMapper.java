package com.lanlania.fastboot.quatatec.mapper;

import com.lanlania.fastboot.quatatec.dto.GoodsQueryDTO;
import com.lanlania.fastboot.quatatec.entity.GoodsClassify;
import com.lanlania.fastboot.quatatec.vo.goodsclassify.SelectGoodsClassifyRequestVO;
import com.lanlania.fastboot.core.orm.Mapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * 商品分类
 */
public interface GoodsClassifyMapper extends Mapper<GoodsClassify> {

    /**
     * 商品分类信息
     * @param goodsId
     * @return
     */
    List<GoodsClassify> selectByGoodsId(Integer goodsId);

    /**
     * 分类列表信息
     * @param merchantId
     * @return
     */
    List<GoodsClassify> selectClassifyList(@Param("merchantId") Integer merchantId);

    /**
     * 通过分类性质，获取列表
     * @param pid 0第一层 1，2第二，第三层
     * @return
     */
    List<GoodsClassify> selectClassifyListByPid(@Param("pid") Integer pid);

    /**
     * 查询所有商品分类
     * @param merchantId 品牌Id
     * @param id 一级分类Id
     * @return
     */
    List<Integer> selectIdByPidNMerchant(@Param("merchantId") Integer merchantId, @Param("firstClassifyId") Integer id);

    /**
     * 在分类下搜索关键词
     * @param queryDTO
     * @return
     */
    List<Integer> selectIdByCName(GoodsQueryDTO queryDTO);

    /**
     * 查看商品所属分类信息
     * @param requestVO
     * @return
     */
    List<GoodsClassify> selectByGoodsIdAndPid(SelectGoodsClassifyRequestVO requestVO);
}
