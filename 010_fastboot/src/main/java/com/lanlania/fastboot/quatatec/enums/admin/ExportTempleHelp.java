/*
 * Carries the columns of an import template as field names, notes and ids. Each set is held both
 * as a list and as an array, and Lombok @Data adds the accessors.
 */
package com.lanlania.fastboot.quatatec.enums.admin;

import java.util.List;
import lombok.Data;

@Data
public class ExportTempleHelp {
    private List<String> fieldsList;
    private List<String> notesList;
    private List<Integer> idList;

    private String[] fields;
    private String[] notes;
    private Integer[] ids;
}
