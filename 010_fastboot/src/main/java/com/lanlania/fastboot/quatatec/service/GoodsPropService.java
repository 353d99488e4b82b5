/*
 * Property heads go through the starter's generic service, while their values are deleted or
 * listed separately.
 */
package com.lanlania.fastboot.quatatec.service;

import com.lanlania.fastboot.quatatec.entity.GoodsPropHead;
import com.lanlania.fastboot.quatatec.entity.GoodsPropValue;

import java.util.List;

public interface GoodsPropService extends com.lanlania.fastboot.starter.common.service.CommonService<GoodsPropHead> {
    /**
     * @Description 删除值相关的信息
     * @Param [id]
     * @Return int
     **/
    default  int deletePropValue(Integer id){
        // Returns 0 without deleting anything unless an implementation overrides it.
        return 0;
    }

    List<GoodsPropValue> selectByHeadId(Integer merchantId,String id);
}
