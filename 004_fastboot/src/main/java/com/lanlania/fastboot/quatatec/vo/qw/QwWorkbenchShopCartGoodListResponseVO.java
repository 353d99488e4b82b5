/*
 * Response wrapping the cart goods list as QwWorkbenchShopCartGoodDetailResponseVO rows; Lombok
 * supplies the accessors.
 */
package com.lanlania.fastboot.quatatec.vo.qw;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
public class QwWorkbenchShopCartGoodListResponseVO {
    private List<QwWorkbenchShopCartGoodDetailResponseVO> goodsList;
}
