/*
 * JPA-annotated row of the city_info table. The rows form a region tree in which each row points
 * to its parent through pid, and Lombok generates the accessors, equals and hashCode.
 */
package com.lanlania.fastboot.starter.common.entity;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;

/**
 * 省市区：type 0 省、1 市、2 区县，pid 为上一级的 id
 */
@Data
@Table(name = "city_info")
public class CityInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;

    @Column(name = "pid")
    private Integer pid;

    @Column(name = "name")
    private String name;

    /**
     * The level is stored as a string, so compare it with "0", "1" or "2" and not with integers.
     */
    @Column(name = "type")
    private String type;
}
