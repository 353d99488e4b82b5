/*
 * Paged query filter for goods by merchant, name and number.
 */
package com.lanlania.fastboot.quatatec.vo.meijiuhui;

import lombok.Data;

@Data
public class GetNoOpenGoodsRequestVO {

    /**
     * These defaults give page 1 of 10 rows when the fields are omitted, but an explicit null
     * overrides them.
     */
    private Integer pageSize = 10;

    private Integer pageNum = 1;

    private Long merchantId;

    private String goodName;

    private String goodNo;

}
