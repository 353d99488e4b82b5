/*
 * Lombok @Data bean carrying a favorites event: merchant, member, current user, their collect
 * records and the goods being handled.
 */
package com.lanlania.fastboot.quatatec.vo.collect;

import com.lanlania.fastboot.quatatec.entity.User;
import com.lanlania.fastboot.quatatec.po.CollectPO;
import lombok.Data;

import java.util.List;

/**
 * 商品收藏事件内容
 */
@Data
public class CollectEventVO {

    /**
     * Merchant id, boxed so it may be null.
     */
    private Integer merchantId;

    /**
     * 会员编号
     */
    private String memberCode;

    /**
     * 当前用户
     */
    private User user;

    /**
     * 收藏记录
     */
    private List<CollectPO> collectPOS;

    /**
     * 当前处理的商品id
     */
    private Integer goodsId;
}
