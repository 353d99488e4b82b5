/*
 * One order or return line sent to MC3: style, colour and size codes, quantity and integer price.
 */
package com.lanlania.fastboot.baison.dto.requestVO;

import lombok.Data;

@Data
public class CaiqiShiInformDetailVO {

    private String colourCode;
    private String commodityCode;
    private Integer count;
    private Integer price;
    private String sizeCode;
}
