/*
 * MyBatis mapper for workbench goods queries. Four list queries each take the same
 * QwWorkbenchQueryGoodSearchVO and return QwWorkbenchQueryGoodVO rows. queryGoodsSpecById returns
 * the GoodsSpecPO rows for one goods id.
 */
package com.lanlania.fastboot.quatatec.newmapper.qw;

import com.lanlania.fastboot.quatatec.po.GoodsSpecPO;
import com.lanlania.fastboot.quatatec.vo.qw.QwWorkbenchQueryGoodSearchVO;
import com.lanlania.fastboot.quatatec.vo.qw.QwWorkbenchQueryGoodVO;

import java.util.List;

public interface QwWorkbenchGoodsPOMapper {


    List<QwWorkbenchQueryGoodVO> findGoodsInIds(QwWorkbenchQueryGoodSearchVO searchVO);


    List<QwWorkbenchQueryGoodVO> findGoodsNotInIds(QwWorkbenchQueryGoodSearchVO searchVO);


    List<QwWorkbenchQueryGoodVO> findGoodsInfoALL(QwWorkbenchQueryGoodSearchVO searchVO);


    List<QwWorkbenchQueryGoodVO> findGoodsInfoSearch(QwWorkbenchQueryGoodSearchVO searchVO);


    List<GoodsSpecPO> queryGoodsSpecById(Integer goodsId);
}
