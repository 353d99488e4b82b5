package com.lanlania.fastboot.baison.dto.requestVO;

import lombok.Data;

import java.util.List;

/**
 * E3 订单添加（order.detail.add）入参
 */
@Data
public class BaisonOrderAddRequestVO {

    /**
     * 下单时间
     */
    private String add_time;

    /**
     * 订单编号
     */
    private String order_sn;

    /**
     * 商店代码
     */
    private String sd_code;

    /**
     * 订单状态
     */
    private Integer order_status;

    /**
     * 支付状态
     */
    private Integer pay_status;

    /**
     * 收货人
     */
    private String consignee;

    /**
     * 省
     */
    private String province_name;

    /**
     * 市
     */
    private String city_name;

    /**
     * 地址
     */
    private String address;

    /**
     * 区
     */
    private String district_name;

    /**
     * 会员名称
     */
    private String user_name;

    /**
     * 手机号
     */
    private String mobile;

    /**
     * 销售门店
     */
    private String saleShopCode;

    /**
     * 销售导购
     */
    private String salerEmployeeNo;

    /**
     * 支付方式
     */
    private String pay_code;

    /**
     * 会员编号
     */
    private String vip_no;

    /**
     * 快递公司
     */
    private String shipping_code;

    /**
     * 运费
     */
    private String shipping_fee;

    /**
     * 订单金额
     */
    private String order_amount;

    /**
     * 实付金额
     */
    private String payment;

    /**
     * 商品明细
     */
    private List<BaisonOrderAddItems> items;

    /**
     * 操作类型（固定值，order.detail.add）
     */
    private final String serviceType = "order.detail.add";
}
