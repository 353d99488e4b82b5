/*
 * Declares goods import task operations: creating a merchant import task from a request VO for the
 * current user, and reading task details back by numeric id.
 */
package com.lanlania.fastboot.quatatec.service.qdqm;

import com.lanlania.fastboot.quatatec.entity.LoginUser;
import com.lanlania.fastboot.quatatec.entity.MerchantImportTask;
import com.lanlania.fastboot.quatatec.utils.response.ResponseData;
import com.lanlania.fastboot.quatatec.vo.qdqm.ImportGoodsVO;
import com.lanlania.fastboot.quatatec.vo.qdqm.ImportTaskRequestVO;

/**
 * 商品导入任务
 */
public interface ImportTaskService {

    /**
     * 添加导入任务
     * @param task 导入任务
     * @param loginUser 当前用户
     * @return 添加结果
     */
    ResponseData<MerchantImportTask> addTask(ImportTaskRequestVO task, LoginUser loginUser) throws Exception;


    /**
     * Returns an ImportGoodsVO directly rather than a ResponseData wrapper, and may throw any
     * Exception.
     */
    ImportGoodsVO getTaskInfo(Integer taskId) throws Exception;
}
