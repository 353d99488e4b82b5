/*
 * Request holding a merchant, goods IDs and description entries; Lombok @Data generates accessors.
 */
package com.lanlania.fastboot.quatatec.vo.goods.batchModify;

import java.util.List;

import lombok.Data;

@Data
public class BatchModifyDescRequestVO {
    private Integer merchantId;
    List<Integer> goodsIds;

    List<DescriptionRequestVO> descriptionList;

}
