/*
 * Maps logistic_company rows, each a name and a code under an identity id; LogisticCompanyData
 * carries lists of them.
 */
package com.lanlania.fastboot.quatatec.entity;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;

/**
 * 物流公司
 */
@Data
@Table(name = "logistic_company")
public class LogisticCompany implements Serializable {

    private static final long serialVersionUID = 1L;

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;

    @Column(name = "name")
    private String name;

    /**
     * A String like name; this class enforces neither uniqueness nor format.
     */
    @Column(name = "code")
    private String code;
}
