package com.lanlania.fastboot.quatatec.service;

import com.lanlania.fastboot.quatatec.dto.OrdersQueryInfo;
import com.lanlania.fastboot.quatatec.entity.Comments;
import com.lanlania.fastboot.quatatec.entity.User;

import java.util.List;

/**
 * Every method here has a default that does nothing or returns 0; none of them throws.
 */
public interface CommentsService extends com.lanlania.fastboot.starter.common.service.CommonService<Comments>{

    /**
     * 管理后台评论审核
     *
     * @param merchantId
     * @param commentsList
     * @param checked
     * @param nickName
     * @return
     */
    default  int updateAuditStatus(Integer merchantId, List<Comments> commentsList, Byte checked, String nickName){
        // Default returns 0 without touching commentsList, the same result as auditing an empty
        // list.
        return 0;
    }

    /**
     * 用户评价
     *
     * @param id
     * @param orders
     * @param user   用户信息
     */
    default  void evaluateOrder(Integer id, OrdersQueryInfo orders, User user){

    }

    /**
     * 自动结算
     * @param merchantId
     */
    default void settle(Integer merchantId) {

    }
}
