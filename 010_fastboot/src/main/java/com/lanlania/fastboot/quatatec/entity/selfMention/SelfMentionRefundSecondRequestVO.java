/*
 * Request for the second refund choice on a self-pickup order: the refund order record plus the
 * refund type picked the second time.
 */
package com.lanlania.fastboot.quatatec.entity.selfMention;

import com.lanlania.fastboot.quatatec.po.RefundOrderPO;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class SelfMentionRefundSecondRequestVO extends RefundOrderPO{
    /**
     * 第二次选择的退款方式
     */
    private Integer selfMentionRefundSecondType;
}
