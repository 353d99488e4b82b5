/*
 * Creates merchant import tasks through one POST endpoint. It resolves the logged-in user, stamps
 * the merchantId header onto the request, and passes both to ImportTaskService.addTask. Any
 * exception from the service is logged and replaced with a fixed failure message. Both the
 * parameters and the final response are logged as JSON.
 */
package com.lanlania.fastboot.quatatec.controller.qdqm;

import com.alibaba.fastjson.JSON;
import com.lanlania.fastboot.quatatec.entity.LoginUser;
import com.lanlania.fastboot.quatatec.entity.MerchantImportTask;
import com.lanlania.fastboot.quatatec.service.qdqm.ImportTaskService;
import com.lanlania.fastboot.quatatec.utils.LoginUtil;
import com.lanlania.fastboot.quatatec.utils.response.ResponseData;
import com.lanlania.fastboot.quatatec.utils.response.ResponseUtil;
import com.lanlania.fastboot.quatatec.vo.qdqm.ImportTaskRequestVO;

import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * @desc: 导入任务
 */
@RestController
@RequestMapping("importTask")
public class MerchantImportTaskController {

    private static final Logger log = LoggerFactory.getLogger(MerchantImportTaskController.class);

    @Autowired
    private LoginUtil loginUtil;
    @Autowired
    private ImportTaskService importTaskService;


    /**
     * 新增导入任务
     * @param merchantId
     * @param requestVO
     * @param request
     * @return
     */
    @PostMapping("add")
    public ResponseData<MerchantImportTask> addGoodsSyncRecordBatch(@RequestHeader("merchantId") Integer merchantId,
                                                                    @RequestBody ImportTaskRequestVO requestVO,
                                                                    HttpServletRequest request) {
        // Resolved outside the try, so a failure during login lookup is not converted into the
        // fixed failure response.
        LoginUser loginUser = loginUtil.getLoginUser(request);
        requestVO.setMerchantId(merchantId);
        log.info("MerchantImportTaskController_addGoodsSyncRecordBatch_param:{}", JSON.toJSONString(requestVO));
        // Starts as null and is always reassigned by either the try or the catch before use.
        ResponseData<MerchantImportTask> merchantImportTaskResponseData = null;
        try {
            merchantImportTaskResponseData = importTaskService.addTask(requestVO, loginUser);
        } catch (Exception e) {
            // With one placeholder and the exception as an extra trailing argument, SLF4J fills
            // the placeholder with the message and logs the full stack trace.
            log.warn("MerchantImportTaskController_addGoodsSyncRecordBatch_error:{}", e.getMessage(), e);
            // The caller gets only this fixed text; the exception detail is in the warning log
            // alone.
            merchantImportTaskResponseData = ResponseUtil.getFailedMsg("新增导入失败!");
        }
        // Runs for both outcomes, so the log shows the service response or the substituted
        // failure.
        log.info("MerchantImportTaskController_addGoodsSyncRecordBatch_response:{}", JSON.toJSONString(merchantImportTaskResponseData));
        return merchantImportTaskResponseData;
    }



}
