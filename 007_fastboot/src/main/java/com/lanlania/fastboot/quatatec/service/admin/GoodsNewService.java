/*
 * Declares the admin goods operations: a paged cash-goods search and two batch edits over a
 * merchant's goods, one setting the shipping mode and one replacing service descriptions.
 */
package com.lanlania.fastboot.quatatec.service.admin;

import com.lanlania.fastboot.quatatec.vo.admin.GoodsCashSearchRequestVO;
import com.lanlania.fastboot.quatatec.vo.admin.GoodsCashSearchResponseVO;
import com.lanlania.fastboot.quatatec.vo.goods.batchModify.BatchModifyDescRequestVO;
import com.lanlania.fastboot.quatatec.vo.goods.batchModify.BatchModifyDispatchingTypeVO;

public interface GoodsNewService {


    GoodsCashSearchResponseVO queryCashGoodsByCondition(GoodsCashSearchRequestVO requestVO);

    void batchModifyDispatchingType(BatchModifyDispatchingTypeVO batchModifyDispatchingTypeVO);

    void batchModifyDesc(BatchModifyDescRequestVO batchModifyDescRequestVO);
}
