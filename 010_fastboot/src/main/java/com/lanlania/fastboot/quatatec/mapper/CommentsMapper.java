/*
 * Declares MyBatis queries over Comments: per-goods listing, example-based filtering, a list of
 * pending evaluations and a batch audit-status update.
 */
package com.lanlania.fastboot.quatatec.mapper;

import com.lanlania.fastboot.quatatec.entity.Comments;
import com.lanlania.fastboot.core.orm.Mapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * 评论相关
 */
public interface CommentsMapper extends Mapper<Comments> {

    /**
     * 查询商品评论
     * @param goodsId
     * @return
     */
    List<Comments> selectGoodsEvaluate(@Param("goodsId")Integer goodsId);
    List<Comments> selectList(Comments comments);
    /**
     * Binds the batch as commentsList and the new value as checked for the mapped SQL; MyBatis
     * returns the affected row count.
     */
    int updateAuditStatus(@Param("commentsList") List<Comments> commentsList, @Param("checked") Integer checked);

    /**
     * 未完成评论
     * @param comment
     * @return
     */
    List<Comments> selectNoEvaluationList(Comments comment);

}
