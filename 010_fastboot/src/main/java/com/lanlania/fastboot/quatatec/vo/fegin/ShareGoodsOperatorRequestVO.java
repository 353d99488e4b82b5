package com.lanlania.fastboot.quatatec.vo.fegin;

import lombok.Data;

@Data
public class ShareGoodsOperatorRequestVO {
    //公司ID
    private Long sysCompanyId;

    //品牌ID
    private Long sysBrandId;

    //会员卡号
    private String memberCode;

    //员工号
    private String staffCode;

    //线上店铺表code
    private String sysStoreOnlineCode;
    //员工ID
    private String sysStaffId;
    //门店ID
    private String sysStoreId;

    //商品ID
    private Long goodsId;
    //商品款号
    private String goodsNo;
    //SKUID
    private String skuNo;
    //操作类型
    private Integer operator;
    //分享标识
    private Integer shareFlag;
}
