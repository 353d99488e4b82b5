/*
 * Adds a batch insert and a batch update of NavigationRelationPO lists, plus a usage query for one
 * merchantId, on top of the inherited NavigationRelationPOMapper calls.
 */
package com.lanlania.fastboot.quatatec.newmapper;

import com.lanlania.fastboot.quatatec.po.NavigationRelationPO;
import com.lanlania.fastboot.quatatec.vo.navigation.NavigationConfigUsedResponseVO;

import java.util.List;

public interface NavigationRelationByDesignerPOMapper extends NavigationRelationPOMapper {

    /**
     * The unannotated List reaches the statement under MyBatis's default name list.
     */
    int insertIntoList(List<NavigationRelationPO> navigationRelationPOList);

    int updateList(List<NavigationRelationPO> navigationRelationPOList);

    List<NavigationConfigUsedResponseVO> selectUsedList(Integer merchantId);
}
