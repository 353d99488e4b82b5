/*
 * Region tree node for serialized, Swagger-documented API output. Each node holds its own code,
 * its parent's code, a type byte and short and full names, and nests children of the same class.
 */
package com.lanlania.fastboot.quatatec.vo.region;

import io.swagger.annotations.ApiModelProperty;
import lombok.Getter;
import lombok.Setter;

import java.io.Serializable;
import java.util.List;

@Getter
@Setter
public class RegionModelVO implements Serializable {

    @ApiModelProperty(value = "城市编号", name = "code", example = "城市编号")
    private Integer code;

    @ApiModelProperty(value = "父城市编号", name = "parentCode", example = "父城市编号")
    private Integer parentCode;

    @ApiModelProperty(value = "类型", name = "type", example = "类型")
    private Byte type;

    @ApiModelProperty(value = "城市名称", name = "name", example = "城市名称")
    private String name;

    @ApiModelProperty(value = "城市全称", name = "fullName", example = "城市全称")
    private String fullName;

    /**
     * This list is recursive, so one node can carry a whole subtree. Nothing here initializes it,
     * so it stays null until set.
     */
    @ApiModelProperty(value = "子节点", name = "children", example = "子节点")
    private List<RegionModelVO> children;

}
