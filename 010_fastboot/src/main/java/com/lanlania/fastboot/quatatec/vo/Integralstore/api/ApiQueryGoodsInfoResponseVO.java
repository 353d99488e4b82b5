/*
 * Extends IntegralGoodsPO with a list of IntegralGoodsSku entries, exposed through Lombok getters
 * and setters.
 */
package com.lanlania.fastboot.quatatec.vo.Integralstore.api;

import com.lanlania.fastboot.quatatec.entity.IntegralGoodsSku;
import com.lanlania.fastboot.quatatec.po.IntegralGoodsPO;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import java.util.List;

@Getter
@Setter
@ToString
public class ApiQueryGoodsInfoResponseVO extends IntegralGoodsPO {

    private List<IntegralGoodsSku> integralGoodsSkuList;

}
