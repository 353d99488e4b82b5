/*
 * Returns the navigation button settings currently in use for a merchant. The mapper's
 * selectUsedList query runs with the merchant id, its result is logged as JSON, and the list is
 * then wrapped in a success response for the caller.
 */
package com.lanlania.fastboot.quatatec.service.navigation.impl;

import com.alibaba.fastjson.JSON;
import com.lanlania.fastboot.quatatec.newmapper.NavigationRelationByDesignerPOMapper;
import com.lanlania.fastboot.quatatec.po.NavigationRelationPOExample;
import com.lanlania.fastboot.quatatec.service.navigation.NavigationButtonService;
import com.lanlania.fastboot.quatatec.utils.response.ResponseData;
import com.lanlania.fastboot.quatatec.utils.response.ResponseUtil;
import com.lanlania.fastboot.quatatec.vo.navigation.NavigationConfigUsedResponseVO;

import java.util.List;

import javax.annotation.Resource;

import lombok.extern.slf4j.Slf4j;
import org.springframework.stereotype.Service;

/**
 * description: 导航美化
 **/
@Slf4j
@Service
public class NavigationButtonServiceImpl implements NavigationButtonService {

    /**
     * 导航美化关系
     */
    @Resource
    private NavigationRelationByDesignerPOMapper navigationRelationByDesignerPOMapper;

    @Override
    public ResponseData searchConfigList(Integer merchantId) {

        NavigationRelationPOExample searchExample = new NavigationRelationPOExample();
        searchExample.createCriteria()
                .andValidEqualTo(true)
                .andMerchantIdEqualTo(merchantId)
                .andIsCheckEqualTo(true);
        // Filtering by merchant happens inside selectUsedList, which receives only the merchant
        // id.
        List<NavigationConfigUsedResponseVO> navigationRelationPOS = navigationRelationByDesignerPOMapper.selectUsedList(merchantId);
        log.info("当前启用的配置为:{}", JSON.toJSONString(navigationRelationPOS));
        // This method never builds a failure response: an empty list is still returned as success
        // data.
        return ResponseUtil.getSuccessData(navigationRelationPOS);
    }
}
