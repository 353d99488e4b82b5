package com.lanlania.fastboot.quatatec.service.admin;

/**
 * 导出service层
 */
public interface ExportService {

}
