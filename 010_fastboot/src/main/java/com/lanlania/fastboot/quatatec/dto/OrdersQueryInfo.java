/*
 * Lombok holder used both to look up orders and to review them. The id and user fields pick the
 * order, while the grades, head image and comment list carry the review content.
 */
package com.lanlania.fastboot.quatatec.dto;

import com.lanlania.fastboot.quatatec.entity.Comments;
import lombok.Data;

import java.util.List;

/**
 * 订单查询、评价条件
 */
@Data
public class OrdersQueryInfo {

    /**
     * 订单id
     */
    private Integer id;

    private Long userId;

    private String userNo;

    private Integer sysBrandId;

    private String wechatOpenid;

    /**
     * 查询的订单状态
     */
    private Integer queryStatus;

    /**
     * 服务星级
     */
    private Byte serviceGrade;

    /**
     * 物流星级
     */
    private Byte logisticsGrade;

    /**
     * 评价人头像
     */
    private String headImg;

    /**
     * 商品评价
     */
    private List<Comments> comments;
}
