/*
 * Response carrying purchase statistics for one activity: the number of buyers and the cumulative
 * count of items exchanged.
 */
package com.lanlania.fastboot.quatatec.vo.Integralstore.activity;

import io.swagger.annotations.ApiModelProperty;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The constructors are private and package-level, so code outside this package creates instances
 * through builder().
 */
@Data
@NoArgsConstructor(access = AccessLevel.PRIVATE)
@AllArgsConstructor(access = AccessLevel.PACKAGE)
@Builder
public class GetAnalyseNSActivityByIdResponseVO {
    @ApiModelProperty(name = "users",notes = "购买人数")
    private Integer users;
    @ApiModelProperty(name = "goodsCount",notes = "累积兑换件数")
    private Integer goodsCount;
}
