/*
 * Declares MyBatis operations on GoodsPO records: CRUD by primary key or by GoodsPOExample
 * criteria, where the example-based select and update come in both a plain and a WithBLOBs form.
 * findByGroudId filters by merchantId and groudId, and updateActualSales takes a whole GoodsPO.
 */
package com.lanlania.fastboot.quatatec.newmapper;

import com.lanlania.fastboot.quatatec.po.GoodsPO;
import com.lanlania.fastboot.quatatec.po.GoodsPOExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface GoodsPOMapper {
    long countByExample(GoodsPOExample example);

    int deleteByExample(GoodsPOExample example);

    int deleteByPrimaryKey(Integer id);

    int insert(GoodsPO record);

    int insertSelective(GoodsPO record);

    /**
     * selectByExampleWithBLOBs and selectByExample take the same GoodsPOExample, so switching
     * between them changes only which mapped statement runs, not the criteria.
     */
    List<GoodsPO> selectByExampleWithBLOBs(GoodsPOExample example);

    List<GoodsPO> selectByExample(GoodsPOExample example);

    GoodsPO selectByPrimaryKey(Integer id);

    int updateByExampleSelective(@Param("record") GoodsPO record, @Param("example") GoodsPOExample example);

    int updateByExampleWithBLOBs(@Param("record") GoodsPO record, @Param("example") GoodsPOExample example);

    int updateByExample(@Param("record") GoodsPO record, @Param("example") GoodsPOExample example);

    int updateByPrimaryKeySelective(GoodsPO record);

    int updateByPrimaryKeyWithBLOBs(GoodsPO record);

    int updateByPrimaryKey(GoodsPO record);

    /**
     * 根据表起查询商品
     * @param merchantId
     * @param groudId
     * @return
     */
    List<GoodsPO> findByGroudId(@Param("merchantId") Integer merchantId, @Param("groudId") Integer groudId);

    /**
     * 修改商品实际销售量
     * @param goods
     */
    int updateActualSales(GoodsPO goods);
}
