/*
 * Declares four workbench invoice operations: read one invoice's details, list invoices, add an
 * invoice and edit an invoice. Each operation has its own request type and its own response type,
 * so add and edit do not share one invoice model.
 */
package com.lanlania.fastboot.quatatec.service.qw.workbench;

import com.lanlania.fastboot.quatatec.vo.qw.QwWorkbenchInvoiceAddRequestVO;
import com.lanlania.fastboot.quatatec.vo.qw.QwWorkbenchInvoiceAddResponseVO;
import com.lanlania.fastboot.quatatec.vo.qw.QwWorkbenchInvoiceDetailRequestVO;
import com.lanlania.fastboot.quatatec.vo.qw.QwWorkbenchInvoiceDetailResponseVO;
import com.lanlania.fastboot.quatatec.vo.qw.QwWorkbenchInvoiceEditRequestVO;
import com.lanlania.fastboot.quatatec.vo.qw.QwWorkbenchInvoiceEditResponseVO;
import com.lanlania.fastboot.quatatec.vo.qw.QwWorkbenchInvoiceListRequestVO;
import com.lanlania.fastboot.quatatec.vo.qw.QwWorkbenchInvoiceListResponseVO;

/**
 * None of the four methods declares a checked exception, so callers need no try block just to
 * satisfy the compiler.
 */
public interface QwWorkbenchInvoiceService {
    /***
     * 获取发票详情
     * @param vo
     * @return
     */
    QwWorkbenchInvoiceDetailResponseVO queryInvoiceInfo(QwWorkbenchInvoiceDetailRequestVO vo);

    /***
     * 获取发票列表
     * @param vo
     * @return
     */
    QwWorkbenchInvoiceListResponseVO queryInvoiceList(QwWorkbenchInvoiceListRequestVO vo);
    /***
     * 新增发票详情
     * @param vo
     * @return
     */
    QwWorkbenchInvoiceAddResponseVO addInvoice(QwWorkbenchInvoiceAddRequestVO vo);
    /***
     * 修改发票详情
     * @param vo
     * @return
     */
    QwWorkbenchInvoiceEditResponseVO editInvoice(QwWorkbenchInvoiceEditRequestVO vo);

}
