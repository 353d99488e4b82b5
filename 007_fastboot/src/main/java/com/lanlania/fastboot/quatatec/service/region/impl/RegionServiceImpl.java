/*
 * Reads valid region rows for one parent id through the region mapper, ordered by id, and turns
 * each into a response object carrying only its id and full name. A null parent id selects the top
 * level, which is stored with parent id 0. Any failure is logged and rethrown as
 * MallAdminException.
 */
package com.lanlania.fastboot.quatatec.service.region.impl;

import com.lanlania.fastboot.quatatec.newmapper.RegionPOMapper;
import com.lanlania.fastboot.quatatec.po.RegionPO;
import com.lanlania.fastboot.quatatec.po.RegionPOExample;
import com.lanlania.fastboot.quatatec.service.region.RegionService;
import com.lanlania.fastboot.quatatec.vo.admin.RegionResponseVO;
import com.lanlania.fastboot.config.MallAdminException;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;

@Service
public class RegionServiceImpl implements RegionService {

    private static final Logger log = LoggerFactory.getLogger(RegionServiceImpl.class);

    @Resource
    private RegionPOMapper regionPoMapper;

    @Override
    public List<RegionResponseVO> queryProvinceOrCityOrDistrictIfo(Integer pid) {
        try {
            RegionPOExample example = new RegionPOExample();
            example.setOrderByClause("ID ASC");
            // Only rows flagged valid are returned, whatever the parent.
            RegionPOExample.Criteria criteria = example.createCriteria().andValidEqualTo(Boolean.TRUE);
            // Spring's isEmpty is true for an Integer only when it is null, so a null pid gives
            // the rows with pid 0, and pid 5 gives the children of region 5.
            if (StringUtils.isEmpty(pid)) {
                criteria.andPidEqualTo(0);
            } else {
                criteria.andPidEqualTo(pid);
            }
            List<RegionPO> regionPoList = regionPoMapper.selectByExample(example);
            List<RegionResponseVO> arrayList = new ArrayList<>();
            regionPoList.forEach(regionPo -> {
                RegionResponseVO responseVo = convertRegionPoToResponseVo(regionPo, new RegionResponseVO());
                arrayList.add(responseVo);
            });
            return arrayList;
        } catch (Exception e) {
            log.warn("获取地区信息异常:[{}]_[{}]", e.getMessage(), e);
            // Every failure, mapper errors included, leaves as MallAdminException with its cause
            // kept.
            throw new MallAdminException(e.getMessage(), e);
        }

    }

    /**
     * Copies only id and full name onto the given object and returns that same object.
     */
    private RegionResponseVO convertRegionPoToResponseVo(RegionPO regionPo, RegionResponseVO regionResponseVO) {
        regionResponseVO.setFullName(regionPo.getFullName());
        regionResponseVO.setId(regionPo.getId());
        return regionResponseVO;
    }
}
