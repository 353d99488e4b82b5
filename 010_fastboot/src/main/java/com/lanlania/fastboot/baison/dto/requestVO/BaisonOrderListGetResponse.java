/*
 * Holds one order from the order list response. It carries identifiers, payment, order and
 * shipping status codes, logistics and warehouse data, channel, buyer and receiver contact
 * details, plus the nested list of order detail lines. Field names copy the documented node names
 * verbatim, so they stay snake_case. Timestamps use java.util.Date, while shipping_fee and weigh
 * are kept as strings rather than numbers, so any arithmetic on them needs parsing first.
 */
package com.lanlania.fastboot.baison.dto.requestVO;

import com.lanlania.fastboot.baison.dto.responseVO.BaisonOrderDetailGetOrderDetailGetsResponse;
import lombok.Data;

import java.util.Date;
import java.util.List;

@Data
public class BaisonOrderListGetResponse {

    /***
     *  订单明细（节点名称：orderDetailGets）
     */
    private List<BaisonOrderDetailGetOrderDetailGetsResponse> orderDetailGets;
    /***
     * 原单号（节点名称：order_sn）
     */
    private String order_sn;
    /***
     * 完整交易单号(原单号+时间戳（节点名称：deal_code）
     */
    private String deal_code ;
    /***
     * 订单是否已付款（节点名称：pay_status）
     */
    private Integer pay_status ;
    /***
     *  订单状态（节点名称：order_status）
     */
    private Integer order_status ;
    /***
     *  订单发货状态（节点名称：shipping_status）
     */
    private Integer shipping_status ;
    /***
     * 订单来源类型（节点名称：lylx）
     */
    private Integer lylx ;
    /***
     *  配送方式编号（节点名称：shipping_code）
     */
    private String shipping_code ;

    /***
     *  物流单号（节点名称：shipping_sn）
     */
    private String shipping_sn ;

    /***
     *  配送费用（节点名称：shipping_fee）
     */
    private String shipping_fee ;

    /***
     * 配送方编码 （节点名称：sd_code）
     */
    private String sd_code ;

   /***
     * 最后更新时间（节点名称：last_update）
     */
    private Date last_update ;
    /***
     * 发货仓库编号（节点名称：fhck）
     */
    private String fhck ;
    /***
     * 订单渠道编号（节点名称：qd_code）
     */
    private String qd_code ;

    /***
     * 订单渠道名称 （节点名称：qd_name）
     */
    private String qd_name ;
    /***
     * 发货日期（节点名称：shipping_time_fh）
     */
    private Date shipping_time_fh ;
    /***
     * 淘宝分销商ID（节点名称：tbfx_id）
     */
    private String tbfx_id ;

    /***
     * 订单原始交易号（节点名称：ori_deal_code）
     */
    private String ori_deal_code ;

    /***
     * 订单会员名称（节点名称：user_name）
     */
    private String user_name ;

    /***
     * 收货人名字 （节点名称：receiver_name）
     */
    private String receiver_name ;

    /***
     * 收获人详细地址（节点名称：receiver_address）
     */
    private String receiver_address ;

    /***
     *  收获人固定电话（节点名称：receiver_tel）
     */
    private String receiver_tel ;

    /***
     *  收获人手机号码（节点名称：receiver_mobile）
     */
    private String receiver_mobile ;

    /***
     *  物流配送名称（如EMS、TTKDEX等）（节点名称：shipping_name）
     */
    private String shipping_name ;

    /***
     *  买家留言（节点名称：seller_msg）
     */
    private String seller_msg ;

    /***
     *  物流包裹预估重量（节点名称：weigh）
     */
    private String weigh ;



}
