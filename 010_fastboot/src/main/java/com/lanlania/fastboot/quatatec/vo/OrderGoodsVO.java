package com.lanlania.fastboot.quatatec.vo;

import java.util.Date;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 订单商品对象
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class OrderGoodsVO {

    /** 会员编号 */
    private String memberCode;

    /** 订单商品列表 */
    private List<OrderGoodsListVO> orderGoodsListVOList;

    /** 订单编号 */
    private String orderNo;

    /** 导购工号 */
    private String staffCode;

    /** 品牌编号 */
    private int sysBrandId;

    /** 商户编号 */
    private int sysCompanyId;

    /** 门店线上编码 */
    private String sysStoreOnlineCode;

    /** 门店编号 */
    private String sysStoreId;

    /** 导购ID */
    private String sysStaffId;

    /** 分享标识 */
    private Integer shareFlag;

    /** 下单时间 */
    private Date orderTime;


}
