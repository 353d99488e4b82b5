/*
 * Maps one row of the shop_cart table through JPA annotations: the buyer's identifiers, the goods
 * and SKU, the quantity, the merchant, an invalid flag, timestamps and optional customization text
 * and date. Lombok generates the accessors, equals, hashCode and toString from every instance
 * field, including the ones marked @Transient. Those @Transient fields have no column. They carry
 * extra data alongside the stored row, such as the customization category, staff and store codes,
 * the brand and a share flag.
 */
package com.lanlania.fastboot.quatatec.entity;

import com.lanlania.fastboot.quatatec.vo.customization.CustomizationCategoryGoodRelationResponseVO;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * Equality and hashing cover every instance field, so two carts with identical columns but
 * different transient values compare unequal.
 */
@Data
@ToString
@EqualsAndHashCode
@Table(name = "shop_cart")
public class ShopCart implements Serializable {
    /**
     * The database identity column assigns this key on insert, so it is null on an object that has
     * not yet been saved.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;

    /**
     * 用户id
     */
    @Column(name = "user_id")
    private Integer userId;

    /**
     * 用户编号
     */
    @Column(name = "user_no")
    private String userNo;

    /**
     * 微信openid
     */
    @Column(name = "wechat_openid")
    private String wechatOpenid;

    /**
     * 商品id
     */
    @Column(name = "goods_id")
    private Integer goodsId;

    /**
     * 商品sku编号
     */
    @Column(name = "sku_no")
    private String skuNo;

    /**
     * 商品数量
     */
    private Integer quantity;

    /**
     * 商家id
     */
    @Column(name = "merchant_id")
    private Integer merchantId;

    /**
     * 是否失效
     */
    @Column(name = "is_invalid")
    private Boolean isInvalid;

    /**
     * Nothing in this class fills the creation or modification times.
     */
    @Column(name = "gmt_create")
    private Date gmtCreate;

    @Column(name = "gmt_modified")
    private Date gmtModified;

    /**
     * 订单活动类型
     */
    @Column(name = "orders_activity_type")
    private String ordersActivityType;
    /**
     * 定制头衔
     */
    @Column(name = "customization_acronym")
    private String customizationAcronym;
    /**
     * 定制内容
     */
    @Column(name = "customization_content")
    private String customizationContent;
    /**
     * 商品分类定制详情id
     */
    @Column(name = "customization_detail_id")
    private Integer customizationDetailId;
    /**
     * 定制纪念日
     */
    @Column(name = "customization_anniversaries")
    private Date customizationAnniversaries;

    /**
     * Only held in memory with the row, unlike the mapped columns above.
     */
    @Transient
    private Integer customizationCategoryId;
    
    /**
     * 商品定制类型列表
     */
    @Transient
    private List<CustomizationCategoryGoodRelationResponseVO> customizationCategoryGoodRelations;

    /**
     * 导购员工号
     */
    @Transient
    private String staffCode;

    /**
     * 购买门店系统编号
     */
    @Transient
    private String sysStoreId;

    /**
     * 购买员工系统编号
     */
    @Transient
    private String sysStaffId;

    /**
     * 导购员系统编号
     */
    @Transient
    private String guiderStaffId;

    /**
     * 导购门店系统编号
     */
    @Transient
    private String guiderStoreId;

    /**
     * 购买者会员编号
     */
    @Transient
    private String memberCode;

    /**
     * 品牌id
     */
    @Transient
    private Integer brandId ;
    
    /**
     * 分享标志
     */
    @Transient
    private Integer shareFlag;
    
    /**
     * An explicit version, so Java serialization does not derive one from the field list.
     */
    private static final long serialVersionUID = 1L;

}
