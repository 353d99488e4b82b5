package com.lanlania.fastboot.quatatec.service.qw.workbench;

import com.lanlania.fastboot.quatatec.vo.qw.QwWorkbenchStoreSelfMentionRequestVO;
import com.lanlania.fastboot.quatatec.vo.qw.QwWorkbenchStoreSelfMentionResponseVO;

/**
 * 工作台门店
 */
public interface QwWorkbenchStoreService {

    /***
     * 查询可自提门店
     * @param vo
     * @return
     */
    QwWorkbenchStoreSelfMentionResponseVO querySelfMentionStoreList(QwWorkbenchStoreSelfMentionRequestVO vo);
}
