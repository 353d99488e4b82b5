/*
 * Maps the region table with an identity-generated Integer id, with Lombok-generated accessors,
 * equals and hashCode.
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
 * 行政区域
 */
@Data
@Table(name = "region")
public class Region implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Null until the database assigns it on insert.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;
}
