/*
 * Declares MyBatis operations on QWInvoicePO records: Example-criteria and primary-key CRUD, plus
 * queryInvoiceList. That query takes a list-request object and returns
 * QwWorkbenchInvoiceDetailResponseVO objects rather than QWInvoicePO rows, so its result mapping
 * differs from the CRUD statements.
 */
package com.lanlania.fastboot.quatatec.newmapper;

import com.lanlania.fastboot.quatatec.po.QWInvoicePO;
import com.lanlania.fastboot.quatatec.po.QWInvoicePOExample;
import com.lanlania.fastboot.quatatec.vo.qw.QwWorkbenchInvoiceDetailResponseVO;
import com.lanlania.fastboot.quatatec.vo.qw.QwWorkbenchInvoiceListRequestVO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface QWInvoicePOMapper {
    long countByExample(QWInvoicePOExample example);

    int deleteByExample(QWInvoicePOExample example);

    int deleteByPrimaryKey(Integer id);

    int insert(QWInvoicePO record);

    int insertSelective(QWInvoicePO record);

    List<QWInvoicePO> selectByExample(QWInvoicePOExample example);

    QWInvoicePO selectByPrimaryKey(Integer id);

    int updateByExampleSelective(@Param("record") QWInvoicePO record, @Param("example") QWInvoicePOExample example);

    int updateByExample(@Param("record") QWInvoicePO record, @Param("example") QWInvoicePOExample example);

    int updateByPrimaryKeySelective(QWInvoicePO record);

    int updateByPrimaryKey(QWInvoicePO record);

    /**
     * 查询
     * @param requestVO
     * @return
     */
    List<QwWorkbenchInvoiceDetailResponseVO> queryInvoiceList(QwWorkbenchInvoiceListRequestVO requestVO);

}
