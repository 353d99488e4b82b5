/*
 * Lombok data holder pairing one first category with its list of second categories.
 */
package com.lanlania.fastboot.quatatec.vo.admin;

import lombok.Data;

import java.util.List;

@Data
public class CategoryHelp {

    private String firstCategory;

    private List<String> secondCategory;

}
