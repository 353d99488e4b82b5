/*
 * Declares the lookup of the regions whose parent id matches, one tree level at a time.
 */
package com.lanlania.fastboot.quatatec.service.region;

import com.lanlania.fastboot.quatatec.vo.admin.RegionResponseVO;

import java.util.List;

public interface RegionService {

    /**
     * 获取省份或城市或区县
     */
    List<RegionResponseVO> queryProvinceOrCityOrDistrictIfo(Integer pid);
}
