/*
 * Lombok result row with a good's merchant, name, number and class name.
 */
package com.lanlania.fastboot.quatatec.vo.meijiuhui;

import lombok.Data;

@Data
public class GetNoOpenGoodsResponseVO {

    private Long merchantId;

    private String goodName;

    private String goodNo;

    private String className;

}
