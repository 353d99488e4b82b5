/*
 * Maps one row of table collect, one favorite saved by a WeChat user under a merchant. favoriteId
 * is a String even though goods ids elsewhere are Integer. This way the same column can hold an id
 * of any favorite type.
 */
package com.lanlania.fastboot.quatatec.entity;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;

/**
 * 收藏
 */
@Data
@Table(name = "collect")
public class Collect implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The database assigns this key on insert; a new Collect leaves it null.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;

    @Column(name = "merchant_id")
    private Integer merchantId;

    /**
     * The WeChat openid of the user who saved the favorite; together with merchantId it scopes a
     * user's list.
     */
    @Column(name = "wechat_openid")
    private String wechatOpenid;

    /**
     * 收藏对象id
     */
    @Column(name = "favorite_id")
    private String favoriteId;

    /**
     * 收藏类型 1商品
     */
    @Column(name = "favorite_type")
    private Integer favoriteType;

    @Column(name = "gmt_create")
    private Date gmtCreate;
}
