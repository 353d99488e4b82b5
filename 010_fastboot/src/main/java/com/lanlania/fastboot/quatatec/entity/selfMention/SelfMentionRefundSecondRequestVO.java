package com.lanlania.fastboot.quatatec.entity.selfMention;

import com.lanlania.fastboot.quatatec.po.RefundOrderPO;
import lombok.Getter;
import lombok.Setter;

/**
 * Lombok here generates accessors only for the fields declared in this class.
 */
@Getter
@Setter
public class SelfMentionRefundSecondRequestVO extends RefundOrderPO{
    /**
     * 第二次选择的退款方式
     */
    private Integer selfMentionRefundSecondType;

    /**
     * 审核人
     */
    private String auditor;

    /**
     * 审核驳回原因
     */
    private String auditReback;
}
