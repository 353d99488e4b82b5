package com.lanlania.fastboot.quatatec.entity.selfMention;

import com.lanlania.fastboot.quatatec.po.OrdersPO;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class SelfMentionReceivedRequestVO extends OrdersPO {

    /**
     * 自提核销导购id
     */
    private String pickErpGuideId;

    /**
     * 自提核销导购名称
     */
    private String pickErpGuideName;
}
