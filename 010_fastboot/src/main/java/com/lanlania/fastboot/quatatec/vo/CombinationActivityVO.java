/*
 * Pairs one activity record with the list of goods attached to it; Lombok generates the accessors.
 */
package com.lanlania.fastboot.quatatec.vo;

import com.lanlania.fastboot.quatatec.po.ActivityPO;
import lombok.Data;

import java.util.List;

@Data
public class CombinationActivityVO {

    private ActivityPO activityPO;


    private List<CombinationActivityGoodsVO> goodsList;

}
