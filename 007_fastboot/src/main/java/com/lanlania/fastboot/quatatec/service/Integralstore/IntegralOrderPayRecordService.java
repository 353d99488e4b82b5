package com.lanlania.fastboot.quatatec.service.Integralstore;

import com.lanlania.fastboot.quatatec.po.IntegralOrderPayRecordPO;
import com.lanlania.fastboot.quatatec.po.IntegralOrdersPO;
import com.lanlania.fastboot.quatatec.vo.Integralstore.IntegralOrderPayRecordVO;

/**
 * <p>Description: [积分商城订单支付记录]</p>
 */
public interface IntegralOrderPayRecordService {

    /**
     * 保存微信支付回调的支付记录
     *
     * @param integralOrderPayRecordVO 回调信息
     * @param integralOrdersPO         支付的订单
     * @return 保存的支付记录
     */
    IntegralOrderPayRecordPO savePayRecord(IntegralOrderPayRecordVO integralOrderPayRecordVO, IntegralOrdersPO integralOrdersPO);
}
