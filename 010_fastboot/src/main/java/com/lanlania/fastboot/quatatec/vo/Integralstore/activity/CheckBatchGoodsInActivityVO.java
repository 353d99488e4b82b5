/*
 * Holds two Long id lists; Lombok @Data generates accessors, equals, hashCode and toString.
 */
package com.lanlania.fastboot.quatatec.vo.Integralstore.activity;

import java.util.List;
import lombok.Data;

@Data
public class CheckBatchGoodsInActivityVO {
  private List<Long> goodsIds;
  private List<Long> exchangeIds;
}
