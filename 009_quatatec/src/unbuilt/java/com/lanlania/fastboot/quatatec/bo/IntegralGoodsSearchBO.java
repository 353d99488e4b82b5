/*
 * Groups search, sort and paging inputs in a Lombok bean with a builder, both constructors and
 * toString; its package-private fields are reached elsewhere through generated getters and
 * setters.
 */
package com.lanlania.fastboot.quatatec.bo;

import com.lanlania.fastboot.quatatec.entity.IntegralGoods;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

@Data
@AllArgsConstructor
@NoArgsConstructor
@Builder
@ToString
public class IntegralGoodsSearchBO {

    Integer merchantId;
    /**
     * 排序列
     */
    String column;
    /**
     * 排序方式
     */
    String orderBy;
    /**
     * 模糊搜索
     */
    String searchValue;

    String fromType;

    IntegralGoods IntegralGoods;

    /**
     * 等级
     */
    String levelName;
    /**
     * 门店id
     */
    String storeId;
    /**
     * 分类id
     */
    Integer classifyId;

    /**
     * Boxed Integer, so an unset page size stays null rather than defaulting to zero.
     */
    Integer pageSize;

    Integer pageIndex;

}
