/*
 * Maps one row of index_subject_img for a merchant: a module type, name, sort order, open and
 * status flags, an is_del flag and timestamps. Its configuration body is kept in imgInfo as a
 * fastjson JSONObject, so this class does not fix its keys.
 */
package com.lanlania.fastboot.quatatec.entity;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;

/**
 * 首页/专题配置
 */
@Data
@Table(name = "index_subject_img")
public class IndexSubjectImg implements Serializable {

    private static final long serialVersionUID = 1L;

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;

    @Column(name = "merchant_id")
    private Integer merchantId;

    @Column(name = "module_type")
    private Integer moduleType;

    @Column(name = "name")
    private String name;

    @Column(name = "sort")
    private Integer sort;

    /**
     * isOpen and status are separate boxed Boolean columns, each null when unset.
     */
    @Column(name = "is_open")
    private Boolean isOpen;

    @Column(name = "status")
    private Boolean status;

    /**
     * 配置内容(json)
     */
    @Column(name = "img_info")
    private JSONObject imgInfo;

    @Column(name = "is_del")
    private Boolean isDel;

    @Column(name = "gmt_create")
    private Date gmtCreate;

    @Column(name = "gmt_modified")
    private Date gmtModified;
}
