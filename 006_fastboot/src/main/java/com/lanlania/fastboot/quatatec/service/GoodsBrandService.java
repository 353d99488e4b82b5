/*
 * Declares brand persistence calls on GoodsBrandPO: a lookup by id that also takes memberCardId,
 * add, update and delete that each return an int, and a list query filtered by a GoodsBrandVO.
 */
package com.lanlania.fastboot.quatatec.service;

import com.lanlania.fastboot.quatatec.po.GoodsBrandPO;
import com.lanlania.fastboot.quatatec.vo.GoodsBrandVO;

import java.util.List;

public interface GoodsBrandService {

    GoodsBrandPO findById(Integer id,Integer memberCardId);

    int add(GoodsBrandPO goodsBrand);

    int update(GoodsBrandPO goodsBrand);

    int delete(GoodsBrandPO goodsBrand);

    List<GoodsBrandPO> selectGoodsBrandList(GoodsBrandVO goodsBrandVO);

}
