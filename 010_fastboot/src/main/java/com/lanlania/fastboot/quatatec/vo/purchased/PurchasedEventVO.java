/*
 * Lombok @Data bean carrying an add-to-cart event: merchant, member, current user, cart records
 * and the goods being handled.
 */
package com.lanlania.fastboot.quatatec.vo.purchased;

import com.lanlania.fastboot.quatatec.entity.User;
import com.lanlania.fastboot.quatatec.po.ShopCartPO;
import lombok.Data;

import java.util.List;

/**
 * 加购事件内容
 */
@Data
public class PurchasedEventVO {

    /**
     * Merchant id.
     */
    private Integer merchantId;

    /**
     * Member number.
     */
    private String memberCode;

    /**
     * 当前用户
     */
    private User user;

    /**
     * 购物车记录
     */
    private List<ShopCartPO> shopCartPOs;

    /**
     * 当前处理的商品id
     */
    private Integer goodsId;
}
