/*
 * Declares self-pickup order operations: confirming collection of a pickup order, and listing a
 * company's merchant ids.
 */
package com.lanlania.fastboot.quatatec.service.selfmentionorder;

import com.lanlania.fastboot.quatatec.entity.selfMention.SelfMentionReceivedRequestVO;

import java.util.List;

public interface SelfMentionOrderService {

    void confirm(SelfMentionReceivedRequestVO selfMentionReceivedRequestVO);

    List<Integer> getMerchantIdByCompanyId(Integer sysCompanyId);
}
