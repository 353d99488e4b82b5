package com.lanlania.fastboot.quatatec.po;

import lombok.Data;

/**
 * Row of table import_task, read and written through ImportTaskPOMapper.
 */
@Data
public class ImportTaskPO {

    private Integer id;
}
