/*
 * Merges a shared catalogue of valid navigation entries with one merchant's saved choices, and
 * saves those choices back. The read path loads the merchant's valid relation rows and all valid
 * config rows. It builds one response entry per config with defaults, overlays any matching
 * relation, then sorts by sort value. The write path reloads both sets and rejects a request whose
 * option count differs from the catalogue size. It then splits each option into an update of an
 * existing relation row or an insert of a new one.
 */
package com.lanlania.fastboot.quatatec.service.navigation.impl;

import com.alibaba.fastjson.JSON;
import com.lanlania.fastboot.quatatec.newmapper.NavigationConfigPOMapper;
import com.lanlania.fastboot.quatatec.newmapper.NavigationRelationByDesignerPOMapper;
import com.lanlania.fastboot.quatatec.po.NavigationConfigPO;
import com.lanlania.fastboot.quatatec.po.NavigationConfigPOExample;
import com.lanlania.fastboot.quatatec.po.NavigationRelationPO;
import com.lanlania.fastboot.quatatec.po.NavigationRelationPOExample;
import com.lanlania.fastboot.quatatec.service.navigation.NavigationButtonService;
import com.lanlania.fastboot.quatatec.utils.response.ResponseData;
import com.lanlania.fastboot.quatatec.utils.response.ResponseUtil;
import com.lanlania.fastboot.quatatec.vo.navigation.NavigationConfigSearchListNoPageResponseVO;
import com.lanlania.fastboot.quatatec.vo.navigation.NavigationConfigUpdateChoseRequestVO;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;

@Service
public class NavigationButtonServiceImpl implements NavigationButtonService {

    private static final Logger log = LoggerFactory.getLogger(NavigationButtonServiceImpl.class);

    /**
     * Reads the catalogue of navigation configs; only rows flagged valid are queried here.
     */
    @Resource
    private NavigationConfigPOMapper navigationConfigPOMapper;

    /**
     * Reads and batch-writes the per-merchant relation rows that record check flag, image URL and
     * sort for each config.
     */
    @Resource
    private NavigationRelationByDesignerPOMapper navigationRelationByDesignerPOMapper;

    /**
     * 根据商户查询导航列表不分页
     *
     * @param merchantId 商户ID
     * @return 导航列表
     */
    @Override
    public ResponseData searchNavigationListNoPage(Integer merchantId) {
        log.info("NavigationServiceImpl#searchNavigationListNoPage:{}", merchantId);
        // 先查商铺配置
        NavigationRelationPOExample searchRelationExample = new NavigationRelationPOExample();
        // Only this merchant's valid relation rows are used; any config without one falls back to
        // the defaults set below.
        searchRelationExample.createCriteria()
                .andMerchantIdEqualTo(merchantId)
                .andValidEqualTo(true);
        List<NavigationRelationPO> navigationRelationPOS = navigationRelationByDesignerPOMapper.selectByExample(searchRelationExample);
        log.info("navigationRelationPOS:{}", JSON.toJSONString(navigationRelationPOS));
        // 再查库中有效的数据
        NavigationConfigPOExample searchConfigExample = new NavigationConfigPOExample();
        searchConfigExample.createCriteria()
                .andValidEqualTo(true);
        // The catalogue is not filtered by merchant, so every merchant gets one entry per valid
        // config.
        List<NavigationConfigPO> navigationConfigPOS = navigationConfigPOMapper.selectByExample(searchConfigExample);
        log.info("navigationConfigPOS:{}", JSON.toJSONString(navigationConfigPOS));
        List<NavigationConfigSearchListNoPageResponseVO> responseVOS = new ArrayList<>();
        // An empty relation list only logs here; the loop below still returns the whole catalogue
        // with default values.
        if (CollectionUtils.isEmpty(navigationRelationPOS)) {
            // 说明商户还没有配置导航
            log.info("商户没有配置导航");
        }
        navigationConfigPOS.forEach(checkUsed -> {
            NavigationConfigSearchListNoPageResponseVO responseVO =
                    new NavigationConfigSearchListNoPageResponseVO();
            // Defaults for a config the merchant never saved: unchecked, empty image URL and sort
            // 0.
            responseVO.setIsCheck(false);
            responseVO.setNavigationName(checkUsed.getNavigationConfigName());
            responseVO.setNavigationImgUrl("");
            responseVO.setNavigationConfigId(checkUsed.getNavigationConfigId());
            responseVO.setSort(0);
            if (!CollectionUtils.isEmpty(navigationRelationPOS)) {
                // 商户已经配置过了，就更新一下返回值
                navigationRelationPOS.forEach(configUsed -> {
                    // If several relation rows share a config id, the last one in query order
                    // wins, because each match overwrites the fields.
                    if (checkUsed.getNavigationConfigId().equals(configUsed.getNavigationConfigId())) {
                        responseVO.setIsCheck(configUsed.getIsCheck());
                        responseVO.setNavigationImgUrl(configUsed.getNavigationImgUrl());
                        // A null stored sort becomes 0, so the comparator below never compares a
                        // null.
                        responseVO.setSort(configUsed.getSort() == null ? 0 : configUsed.getSort());
                    }
                });
            }
            responseVOS.add(responseVO);
        });
        log.info("responseVOS:{}", JSON.toJSONString(responseVOS));
        // 将此list根据sort从小到大排序
        responseVOS.sort(new Comparator<NavigationConfigSearchListNoPageResponseVO>() {
            @Override
            public int compare(NavigationConfigSearchListNoPageResponseVO o1, NavigationConfigSearchListNoPageResponseVO o2) {
                // Ascending by sort, and List.sort is stable, so ties keep catalogue query order;
                // for example configs 1, 2, 3 with relations 2→sort 1 and 3→sort null get sorts 0,
                // 1, 0 and come out as 1, 3, 2.
                return o1.getSort().compareTo(o2.getSort());
            }
        });
        return ResponseUtil.getSuccessData(responseVOS);
    }

    /**
     * 修改导航选中状态
     *
     * @param vo 新的选中状态
     * @return ResponseData
     */
    @Override
    @Transactional
    public ResponseData updateNavigationChose(NavigationConfigUpdateChoseRequestVO vo) {
        log.info("NavigationServiceImpl#updateNavigationChose:{}", vo);
        // 首先查询当前总共应该有多少个
        NavigationConfigPOExample searchConfigExample = new NavigationConfigPOExample();
        // The number of valid catalogue rows is the length the request's option list must have.
        searchConfigExample.createCriteria().andValidEqualTo(true);
        List<NavigationConfigPO> navigationConfigPOS = navigationConfigPOMapper.selectByExample(searchConfigExample);
        log.info("navigationConfigPOS:{}", JSON.toJSONString(navigationConfigPOS));
        // 如果数量一致，就更新这些数据
        NavigationRelationPOExample searchRelationExample = new NavigationRelationPOExample();
        // vo must be non-null, because its merchant id is read before any check.
        searchRelationExample.createCriteria()
                .andMerchantIdEqualTo(vo.getMerchantId())
                .andValidEqualTo(true);
        List<NavigationRelationPO> navigationRelationPOS = navigationRelationByDesignerPOMapper.selectByExample(searchRelationExample);
        log.info("navigationRelationPOS:{}", JSON.toJSONString(navigationRelationPOS));
        // This return happens before any write, so a mismatched request changes nothing; for
        // example three valid configs and two submitted options give the failure message.
        if (vo.getAllOption().size() != navigationConfigPOS.size()) {
            return ResponseUtil.getFailedMsg("配置组长度与库中不符");
        }
        List<NavigationRelationPO> insertPOS = new ArrayList<>();
        List<NavigationRelationPO> updatePOS = new ArrayList<>();
        // Each option becomes exactly one row object, which is placed in either updatePOS or
        // insertPOS.
        vo.getAllOption().forEach(updateConfig -> {
            NavigationRelationPO updateOrInsert = new NavigationRelationPO();
            for (NavigationRelationPO existsConfig : navigationRelationPOS) {
                // Matching is by config id, and every option id must be non-null whenever the
                // merchant has relation rows, since equals is called on it.
                if (updateConfig.getNavigationConfigId().equals(existsConfig.getNavigationConfigId())) {
                    updateOrInsert.setNavigationImgUrl(updateConfig.getNavigationImgUrl());
                    updateOrInsert.setIsCheck(updateConfig.getIsCheck());
                    // The existing relation id tells updateList which row to change; the update
                    // row carries that id, the config id, image URL, check flag and sort.
                    updateOrInsert.setNavigationRelationId(existsConfig.getNavigationRelationId());
                    updateOrInsert.setNavigationConfigId(existsConfig.getNavigationConfigId());
                    updatePOS.add(updateOrInsert);
                    // Setting sort after the add still reaches the listed row, because the list
                    // holds the same object.
                    updateOrInsert.setSort(updateConfig.getSort());
                    break;
                }
            }
            // A null config id here means no existing row matched, since the match branch always
            // copies one in; for example existing rows for configs 1 and 3 with options 1, 2, 3
            // give updates for 1 and 3 and an insert for 2.
            if (updateOrInsert.getNavigationConfigId() == null) {
                updateOrInsert.setGmtCreate(new Date());
                updateOrInsert.setNavigationConfigId(updateConfig.getNavigationConfigId());
                updateOrInsert.setIsCheck(updateConfig.getIsCheck());
                updateOrInsert.setNavigationImgUrl(updateConfig.getNavigationImgUrl());
                // The merchant id is needed so the next search filtered by this merchant finds the
                // new row.
                updateOrInsert.setMerchantId(vo.getMerchantId());
                updateOrInsert.setSort(updateConfig.getSort());
                insertPOS.add(updateOrInsert);
            }
        });
        // Each batch mapper is called only for a non-empty list; under @Transactional a runtime
        // exception from either call rolls back both.
        if (!CollectionUtils.isEmpty(insertPOS)) {
            log.info("插入数据集:{}", JSON.toJSONString(insertPOS));
            navigationRelationByDesignerPOMapper.insertIntoList(insertPOS);
        }
        if (!CollectionUtils.isEmpty(updatePOS)) {
            log.info("修改数据集:{}", JSON.toJSONString(updatePOS));
            navigationRelationByDesignerPOMapper.updateList(updatePOS);
        }
        return ResponseUtil.getSuccessData(null);
    }
}
