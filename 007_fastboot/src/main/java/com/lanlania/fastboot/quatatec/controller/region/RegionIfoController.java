/*
 * Exposes one GET endpoint that returns the child regions (province, city or district) of an
 * optional parent id, wrapped in a ResponseData. The id is passed straight to RegionService, and
 * the result goes back with the SUCCESS code and message. Any exception is caught and becomes a
 * response with code 100 and the exception message, so errors never reach the caller as an HTTP
 * error.
 */
package com.lanlania.fastboot.quatatec.controller.region;

import com.lanlania.fastboot.quatatec.service.region.RegionService;
import com.lanlania.fastboot.quatatec.utils.response.ResponseData;
import com.lanlania.fastboot.quatatec.utils.response.SysResponseEnum;
import com.lanlania.fastboot.quatatec.vo.admin.RegionResponseVO;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("region")
public class RegionIfoController {

    private static final Logger log = LoggerFactory.getLogger(RegionIfoController.class);

    @Autowired
    private RegionService regionService;


    /**
     * 获取省份/城市/区的信息
     *
     * @param pid 上级id
     */
    @GetMapping({"queryRegionIfo/{pid}", "queryRegionIfo"})
    public ResponseData<List<RegionResponseVO>> queryProvinceOrCityOrDistrictIfo(@PathVariable(value = "pid", required = false) Integer pid) {
        log.info("========开始获取省份/城市/区的信息=========");
        try {
            // pid is null when the request uses the bare "queryRegionIfo" path, because the path
            // variable is optional; the service gets the null and decides what it means.
            List<RegionResponseVO> provinceIfo = regionService.queryProvinceOrCityOrDistrictIfo(pid);
            ResponseData<List<RegionResponseVO>> response = new ResponseData<>(SysResponseEnum.SUCCESS.getCode(), SysResponseEnum.SUCCESS.getMessage(), provinceIfo);
            return response;
        } catch (Exception e) {
            log.warn("获取省份/城市/区的信息异常:[{}]_[{}]", e.getMessage(), e);
            // Failures use the fixed code 100 with no data, instead of a code from
            // SysResponseEnum.
            return new ResponseData<List<RegionResponseVO>>(100, e.getMessage());
        }
    }
}
