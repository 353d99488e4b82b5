/*
 * Lombok data holder for export results: success, error and total counts, error details and a task
 * id.
 */
package com.lanlania.fastboot.quatatec.vo.admin;

import lombok.Data;

import java.util.List;

@Data
public class ExportResponseVO {

    private Integer successCount;

    private Integer errorCount;

    private List<ErrorExportMessageVO> errorList;

    private Integer allCount;

    private Integer taskId;

}
