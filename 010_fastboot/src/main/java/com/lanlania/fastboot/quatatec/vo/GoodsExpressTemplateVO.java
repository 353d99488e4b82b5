/*
 * Pairs a list of goods IDs with a single express template ID, with Lombok-generated accessors,
 * constructors and builder.
 */
package com.lanlania.fastboot.quatatec.vo;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.List;

@Data
@NoArgsConstructor
@AllArgsConstructor
@Builder
public class GoodsExpressTemplateVO {
    private List<Integer> goodsIds;
    private Integer expressTemplateId;
}
