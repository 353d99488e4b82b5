package com.lanlania.fastboot.quatatec.vo.Integralstore.unioncallback;

import javax.validation.constraints.NotNull;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 银联异步返回退款信息回显
 */

@Data
@NoArgsConstructor
@AllArgsConstructor
@Builder
public class UnionRefundCallBackVO {

    /**
     * 必须--商家ID
     */
    @NotNull
    private String quatatecMid;

    /**
     * 必须--商家订单号
     */
    @NotNull
    private String outTradeNo;

    /**
     * 必须--加密数据（含明文）
     */
    @NotNull
    private String cryptData;

    /**
     * 必须--支付方式
     */
    @NotNull
    private String payType;

    /**
     * 必须--bizvane流水号
     */
    @NotNull
    private String quatatecTradeNo;

    /**
     * 终端号
     */
    private String deviceInfo;

    /**
     * 退款流水号
     */
    private String outRefundNo;

    /**
     * 消费金额
     */
    private String totalFee;

    /**
     * 退款总额
     */
    private String refundFee;

    /**
     * 退款币种
     */
    private String refundFeeType;

    /**
     * 中先方账户ID
     */
    private String buyerUserId;

    /**
     * 中先方账号
     */
    private String refundAccount;

    /**
     * 退款说明
     */
    private String refundDesc;

    /**
     * 附加数据
     */
    private String attach;

    /**
     * 必须--微信订单号
     */
    @NotNull
    private String transactionid;

    /**
     * 支付完成时间
     */
    private String timeEnd;

    /**
     * 退款状态
     */
    private String refundStatus;

    /**
     * 退款单号
     */
    private String refundOrderId;

    /**
     * 退款bizvane流水号
     */
    private String quatatecRefundNo;

    /**
     * 订单状态
     */
    private String tradeStatus;

    /**
     * 退款完成时间
     */
    private String refundTime;


}
