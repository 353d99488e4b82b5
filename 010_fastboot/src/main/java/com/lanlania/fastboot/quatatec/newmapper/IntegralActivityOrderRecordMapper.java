/*
 * MyBatis mapper for order records made under integral activities. It covers primary-key CRUD,
 * filtered record lists, lookup and pay-status update by order number, and per-activity sales
 * statistics for special activities. Three queries take an integer list bound under the name list,
 * so their statements share that name.
 */
package com.lanlania.fastboot.quatatec.newmapper;

import com.lanlania.fastboot.quatatec.po.IntegralActivityOrderRecordPO;
import com.lanlania.fastboot.quatatec.po.SpecialActivityStatisticsPO;

import java.util.Date;
import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface IntegralActivityOrderRecordMapper {

    int deleteByPrimaryKey(Long id);

    int insert(IntegralActivityOrderRecordPO record);

    int insertSelective(IntegralActivityOrderRecordPO record);

    IntegralActivityOrderRecordPO selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(IntegralActivityOrderRecordPO record);

    int updateByPrimaryKey(IntegralActivityOrderRecordPO record);

    List<IntegralActivityOrderRecordPO> selectActivityOrderRecordList(@Param("activityId") Long activityId,
                                                                      @Param("list") List<Integer> memberPreferentialTypeList,
                                                                      @Param("goodsType") Integer goodsType);

    /**
     * The goods argument is bound as goodId, not goodsId, next to the activity, goods type and
     * virtual exchange time arguments.
     */
    List<IntegralActivityOrderRecordPO> selectActivityOrderRecordListForVirtualExchange(@Param("activityId") Long activityId,
                                                                                        @Param("goodId") Integer goodId,
                                                                                        @Param("goodsType") Integer goodsType,
                                                                                        @Param("virtualExchangeTime") Date virtualExchangeTime);

    List<IntegralActivityOrderRecordPO> selectOrderRecordList(IntegralActivityOrderRecordPO integralActivityOrderRecordPO);

    /**
     * Returns a list, so one order number can map to several records.
     */
    List<IntegralActivityOrderRecordPO> selectOrderRecordByOrderNo(@Param("orderNo") String orderNo);

    /**
     * Returns the affected row count, so 0 means no row matched the order number.
     */
    int updateByOrderNo(@Param("orderNo") String orderNo, @Param("orderPayStatus") Integer orderPayStatus);
    /**
     * 专题活动处理
     * 每个商品总的统计数据(sku公用)
     * 1. 总销量
     * 2. 总获得积分
     */
    SpecialActivityStatisticsPO selectSpecialActivityTotalStatistics(@Param("activityId") Long activityId,
                                                                     @Param("list") List<Integer> integerList);

    /**
     * 专题活动处理
     * 每个商品的各个SKU的统计数据
     * 1. 每个sku的销量
     */
    List<SpecialActivityStatisticsPO> selectSpecialActivityStatisticsList(@Param("activityId") Long activityId,
                                                                          @Param("list") List<Integer> list);
}
