/*
 * Row of the rich_text table that holds one block of content text under an id; Lombok @Data
 * supplies the accessors.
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
 * 富文本（如商品详情介绍）
 */
@Data
@Table(name = "rich_text")
public class RichText implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * With identity generation, the database assigns the id on insert.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;

    @Column(name = "content")
    private String content;
}
