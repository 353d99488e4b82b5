package com.lanlania.fastboot.quatatec.vo.customization;

import lombok.Data;

/**
 * 定制服务查询结果: 定制服务(CustomizationPO 中同名的字段由 BeanUtils.copyProperties 拷入)及商户的关联id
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
     * 定制服务描述
     */
    private String customizationDescription;

    /**
     * 定制服务关联id
     */
    private Integer customizationRelationId;
}
