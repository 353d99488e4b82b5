package com.lanlania.fastboot.baison.dto.requestVO;

import lombok.Data;

import java.util.List;

@Data
public class BaisonOrderReturnAdd {
    private final String serviceType = "order.return.add";

    //订单号 必传
    private String order_sn;

    //订单编号
    private String deal_code;

    //退货对应仓库对应编号 必传
    private String return_ck_code;

    //退货对应仓库对应货位编号 必传
    private String return_kw_code;

    //退货类型 默认退货 必传
    private String return_type = "1";

    //商品信息 必传
    private List<BaisonOrderReturnAddItems> order_return_goods;

}
