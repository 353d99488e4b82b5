/*
 * Mutable holder of ids and user fields; Lombok generates accessors, equals, hashCode and
 * toString, and @NoArgsConstructor adds the empty constructor.
 */
package com.lanlania.fastboot.quatatec.vo.Integralstore.activity;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class DeleteActivityGoodsVO {
  private Long activityId;
  private Integer goodsId;
  private Long sysBrandId;
  private String userName;
  private String userCode;
  private Long exchangeId;
}
