/*
 * Holds one page of goods results; the paging fields come from QwWorkbenchPageVO.
 */
package com.lanlania.fastboot.quatatec.vo.qw;

import lombok.Data;

import java.util.List;

/**
 * hasNextPage starts false, so it reads false unless it is set.
 */
@Data
public class QwWorkbenchQueryGoodListResponseVO extends QwWorkbenchPageVO {

    /**
     * 商品信息列表
     */
    private List<QwWorkbenchQueryGoodVO> goodsList;

    /**
     * 是否存在下一页数据
     */
    private Boolean hasNextPage = false;

}
