/*
 * One goods service entry: an ID with its service name and description.
 */
package com.lanlania.fastboot.quatatec.vo.goods.batchModify;

import lombok.Data;

@Data
public class DescriptionRequestVO {
    private Integer id;
    private String goodsServiceName;
    private String goodsServiceDesc;
}
