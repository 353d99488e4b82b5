/*
 * Runs MyBatis count, select, insert, delete and update statements on CommentsPO rows, by Integer
 * id or by CommentsPOExample criteria.
 */
package com.lanlania.fastboot.quatatec.newmapper;

import com.lanlania.fastboot.quatatec.po.CommentsPO;
import com.lanlania.fastboot.quatatec.po.CommentsPOExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface CommentsPOMapper {
    long countByExample(CommentsPOExample example);

    int deleteByExample(CommentsPOExample example);

    int deleteByPrimaryKey(Integer id);

    int insert(CommentsPO record);

    int insertSelective(CommentsPO record);

    List<CommentsPO> selectByExample(CommentsPOExample example);

    /**
     * Gives null when no CommentsPO row has this id.
     */
    CommentsPO selectByPrimaryKey(Integer id);

    /**
     * record carries the values and example picks the rows; the count of changed rows is returned.
     */
    int updateByExampleSelective(@Param("record") CommentsPO record, @Param("example") CommentsPOExample example);

    int updateByExample(@Param("record") CommentsPO record, @Param("example") CommentsPOExample example);

    int updateByPrimaryKeySelective(CommentsPO record);

    int updateByPrimaryKey(CommentsPO record);
}
