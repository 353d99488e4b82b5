/*
 * Lombok-built data carrier pairing a list of goods ids with one channel type value, with
 * accessors, builder and both constructors.
 */
package com.lanlania.fastboot.quatatec.vo;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
@Builder
public class GoodsChannelTypeVO {
    private List<Integer> goodsIds;

    private Integer channelType;
}
