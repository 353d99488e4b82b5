package com.lanlania.fastboot.quatatec.vo.customization;

import lombok.Data;

/**
 * 定制服务查询结果
 */
@Data
public class CustomizationSearchResponseVO {

    /**
     * 定制服务关联id
     */
    private Integer customizationRelationId;
}
