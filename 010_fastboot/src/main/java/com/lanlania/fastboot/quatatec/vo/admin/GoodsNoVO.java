/*
 * Carries a single goods number string; Lombok generates its accessors.
 */
package com.lanlania.fastboot.quatatec.vo.admin;

import lombok.Data;

@SuppressWarnings("all")
@Data
public class GoodsNoVO {
    private String goodsNo;
}
