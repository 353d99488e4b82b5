/*
 * Wraps a list of LogisticCompany rows in one Serializable object; the list stays null until set.
 */
package com.lanlania.fastboot.quatatec.entity;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 物流公司列表
 */
@Data
public class LogisticCompanyData implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<LogisticCompany> companyList;
}
