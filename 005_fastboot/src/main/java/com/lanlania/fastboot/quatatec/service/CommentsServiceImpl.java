/*
 * Records a buyer's evaluation of a completed order. evaluateOrder checks that the order belongs
 * to the user, has succeeded and is not yet commented. It then fills each submitted comment with
 * the order-level grades, user details and defaults and inserts them all in one batch. Finally it
 * flags the order as commented, so a second evaluation is refused.
 */
package com.lanlania.fastboot.quatatec.service;

import com.lanlania.fastboot.quatatec.config.MallWechatException;
import com.lanlania.fastboot.quatatec.dto.OrdersQueryInfo;
import com.lanlania.fastboot.quatatec.entity.Comments;
import com.lanlania.fastboot.quatatec.entity.OrderItems;
import com.lanlania.fastboot.quatatec.entity.Orders;
import com.lanlania.fastboot.quatatec.entity.User;
import com.lanlania.fastboot.quatatec.enums.OrdersStatusEnum;
import com.lanlania.fastboot.quatatec.mapper.CommentsMapper;
import com.lanlania.fastboot.quatatec.mapper.OrderItemsMapper;
import com.lanlania.fastboot.quatatec.mapper.OrdersMapper;
import com.lanlania.fastboot.util.InputValidator;

import java.util.Date;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Primary;
import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;

@Service
@Primary
public class CommentsServiceImpl implements CommentsService {


    @Resource
    private OrdersMapper ordersMapper;

    @Resource
    private OrderItemsMapper orderItemsMapper;

    @Resource
    private CommentsMapper commentsMapper;


    @Override
    public void evaluateOrder(Integer id, OrdersQueryInfo ordersQueryInfo, User user) {
        InputValidator.checkEmpty(ordersQueryInfo.getServiceGrade(), "服务星级");
        InputValidator.checkEmpty(ordersQueryInfo.getLogisticsGrade(), "物流星级");

        Orders orders = ordersMapper.selectByPrimaryKey(ordersQueryInfo.getId());
        // A missing order and an order owned by someone else give the same message, so the caller
        // cannot tell them apart.
        if (null == orders || !String.valueOf(orders.getUserId()).equals(String.valueOf(user.getUserId()))) {
            throw new MallWechatException("订单异常，不可评价");
        }
        // Only orders in SUCCESS status that have not been commented may be evaluated; the
        // isComment flag set at the end is what blocks repeats.
        if (!orders.getOrderStatus().equals(OrdersStatusEnum.SUCCESS) || orders.getIsComment()) {
            throw new MallWechatException("订单异常，不可评价");
        }
        if  (null == ordersQueryInfo.getComments() || ordersQueryInfo.getComments().isEmpty()) {
            throw new MallWechatException("未填写评价");
        }
        List<Comments> comments = ordersQueryInfo.getComments();
        // Every comment is validated and filled before anything is written, so a failure on any
        // item, such as an unknown order item id, leaves no comments stored.
        for (Comments comment : comments) {
            InputValidator.checkEmpty(comment.getGoodsGrade(), "商品星级");
            comment.setLogisticsGrade(ordersQueryInfo.getLogisticsGrade());
            comment.setServiceGrade(ordersQueryInfo.getServiceGrade());
            comment.setMerchantId(orders.getMerchantId());
            if (StringUtils.isEmpty(comment.getDataId())){
                throw new MallWechatException("参数丢失1");
            }
            OrderItems items = orderItemsMapper.selectByPrimaryKey(comment.getDataId());
            if (null == items) {
                throw new MallWechatException("参数丢失2");
            }
            Date date = new Date();
            String[] imgUrl = comment.getImgUrl();
            // Image URLs are stored as one comma-separated string; for example, [a.jpg, b.jpg]
            // becomes a.jpg,b.jpg.
            String join = String.join(",", imgUrl);
            comment.setImgs(join);
            comment.setUserId(orders.getUserId());
            comment.setUserNo(orders.getUserNo());
            // Users without a full name are shown under a fixed anonymous label.
            comment.setUserName(StringUtils.isEmpty(user.getFullName()) ? "匿名用户" : user.getFullName());
            comment.setHeadImg(ordersQueryInfo.getHeadImg());
            comment.setMobile(orders.getMobile());
            comment.setGoodsSpec(items.getGoodsSkuName());
            comment.setGmtCreate(date);
            comment.setGmtModified(date);
            // New comments start with audit status 0, an empty reply and auditor, source type 1
            // and the deleted flag off.
            comment.setAuditStatus((byte) 0);
            comment.setReplyContent("");
            comment.setFromType((byte) 1);
            comment.setAuditor("");
            comment.setIsDel(false);
        }

        // The batch insert runs before the order is flagged, so the flag is only set once the
        // comments have been inserted.
        commentsMapper.insertList(comments);
        orders.setIsComment(true);
        ordersMapper.updateByPrimaryKeySelective(orders);
    }

}
