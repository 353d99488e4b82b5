/*
 * Pairs one points goods record with one points activity record so both travel together in a
 * single response object.
 */
package com.lanlania.fastboot.quatatec.vo.rpc;

import com.lanlania.fastboot.quatatec.po.IntegralActivityPOWithBLOBs;
import com.lanlania.fastboot.quatatec.po.IntegralGoodsPO;
import lombok.Data;

@Data
public class ActiveActivityAndGoodsResponseVO {
    private IntegralGoodsPO integralGoodsPO;

    private IntegralActivityPOWithBLOBs integralActivityPOWithBLOBs;
}
