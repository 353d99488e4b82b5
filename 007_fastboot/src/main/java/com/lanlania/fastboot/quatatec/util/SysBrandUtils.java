/*
 * Reads the master card flag from a brand query response. A null response, null data or a null
 * flag all give false, so the result is never null.
 */
package com.lanlania.fastboot.quatatec.util;

import com.quatatec.centerstageservice.models.po.SysBrandPo;
import com.quatatec.utils.responseinfo.ResponseData;

/**
 * 品牌工具
 */
public class SysBrandUtils {

    /**
     * 品牌是否为集团主卡(集团会员卡通用的品牌)；查询品牌失败或无品牌信息时按一般商户处理
     */
    public static Boolean isMasterCard(ResponseData<SysBrandPo> brandResponse) {
        if (brandResponse == null || brandResponse.getData() == null) {
            return Boolean.FALSE;
        }
        return Boolean.TRUE.equals(brandResponse.getData().getMasterCard());
    }
}
