/*
 * Declares MyBatis operations on QWShopCartPO records: CRUD by primary key or by
 * QWShopCartPOExample criteria, and two lookups that return
 * QwWorkbenchShopCartGoodDetailResponseVO views. One lookup takes a single staff id and the other
 * takes a place-order request object. Two further writes each take a whole QWShopCartPO, so
 * callers fill only the fields those statements read.
 */
package com.lanlania.fastboot.quatatec.newmapper;

import com.lanlania.fastboot.quatatec.po.QWShopCartPO;
import com.lanlania.fastboot.quatatec.po.QWShopCartPOExample;
import com.lanlania.fastboot.quatatec.vo.qw.QwWorkbenchPlaceOrderBeforeRequestVO;
import com.lanlania.fastboot.quatatec.vo.qw.QwWorkbenchShopCartGoodDetailResponseVO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface QWShopCartPOMapper {
    long countByExample(QWShopCartPOExample example);

    int deleteByExample(QWShopCartPOExample example);

    int deleteByPrimaryKey(Integer id);

    int insert(QWShopCartPO record);

    int insertSelective(QWShopCartPO record);

    List<QWShopCartPO> selectByExample(QWShopCartPOExample example);

    /**
     * Returns a single QWShopCartPO, and null when no row matches the id, so callers must check
     * for null before reading fields.
     */
    QWShopCartPO selectByPrimaryKey(Integer id);

    int updateByExampleSelective(@Param("record") QWShopCartPO record, @Param("example") QWShopCartPOExample example);

    int updateByExample(@Param("record") QWShopCartPO record, @Param("example") QWShopCartPOExample example);

    /**
     * The int result is the affected-row count reported by the database, so a zero return means
     * the statement changed nothing.
     */
    int updateByPrimaryKeySelective(QWShopCartPO record);

    int updateByPrimaryKey(QWShopCartPO record);

    /**
     * 通过导购ID查询出导购的购物车信息
     * @param paramStaffId qw.sysStaffId
     * @return
     */
    List<QwWorkbenchShopCartGoodDetailResponseVO> queryShopCartByStaffId(Integer paramStaffId);

    /**
     * 通过购物车ids查询购物车所有信息
     * @param requestVO
     * @return
     */
    List<QwWorkbenchShopCartGoodDetailResponseVO> queryShopCartByIds(QwWorkbenchPlaceOrderBeforeRequestVO requestVO);

    /**
     * 购物车更改数量
     * @param po
     * @return
     */
    int updateQuantityByByPrimaryKey(QWShopCartPO po);

    /**
     * 购物车 删除变动价格
     * @param po
     * @return
     */
    int deleteTransactionPriceByByPrimaryKey(QWShopCartPO po);

}
