/*
 * MyBatis mapper for seckill order records; insertSelective comes from MyBatisBaseMapper with Long
 * as the key type. Every other method names its arguments with @Param, so the SQL refers to
 * activityCode, memberCode, orderNo, orderPayStatus and the goods id list as list.
 */
package com.lanlania.fastboot.quatatec.newmapper;

import com.lanlania.fastboot.quatatec.po.SeckillActivityOrderRecordPO;
import com.lanlania.fastboot.quatatec.po.SeckillActivityStatisticsPO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface SeckillActivityOrderRecordMapper extends MyBatisBaseMapper<SeckillActivityOrderRecordPO, Long> {
    List<SeckillActivityOrderRecordPO> selectOrderRecordList(@Param("activityCode")String activityCode, @Param("memberCode") String memberCode);

    List<SeckillActivityStatisticsPO> selectSeckillActivityStatisticsList(@Param("activityCode")String activityCode, @Param("list")List<Integer> goodsIds);

    SeckillActivityStatisticsPO selectSeckillActivityTotalStatistics(@Param("activityCode")String activityCode,@Param("list") List<Integer> goodsIds);

    /**
     * Returns the number of rows whose pay status changed, so 0 means no record with that orderNo.
     */
    int updateByOrderNo(@Param("orderNo")String orderNo,@Param("orderPayStatus")Integer orderPayStatus);

    SeckillActivityOrderRecordPO selectOrderRecordByOrderNo(@Param("orderNo")String orderNo);
    List<SeckillActivityStatisticsPO> selectSeckillOrderRecordList(@Param("activityCode")String activityCode, @Param("list")List<Integer> goodsIds);
}
