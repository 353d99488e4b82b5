/*
 * Holds the filters, sort and paging settings for an integral goods search; Lombok generates
 * accessors, constructors and a builder, so callers fill only the criteria they need.
 */
package com.lanlania.fastboot.quatatec.bo;

import com.lanlania.fastboot.quatatec.entity.IntegralGoods;

import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.List;

/**
 * @column: 排序字段
 * @orderBy: 排序方式
 * @searchValue: 搜索值
 * @fromType: 来源标志
 * @IntegralGoods: 实体对象
 * @pageSize: 每页条数
 * @pageIndex: 页码
 */
@Data
@AllArgsConstructor
@Builder
@NoArgsConstructor
public class IntegralGoodsSearchBO {
    Integer merchantId;
    String column;
    String orderBy;
    String searchValue;
    String fromType;
    IntegralGoods IntegralGoods;
    String levelName;
    String storeId;
    Integer classifyId;
    Long maxPrice;
    /**
     * Boxed types stay null when unset, including through the builder, so readers must handle
     * missing paging values.
     */
    Integer pageSize;
    Integer pageIndex;
    @ApiModelProperty(name = "goodsNoList", value = "商品编号集合")
    List<String> goodsNoList;
    @ApiModelProperty(name = "compelSearchGoods", value = "强制查询商品 0 否 1 是")
    Byte compelSearchGoods;
    @ApiModelProperty(name = "", value = "约束类型 0无约束 1门店  2会员等级 3会员等级+门店")
    Integer memberScopeType;

    /**
     * 企业id
     */
    private Long sysCompanyId;
}
