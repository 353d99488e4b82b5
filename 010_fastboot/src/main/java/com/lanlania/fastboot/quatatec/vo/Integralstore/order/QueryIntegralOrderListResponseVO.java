/*
 * Carries one row of a points-store order list: the order fields inherited from IntegralOrdersPO
 * plus display text, goods and SKU data, detail rows, a refund record and paging input. Lombok
 * generates accessors and toString, while equals and hashCode compare only the fields declared
 * here and ignore inherited order fields.
 */
package com.lanlania.fastboot.quatatec.vo.Integralstore.order;

import com.lanlania.fastboot.quatatec.entity.IntegralGoods;
import com.lanlania.fastboot.quatatec.entity.IntegralGoodsSku;
import com.lanlania.fastboot.quatatec.entity.IntegralOrdersDetails;
import com.lanlania.fastboot.quatatec.entity.IntegralRefundOrder;
import com.lanlania.fastboot.quatatec.po.IntegralOrdersPO;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.List;

/**
 * <p>
 * 积分商品订单表
 * </p>
 */

@Data
@EqualsAndHashCode(callSuper = false)
public class QueryIntegralOrderListResponseVO extends IntegralOrdersPO{

    @ApiModelProperty(name = "showAddress", value = "展示地址")
    private String showAddress;

    @ApiModelProperty(name = "goodsName", value = "商品名称")
    private String goodsName;

    /**
     * Hidden only hides the field from the Swagger model; it is still read and written like any
     * other field.
     */
    @ApiModelProperty(name = "price", value = "积分价格",hidden = true)
    private Integer price;

    @ApiModelProperty(name = "saleQuantity", value = "购买数量",hidden = true)
    private Integer saleQuantity;

    @ApiModelProperty(name = "saleIntegral", value = "购买积分",hidden = true)
    private Integer saleIntegral;

    @ApiModelProperty(name = "beginTime", value = "开始时间")
    private String beginTime;

    @ApiModelProperty(name = "endTime", value = "结束时间")
    private String endTime;

    @ApiModelProperty(name = "goodSkuNo", value = "商品sku编码")
    private String goodSkuNo;

    @ApiModelProperty(name = "goodSkuSpecNames", value = "商品sku名称")
    private String goodSkuSpecNames;

    @ApiModelProperty(name = "levelName", value = "会员等级名称")
    private String levelName;

    @ApiModelProperty(name = "shippingModeDetail", value = "配送方式")
    private String shippingModeDetail;

    @ApiModelProperty(name = "proCode", value = "商品货号",hidden = true)
    private String proCode;

    /**
     * Reference fields from here on stay null until a caller sets them, so readers must handle a
     * missing refund record or detail list.
     */
    private List<IntegralOrdersDetails> ordersDetails;
    private IntegralRefundOrder refundOrder;
    /**
     * Paging input travels in the same object as the returned row data.
     */
    private Integer pageIndex;
    private Integer pageSize;

    /**
     * Swagger lists this under createTimeStr, while its accessors use orderTimeStr.
     */
    @ApiModelProperty(name = "createTimeStr", value = "创建时间",hidden = true)
    private String orderTimeStr;
    private String searchForm;
    private IntegralGoods integralGoods;
    private IntegralGoodsSku integralGoodsSku;


    private String goodsSkuSpecNames;
    private Integer detailsId;
    private String coverImg;
    private String refundSort;
    private Integer totalIntegral;
    private Integer isAuditPass;
    private String exchangeStatus;
    private String exchangeCount;


}
