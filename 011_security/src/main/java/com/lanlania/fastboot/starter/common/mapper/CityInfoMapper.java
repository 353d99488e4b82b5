/*
 * MyBatis mapper for CityInfo rows; all of its operations come from the generic Mapper base.
 */
package com.lanlania.fastboot.starter.common.mapper;

import com.lanlania.fastboot.core.orm.Mapper;
import com.lanlania.fastboot.starter.common.entity.CityInfo;

@org.apache.ibatis.annotations.Mapper
public interface CityInfoMapper extends Mapper<CityInfo> {
}
