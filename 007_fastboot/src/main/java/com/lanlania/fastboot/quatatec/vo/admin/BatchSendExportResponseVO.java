/*
 * Result of a batch shipping import: the task id, the counts, and rows in the shape of
 * SendInfoErrorExportMessageVO.
 */
package com.lanlania.fastboot.quatatec.vo.admin;

import lombok.Data;

import java.util.List;

/**
 * 批量发货导入结果
 */
@Data
public class BatchSendExportResponseVO {

    private Integer taskId;

    private Integer successCount;

    private Integer errorCount;

    private List<SendInfoErrorExportMessageVO> errorList;

    private Integer allCount;

}
