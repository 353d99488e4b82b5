/*
 * Request pairing a merchant and goods IDs with one shipping mode value.
 */
package com.lanlania.fastboot.quatatec.vo.goods.batchModify;

import java.util.List;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

/**
 * Both constructors are restricted, so code outside the package builds instances through the
 * Lombok builder.
 */
@Data
@AllArgsConstructor(access = AccessLevel.PACKAGE)
@Builder
@ToString
@NoArgsConstructor(access = AccessLevel.PRIVATE)
public class BatchModifyDispatchingTypeVO {
    private Integer merchantId;
    List<Integer> goodsIds;
    //发货模式
    Integer shippingModes;
}
