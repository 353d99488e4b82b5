/*
 * Declares the MyBatis mapper for WechatMchPO rows. Each call works either on an Integer key or on
 * a WechatMchPOExample criteria object, and the int results are affected row counts.
 */
package com.lanlania.fastboot.quatatec.newmapper;

import com.lanlania.fastboot.quatatec.po.WechatMchPO;
import com.lanlania.fastboot.quatatec.po.WechatMchPOExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface WechatMchPOMapper {
    long countByExample(WechatMchPOExample example);

    int deleteByExample(WechatMchPOExample example);

    int deleteByPrimaryKey(Integer wechatMchId);

    int insert(WechatMchPO record);

    int insertSelective(WechatMchPO record);

    /**
     * This shares its signature with selectByExample but is a separate statement. The same
     * WithBLOBs pairing repeats for both update forms below.
     */
    List<WechatMchPO> selectByExampleWithBLOBs(WechatMchPOExample example);

    List<WechatMchPO> selectByExample(WechatMchPOExample example);

    WechatMchPO selectByPrimaryKey(Integer wechatMchId);

    int updateByExampleSelective(@Param("record") WechatMchPO record, @Param("example") WechatMchPOExample example);

    int updateByExampleWithBLOBs(@Param("record") WechatMchPO record, @Param("example") WechatMchPOExample example);

    int updateByExample(@Param("record") WechatMchPO record, @Param("example") WechatMchPOExample example);

    int updateByPrimaryKeySelective(WechatMchPO record);

    int updateByPrimaryKeyWithBLOBs(WechatMchPO record);

    int updateByPrimaryKey(WechatMchPO record);
}
