package com.lanlania.fastboot.quatatec.dto.integral;

import com.lanlania.fastboot.quatatec.entity.IntegralSpec;
import lombok.Data;

import java.util.List;

/**
 * 积分商品的一组规格
 */
@Data
public class GoodSkuSpecDTO {

    /**
     * 主规格
     */
    private IntegralSpec mainSpec;

    /**
     * 子规格
     */
    private List<IntegralSpec> childs;
}
