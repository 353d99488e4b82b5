/*
 * Declares a single lookup that returns every region row matching the criteria held in a
 * RegionPOExample.
 */
package com.lanlania.fastboot.quatatec.newmapper;

import com.lanlania.fastboot.quatatec.po.RegionPO;
import com.lanlania.fastboot.quatatec.po.RegionPOExample;

import java.util.List;

/**
 * Region rows, queried by example.
 */
public interface RegionPOMapper {
    List<RegionPO> selectByExample(RegionPOExample example);
}
