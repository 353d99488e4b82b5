/*
 * Region address-library access: project-Mapper CRUD plus one list query filtered by region level.
 */
package com.lanlania.fastboot.quatatec.mapper;

import com.lanlania.fastboot.quatatec.entity.Region;
import com.lanlania.fastboot.core.orm.Mapper;

import java.util.List;

/**
 * <p>地址库 Mapper 接口</p>
 *
 */
public interface RegionMapper extends Mapper<Region> {

    List<Region> getAllRegionList(Integer level);

}
