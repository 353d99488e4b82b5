/*
 * Holds goods IDs and tag IDs as integer lists, with Lombok-generated accessors, constructors and
 * builder.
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
public class GoodsTagVO {
    private List<Integer> goodsIds;
    private List<Integer> tagIds;
}
