/*
 * Bargain record that adds the amount already cut, remaining time, status text, activity flag and
 * group order number to the inherited ReducePriceDto data.
 */
package com.lanlania.fastboot.quatatec.dto;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;

/**
 * With callSuper set to false, equals and hashCode compare only the five fields declared here, so
 * two objects differing only in inherited ReducePriceDto values count as equal.
 */
@EqualsAndHashCode(callSuper = false)
@ToString
@AllArgsConstructor
@NoArgsConstructor
@Data
public class MyReducePriceDto extends ReducePriceDto {

  /**
   * 已砍金额
   **/
  private String alreadyReduce;

  /**
   * 剩余砍价时间
   **/
  private String remainingTime;

  /**
   * 砍价状态
   **/
  private String desc;

  /**
   * 活动标志
   **/
  private Integer activitySign;

  /**
   * 拼团主订单编号
   **/
  private String marketActivityOrdersNo;

}
