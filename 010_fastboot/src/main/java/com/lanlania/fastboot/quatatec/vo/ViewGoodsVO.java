/*
 * Lombok @Data bean describing a viewed or shared goods item, with the goods, the sharing member
 * and staff, the visitor, and brand and company ids.
 */
package com.lanlania.fastboot.quatatec.vo;

import lombok.Data;

/**
 * 浏览分享商品
 */
@Data
public class ViewGoodsVO {

    /**
     * 小程序appid
     */
    private String wxAppid;

    /**
     * Goods id.
     */
    private Integer goodsId;

    /**
     * Goods name.
     */
    private String goodsName;

    /**
     * Goods number.
     */
    private String goodsNo;

    /**
     * Goods image, stored as text.
     */
    private String goodsImg;

    /**
     * 商品零售价
     */
    private String salePrise;

    /**
     * 会员编号
     */
    private String memberCode;

    /**
     * 导购编号
     */
    private String staffCode;

    /**
     * 分享时间
     */
    private String shareTime;

    /**
     * 访客头像
     */
    private String avatarUrl;

    /**
     * 访客昵称
     */
    private String nickName;

    /**
     * 访客头像
     */
    private String visitorImgs;

    /**
     * 访客名称
     */
    private String visitorNick;

    /**
     * 导购后台用户id
     */
    private String sysStaffId;

    /**
     * 导购所属门店id
     */
    private String sysStoreId;

    /**
     * Brand id, numeric, unlike the string staff and store ids above.
     */
    private Integer sysBrandId;

    /**
     * Company id, also numeric.
     */
    private Integer sysCompanyId;

    /**
     * 是否分享进入
     */
    private Integer shareFlag;
}
