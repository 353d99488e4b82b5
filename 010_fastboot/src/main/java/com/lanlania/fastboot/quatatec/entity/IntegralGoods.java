/*
 * A JPA entity mapped to the integral_goods table. It describes a points-mall product: its prices,
 * shelf and sale schedule, delivery mode and store limits. Fields marked @Column are persisted;
 * fields marked @Transient only carry values filled in for responses or imports, such as SKUs,
 * store details, activity data and sales totals. Lombok's @Data generates the remaining accessors.
 * The three hand-written getters return 0 in place of null for the transient sales counters.
 */
package com.lanlania.fastboot.quatatec.entity;

import com.lanlania.fastboot.quatatec.vo.goodsgroup.SysStoreInfoVO;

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
 * Lombok skips any accessor that already exists, so the explicit getters below take precedence.
 * Generated equals, hashCode and toString go through getters by default, so a null counter and a 0
 * counter compare equal.
 */
@Data
@Table(name="integral_goods")
public class IntegralGoods implements Serializable {

    /**
     * The field is transient and often left unset. Returning 0 lets callers unbox or add the total
     * without a null check, while the field itself can still hold null.
     */
    public Integer getAllIntegralNumber() {
        return allIntegralNumber==null?0:allIntegralNumber;
    }

    /**
     * The value is stored as given, including null; only the getter applies the 0 default.
     */
    public void setAllIntegralNumber(Integer allIntegralNumber) {
        this.allIntegralNumber = allIntegralNumber;
    }

    /**
     * Returns 0 when the exchange head count was never filled in, the same rule as the
     * total-points getter.
     */
    public Integer getTotalExchangeNumber() {
        return totalExchangeNumber==null?0:totalExchangeNumber;
    }

    public void setTotalExchangeNumber(Integer totalExchangeNumber) {
        this.totalExchangeNumber = totalExchangeNumber;
    }

    /**
     * Returns 0 for an unset sold quantity, so unboxing it cannot throw.
     */
    public Integer getTotalSaleQuantity() {
        return totalSaleQuantity==null?0:totalSaleQuantity;
    }

    public void setTotalSaleQuantity(Integer totalSaleQuantity) {
        this.totalSaleQuantity = totalSaleQuantity;
    }

    /**
     * The database assigns this with IDENTITY on insert, so it is null on a new object until it is
     * saved.
     */
    @ApiModelProperty(name = "id",value = "主键")
    @Id
    @GeneratedValue(strategy= GenerationType.IDENTITY)
    private Integer id;
    @ApiModelProperty(name = "merchantId",value = "品牌id")
    @Column(name = "merchant_id")
    private Integer merchantId;
    @ApiModelProperty(name = "goodsNo",value = "商品编号")
    @Column(name = "goods_no")
    private String goodsNo;

    @ApiModelProperty(name = "goodsName",value = "商品名称")
    @Column(name = "goods_name")
    private String goodsName;

    @ApiModelProperty(name = "shelf",value = "是否上架(true/false)")
    @Column(name = "shelf")
    private Boolean shelf;

    /**
     * A comma-joined list of category ids stored as one string; the resolved category objects go
     * into the transient classifyList.
     */
    @ApiModelProperty(name = "classifyId",value = "分类id 以,隔开")
    @Column(name = "classify_id")
    private String classifyId;

    @ApiModelProperty(name = "coverImg",value = "列表缩略图地址")
    @Column(name = "cover_img")
    private String coverImg;

    @ApiModelProperty(name = "integralExpressTemplateId",value = "运费模板id")
    @Column(name = "integral_express_template_id")
    private Integer integralExpressTemplateId;

    @ApiModelProperty(name = "defaultFreight",value = "默认运费")
    @Column(name = "default_freight")
    private BigDecimal defaultFreight;

    /**
     * Several image paths joined by commas in one column, so splitting on commas recovers each
     * path.
     */
    @ApiModelProperty(name = "bannerImgPaths",value = "商品首页轮播图地址 多张以,隔开")
    @Column(name = "banner_img_paths")
    private String bannerImgPaths;

    @ApiModelProperty(name = "hot",value = "热门商品 true/false")
    @Column(name = "hot")
    private Boolean hot;

    @ApiModelProperty(name = "sort",value = "排序")
    @Column(name = "sort")
    private Integer sort;

    @ApiModelProperty(name = "goodsDetails",value = "商品详情")
    @Column(name = "goods_details")
    private String goodsDetails;

    /**
     * Points price, held as a whole number of points; cashPrice holds the money price when
     * priceType selects cash.
     */
    @ApiModelProperty(name = "price",value = "积分价格")
    @Column(name = "price")
    private Long price;

    @ApiModelProperty(name = "cash_price",value = "现金价格")
    @Column(name = "cash_price")
    private BigDecimal cashPrice;

    /**
     * Stored as a string code, not a number, so checks must compare against "0", "1" or "2".
     */
    @ApiModelProperty(name = "priceType", value = "价格类型 0积分价 1现金价 2积分+现金")
    @Column(name = "price_type")
    private String priceType;

    @ApiModelProperty(name = "upperShelfTime",value = "上架时间")
    @Column(name = "upper_shelf_time")
    private Date upperShelfTime;

    @ApiModelProperty(name = "lowerShelfTime", value = "下架时间")
    @Column(name = "lower_shelf_time")
    private Date lowerShelfTime;

    @ApiModelProperty(name = "restrictedNum",value = "限兑数量")
    @Column(name = "restricted_num")
    private Integer restrictedNum;

    @ApiModelProperty(name = "actualSales",value = "销量")
    @Column(name = "actual_sales")
    private Integer actualSales;

    /**
     * A string code like priceType, where "2" leaves the choice of delivery to the customer.
     */
    @ApiModelProperty(name = "distributionMode", value = "配送方式 0寄货到家 1寄货到店 2顾客自选")
    @Column(name = "distribution_mode")
    private String distributionMode;

    @ApiModelProperty(name = "exchangeInstructions", value = "兑换说明")
    @Column(name = "exchange_instructions")
    private String exchangeInstructions;

    @ApiModelProperty(name = "gmtCreate",value = "创建时间",hidden = true)
    @Column(name = "gmt_create")
    private Date gmtCreate;

    @ApiModelProperty(name = "gmtModified",value = "修改时间",hidden = true)
    @Column(name = "gmt_modified")
    private Date gmtModified;
    @ApiModelProperty(name = "valid",value = "有效性",hidden = true)
    @Column(name = "valid")
    private Boolean valid;

    @ApiModelProperty(name = "memberScope",value = "会员范围",hidden = true)
    @Column(name = "member_scope")
    private Integer memberScope;

    @ApiModelProperty(name = "storeWhiteList",value = "门店白名单",hidden = true)
    @Column(name = "store_white_list")
    private String storeWhiteList;
    @ApiModelProperty(name = "memberLevelNames",value = "会员等级名称",hidden = true)
    @Column(name = "member_level_names")
    private String memberLevelNames;

    @ApiModelProperty(name = "proCode",value = "商品货号",hidden = true)
    @Column(name = "pro_code")
    private String proCode;
    @ApiModelProperty(name = "freight_type",value = "运费类型",hidden = true)
    @Column(name = "freight_type")
    private Integer freightType;

    /**
     * Transient fields from here on are never written to or read from the table; they stay null
     * unless service code sets them.
     */
    @ApiModelProperty(name = "storeName",value = "自提门店名称",hidden = true)
    @Transient
    private String storeName;

    @ApiModelProperty(name = "skus",value = "sku列表信息")
    @Transient
    private List<IntegralGoodsSku> skus;

    @ApiModelProperty(name = "classifyList",value = "商品分类列表",hidden = true)
    @Transient
    private List<IntegralClassify> classifyList;

    @ApiModelProperty(name = "totalStock",value = "总库存",hidden = true)
    @Transient
    private Integer totalStock;

    @Transient
    private String upperShelfTimeStr;

    @Transient
    private String shelfName;

    /**
     * Works with exchangeCount: the per-person limit in exchangeCount applies when this flag turns
     * the limit on.
     */
    @ApiModelProperty(name = "exchangeStatus",value = "是否开启每人限兑" )
    @Column(name = "exchange_status")
    private Integer exchangeStatus;

    @ApiModelProperty(name = "exchangeCount",value = "每人限兑数量" )
    @Column(name = "exchange_count")
    private Integer exchangeCount;

    /**
     * The Swagger name isWhole differs from the field name, so the API docs list this property as
     * isWhole.
     */
    @ApiModelProperty(name = "isWhole",value = "当选择寄货到店时是否查询全面门店 0--部分服务门店 1--全部门店"  )
    @Transient
    private Integer isWholeStore;

    @ApiModelProperty(name = "goodsType",value = "商品类型：0普通商品1电子卡券" )
    @Column(name = "goods_type")
    private Integer goodsType;

    @ApiModelProperty(name = "fileUrl",value = "电子卷导入excel地址" )
    @Transient
    private String fileUrl;

    @ApiModelProperty(name = "accountCode",value = "操作用户编号" )
    @Transient
    private String accountCode;

    @ApiModelProperty(name = "historyStock",value = "历史库存" )
    @Transient
    private Integer historyStock;

    @ApiModelProperty(name = "sysCompanyId",value = "企业id" )
    @Column(name = "sys_company_id")
    private Long sysCompanyId;

    @Transient
    private BigDecimal purchasePrice;

    @Column(name = "club_id")
    private String clubId;

    @Column(name = "mbr_level_status")
    private Boolean mbrLevelStatus;

    @Column(name = "mbr_level_ids")
    private String mbrLevelIds;

    @ApiModelProperty(name = "integralActivityId",value = "商品参加的积分商城活动id" )
    @Transient
    private Long integralActivityId;
    @ApiModelProperty(name = "activityJudge",value = "商品是否参加活动")
    @Column(name = "activity_judge")
    private Boolean activityJudge;

    @ApiModelProperty(name = "activityName",value = "商品参加的积分商城活动名称" )
    @Transient
    private String activityName;

    @ApiModelProperty(name = "activityStatus",value = "积分商城活动有效性 0无效 1有效" )
    @Transient
    private Boolean activityStatus;

    @Transient
    private Integer virtualCardId;

    /**
     * This flag and downShelf are 0/1 integers that pair with upperShelfTime and lowerShelfTime
     * for scheduled shelving.
     */
    @ApiModelProperty(value = "是否定时上架 0- 否 1-是")
    @Column(name = "upper_shelf")
    private Integer upperShelf;
    @ApiModelProperty(value = "是否定时下架 0-否 1-是")
    @Column(name = "down_shelf")
    private Integer downShelf;

    /**
     * When set to 1, saleScheduled, saleTimeCycle and the day start and end seconds define when
     * the goods can be sold.
     */
    @ApiModelProperty(value = "是否开启定时售卖 0-否 1-是")
    @Column(name = "regular_sale")
    private Integer regularSale;

    @ApiModelProperty(value = "定时售卖周期类型  0-每天 1-每周 2-每月 3-自定义日期")
    @Column(name = "sale_scheduled")
    private Integer saleScheduled;

    /**
     * The format depends on saleScheduled: null for daily, weekday numbers such as "1,3,4" for
     * weekly, days of the month such as "1,20,22" for monthly, or a date for a custom period.
     */
    @ApiModelProperty(value = "售卖周期若为每天 则为NULL,每周为星期数逗号拼接如:1,3,4..，每月为日期拼接,如:1,20,22，自定义则该字段为日期")
    @Column(name = "sale_time_cycle")
    private String saleTimeCycle;

    /**
     * Seconds after midnight; for example, 09:30 is 9*3600 + 30*60 = 34200.
     */
    @ApiModelProperty(value = "天维度开始时间,当天00:00:00到开始时间的秒数")
    @Column(name = "day_start_time")
    private Long dayStartTime;

    /**
     * Seconds after midnight on the same scale; for example, 18:00 gives 64800, so a window of
     * 34200 to 64800 covers 09:30 to 18:00.
     */
    @ApiModelProperty(value = "天维度结束时间,当天00:00:00到结束时间的秒数")
    @Column(name = "day_end_time")
    private Long dayEndTime;

    /**
     * When this is 1, the comma-joined ids in storeLimitList restrict pickup to those stores.
     */
    @ApiModelProperty(value = "自提门店类型  0- 全部门店 1-指定门店")
    @Column(name = "store_type")
    private Integer storeType;

    @ApiModelProperty(value = "门店Id列表 用逗号拼接")
    @Column(name = "store_limit_list")
    private String storeLimitList;

    @ApiModelProperty(value = "视频地址URL")
    @Column(name = "video_url")
    private String videoUrl;

    @ApiModelProperty(value = "当前时间是否可售卖 0-不可售 1-可售")
    @Transient
    private Integer isSaleFlag;

    @ApiModelProperty(value = "门店信息")
    @Transient
    private List<SysStoreInfoVO> storeInfoList;

    /**
     * Read through getAllIntegralNumber, which turns null into 0.
     */
    @ApiModelProperty(value = "消耗总积分")
    @Transient
    private Integer allIntegralNumber;

    @ApiModelProperty(value = "兑换总人数")
    @Transient
    private Integer totalExchangeNumber;

    @ApiModelProperty(value = "已售数量")
    @Transient
    private Integer totalSaleQuantity;

    /**
     * Together with secondPrice, this gives the two parts of the points-plus-cash price used when
     * priceType is "2". It is kept apart from cashPrice and price, so the pure-cash and
     * pure-points prices are not overwritten.
     */
    @ApiModelProperty(value = "积分+现金-现金价格")
    @Column(name = "second_cash_price")
    private BigDecimal secondCashPrice;

    /**
     * The points part of the points-plus-cash price, held as a Long like price.
     */
    @ApiModelProperty(value = "积分+现金-积分价格")
    @Column(name = "second_price")
    private Long secondPrice;

    @ApiModelProperty(value = "积分+现金描述")
    @Transient
    private String priceAndCashDesc;

    /**
     * A 0/1 status stored as an integer; the transient goodsInformationStr holds its display text.
     */
    @ApiModelProperty(value = "商品信息 0 待完善 1 已完善")
    @Column(name = "goods_information")
    private Integer goodsInformation;

    @ApiModelProperty(value = "主视频第一帧")
    @Column(name = "video_picture_url")
    private String videoPictureUrl;

    /**
     * This field and importResult carry per-row feedback from an import and are not persisted.
     */
    @Transient
    private String importDesc;

    @Transient
    private String importResult;

    @Transient
    private String distributeModeStr;

    @Transient
    private String clubCode;

    @Transient
    private String regularSaleStr;

    /**
     * A persisted key for showing the chosen service stores again when the goods are edited.
     */
    @ApiModelProperty(value = "门店回显key")
    @Column(name = "service_store_key")
    private String serviceStoreKey;

    @ApiModelProperty(value = "商品信息中文")
    @Transient
    private String goodsInformationStr;

}
