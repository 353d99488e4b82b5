/*
 * MyBatis mapper for seckill activity configurations. It inherits base CRUD keyed by Long and adds
 * lookups by id or activity code, list and home-page queries, a status update, and a goods id
 * query over several activity codes.
 */
package com.lanlania.fastboot.quatatec.newmapper;

import com.lanlania.fastboot.quatatec.po.SeckillActivityConfigPO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * 秒杀配置Mapper
 **/
public interface SeckillActivityConfigMapper extends MyBatisBaseMapper<SeckillActivityConfigPO, Long> {
    /**
     * 查询秒杀配置列表
     */
    List<SeckillActivityConfigPO> querySecKillActivityConfigList(SeckillActivityConfigPO seckillActivityConfigPO);

    /**
     * 情况优先级查询活动中的配置
     */
    List<SeckillActivityConfigPO> queryActiveActivity(@Param("activityCode") String activityCode, @Param("statuses") List<Integer> statuses);

    /**
     * 更新活动状态
     */
    int updateActiveActivity(SeckillActivityConfigPO configPO);

    /**
     * 查询秒杀列表首页数据
     */
    List<SeckillActivityConfigPO> querySecKillActivityHomeList();

    /**
     * 用id查配置
     *
     * @param id
     * @return
     */
    SeckillActivityConfigPO querySeckillActivityConfigById(@Param("id") Long id);

    /**
     * 用activityCode查配置
     *
     * @param activityCode
     * @return
     */
    SeckillActivityConfigPO querySeckillActivityConfigByActivityCode(@Param("activityCode") String activityCode);

    List<String> querySeckillGoodsIdByActivityCodeList(List<String> activityCodeList);
}
