package com.lanlania.fastboot.quatatec.vo.customization;

import lombok.Data;

/**
 * 定制服务查询结果: 商户可用的定制服务(字段取自 CustomizationPO)及商户与它的关联id
 */
@Data
public class CustomizationSearchResponseVO {

    /**
     * 定制服务id
     */
    private Integer customizationId;

    /**
     * 定制服务名称
     */
    private String customizationName;

    /**
     * 定制服务说明
     */
    private String customizationDescription;

    /**
     * 定制服务关联id
     */
    private Integer customizationRelationId;
}
