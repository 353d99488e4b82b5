/*
 * Declares admin import entry points for goods, SKUs and goodsNo, plus a query of import task
 * information. Each method takes the servlet request and returns ResponseData, and the import
 * methods may throw any exception.
 */
package com.lanlania.fastboot.quatatec.service.admin;

import com.lanlania.fastboot.quatatec.utils.response.ResponseData;
import com.lanlania.fastboot.quatatec.vo.admin.ImportSearchVO;
import com.lanlania.fastboot.quatatec.vo.admin.ImportVO;

import javax.servlet.http.HttpServletRequest;

public interface ImportService {

    ResponseData goodsImport(Integer merchantId, ImportVO importVO, HttpServletRequest request) throws Exception;

    ResponseData skusImport(Integer merchantId, ImportVO importVO, HttpServletRequest request) throws Exception;

    ResponseData queryTaskInfo(HttpServletRequest request, ImportSearchVO searchVO);

    ResponseData goodsNoImport(ImportVO importVO, HttpServletRequest request) throws Exception;
}
