package com.lanlania.fastboot.quatatec.vo.qw;

import com.lanlania.fastboot.quatatec.vo.qw.dto.QwWorkbenchOrderCalculateDTO;
import lombok.Data;

import javax.validation.constraints.NotNull;

/**
 * 创建订单参数
 */
@Data
public class QwWorkbenchPlaceOrderRequestVO extends QwWorkbenchPlaceOrderBeforeRequestVO {

    /**
     * 企微会员id
     */
    @NotNull
    private Integer qwMemberId;

    /**
     * 配送方式：1 快递配送，2 门店自提
     */
    @NotNull
    private Integer shippingMode;

    /**
     * 商品出库仓库类型
     */
    private Integer warehouseType;

    /**
     * 自提门店id
     */
    private Integer pickStoreId;

    /**
     * 自提门店编码
     */
    private String pickStoreCode;

    /**
     * 自提门店名称
     */
    private String pickStoreName;

    /**
     * 是否需要发票标识: 1-是、0-否
     */
    @NotNull
    private Integer invoiceJudge;

    /**
     * 导购是否开立发票，如果选择需要发票，必选
     */
    private Integer qwInvoiceId;

    /**
     * 订单备注
     */
    private String orderRemark;

    /**
     * 订单金额计算结果
     */
    @NotNull
    private QwWorkbenchOrderCalculateDTO qwWorkbenchOrderCalculateDTO;

}
