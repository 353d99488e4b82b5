/*
 * Declares the MyBatis mapper for WechatMpPO rows. Calls address rows by Integer wechatMpId or by
 * a WechatMpPOExample, and there are no WithBLOBs variants.
 */
package com.lanlania.fastboot.quatatec.newmapper;

import com.lanlania.fastboot.quatatec.po.WechatMpPO;
import com.lanlania.fastboot.quatatec.po.WechatMpPOExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface WechatMpPOMapper {
    long countByExample(WechatMpPOExample example);

    int deleteByExample(WechatMpPOExample example);

    int deleteByPrimaryKey(Integer wechatMpId);

    int insert(WechatMpPO record);

    int insertSelective(WechatMpPO record);

    List<WechatMpPO> selectByExample(WechatMpPOExample example);

    WechatMpPO selectByPrimaryKey(Integer wechatMpId);

    int updateByExampleSelective(@Param("record") WechatMpPO record, @Param("example") WechatMpPOExample example);

    int updateByExample(@Param("record") WechatMpPO record, @Param("example") WechatMpPOExample example);

    int updateByPrimaryKeySelective(WechatMpPO record);

    int updateByPrimaryKey(WechatMpPO record);
}
