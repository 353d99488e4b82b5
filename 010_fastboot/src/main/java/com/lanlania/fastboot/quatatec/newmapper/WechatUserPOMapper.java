/*
 * Declares the MyBatis mapper for WechatUserPO rows. It counts, deletes, inserts, selects and
 * updates rows, either by Integer wechatUserId or by a WechatUserPOExample.
 */
package com.lanlania.fastboot.quatatec.newmapper;

import com.lanlania.fastboot.quatatec.po.WechatUserPO;
import com.lanlania.fastboot.quatatec.po.WechatUserPOExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface WechatUserPOMapper {
    long countByExample(WechatUserPOExample example);

    int deleteByExample(WechatUserPOExample example);

    int deleteByPrimaryKey(Integer wechatUserId);

    int insert(WechatUserPO record);

    int insertSelective(WechatUserPO record);

    List<WechatUserPO> selectByExample(WechatUserPOExample example);

    /**
     * This returns a single object, unlike selectByExample, which returns a List for the same
     * entity.
     */
    WechatUserPO selectByPrimaryKey(Integer wechatUserId);

    int updateByExampleSelective(@Param("record") WechatUserPO record, @Param("example") WechatUserPOExample example);

    int updateByExample(@Param("record") WechatUserPO record, @Param("example") WechatUserPOExample example);

    int updateByPrimaryKeySelective(WechatUserPO record);

    int updateByPrimaryKey(WechatUserPO record);
}
