/*
 * Holds one product review row of table comments: the user's id, number, name, head image and
 * mobile, the order line, product and spec it covers, three separate grades, the text, images and
 * a reply, plus audit fields and timestamps. Lombok @Data supplies getters, setters, equals,
 * hashCode and toString, and each @Column names the column a field maps to. The two @Transient
 * fields have no column and live only in memory.
 */
package com.lanlania.fastboot.quatatec.entity;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import lombok.Data;

/**
 * 商品评价
 */
@Data
@Table(name = "comments")
public class Comments implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The database generates the key on insert (IDENTITY), so a new review carries a null id until
     * it is saved.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;

    @Column(name = "merchant_id")
    private Integer merchantId;

    /**
     * 订单商品(order_items)id
     */
    @Column(name = "data_id")
    private Integer dataId;

    @Column(name = "goods_id")
    private Integer goodsId;

    @Column(name = "order_no")
    private String orderNo;

    @Column(name = "user_id")
    private Long userId;

    @Column(name = "user_no")
    private String userNo;

    @Column(name = "user_name")
    private String userName;

    @Column(name = "head_img")
    private String headImg;

    @Column(name = "mobile")
    private String mobile;

    @Column(name = "goods_spec")
    private String goodsSpec;

    /**
     * 商品星级
     */
    @Column(name = "goods_grade")
    private Byte goodsGrade;

    /**
     * The logistics and service grades sit beside the product grade; as Byte, each holds only -128
     * to 127.
     */
    @Column(name = "logistics_grade")
    private Byte logisticsGrade;

    @Column(name = "service_grade")
    private Byte serviceGrade;

    @Column(name = "content")
    private String content;

    /**
     * 图片, 以,隔开
     */
    @Column(name = "imgs")
    private String imgs;

    @Column(name = "is_anonym")
    private Boolean isAnonym;

    @Column(name = "reply_content")
    private String replyContent;

    @Column(name = "audit_status")
    private Byte auditStatus;

    @Column(name = "auditor")
    private String auditor;

    @Column(name = "audit_at")
    private Date auditAt;

    @Column(name = "from_type")
    private Byte fromType;

    @Column(name = "is_del")
    private Boolean isDel;

    @Column(name = "gmt_create")
    private Date gmtCreate;

    @Column(name = "gmt_modified")
    private Date gmtModified;

    /**
     * 图片列表
     */
    @Transient
    private String[] imgUrl;

    /**
     * 待评价
     */
    @Transient
    private Integer awaitOrderEvaluation;
}
