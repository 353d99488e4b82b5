/*
 * Holds one product of the points mall as a mapped entity: each @Column field reads and writes one
 * column of the integral_goods table, while each @Transient field only carries extra data between
 * layers and is never persisted. Lombok's @Data generates the getters, setters, equals, hashCode
 * and toString, so the class has no hand-written methods. The Swagger annotations only describe
 * fields in the API docs, and hidden = true keeps a field out of that listing without affecting
 * mapping or JSON.
 */
package com.lanlania.fastboot.quatatec.entity;

import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import lombok.Data;

/**
 *  积分商城-商品
 *
 */
@Data
@Table(name = "integral_goods")
public class IntegralGoods implements Serializable {
    /**
     * IDENTITY generation leaves the database to assign the key on insert, so a new object has a
     * null id until its row is stored.
     */
    @ApiModelProperty(name="id",value = "主键")
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;

    @ApiModelProperty(name="merchantId",value = "品牌id")
    @Column(name = "merchant_id")
    private Integer merchantId;

    @ApiModelProperty(name="goodsNo",value = "商品编号")
    @Column(name = "goods_no")
    private String goodsNo;

    @ApiModelProperty(name="goodsName",value = "商品名称")
    @Column(name = "goods_name")
    private String goodsName;

    @ApiModelProperty(name="shelf",value = "是否上架(true/false)")
    @Column(name = "shelf")
    private Boolean shelf;

    @ApiModelProperty(name="classifyId",value = "分类id 以,隔开")
    @Column(name = "classify_id")
    private String classifyId;

    @ApiModelProperty(name="coverImg",value = "列表缩略图地址")
    @Column(name = "cover_img")
    private String coverImg;

    @ApiModelProperty(name="integralExpressTemplateId",value = "运费模板id")
    @Column(name = "integral_express_template_id")
    private Integer integralExpressTemplateId;

    @ApiModelProperty(name="defaultFreight",value = "默认运费")
    @Column(name = "default_freight")
    private BigDecimal defaultFreight;

    @ApiModelProperty(name="bannerImgPaths",value = "商品首页轮播图地址 多张以,隔开")
    @Column(name = "banner_img_paths")
    private String bannerImgPaths;

    @ApiModelProperty(name="hot",value = "热门商品 true/false")
    @Column(name = "hot")
    private Boolean hot;

    @ApiModelProperty(name="sort",value = "排序")
    @Column(name = "sort")
    private Integer sort;

    @ApiModelProperty(name="goodsDetails",value = "商品详情")
    @Column(name = "goods_details")
    private String goodsDetails;

    /**
     * The points price is a whole-number Long while the cash price below is a BigDecimal, which
     * keeps money amounts free of binary floating-point rounding.
     */
    @ApiModelProperty(name="price",value = "积分价格")
    @Column(name = "price")
    private Long price;

    @ApiModelProperty(name="cash_price",value = "现金价格")
    @Column(name = "cash_price")
    private BigDecimal cashPrice;

    @ApiModelProperty(name="priceType",value = "价格类型 0积分价 1现金价 2积分+现金")
    @Column(name = "price_type")
    private String priceType;

    @ApiModelProperty(name="upperShelfTime",value = "上架时间")
    @Column(name = "upper_shelf_time")
    private Date upperShelfTime;

    @ApiModelProperty(name="lowerShelfTime",value = "下架时间")
    @Column(name = "lower_shelf_time")
    private Date lowerShelfTime;

    @ApiModelProperty(name="restrictedNum",value = "限兑数量")
    @Column(name = "restricted_num")
    private Integer restrictedNum;

    @ApiModelProperty(name="actualSales",value = "销量")
    @Column(name = "actual_sales")
    private Integer actualSales;

    @ApiModelProperty(name="distributionMode",value = "配送方式 0寄货到家 1顾客自提 2顾客自选")
    @Column(name = "distribution_mode")
    private String distributionMode;

    @ApiModelProperty(name="exchangeInstructions",value = "兑换说明")
    @Column(name = "exchange_instructions")
    private String exchangeInstructions;

    /**
     * Hidden fields are only left out of the Swagger model; they are still mapped, stored and
     * written to JSON as usual.
     */
    @ApiModelProperty(name="gmtCreate",value = "创建时间",hidden = true)
    @Column(name = "gmt_create")
    private Date gmtCreate;

    @ApiModelProperty(name="gmtModified",value = "修改时间",hidden = true)
    @Column(name = "gmt_modified")
    private Date gmtModified;

    @ApiModelProperty(name="valid",value = "有效性",hidden = true)
    @Column(name = "valid")
    private Boolean valid;

    @ApiModelProperty(name="memberScope",value = "会员范围",hidden = true)
    @Column(name = "member_scope")
    private Integer memberScope;

    @ApiModelProperty(name="storeWhiteList",value = "门店白名单",hidden = true)
    @Column(name = "store_white_list")
    private String storeWhiteList;

    @ApiModelProperty(name="memberLevelNames",value = "会员等级名称",hidden = true)
    @Column(name = "member_level_names")
    private String memberLevelNames;

    @ApiModelProperty(name="proCode",value = "商品货号",hidden = true)
    @Column(name = "pro_code")
    private String proCode;

    @ApiModelProperty(name="freight_type",value = "运费类型",hidden = true)
    @Column(name = "freight_type")
    private Integer freightType;

    @ApiModelProperty(name="storeName",value = "自提门店名称",hidden = true)
    @Transient
    private String storeName;

    @ApiModelProperty(name="skus",value = "sku列表信息")
    @Transient
    private List<IntegralGoodsSku> skus;

    @ApiModelProperty(name="classifyList",value = "商品分类列表",hidden = true)
    @Transient
    private List<IntegralClassify> classifyList;

    @ApiModelProperty(name="totalStock",value = "总库存",hidden = true)
    @Transient
    private Integer  totalStock;

    /**
     * These unannotated transient strings have no Swagger metadata; they exist only as data
     * carried alongside the entity.
     */
    @Transient
    private String upperShelfTimeStr;

    @Transient
    private String shelfName;

    /**
     * This flag and the count below are stored columns; the class itself does not enforce any link
     * between them.
     */
    @ApiModelProperty(name="exchangeStatus",value = "是否开启每人限兑")
    @Column(name = "exchange_status")
    private Integer exchangeStatus;

    @ApiModelProperty(name="exchangeCount",value = "每人限兑数量")
    @Column(name = "exchange_count")
    private Integer exchangeCount;

    @ApiModelProperty(name="isWhole", value="当选择寄货到店时是否查询全面门店 0--部分服务门店 1--全部门店")
    @Transient
    private Integer isWholeStore;

    @ApiModelProperty(name="goodsType", value="商品类型：0普通商品1电子卡卷 2虚拟卡券")
    @Column (name="goods_type")
    private Integer goodsType;

    @ApiModelProperty(name="fileUrl", value="电子卷导入excel地址")
    @Transient
    private String fileUrl;

    @ApiModelProperty(name="accountCode", value="操作用户编号")
    @Transient
    private String accountCode;

    @ApiModelProperty(name="historyStock", value="历史库存")
    @Transient
    private Integer historyStock;

    /**
     * A Long, unlike the Integer keys used elsewhere in this class, so the referenced identifier
     * can exceed the int range.
     */
    @ApiModelProperty(name="virtualCardId", value="虚拟卡券ID")
    @Column(name = "virtual_card_id")
    private Long virtualCardId;

    @ApiModelProperty(name="showChargeNo", value="显示虚拟卡券充值账号")
    @Transient
    private Integer showChargeNo;

    /**
     * Jackson reads and writes this value as a 19-character text in the pattern yyyy-MM-dd
     * HH:mm:ss, interpreted in GMT+8 whatever the server's default zone is, so clients must send
     * exactly that shape or parsing fails.
     */
    @ApiModelProperty(name="autoUpperShelfTime",value = "自动上架时间",hidden = true)
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", locale = "zh", timezone = "GMT+8")
    @Column(name = "auto_upper_shelf_time")
    private Date autoUpperShelfTime;

    @ApiModelProperty(name="autoLowerShelfTime",value = "自动下架时间",hidden = true)
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", locale = "zh", timezone = "GMT+8")
    @Column(name = "auto_lower_shelf_time")
    private Date autoLowerShelfTime;

    /**
     * Starts as FALSE rather than null, so an object built with the no-arg constructor already
     * holds a concrete value when saved; a later setter call or JSON input can still set it to
     * null.
     */
    @ApiModelProperty(name = "autoUpperShelfJudge",value = "是否自动上架",hidden = true)
    @Column(name = "auto_upper_shelf_judge")
    private Boolean autoUpperShelfJudge = Boolean.FALSE;

    @ApiModelProperty(name = "autoLowerShelfJudge",value = "是否自动下架",hidden = true)
    @Column(name = "auto_lower_shelf_judge")
    private Boolean autoLowerShelfJudge = Boolean.FALSE;

}
