/*
 * MyBatis mapper for coupon rows tied to seckill activities, with Example-based and primary-key
 * CRUD, a lookup by activity code and exchange id, and two stock changes that each take a row id
 * and a stock amount.
 */
package com.lanlania.fastboot.quatatec.newmapper;

import com.lanlania.fastboot.quatatec.po.SeckillActivityConponPO;
import com.lanlania.fastboot.quatatec.po.SeckillActivityConponPOExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface SeckillActivityConponPOMapper {
    long countByExample(SeckillActivityConponPOExample example);

    int deleteByExample(SeckillActivityConponPOExample example);

    int deleteByPrimaryKey(Long id);

    int insert(SeckillActivityConponPO record);

    int insertSelective(SeckillActivityConponPO record);

    List<SeckillActivityConponPO> selectByExample(SeckillActivityConponPOExample example);

    SeckillActivityConponPO selectByPrimaryKey(Long id);

    int updateByExampleSelective(@Param("record") SeckillActivityConponPO record, @Param("example") SeckillActivityConponPOExample example);

    int updateByExample(@Param("record") SeckillActivityConponPO record, @Param("example") SeckillActivityConponPOExample example);

    int updateByPrimaryKeySelective(SeckillActivityConponPO record);

    int updateByPrimaryKey(SeckillActivityConponPO record);

    List<SeckillActivityConponPO> selectByActivityCode(@Param("activityCode") String activityCode, @Param("exchangeId") Long exchangeId);

    /**
     * updateSkuStock and addSkuStock share their arguments, and both return the affected row
     * count, so 0 means no row with that id changed.
     */
    int updateSkuStock(@Param("id") Long id, @Param("activityStock") Integer activityStock);

    int addSkuStock(@Param("id") Long id, @Param("activityStock") Integer activityStock);
}
