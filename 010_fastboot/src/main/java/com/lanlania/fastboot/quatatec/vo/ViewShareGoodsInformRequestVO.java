package com.lanlania.fastboot.quatatec.vo;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 分享商品通知函参数接收对象
 */
@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class ViewShareGoodsInformRequestVO {

    /**
     * Field order sets the parameter order of the Lombok all-args constructor, so reordering
     * fields changes that constructor's signature for positional callers.
     */
    private String goodsName;//商品名称
    private String goodsNo;//商品编码
    private String memberCode;//会员id
    private String staffCode;//导购id
    private Integer sysCompanyId;//公司id
    private String  shareTime;//分享时间
    private String goodsImg;//商品图片
    private String salePrise;//商品零售价
    private String visitorImgs;//访客头像
    private String visitorNick;//访客名称
    private String sysStaffId;//导购后台用户id
    private String sysStoreId;//导购，所属门店id
    private Integer goodsId;//商品id

    /**
     * 是否分享进入
     */
    private Integer shareFlag;
}
